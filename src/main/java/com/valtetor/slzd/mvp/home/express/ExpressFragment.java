/*
 * Shows a paged list of express orders with filters for express company and publish time, and
 * opens an order's details for users with an approved status. onCreateView binds the views;
 * onViewCreated then sets up the adapter and listeners and loads the company list, either from a
 * cached JSON string or from the network. List requests go through initHttp using mPage,
 * mExpressId and mTimeType: refreshData resets to page 1, and load-more advances the page. A
 * single popup serves both filters, and mClickType records which one opened it, so the selection
 * and the closing animation go to the right place.
 */
package com.valtetor.slzd.mvp.home.express;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.ExpressMainAdapter;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.bean.ExpressKind;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.order.HomeOrderCargoList;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.me.approve.ApproveActivity;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.LoginVerifyUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.RrbScreenPopupWindow;
import com.valtetor.slzd.view.XListView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ExpressFragment extends BaseFragment {
    @Bind(R.id.order_empty_tv_msg)
    TextView mOrderEmptyTvMsg;
    @Bind(R.id.order_empty)
    LinearLayout mOrderEmpty;
    @Bind(R.id.rbf_lv_content)
    XListView mContent;
    @Bind(R.id.sort_seek_rrb_iv_type_badge)
    ImageView mTypeBadge;
    @Bind(R.id.sort_seek_rrb_tv_type)
    LinearLayout mType;
    @Bind(R.id.sort_seek_rrb_iv_time_badge)
    ImageView mTimeBadge;
    @Bind(R.id.sort_seek_rrb_tv_time)
    LinearLayout mTime;
    @Bind(R.id.sort_seek_rrb_ll_all)
    LinearLayout mSortSeekAll;
    @Bind(R.id.sort_seek_rrb_tv_express_company)
    TextView mExpressCompany;
    /**
     * One-based page number sent with each list request. It is raised before a load-more and
     * lowered again if that request fails.
     */
    private int mPage = 1;
    private ExpressMainAdapter mOrderAdapter;
    /**
     * Backing list shared with the adapter. It is changed in place, so the adapter must be
     * notified after each change.
     */
    private List<HomeOrderCargoList.DataBean> mData = new ArrayList<>();
    private RrbScreenPopupWindow mRrbScreenPopupWindow;
    /**
     * Index of the chosen entry in mTimeDate, sent as-is; 0 is the first entry.
     */
    private int mTimeType = 0; //发布时间。
    /**
     * Server id of the chosen express company, or 0 for all companies.
     */
    private int mExpressId = 0;
    private int mClickType = 0; //0 点击了快递公司 1 点击了发布时间
    /**
     * Labels for the time popup; their positions are the values stored in mTimeType.
     */
    private String[] mTimeDate = {"全部时间","1小时内","2小时内","4小时内","6小时","8小时"};
    /**
     * Company list from the cache or the network. It stays null until either one yields data, and
     * its order fixes the popup positions after the leading "all" entry.
     */
    List<ExpressKind.DataBean> mDataExpress;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_express, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        // Loads the companies up front so the company popup has entries when first opened. No list
        // request starts here; only refreshData or load-more start one.
        getAllExpressId();
    }

    private void initView() {
        mExpressCompany.setText("快递公司");
        mRrbScreenPopupWindow = new RrbScreenPopupWindow();
        mRrbScreenPopupWindow.setOutsideTouchable(true);
        mOrderAdapter = new ExpressMainAdapter(mData);
        mContent.setAdapter(mOrderAdapter);
        // Pull-to-load starts off; setMore switches it on once a first page of at least ten items
        // arrives.
        mContent.setPullLoadEnable(false);
    }


    private void initListener() {
        mContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Acts only when LoginVerifyUtil reports a logged-in user.
                if (LoginVerifyUtil.isLoginToLogin(getActivity())) {
                    // Positions at or past the data size belong to the list's footer, so the tap
                    // starts a load-more unless the list reports no more data.
                    if (position >= mData.size()) {
                        if (!mContent.isNoMore()) {
                            mContent.startLoadMore();
                        }
                    }else {
                        // A cached status of 2 is the only one that opens the order; any other
                        // value, including the -1 default, shows the approval prompt.
                        int status = CacheSPUtil.getInt("expressState", -1);
                        if(status != 2){
                            toApproveHint(status);
                        }else {
                            getOrderInfo(position);
                        }
                    }
                }
            }
        });
        mContent.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // onRefresh is empty, so load-more is the only list gesture that reaches the
                // network.
                LoadMore();
            }
        });
        mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the time filter before showing the popup, so its item and dismiss
                // callbacks act on time.
                mClickType = 1;
                mRrbScreenPopupWindow.setDate(mTimeDate);
                mRrbScreenPopupWindow.showAsDropDown(mSortSeekAll);
                startAnimationUp(mTimeBadge);
            }
        });
        mType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickType = 0;
                // The company entries are rebuilt on each open, so companies fetched after
                // start-up appear.
                mRrbScreenPopupWindow.setDate(formExpressDate());
                mRrbScreenPopupWindow.showAsDropDown(mSortSeekAll);
                startAnimationUp(mTypeBadge);
            }
        });
        mRrbScreenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mClickType == 0){
                    startAnimationBelow(mTypeBadge);
                }else{
                    startAnimationBelow(mTimeBadge);
                }
            }
        });
        mRrbScreenPopupWindow.setOnListener(new RrbScreenPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int id, String name) {
                // Popup position 0 is the "all" entry added by formExpressDate, so company
                // positions shift by one: position 2 maps to mDataExpress.get(1).
                if(mClickType == 0){
                    //0是全部快递
                    if(id == 0)
                        mExpressId = 0;
                    else
                        mExpressId = mDataExpress.get(id - 1).getId();
                }else {
                    // Time positions map straight to mTimeType; for example, the third label gives
                    // 2.
                    mTimeType = id;
                }
                // Any selection restarts paging from page 1 with the new filters.
                refreshData();
            }
        });
    }

    private void getOrderInfo(final int position){
        // Fetches the tapped order's details. position is fixed at tap time and read again from
        // mData on success.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).OrderInfo(mData.get(position).getOrderId() + "", getDriverID(),
                getAPiToken(), "3"), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在加载订单信息");
            }

            @Override
            public void succeed(String Json, boolean isSuccess) {
                loadEnd();
                if (isSuccess) {
                    Intent intent = UiUtil.creationIntent(ExpressOrderInfoActivity.class);
                    intent.putExtra("orderID", mData.get(position).getOrderId());
                    // The details screen receives both the order id and the raw response JSON.
                    intent.putExtra("OrderInfo", Json);
                    startActivity(intent);
                } else {
                    // An unsuccessful response reloads the list from page 1.
                    refreshData();
                }
            }
            @Override
            public void defeated(String defeated) {
                loadEnd();
            }
        });
    }
    private void toApproveHint(final int status) {
        String yesMsg;
        String msg;
        // Status 5 offers a phone call to customer service; every other status that reaches here
        // offers the approval screen.
        if(status == 5){
            msg = "您账号已屏蔽现无法发布行程\n您是否联系客服";
            yesMsg = "联系客服";
        }else{
            msg = "您账号没有认证或者\n未认证成功是否去认证？";
            yesMsg = "去认证";
        }
        new ZaiHunAlertDialog(getActivity())
                .setTitle("提示")
                .setMsg(msg)
                .setYesText(yesMsg)
                .setNoText("取消")
                .setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(status == 5){
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else {
                            startActivity(UiUtil.creationIntent(ApproveActivity.class));
                        }
                    }
                }).setOnNoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }
    /*上拉加载更多*/
    private void LoadMore() {
        // The page is advanced before the request; the failure branch in initHttp steps it back.
        mPage++;
        initHttp();
    }

    /*请求快递订单列表*/
    private void initHttp() {
        // Without a known location, the request sends 0.0 for both coordinates.
        LatLng location = LocationData.getLocationData().getLatLng();
        double latitude = 0.0;
        double longitude = 0.0;
        if (location != null) {
            latitude = location.latitude;
            longitude = location.longitude;
        }
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getExpressHomeList(mPage+ "", latitude + "", longitude + "",
                mExpressId + "", mTimeType + "", getDriverID()), new HttpResponse() {
            @Override
            public void succeed(String Json, boolean isSuccess) {
                // The response may arrive after onDestroyView has unbound the views and left
                // mContent null; in that case the result is dropped.
                if (mContent == null) {
                    return;
                }
                if (isSuccess) {
                    List<HomeOrderCargoList.DataBean> data = GsonUtil.Json2bean(Json, HomeOrderCargoList.class).getData();
                    // Page 1 replaces the list and toggles the empty panel; later pages append.
                    if (mPage == 1) {
                        setOrderState(data);
                        mData.clear();
                        if (!isEmptyData(data)) {
                            mData.addAll(data);
                            mOrderAdapter.notifyDataSetChanged();
                        }
                        // Passes the whole list, which after a first page holds exactly that page.
                        setMore(mData);
                    } else {
                        // For a later page, the loading footer is stopped first, and an empty page
                        // marks the end instead of appending.
                        mContent.stopLoadMore();
                        if (isEmptyData(data)) {
                            mContent.setStateNoData();
                        } else {
                            mData.addAll(data);
                        }
                    }
                    mOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void defeated(String defeated) {
                LogUtil.Log_W("expressJson", defeated);
                // A failed later page rolls mPage back, so the next load-more asks for the same
                // page again. A failed first page changes nothing.
                if (mPage > 1 && mContent != null) {
                    mPage--;
                    mContent.stopLoadMore();
                }
            }
        });
    }

    /**
     * Ten or more items switch pull-to-load on and fewer switch it off: a page of 10 enables it, a
     * page of 7 disables it.
     */
    private void setMore(List data) {
        if (data.size() >= 10)
            mContent.setPullLoadEnable(true);
        else
            mContent.setPullLoadEnable(false);
    }

    //快递公司
    private void getAllExpressId(){
        // A non-empty cached JSON string is parsed directly, with no network call.
        String express = CacheSPUtil.getString("express", "");
        if(!TextUtils.isEmpty(express)){
            ExpressKind expressKind = GsonUtil.Json2bean(express, ExpressKind.class);
            mDataExpress = expressKind.getData();
        }else {
            HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getExpressInfo(), new HttpResponse() {
                @Override
                public void succeed(String Json, boolean isSuccess) {
                    if (isSuccess) {
                        ExpressKind expressKind = GsonUtil.Json2bean(Json, ExpressKind.class);
                        // Only a non-empty company list is cached and stored, so an empty answer
                        // leaves the cache empty and triggers a new request on the next start.
                        if(expressKind != null && expressKind.getData() != null
                                && expressKind.getData().size() > 0){
                            CacheSPUtil.putString("express", Json);
                            mDataExpress = expressKind.getData();
                        }
                    }
                }

                // Failure leaves mDataExpress unchanged, so the company popup may show only the
                // "all" entry.
                @Override
                public void defeated(String defeated) {

                }
            });
        }
    }
    //快递公司筛选项
    private List<String> formExpressDate(){
        // Always starts with the "all" entry, then adds one name per company in mDataExpress
        // order. With no companies loaded, it holds only that entry.
        List<String> data = new ArrayList<>();
        data.add("全部快递");
        if (mDataExpress != null) {
            for (ExpressKind.DataBean bean : mDataExpress){
                data.add(bean.getName());
            }
        }
        return data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, which the list callback's null check relies on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Public entry point that loads page 1 with the current filters.
     */
    public void refreshData() {
        mPage = 1;
        initHttp();
    }

    //----------------------------------具体操作事件----------------------------//
    private void setOrderState(List<HomeOrderCargoList.DataBean> list) {
        // Used only for page 1: an empty or null first page shows the empty panel instead of the
        // list.
        if (isEmptyData(list)) {
            setOrderEmpty();
        }else
            setOrderData();
    }

    private void setOrderEmpty() {
        // Both setters change visibility only when the panel is not already in the target state.
        if (mOrderEmpty.getVisibility() != View.VISIBLE) {
            mOrderEmpty.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.GONE);
        }
    }

    private void setOrderData() {
        if (mOrderEmpty.getVisibility() != View.GONE) {
            mOrderEmpty.setVisibility(View.GONE);
            mContent.setVisibility(View.VISIBLE);
        }
    }

    private boolean isEmptyData(List<HomeOrderCargoList.DataBean> list) {
        // Null counts as empty, so a response without data is handled like an empty page.
        return list == null || list.size() == 0;
    }

    /**
     * 开始动画
     */
    public void startAnimationUp(View img) {
        Animation operatingAnim = AnimationUtils.loadAnimation(UiUtil.getContext(), R.anim.route_message_up);
        // setFillAfter keeps the badge in the animation's end state. The up animation plays when
        // the popup opens and the below animation when it is dismissed.
        operatingAnim.setFillAfter(true);
        img.startAnimation(operatingAnim);
    }

    /**
     * 开始动画
     */
    public void startAnimationBelow(View img) {
        Animation operatingAnim = AnimationUtils.loadAnimation(UiUtil.getContext(), R.anim.route_message_below);
        operatingAnim.setFillAfter(true);
        img.startAnimation(operatingAnim);
    }
//------------------------------具体操作事件------------------------------------//
}
