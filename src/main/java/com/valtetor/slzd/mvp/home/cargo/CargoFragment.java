/*
 * Shows a paged list of cargo orders that a driver can filter by city type, destination, vehicle
 * type and load options, and can tap to open an order. initHttp builds a request from the filter
 * fields and mPage, and its callback either replaces mData for page 1 or appends a later page,
 * switching between the list and the empty view. refreshData resets to page 1 and LoadMore moves
 * to the next page. Filters change through the popups built here or through setCargoData,
 * setEndPointText and setSortData, and popup choices are reported to the parent HomeFragment
 * through setSortCargo.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.valtetor.slzd.adapter.CargoOrderAdapter;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.order.HomeOrderCargoList;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.http.HttpResponse2;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CargoFragment extends BaseFragment {
    @Bind(R.id.cargo_lv_order)
    XListView mCargoOrder; //货源列表
    @Bind(R.id.sort_seek_parcel_tv_city_text)
    TextView mCityText;//城市
    @Bind(R.id.sort_seek_parcel_tv_city_icon)
    ImageView mCityIcon;//城市下拉箭头
    @Bind(R.id.sort_seek_parcel_ll_city)
    LinearLayout mCity;
    @Bind(R.id.sore_seek_ll_end_point_text)
    TextView mEndPointText;
    @Bind(R.id.sore_seek_tv_car_type_text)
    TextView mCarTypeText;
    @Bind(R.id.sore_seek_iv_car_type_icon)
    ImageView mCarTypeIcon;
    @Bind(R.id.sort_seek_ll_sort_all)
    LinearLayout mCarTypeAll;
    @Bind(R.id.order_empty)
    LinearLayout mOrderEmpty;
    @Bind(R.id.sore_seek_ll_more)
    LinearLayout mSoreSeekLlMore;
    @Bind(R.id.order_empty_tv_msg)
    TextView mOrderEmptyTvMsg;

    /**
     * The inflated root is kept across onCreateView calls, so the same layout and its list are
     * reused when the fragment's view is created again.
     */
    private View mView;
    private CargoOrderAdapter mOrderAdapter;
    /**
     * Page sent with each request. It starts at 1, goes up before a load-more request and comes
     * back down when that request fails.
     */
    private int mPage = 1;
    /**
     * The adapter is built on this list, so clearing or appending here and then calling
     * notifyDataSetChanged updates what is shown.
     */
    private List<HomeOrderCargoList.DataBean> mData = new ArrayList<>();
    /**
     * mLoad, mLayTime and mOther are sent only when non-empty, and setCargoData ignores empty
     * arguments, so each keeps its last non-empty value.
     */
    private String mLoad = "0";
    private String mLayTime = "0";
    private String mOther = "1";
    /**
     * Sent as endCityId, cartype and type; the popups and setSortData write their string codes
     * here before reloading.
     */
    private String mEndPointID = "0";
    private String mCarType = "0";
    private String mType = "0";
    /**
     * Filled on first use by getHomeFragment.
     */
    private HomeFragment mParentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView==null) {
            mView = inflater.inflate(R.layout.fragment_cargo, container, false);
        } else {
            // A reused view can still sit in the container it was given before. Adding a view that
            // already has a parent throws, so the old parent's children are removed first.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        // Binding runs on every call because onDestroyView unbinds, which nulls the fields even
        // though mView is kept.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Requests page mPage with the filters held now, so a view made again after a load-more
        // starts from that page rather than from page 1.
        initHttp();
        initListener();
    }

    private void initListener() {
        mCargoOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!LoginVerifyUtil.isLoginToLogin(getActivity()))return;
                // A position at or past mData.size() is not a loaded order, for example the list
                // footer. A tap there starts load-more unless the list reports that there is no
                // more data.
                if (position>=mData.size()){
                    if (!mCargoOrder.isNoMore()){
                        mCargoOrder.startLoadMore();
                    }
                    return;
                }

                // auth_status falls back to -1 when it is not cached. Only 3 loads the details,
                // and every other value, including -1, goes to the prompt in toApproveHint.
                int authStatus = CacheSPUtil.getInt("auth_status", -1);
                if (authStatus == 3) {
                    getOrderInfo(mData.get(position).getOrderId());
                } else {
                    toApproveHint(authStatus);
                }
            }
        });
        mCargoOrder.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                LoadMore();
            }
        });
    }

    private void getOrderInfo(final int OrderId) {
        BaseService baseService = HttpUtil.create(BaseService.class);
        // Fetches one order's details with the driver ID and token. A response with all set passes
        // the raw JSON and the order ID to RouteMessageActivity, while any other success reloads
        // page 1 of the list.
        HttpUtil.httpResponse(baseService.OrderInfo(OrderId + "", getDriverID(), getAPiToken(),"2"), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在加载订单详情");
            }

            @Override
            public void succeed(String json, boolean all) {
                // loadEnd runs on both success and failure, so the indicator shown in start is
                // always hidden.
                loadEnd();
                if (all) {
                    Intent intent = UiUtil.creationIntent(RouteMessageActivity.class);
                    intent.putExtra("type", "4");
                    intent.putExtra("status", "-1");
                    intent.putExtra("orderId", OrderId + "");
                    intent.putExtra("orderInfo", json);
                    startActivity(intent);
                } else {
                    refreshData();
                }
            }

            @Override
            public void defeated(String msg) {
                loadEnd();
            }
        });
    }

    //货源
    public void initHttp() {
        BaseService baseService = HttpUtil.create(BaseService.class);
        // Page, endCityId, type and sort are always sent. The driver ID and the three load filters
        // are added only when non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + this.mPage);
        params.put("endCityId", mEndPointID);
        params.put("type", mType);//货源城市
        params.put("sort", "1");
        if (!TextUtils.isEmpty(getDriverID())) {
            params.put("driverId", getDriverID());
        }

        if (!TextUtils.isEmpty(mLayTime)) {
            params.put("laytime", mLayTime);
        }

        if (!TextUtils.isEmpty(mLoad)) {
            params.put("load", mLoad);
        }

        if (!TextUtils.isEmpty(mOther)) {
            params.put("other", mOther);
        }

        // With no known location, lat and lng are sent as 0 rather than left out.
        LatLng latLng = LocationData.getLocationData().getLatLng();
        if (latLng != null) {
            params.put("lat", "" + latLng.latitude);
            params.put("lng", "" + latLng.longitude);
        } else {
            params.put("lat", "0");
            params.put("lng", "0");
        }

        params.put("cartype", mCarType);
        HttpUtil.httpResponse(baseService.getHomeOrderCargo(params), new HttpResponse() {
            @Override
            public void succeed(String json, boolean all) {
                // The response can arrive after onDestroyView has nulled the bound views, and
                // returning here keeps it from touching them.
                if (mCargoOrder == null) {
                    return;
                }
                if (all) {
                    json.toCharArray();
                    HomeOrderCargoList beanConversion = GsonUtil.Json2bean(json, HomeOrderCargoList.class);
                    List<HomeOrderCargoList.DataBean> data = beanConversion.getData();
                    // The first successful page-1 load creates the adapter on mData. Later loads
                    // keep that adapter and only notify it.
                    if (mOrderAdapter == null && mPage == 1) {
                        setOrderState(data);
                        mData.clear();
                        mData.addAll(data);
                        mOrderAdapter = new CargoOrderAdapter(mData);
                        mCargoOrder.setAdapter(mOrderAdapter);
                        setMore(mData);
                    } else {

                        // A page-1 result after the adapter exists, as after refreshData, replaces
                        // the whole list and recomputes both the empty view and load-more.
                        if (mPage ==1){
                            setOrderState(data);
                            mData.clear();
                            mData.addAll(data);
                            setMore(mData);
                        }else {
                            // For later pages the footer is stopped. An empty page marks the list
                            // as having no more data and leaves mData as it is; otherwise the
                            // items are appended.
                            mCargoOrder.stopLoadMore();
                            if (isEmptyData(data)) {
                                mCargoOrder.setStateNoData();
                            }else{
                                mData.addAll(data);
                            }
                        }
                        mOrderAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void defeated(String msg) {
                // Only a failed load-more is undone. For example, if page 3 fails, mPage goes back
                // to 2 and the next LoadMore asks for page 3 again. A failed page-1 request leaves
                // the list unchanged.
                if (mPage > 1 && mCargoOrder != null) {
                    mCargoOrder.stopLoadMore();
                    mPage--;
                }
            }
        });
    }
    /**
     * Checked only after page-1 loads: 10 or more items turns pull-to-load-more on, and 9 or fewer
     * turns it off because no further page is expected.
     */
    private void setMore(List list){
        if (list.size()>=10) {
            mCargoOrder.setPullLoadEnable(true);
        } else {
            mCargoOrder.setPullLoadEnable(false);
        }
    }

    private void setOrderState(List<HomeOrderCargoList.DataBean> data) {
        if (isEmptyData(data)) {
            setOrderEmpty();
        } else {
            setOrderData();
        }
    }

    private void setOrderEmpty() {
        // Visibility changes only on a real switch, and the list and the empty view are never both
        // shown.
        if (mOrderEmpty.getVisibility() != View.VISIBLE) {
            mOrderEmpty.setVisibility(View.VISIBLE);
            mCargoOrder.setVisibility(View.GONE);
        }
    }

    private void setOrderData() {
        if (mOrderEmpty.getVisibility() != View.GONE) {
            mOrderEmpty.setVisibility(View.GONE);
            mCargoOrder.setVisibility(View.VISIBLE);
        }
    }

    private boolean isEmptyData(List<HomeOrderCargoList.DataBean> data) {
        return data == null || data.size() == 0;
    }

    /**
     * After this the success handler replaces mData instead of appending, because mPage is 1.
     */
    public void refreshData() {
        mPage = 1;
        initHttp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void LoadMore() {
        // mPage goes up before the request so initHttp sends the next page; defeated brings it
        // back down on failure.
        mPage++;
        initHttp();
    }

    @OnClick({R.id.sore_seek_ll_end_point, R.id.sore_seek_ll_car_type, R.id.sore_seek_ll_more, R.id.sort_seek_parcel_ll_city})
    public void onClick(View view) {
        // End point and more hand off to the parent HomeFragment. City and car type start the
        // arrow animation on their icon and open a popup, and closing that popup plays the reverse
        // animation.
        switch (view.getId()) {
            case R.id.sort_seek_parcel_ll_city:
                startAnimationUp(mCityIcon);
                showCityPopupWindow();
                break;
            case R.id.sore_seek_ll_end_point:
                HomeFragment homeFragment = getHomeFragment();
                homeFragment.toAddressSelection();
                break;
            case R.id.sore_seek_ll_more:
                homeFragment = getHomeFragment();
                homeFragment.toMore();

                break;
            case R.id.sore_seek_ll_car_type:
                startAnimationUp(mCarTypeIcon);
                showPopupWindow();
                break;
        }
    }

    private void toIssueOrder() {
        if (!LoginVerifyUtil.isLoginToLogin(this))return;
        int authStatus = CacheSPUtil.getInt("auth_status", -1);
        if (authStatus == 3) {
            startActivity(UiUtil.creationIntent(CargoIssueRouteActivity.class));
        } else {
            toApproveHint(authStatus);
        }
    }

    /**
     * Status 5 gets a message and a yes button that opens the dialer; every other status is
     * offered ApproveActivity. The cancel handler does nothing itself.
     */
    private void toApproveHint(final int status) {
        String msg = "您账号没有认证或者\n未认证成功是否去认证？";
        String yes = "去认证";
        if (status == 5) {
            msg = "您账号已屏蔽现无法发布行程\n您是否联系客服";
            yes = "联系客服";
        }
        ZaiHunAlertDialog dialog = new ZaiHunAlertDialog(getActivity());
        dialog.setTitle("提示")
                .setMsg(msg)
                .setYesText(yes)
                .setNoText("取消")
                .setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (status == 5) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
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
                }).show();
    }

    private void showPopupWindow() {
        // Both popups are inflated with the context from UiUtil and anchored below mCarTypeAll,
        // spanning the full width.
        final View inflate = LinearLayout.inflate(UiUtil.getContext(), R.layout.sort_popupwindow_car_type, null);
        inflate.setFocusable(true);
        inflate.setFocusableInTouchMode(true);
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // A background drawable together with a focusable, outside-touchable window lets a tap
        // outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(mCarTypeAll);


        RadioGroup typeRadioGroup = (RadioGroup) inflate.findViewById(R.id.sort_car_type_rg_group);
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each button sets a car-type code from 0 to 6. mCarType must be set before
                // setCheckedText, because setCheckedText reloads page 1 and that request reads the
                // code. The returned label is passed to HomeFragment as the second setSortCargo
                // argument.
                switch (checkedId) {
                    case R.id.sort_car_type_rb0:
                        mCarType = "0";
                        getHomeFragment().setSortCargo(null,setCheckedText(inflate, R.id.sort_car_type_rb0, mCarTypeText));
                        popupWindow.dismiss();
                        break;
                    case R.id.sort_car_type_rb1:
                        mCarType = "1";
                        getHomeFragment().setSortCargo(null,setCheckedText(inflate, R.id.sort_car_type_rb1, mCarTypeText));
                        popupWindow.dismiss();
                        break;
                    case R.id.sort_car_type_rb2:
                        mCarType = "2";
                        getHomeFragment().setSortCargo(null,setCheckedText(inflate, R.id.sort_car_type_rb2, mCarTypeText));
                        popupWindow.dismiss();
                        break;
                    case R.id.sort_car_type_rb3:
                        mCarType = "3";
                        getHomeFragment().setSortCargo(null,setCheckedText(inflate, R.id.sort_car_type_rb3, mCarTypeText));
                        popupWindow.dismiss();
                        break;
                    case R.id.sort_car_type_rb4:
                        mCarType = "4";
                        getHomeFragment().setSortCargo(null,setCheckedText(inflate, R.id.sort_car_type_rb4, mCarTypeText));
                        popupWindow.dismiss();
                        break;
                    case R.id.sort_car_type_rb5:
                        mCarType = "5";
                        getHomeFragment().setSortCargo(null,setCheckedText(inflate, R.id.sort_car_type_rb5, mCarTypeText));
                        popupWindow.dismiss();
                        break;
                    case R.id.sort_car_type_rb6:
                        mCarType = "6";
                        getHomeFragment().setSortCargo(null,setCheckedText(inflate, R.id.sort_car_type_rb6, mCarTypeText));
                        popupWindow.dismiss();
                        break;
                }
            }
        });
        // Runs for every dismissal, whether from a choice or an outside tap, so the arrow always
        // returns.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startAnimationBelow(mCarTypeIcon);
            }
        });
    }

    /**
     * Cast once and cached; if the parent fragment is not a HomeFragment, the cast throws
     * ClassCastException.
     */
    private HomeFragment getHomeFragment() {
        if (mParentFragment == null) {
            mParentFragment = (HomeFragment) getParentFragment();
        }
        return mParentFragment;
    }

    /**
     * Only non-empty arguments overwrite the stored filters, so null or an empty string keeps the
     * current value. Nothing reloads here, and the values take effect on the next initHttp.
     */
    public void setCargoData(String load, String layTime, String other) {
        if (!TextUtils.isEmpty(load)) {
            this.mLoad = load;
        }

        if (!TextUtils.isEmpty(layTime)) {
            this.mLayTime = layTime;
        }

        if (!TextUtils.isEmpty(other)) {
            this.mOther = other;
        }
    }

    /**
     * The label and the ID are checked separately, so one can change without the other. The new ID
     * is sent only with the next request.
     */
    public void setEndPointText(String endPoint, String id) {
        if (!TextUtils.isEmpty(endPoint)) {
            mEndPointText.setText(endPoint);
        }

        if (!TextUtils.isEmpty(id)) {
            this.mEndPointID = id;
        }
    }

    /**
     * fillAfter keeps the icon in the animation's end state until startAnimationBelow plays the
     * reverse.
     */
    public void startAnimationUp(View view) {
        Animation above_back = AnimationUtils.loadAnimation(UiUtil.getContext(), R.anim.route_message_up);
        above_back.setFillAfter(true);
        view.startAnimation(above_back);
    }

    public void startAnimationBelow(View view) {
        Animation under_back = AnimationUtils.loadAnimation(UiUtil.getContext(), R.anim.route_message_below);
        under_back.setFillAfter(true);
        view.startAnimation(under_back);
    }

    /**
     * Copies the button's label to the given text view and returns it. It also calls refreshData,
     * so every caller reloads page 1 with the filters as they stand.
     */
    private String setCheckedText(View inflate, int id, TextView text) {
        RadioButton radioButton = (RadioButton) inflate.findViewById(id);
        text.setText(radioButton.getText().toString());
        refreshData();
        return radioButton.getText().toString();
    }

    /**
     * A code applies only when its label is also non-empty. Each applied code reloads page 1, so
     * passing both a car type and a city sends two requests.
     */
    public void setSortData(String typeText, String cargo, String cityText, String city) {
        if (!TextUtils.isEmpty(typeText)) {
            mCarTypeText.setText(typeText);
            if (!TextUtils.isEmpty(cargo)) {
                mCarType = cargo;
                refreshData();
            }
        }
        if (!TextUtils.isEmpty(cityText)) {
            mCityText.setText(cityText);
            if (!TextUtils.isEmpty(city)) {
                mType = city;
                refreshData();
            }
        }


    }
    private void showCityPopupWindow() {
        final View inflate = LinearLayout.inflate(UiUtil.getContext(), R.layout.sort_popupwindow_city_cargo, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(mCarTypeAll);


        RadioGroup typeRadioGroup = (RadioGroup) inflate.findViewById(R.id.sort_city_cargo_rg_group);
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The three buttons set type codes 1, 2 and 0 before the reload. Their label goes
                // to HomeFragment as the first setSortCargo argument.
                if (R.id.sort_city_cargo_rb0 == checkedId) {//货源城市
                    mType = "1";
                    getHomeFragment().setSortCargo(setCheckedText(inflate, R.id.sort_city_cargo_rb0, mCityText),null);
                    popupWindow.dismiss();
                }
                else
                if (R.id.sort_city_cargo_rb1 == checkedId) {//业务员
                    mType = "2";
                    setCheckedText(inflate, R.id.sort_city_cargo_rb1, mCityText);
                    getHomeFragment().setSortCargo(setCheckedText(inflate, R.id.sort_city_cargo_rb1, mCityText),null);
                    popupWindow.dismiss();
                }else
                if (R.id.sort_city_cargo_rba == checkedId) {
                    mType = "0";
                    getHomeFragment().setSortCargo(setCheckedText(inflate, R.id.sort_city_cargo_rba, mCityText),null);
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startAnimationBelow(mCityIcon);
            }
        });
    }

    /**
     * After detaching, the support Fragment's private mChildFragmentManager field is set to null
     * by reflection. If the field is missing or cannot be accessed, the error is rethrown as an
     * unchecked RuntimeException.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        //反射 清除子Fragment管理器
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
