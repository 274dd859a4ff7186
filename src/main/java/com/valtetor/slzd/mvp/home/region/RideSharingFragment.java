/*
 * Shows a paged list of ride-sharing orders loaded from the server and filtered by sort, type,
 * destination city and device location, with dropdown popups to change the filters. initHttp
 * builds each request from the fields page, mSort, mType, mEndCityID and mLatLng. Its callback
 * replaces mData on page 1 or appends to it on later pages, and the adapter shares that same list.
 * loadMore advances page before requesting and refreshData resets it to 1; a failed or outdated
 * response undoes the advance. Taps on orders and the publish button check a cached auth status
 * and show a dialog unless it is 3.
 */
package com.valtetor.slzd.mvp.home.region;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.HomeAdapter;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.order.HomeOrderSharingList;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.home.CityRouteActivity;
import com.valtetor.slzd.mvp.home.HomeFragment;
import com.valtetor.slzd.mvp.home.RouteMessageActivity;
import com.valtetor.slzd.mvp.me.approve.ApproveActivity;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LoginVerifyUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.XListView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RideSharingFragment extends BaseFragment {

    /**
     * These fields are filled by the generated ViewBinder and are null between onDestroyView and
     * the next bind.
     */
    @Bind(R.id.home_ride_sharing_lv_order)
    XListView mOrderContent;
    @Bind(R.id.home_rl_viscous)
    LinearLayout mHomeRlViscous;
    @Bind(R.id.sort_ride_sharing_tv_capacity_text)
    TextView mCapacityText;
    @Bind(R.id.sort_ride_sharing_iv_capacity_icon)
    ImageView mCapacityIcon;
    @Bind(R.id.sort_ride_sharing_tv_city_text)
    TextView mCityText;
    @Bind(R.id.sort_ride_sharing_tv_city_icon)
    ImageView mCityIcon;
    @Bind(R.id.sort_ride_sharing_ll_city)
    LinearLayout mCity;
    @Bind(R.id.sort_ride_sharing_tv_bourn_text)
    TextView mBournText;
    @Bind(R.id.order_empty)
    LinearLayout mOrderEmpty;

    /**
     * The inflated root is kept past onDestroyView so a recreated view reuses the same hierarchy,
     * list and adapter.
     */
    private View mView;
    private HomeAdapter mHomeAdapter;
    /**
     * One-based number of the most recently requested page; each response compares its own page
     * against it.
     */
    private int page = 1;
    /**
     * The same list instance is handed to HomeAdapter, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<HomeOrderSharingList.DataBean> mData = new ArrayList<>();
    private HomeFragment mParentFragment;
    /**
     * This holds the last successful location; a later failed lookup leaves the old value in
     * place.
     */
    private LatLng mLatLng;
    /**
     * These filters are sent as strings: mSort comes from the capacity popup, mType from the city
     * popup, and mEndCityID from setAddress.
     */
    private String mSort = "1";
    private String mType = "0";
    private String mEndCityID = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the layout. Later calls reuse it and first detach it from its
        // old parent, because a view can have only one parent; removeAllViews clears every child
        // of that parent, not just this view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_ridesharing, container, false);
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        // Bind runs on every call so the fields come back after onDestroyView's unbind cleared
        // them.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Turned on before the first response; setMore then sets it from the first page's size.
        // A reused view already holds the loaded list, so it is not fetched again.
        if (mHomeAdapter == null) {
            mOrderContent.setPullLoadEnable(true);
            initHttp();
        }
        // This runs on every view creation and replaces the listeners on the same list view.
        initListener();
    }

    private void initListener() {

        mOrderContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position past the end of mData is not an order row; tapping it starts a
                // load-more unless the list already reports no more data.
                if (position >= mData.size()) {
                    if (!mOrderContent.isNoMore()) {
                        mOrderContent.startLoadMore();
                    }
                    return;
                }
                // The value falls back to -1 when nothing is cached, and only 3 opens order
                // details; any other value, including the default, shows the approval dialog.
                int status = CacheSPUtil.getInt("auth_status", -1);
                if (status != 3) {
                    toApproveHint(status);
                } else {
                    getOrderInfo(mData.get(position).getOrderId());
                }
            }
        });
        // Pull-to-refresh does nothing here; only load-more triggers a request.
        mOrderContent.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * Fetches one order's details. On success it opens RouteMessageActivity with the raw response
     * passed as "orderInfo"; when the server reports failure it reloads the list from page 1.
     */
    private void getOrderInfo(final int orderId) {
        BaseService service = HttpUtil.create(BaseService.class);
        HttpUtil.httpResponse(service.OrderInfo("" + orderId, getDriverID(), getAPiToken(), "1"), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在加载订单详情");
            }

            @Override
            public void succeed(String data, boolean success) {
                loadEnd();
                if (success) {
                    Intent intent = UiUtil.creationIntent(RouteMessageActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("status", "-1");
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderInfo", data);
                    startActivity(intent);
                } else {
                    refreshData();
                }
            }

            @Override
            public void defeated(String msg) {
                // A transport failure only hides the loading indicator and leaves the list
                // unchanged.
                loadEnd();
            }
        });
    }

    private void initHttp() {
        BaseService service = HttpUtil.create(BaseService.class);
        // Location is read again for every request, so refreshing picks up a newer fix when one
        // has succeeded.
        LocationData data = LocationData.getLocationData();
        if (data.isLocationSucceed()) {
            mLatLng = data.getLatLng();
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("endCityId", mEndCityID);
        // With no location ever obtained, "0" is sent for both coordinates.
        if (mLatLng != null) {
            map.put("lat", mLatLng.latitude + "");
            map.put("lng", mLatLng.longitude + "");
        } else {
            map.put("lat", "0");
            map.put("lng", "0");
        }
        map.put("sort", mSort);
        map.put("type", mType);
        // The driverId key is left out entirely when the ID is empty.
        if (!TextUtils.isEmpty(getDriverID())) {
            map.put("driverId", getDriverID());
        }
        // This captures the page this request is for, so the callbacks can compare it with the
        // page current when they run.
        final int requestPage = page;
        HttpUtil.httpResponse(service.getHomeOrderSfc(map), new HttpResponse() {
            @Override
            public void succeed(String data, boolean success) {
                // A response for a page other than the current one is outdated and is dropped.
                if (requestPage != page) {
                    return;
                }
                // Views are unbound; a dropped later page is requested again on the next load-more.
                if (mOrderContent == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                if (success) {
                    HomeOrderSharingList sharingList = GsonUtil.Json2bean(data, HomeOrderSharingList.class);
                    List<HomeOrderSharingList.DataBean> temp = sharingList.getData();
                    // On the first successful page-1 load the adapter is created over mData and
                    // attached to the list.
                    if (mHomeAdapter == null && page == 1) {
                        setOrderState(temp);
                        mData.clear();
                        mData.addAll(temp);
                        mHomeAdapter = new HomeAdapter(mData);
                        mOrderContent.setAdapter(mHomeAdapter);
                        setMore(mData);
                    } else {
                        // A page-1 reload after a refresh or filter change replaces the rows in
                        // place and recomputes whether load-more is enabled.
                        if (page == 1) {
                            setOrderState(temp);
                            mData.clear();
                            mData.addAll(temp);
                            setMore(mData);
                        } else {
                            // An empty later page marks the list as having no more data; page is
                            // not stepped back here.
                            if (!isEmptyData(temp)) {
                                mData.addAll(temp);
                            } else {
                                mOrderContent.setStateNoData();
                            }
                        }
                        // Every branch below the first load has changed mData in place, so the
                        // adapter is told each time.
                        mHomeAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void defeated(String msg) {
                // A failed later page is requested again on the next load-more.
                if (requestPage == page && page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Enables load-more only when the rows hold more than 10 entries, for example 10 disables it
     * and 11 enables it; it is only called with page-1 results.
     */
    private void setMore(List temp) {
        if (temp.size() > 10) {
            mOrderContent.setPullLoadEnable(true);
        } else {
            mOrderContent.setPullLoadEnable(false);
        }
    }

    private boolean isEmptyData(List<HomeOrderSharingList.DataBean> temp) {
        return temp == null || temp.size() == 0;
    }

    /**
     * Resets to page 1 before requesting. An in-flight later page is then dropped: if page 3 was
     * pending, its callback sees requestPage 3 against page 1 and returns without changing the
     * rows or the page count.
     */
    public void refreshData() {
        page = 1;
        initHttp();
    }

    /**
     * An empty result shows the empty layout and hides the list; otherwise it does the reverse and
     * puts the list back into its normal state.
     */
    private void setOrderState(List<HomeOrderSharingList.DataBean> temp) {
        if (isEmptyData(temp)) {
            setOrderEmpty();
        } else {
            setOrderData();
            mOrderContent.setStateNormal();
        }

    }

    /**
     * The visibility checks make repeated calls with the same state do nothing.
     */
    private void setOrderEmpty() {
        if (mOrderEmpty.getVisibility() != View.VISIBLE) {
            mOrderEmpty.setVisibility(View.VISIBLE);
            mOrderContent.setVisibility(View.GONE);
        }
    }

    private void setOrderData() {
        if (mOrderEmpty.getVisibility() != View.GONE) {
            mOrderEmpty.setVisibility(View.GONE);
            mOrderContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The page advances before the request, for example from 2 to 3; if page 3 fails, the callback
     * steps back to 2 so the next load-more asks for 3 again.
     */
    private void loadMore() {
        page++;
        initHttp();
    }


    /**
     * Unbinding nulls the view fields, but mView, mData and mHomeAdapter survive for the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Clicks reach this through the generated ViewBinder, which routes all four ids here.
     */
    @OnClick({R.id.sort_ride_sharing_ll_capacity, R.id.sort_ride_sharing_ll_city, R.id.sort_ride_sharing_ll_bourn, R.id.ride_sharing_issue_order})
    public void onClick(View view) {
        // Capacity and city rotate their arrow up and open a dropdown whose dismiss rotates it
        // back; bourn hands off to HomeFragment; issue-order checks login and auth status.
        switch (view.getId()) {
            case R.id.sort_ride_sharing_ll_capacity:
                startAnimationUp(mCapacityIcon);
                showPopupWindow();
                break;
            case R.id.sort_ride_sharing_ll_city:
                startAnimationUp(mCityIcon);
                showCityPopupWindow();
                break;
            case R.id.sort_ride_sharing_ll_bourn:
                getHomeFragment().toAddressSelection();
                break;
            case R.id.ride_sharing_issue_order:
                toIssueOrder();
                break;
        }
    }

    private void toIssueOrder() {
        // Execution only continues when isLoginToLogin returns true.
        if (LoginVerifyUtil.isLoginToLogin(this)) {
            int status = CacheSPUtil.getInt("auth_status", -1);
            if (status == 3) {
                startActivity(UiUtil.creationIntent(CityRouteActivity.class));
            } else {
                toApproveHint(status);
            }
        }
    }

    /**
     * Status 5 gets its own message and a yes action that opens the dialer; every other status
     * offers to open ApproveActivity.
     */
    private void toApproveHint(int status) {
        String msg;
        String yes;
        if (status == 5) {
            msg = "您账号已屏蔽现无法发布行程\n您是否联系客服";
            yes = "联系客户";
        } else {
            msg = "您账号没有认证或者\n未认证成功是否去认证？";
            yes = "去认证";
        }
        new ZaiHunAlertDialog(getActivity())
                .setTitle("提示")
                .setMsg(msg)
                .setYesText(yes)
                .setNoText("取消")
                .setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (status == 5) {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + "4000000000"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            startActivity(UiUtil.creationIntent(ApproveActivity.class));
                        }
                    }
                })
                .setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * The parent is cast to HomeFragment on first use and cached, so this fragment must be nested
     * in a HomeFragment or the cast throws.
     */
    private HomeFragment getHomeFragment() {
        if (mParentFragment == null) {
            mParentFragment = (HomeFragment) getParentFragment();
        }
        return mParentFragment;
    }

    private void showCityPopupWindow() {
        // The popup is inflated with no parent and shown at full width (-1) and wrapped height
        // (-2), with focus enabled; a background drawable is needed with setOutsideTouchable for
        // outside taps to dismiss it on older Android versions.
        final View inflate = LinearLayout.inflate(UiUtil.getContext(), R.layout.sort_popupwindow_city, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, -1, -2, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // The dropdown is anchored directly under the filter bar, mHomeRlViscous.
        popupWindow.showAsDropDown(mHomeRlViscous);
        RadioGroup rgGroup = (RadioGroup) inflate.findViewById(R.id.sort_city_rg_group);
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each option sets mType before setCheckedText, because setCheckedText triggers
                // refreshData and the request reads mType; option rba restores the default "0".
                if (R.id.sort_city_rb0 == checkedId) {
                    mType = "1";
                    getHomeFragment().setSortRideSharing(null, setCheckedText(inflate, R.id.sort_city_rb0, mCityText), null);
                    popupWindow.dismiss();
                } else if (R.id.sort_city_rb1 == checkedId) {
                    mType = "2";
                    getHomeFragment().setSortRideSharing(null, setCheckedText(inflate, R.id.sort_city_rb1, mCityText), null);
                    popupWindow.dismiss();
                } else if (R.id.sort_city_rba == checkedId) {
                    mType = "0";
                    getHomeFragment().setSortRideSharing(null, setCheckedText(inflate, R.id.sort_city_rba, mCityText), null);
                    popupWindow.dismiss();
                }
            }
        });
        // Both a selection and an outside tap end here, so the arrow always rotates back down.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startAnimationBelow(mCityIcon);
            }
        });
    }

    private void showPopupWindow() {
        final View inflate = LinearLayout.inflate(UiUtil.getContext(), R.layout.sort_popupwindow_capacity, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, -1, -2, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(mHomeRlViscous);
        RadioGroup rgGroup = (RadioGroup) inflate.findViewById(R.id.sort_capacity_rg_group);
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each case sets mSort before setCheckedText reloads the list; rb0 and rb1 both
                // give "1", and rb2 to rb5 give "2" to "5".
                switch (checkedId) {
                    case R.id.sort_capacity_rb0:
                        mSort = "1";
                        getHomeFragment().setSortRideSharing(null, setCheckedText(inflate, R.id.sort_capacity_rb0, mCapacityText), null);
                        popupWindow.dismiss();
                        break;
                    case R.id.sort_capacity_rb1:
                        mSort = "1";
                        getHomeFragment().setSortRideSharing(null, setCheckedText(inflate, R.id.sort_capacity_rb1, mCapacityText), null);
                        popupWindow.dismiss();
                        break;
                    case R.id.sort_capacity_rb2:
                        mSort = "2";
                        getHomeFragment().setSortRideSharing(null, setCheckedText(inflate, R.id.sort_capacity_rb2, mCapacityText), null);
                        popupWindow.dismiss();
                        break;
                    case R.id.sort_capacity_rb3:
                        mSort = "3";
                        getHomeFragment().setSortRideSharing(null, setCheckedText(inflate, R.id.sort_capacity_rb3, mCapacityText), null);
                        popupWindow.dismiss();
                        break;
                    case R.id.sort_capacity_rb4:
                        mSort = "4";
                        getHomeFragment().setSortRideSharing(null, setCheckedText(inflate, R.id.sort_capacity_rb4, mCapacityText), null);
                        popupWindow.dismiss();
                        break;
                    case R.id.sort_capacity_rb5:
                        mSort = "5";
                        getHomeFragment().setSortRideSharing(null, setCheckedText(inflate, R.id.sort_capacity_rb5, mCapacityText), null);
                        popupWindow.dismiss();
                        break;
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startAnimationBelow(mCapacityIcon);
            }
        });
    }

    /**
     * Only the label and the stored city id change; the new id is sent with the next request and
     * does not trigger a reload on its own.
     */
    public void setAddress(String bournText, int cityId) {
        mBournText.setText(bournText);
        mEndCityID = "" + cityId;
    }

    /**
     * A label without its matching sort or type code only changes the text. When both pairs are
     * given, refreshData runs twice, and the first request still carries the old mType.
     */
    public void setSortRideSharing(String capacity, String city, String sort, String type) {
        if (!TextUtils.isEmpty(capacity)) {
            mCapacityText.setText(capacity);
            if (!TextUtils.isEmpty(sort)) {
                mSort = sort;
                refreshData();
            }
        }
        if (!TextUtils.isEmpty(city)) {
            mCityText.setText(city);
            if (!TextUtils.isEmpty(type)) {
                mType = type;
                refreshData();
            }
        }
        // The list scrolls back to the top on every call, even when nothing was reloaded.
        mOrderContent.setSelection(0);

    }

    /**
     * Copies the chosen button's label into textView, reloads from page 1 and returns the label;
     * callers must set their filter field before calling.
     */
    private String setCheckedText(View inflate, int view, TextView textView) {
        RadioButton capacityRb = (RadioButton) inflate.findViewById(view);
        textView.setText(capacityRb.getText().toString());
        refreshData();
        return capacityRb.getText().toString();
    }


    /**
     * With fill-after set, the icon keeps the animation's end state until the opposite animation
     * runs.
     */
    public void startAnimationUp(View iv) {
        Animation up = AnimationUtils.loadAnimation(UiUtil.getContext(), R.anim.route_message_up);
        up.setFillAfter(true);
        iv.startAnimation(up);
    }

    public void startAnimationBelow(View iv) {
        Animation below = AnimationUtils.loadAnimation(UiUtil.getContext(), R.anim.route_message_below);
        below.setFillAfter(true);
        iv.startAnimation(below);
    }

}
