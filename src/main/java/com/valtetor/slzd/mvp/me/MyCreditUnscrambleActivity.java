/*
 * Shows the driver's credit history as a paged list. onCreate binds the views and starts the first
 * request, and initHttp loads page mPage; mPage, mData and the adapter are shared across all
 * calls. A successful first page either creates the adapter or shows the empty view. Later page-1
 * results come from swipe-to-refresh and replace the list, while higher pages come from the list's
 * load-more callback and append to it. A swipe resets mPage to 1, load-more increments it, and a
 * failed request steps it back.
 */
package com.valtetor.slzd.mvp.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.MyCreditUnscrambleAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.CreditHistory;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的信用历史
 */
public class MyCreditUnscrambleActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.my_credit_unscramble_lv_content)
    XListView mContent;
    @Bind(R.id.my_credit_unscramble_srl_refresh)
    SwipeRefreshLayout mRefresh;
    @Bind(R.id.order_empty)
    LinearLayout mOrderEmpty;
    @Bind(R.id.order_empty_tv_msg)
    TextView mEmptyMsg;

    private MyCreditUnscrambleAdapter mMyCreditUnscrambleAdapter;
    /**
     * Page numbers start at 1 and are sent to the server as a string.
     */
    private int mPage = 1;
    List<CreditHistory.DataBean> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credit_unscramble);
        ButterKnife.bind(this);
        initView();
        // mData must exist before initHttp runs, because the first successful response appends to
        // it.
        if (mData == null)
            mData = new ArrayList<>();
        initHttp();
    }

    /**
     * 请求信用积分历史,分页加载
     */
    private void initHttp() {
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class)
                .getHistoryCredit(getDriverID(), getAPiToken(), mPage + ""), new HttpResponse2() {
            @Override
            public void start() {
                // The spinner is switched on only if it is not already spinning, for example when
                // a swipe has already started it.
                if (!(mRefresh.isRefreshing()))
                    mRefresh.setRefreshing(true);
            }

            @Override
            public void succeed(String json, boolean success) {
                if (mRefresh.isRefreshing())
                    mRefresh.setRefreshing(false);
                if (success) {
                    CreditHistory creditHistory = GsonUtil.Json2bean(json, CreditHistory.class);
                    List<CreditHistory.DataBean> data = creditHistory.getData();
                    // The adapter is created only on the first non-empty page 1. Until then every
                    // page-1 result takes this branch again, so an empty first load can later be
                    // filled in by a refresh.
                    if (mMyCreditUnscrambleAdapter == null && mPage == 1){
                        if (data != null&&data.size()>0){
                            if (mOrderEmpty.getVisibility() == View.VISIBLE) {
                                mRefresh.setVisibility(View.VISIBLE);
                                mOrderEmpty.setVisibility(View.GONE);
                            }
                            // Load-more is enabled only when the first page holds more than 10
                            // items. For example, 10 items turn it off, while 11 install the
                            // load-more listener.
                            if(data.size() > 10) {
                                contentMore();
                            } else
                                mContent.setPullLoadEnable(false);
                            mData.addAll(data);
                            mMyCreditUnscrambleAdapter = new MyCreditUnscrambleAdapter(mData);
                            mContent.setAdapter(mMyCreditUnscrambleAdapter);
                        } else {
                            mRefresh.setVisibility(View.GONE);
                            mOrderEmpty.setVisibility(View.VISIBLE);
                        }
                    } else if (mPage == 1){
                        // 下拉刷新,直接刷新
                        mData.clear();
                        // On a refresh the old rows are dropped even when data is null, which
                        // leaves the list empty.
                        if (data != null)
                            mData.addAll(data);
                        mMyCreditUnscrambleAdapter.notifyDataSetChanged();
                    } else {
                        // 加载更多
                        if (data != null && data.size()>0){
                            // stopLoadMore ends the footer's loading state before the new rows are
                            // appended. An empty page instead marks the list as having no more
                            // data and keeps the advanced mPage.
                            mContent.stopLoadMore();
                            mData.addAll(data);
                            mMyCreditUnscrambleAdapter.notifyDataSetChanged();
                        } else
                            mContent.setStateNoData();
                    }
                }
            }

            // A failed request clears the refresh indicator and rolls back a load-more page.
            @Override
            public void defeated(String error) {
                if (mRefresh.isRefreshing())
                    mRefresh.setRefreshing(false);
                if (mPage > 1) {
                    mPage--;
                    mContent.stopLoadMore();
                }
            }
        });
    }

    private void contentMore() {
        mContent.setPullLoadEnable(true);
        mContent.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // mPage moves forward before the request is sent; defeated undoes this step.
                mPage++;
                initHttp();
            }
        });
    }

    private void initView() {
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.setTitleText("我的信用历史");
        mHead.hideRight(true);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置下拉刷新的按钮的颜色
        mRefresh.setColorSchemeColors(UiUtil.getColors(R.color.orange_btn_bg));
        // A swipe restarts at page 1, and the page-1 branch of succeed then replaces the contents
        // of mData.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                initHttp();
            }
        });
        mEmptyMsg.setText("您暂无信用历史");
    }
}
