/*
 * Lists the driver's transferred orders. On each resume and on swipe-to-refresh it requests the
 * list for the current location and refills the shared list in place. It passes the adapter the
 * count of entries whose change_state is 1, then shows either the list or the empty view. Tapping
 * an order opens it through OrderHelper only for change_state 1 or 2. loadEnd is overridden so the
 * swipe spinner stops together with the loading indicator.
 */
package com.valtetor.slzd.mvp.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.MyPaddingDecoration;
import com.valtetor.slzd.adapter.MyTurnOrderAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.order.MyTurnOrder;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 *  用户转单
 */
public class MyTurnOrderActivity extends BaseActivity {


    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.my_turn_order_rv_content)
    RecyclerView mContent;
    @Bind(R.id.order_empty_tv_msg)
    TextView mEmptyMsg;
    @Bind(R.id.order_empty)
    LinearLayout mOrderEmpty;
    @Bind(R.id.my_turn_order_srl_refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * The adapter holds this same list, so it is cleared and refilled rather than replaced.
     */
    private List<MyTurnOrder.DataBean> mData = new ArrayList<>();
    // 适配器
    private MyTurnOrderAdapter mMyTurnOrderAdapter;
    private OrderHelper mOrderHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_turn_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initHttp() {

        LatLng latLng = LocationData.getLocationData().getLatLng();

        // With no location fix no request is sent. loadEnd will not run, so the spinner is stopped
        // directly.
        if (latLng == null){
            ToastUtil.showShort("定位没有成功无法查看");
            mRefresh.setRefreshing(false);
            return;
        }

        // This service is created with its own base URL instead of the default one.
        BaseService baseService = HttpUtil.create(BaseService.class,
                "https://api.example/v428/");

        // The coordinates are sent as decimal strings built by concatenation.
        HttpUtil.httpResponse(baseService.myTurnList(
                getDriverID(),
                getAPiToken(),
                "1",
                latLng.latitude + "",
                latLng.longitude + ""), new HttpResponse2() {
            @Override
            public void start() {
                loading("数据加载中");
            }

            @Override
            public void succeed(String response, boolean tag) {
                loadEnd();
                // When tag is false the previous list stays as it was.
                if (tag) {
                    mData.clear();
                    MyTurnOrder myTurnOrder = GsonUtil.Json2bean(response, MyTurnOrder.class);
                    List<MyTurnOrder.DataBean> data = myTurnOrder.getData();
                    mData.addAll(data);
                    mMyTurnOrderAdapter.setWaitNumber(getWaitHandle(mData));
                    // An empty result hides the list and shows the empty view; any other result
                    // does the reverse.
                    if (mData.size() <= 0) {
                        mContent.setVisibility(View.GONE);
                        mOrderEmpty.setVisibility(View.VISIBLE);
                    }else {
                        mContent.setVisibility(View.VISIBLE);
                        mOrderEmpty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void defeated(String str) {
                loadEnd();
            }
        });
    }

    /**
     * Counts entries with change_state 1; for example states [1, 2, 1, 3] give 2.
     */
    private int getWaitHandle(List<MyTurnOrder.DataBean> data) {
        int waitNumber = 0;
        for (MyTurnOrder.DataBean datum : data) {
            if (datum.getChange_state() == 1){
                waitNumber++;
            }
        }
        return waitNumber;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including the first display after onCreate.
        initHttp();
    }

    /**
     * Both succeed and defeated call this, so the swipe spinner stops whether the request works or
     * fails.
     */
    @Override
    public void loadEnd() {
        super.loadEnd();

        // The null and isRefreshing checks make this harmless when no swipe is in progress.
        if (mRefresh != null && mRefresh.isRefreshing())
            mRefresh.setRefreshing(false);
    }

    private void initView() {
        mOrderHelper = new OrderHelper(this);
        mHeadView.setTitleText("我的转单");
        mHeadView.hideRight(true);
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTurnOrderActivity.this.onBackPressed();
            }
        });
        mHeadView.hideLeft(false);

        mContent.setLayoutManager(new LinearLayoutManager(UiUtil.getContext()));
        mContent.addItemDecoration(new MyPaddingDecoration(UiUtil.getContext()));
        mMyTurnOrderAdapter = new MyTurnOrderAdapter(mData, 0);
        mContent.setAdapter(mMyTurnOrderAdapter);


        mRefresh.setColorSchemeColors(UiUtil.getColors(R.color.orange_btn_bg));

        // A pull-down gesture runs the same request as onResume.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initHttp();
            }
        });


        mMyTurnOrderAdapter.setItemListener(new MyTurnOrderAdapter.MyTurnOrderListener() {
            @Override
            public void onClickListener(MyTurnOrder.DataBean dataBean) {

                // Only change_state 1 or 2 opens the order; any other state shows its status name
                // with a message that it can't be viewed.
                if (dataBean.getChange_state() == 1 || dataBean.getChange_state() == 2 ){

                    mOrderHelper.startType(dataBean.getType(),dataBean.getId(),dataBean.getCtype(),dataBean.getStatus());
                }else {
                    ToastUtil.showShort(dataBean.getStatus_name() + "无法查看");
                }

            }
        });

        // Sets the message shown when the list is empty.
        mEmptyMsg.setText("暂无转单");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases OrderHelper's hold on this activity, which was passed in when the helper was
        // created.
        mOrderHelper.rmActivity();
    }
}
