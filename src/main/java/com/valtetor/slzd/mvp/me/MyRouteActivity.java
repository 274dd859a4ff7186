/*
 * Lists the driver's trips. Each time the screen resumes, or the user pulls to refresh, it calls
 * getMyRoute with the driver id and API token, parses the JSON into RunOrder and refills mData. A
 * non-empty result shows the list, while an empty one hides the refresh layout and shows an
 * empty-state message. Tapping a trip opens OrderIssueDoneActivity with that trip's type and
 * itinerary id.
 */
package com.valtetor.slzd.mvp.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.RunOrderAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.RunOrder;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.order.OrderIssueDoneActivity;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的行程
 */
public class MyRouteActivity extends BaseActivity {


    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.my_route_lv_content)
    ListView mContent;
    @Bind(R.id.my_route_srl_refresh)
    SwipeRefreshLayout mRefresh;
    @Bind(R.id.order_empty)
    LinearLayout mOrderEmpty;
    @Bind(R.id.order_empty_tv_msg)
    TextView mOrderEmptyMsg;
    private RunOrderAdapter mAdapter;
    /**
     * Handed once to the adapter; each refresh clears and refills this same list instead of
     * replacing it.
     */
    private List<RunOrder.DataBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_route);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume() {
        // Reloading here means the trips are fetched again whenever the user returns from another
        // screen.
        initHttp();
        super.onResume();
    }

    private void initHttp() {
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getMyRoute(getDriverID(), getAPiToken()), new HttpResponse2() {
            @Override
            public void start() {
                // A swipe already shows the spinner, so it is only turned on here when the load
                // comes from onResume.
                if (!mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(true);
                }
            }

            @Override
            public void succeed(String json, boolean status) {
                mRefresh.setRefreshing(false);
                // When status is false, the previous list and views are left unchanged.
                if (status) {
                    mData.clear();

                    RunOrder order = GsonUtil.Json2bean(json, RunOrder.class);

                    mData.addAll(order.getData());

                    if (mData.size() > 0) {
                        if (mAdapter == null) {
                            // The adapter is created on the first non-empty result, and later
                            // results only notify it. setAdapter is still called again each time.
                            mAdapter = new RunOrderAdapter(mData);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        mContent.setAdapter(mAdapter);
                        mRefresh.setVisibility(View.VISIBLE);
                        mOrderEmpty.setVisibility(View.GONE);
                    } else {
                        // With the refresh layout gone, pull-to-refresh is unavailable until the
                        // next reload from onResume.
                        mRefresh.setVisibility(View.GONE);
                        mOrderEmpty.setVisibility(View.VISIBLE);
                        mOrderEmptyMsg.setText("您暂时没有行程");
                    }
                }
            }

            @Override
            public void defeated(String erro) {
                // A failure only stops the spinner; the current list stays visible.
                mRefresh.setRefreshing(false);
            }
        });
    }

    private void initView() {
        mHeadView.setTitleText("我的行程");
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));

        mHeadView.hideRight(true);

        mRefresh.setColorSchemeColors(UiUtil.getColors(R.color.orange_btn_bg));
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initHttp();
            }
        });
        // The back icon finishes this screen directly.
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used as an index straight into mData.
                RunOrder.DataBean bean = mData.get(position);

                if (bean != null) {
                    int type = bean.getType();
                    int itineraryId = bean.getItineraryId();

                    Intent intent = new Intent(mContext, OrderIssueDoneActivity.class);
                    // Both values are sent as strings; for example, type 2 and itinerary 15 become
                    // the extras "2" and "15". The itinerary id goes under the key orderId.
                    intent.putExtra("type", type + "");
                    intent.putExtra("orderId", itineraryId + "");
                    startActivity(intent);
                }
            }
        });
    }
}
