/*
 * Lists paged invitation records of one of two kinds, chosen by the "user" boolean extra, and
 * shows the total count above the list. onCreate binds views, reads the extra in initView, loads
 * page 1, then wires listeners. Swipe-refresh resets mPage to 1 and re-enables load-more, and
 * scrolling to the end increments mPage. Both paths go through HttpData into getData, whose
 * callbacks append to the shared mRows list and update the adapter. loadEndClose ends every
 * spinner after success or failure.
 */
package com.valtetor.slzd.mvp.me.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.LookShareNumberAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.ShareListBean;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class LookShareNumberActivity extends BaseActivity {


    @Bind(R.id.share_number_head)
    HeadTitleView mHead;
    @Bind(R.id.share_number_srl_refresh)
    SwipeRefreshLayout mRefresh;
    @Bind(R.id.share_number_lv_content)
    XListView mContent;
    @Bind(R.id.share_number_tv_number)
    TextView mNumber;
    @Bind(R.id.order_empty_rl_all)
    RelativeLayout mOrderEmptyAll;

    /**
     * Set once from the intent in initView; it picks the list kind sent with each request.
     */
    private boolean mIsUser;
    /**
     * One-based page index. It is reset to 1 on refresh, incremented on load-more and rolled back
     * on failure.
     */
    private int mPage = 1;
    /**
     * Backing list shared with the adapter. Pages are appended to it in place, so
     * notifyDataSetChanged shows the new rows.
     */
    private List<ShareListBean.DataBean.RowsBean> mRows = new ArrayList<>();

    private LookShareNumberAdapter mLookShareNumberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_share_number);
        ButterKnife.bind(this);
        initView();
        HttpData();
        initListener();
    }

    /**
     * Sends "2" for the user list and "1" otherwise, and always asks for the current mPage.
     */
    private void HttpData() {
        if (mIsUser) {
            getData("2");
        } else {
            getData("1");
        }
    }

    /**
     * Builds the service and passes the stored driver id, API token, a fixed "1", the kind s and
     * mPage as text to the share list call. HttpUtil then drives the start, succeed and defeated
     * callbacks.
     */
    private void getData(String s) {
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class, "https://api.example/v428/")
                .getShareDataList(getDriverID(), getAPiToken(), "1", s, "" + mPage), new HttpResponse2() {
            @Override
            public void start() {
                loading("数据加载中");
            }

            @Override
            public void succeed(String json, boolean isOk) {
                LogUtil.Log_W("shareNumber", json);
                loadEndClose();
                if (isOk) {
                    ShareListBean shareNumberBean = GsonUtil.Json2bean(json, ShareListBean.class);
                    ShareListBean.DataBean data = shareNumberBean.getData();
                    // Total page count from the server; it is compared with mPage below to detect
                    // the last page.
                    int pageCount = data.getPage();
                    mNumber.setText(data.getCount() + "");
                    // First load with no adapter yet: either show the empty state, or create the
                    // adapter over mRows and attach it.
                    if (mPage == 1 && mLookShareNumberAdapter == null) {
                        mRows.addAll(data.getRows());
                        if (mRows.size() == 0) {
                            mOrderEmptyAll.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        } else {
                            mOrderEmptyAll.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                            mLookShareNumberAdapter = new LookShareNumberAdapter(mRows);
                            // Below the 10-row threshold the two-argument setAdapter is used with
                            // true. Ten or more rows use the plain overload.
                            if (mRows.size() < 10) {
                                mContent.setAdapter(mLookShareNumberAdapter, true);
                            } else {
                                mContent.setAdapter(mLookShareNumberAdapter);
                            }
                        }
                    } else {
                        // A refresh on page 1 replaces the rows. Load-more pages are appended,
                        // e.g. 10 + 7 rows gives 17.
                        if (mPage == 1) {
                            mRows.clear();
                        }
                        mRows.addAll(data.getRows());
                        // If a refreshed first page holds 10 or more rows and the list has no
                        // footer yet, the footer is added so load-more can appear.
                        if (mRows.size() >= 10) {
                            if (mPage == 1 && mContent.getFooterViewsCount() == 0) {
                                mContent.addFooter();
                            }
                        }
                        // Once the server's page count is reached, for example page 3 of 3,
                        // load-more is shown as having no data and is disabled. initView and
                        // pull-to-refresh enable it.
                        if (pageCount <= mPage) {
                            mContent.setStateNoData();
                            mContent.setPullLoadEnable(false);
                        }
                        mLookShareNumberAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void defeated(String message) {
                // Rolls back the increment from onLoadMore, so a failed page 3 resets mPage to 2
                // and the next load-more asks for page 3 again. A failed page 1 stays at 1.
                if (mPage > 1) {
                    mPage--;
                }
                loadEndClose();
            }
        });
    }

    /**
     * Ends the base activity's loading state, stops the swipe spinner if it is running, and ends
     * the list's load-more state.
     */
    private void loadEndClose() {
        loadEnd();
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
        mContent.stopLoadMore();
    }

    private void initView() {
        mContent.setPullLoadEnable(true);
        mRefresh.setColorSchemeColors(UiUtil.getColors(R.color.orange_btn_bg));
        Intent intent = getIntent();
        // The extra defaults to false when absent, which selects the driver title and request kind
        // "1".
        mIsUser = intent.getBooleanExtra("user", false);
        String title = mIsUser ? "用户邀请" : "司机邀请";
        mHead.setTitleText(title);
    }

    private void initListener() {
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes succeed clear mRows; load-more is re-enabled because
                // reaching the last page disabled it.
                mPage = 1;
                mContent.setPullLoadEnable(true);
                HttpData();
            }
        });

        mContent.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Moves to the next page before requesting it; defeated undoes this step on
                // failure.
                mPage++;
                HttpData();
            }
        });
    }
}
