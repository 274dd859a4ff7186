/*
 * Shows the driver's withdrawal records as a paged list with pull-to-refresh. mPage tracks the
 * page being requested: refresh resets it to 1, load-more increments it, and initHttp fetches that
 * page from getPayDetail. Page 1 replaces mData and switches between the list and the empty-state
 * view; later pages append to mData. When a later page fails, the counter is stepped back so the
 * next load-more asks for the same page again.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.PayDetailListAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.PayDetailList;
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
 * -------------------------------------
 * -------提现记录---------
 * -------------------------------------
 */

public class WithdrawDetailActivity extends BaseActivity {

  @Bind(R.id.htv_headView) HeadTitleView mHead;
  @Bind(R.id.withdraw_detail_lv_content) XListView mContent;
  @Bind(R.id.withdraw_detail_srl_refresh) SwipeRefreshLayout mRefresh;
  @Bind(R.id.order_empty_tv_msg) TextView mOrderEmptyMsg;
  @Bind(R.id.order_empty) LinearLayout mOrderEmpty;
  private int mPage = 1;
  private List<PayDetailList.DataBean2> mData = new ArrayList<>();
  private PayDetailListAdapter mPayDetailListAdapter = null;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdraw_detail);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
    mHead.onSetLeftClick(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    mHead.setTitleText("提现记录");
    mHead.hideRight(true);
    mOrderEmptyMsg.setText("您暂无提现记录");
    mRefresh.setColorSchemeColors(UiUtil.getColors(R.color.orange_btn_bg));
    mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // The swipe already shows the spinner. Clearing it here lets start() in initHttp turn it
        // back on for the request itself.
        mRefresh.setRefreshing(false);
        mPage = 1;
        initHttp();
      }
    });
    initHttp();
  }

  private void initHttp() {
    HttpUtil.httpResponse(HttpUtil.create(BaseService.class)
        .getPayDetail(getDriverID(), getAPiToken(), "" + mPage, "0", "2"), new HttpResponse2() {
      @Override public void start() {
        if (!mRefresh.isRefreshing()) mRefresh.setRefreshing(true);
      }

      @Override public void succeed(String response, boolean isSuccess) {
        mRefresh.setRefreshing(false);
        if (isSuccess) {
          PayDetailList payDetailList = GsonUtil.Json2bean(response, PayDetailList.class);
          if (mPage == 1) {
            mData.clear();
            mData.addAll(payDetailList.getData().getList());
            if (mPayDetailListAdapter == null) {
              // The adapter is created once, on the first successful page-1 load. Later refreshes
              // only notify it.
              mPayDetailListAdapter = new PayDetailListAdapter(mData);
              mContent.setAdapter(mPayDetailListAdapter);
            } else {
              mPayDetailListAdapter.notifyDataSetChanged();
            }
            if (mData.size() == 0) {
              mOrderEmpty.setVisibility(View.VISIBLE);
              mContent.setVisibility(View.GONE);
            } else {
              mOrderEmpty.setVisibility(View.GONE);
              mContent.setVisibility(View.VISIBLE);
            }
            // This is re-evaluated on every page-1 load, so a refresh that returns fewer rows
            // turns load-more off again.
            setMore();
          } else {
            // An empty or missing later page marks the list as having no more data and returns
            // without calling stopLoadMore. mPage stays at that empty page's number.
            if (payDetailList.getData() == null || payDetailList.getData().getList().size() <= 0) {
              mContent.setStateNoData();
              return;
            }
            mContent.stopLoadMore();
            mData.addAll(payDetailList.getData().getList());
            // The adapter exists here because later pages are only requested through the listener
            // set in setMore, which runs after page 1 created it.
            mPayDetailListAdapter.notifyDataSetChanged();
          }
        } else if (mPage > 1) {
          // Undoes the increment from onLoadMore. For example, a failed page 3 leaves mPage at 2,
          // so the next pull requests page 3 again.
          mPage--;
          mContent.stopLoadMore();
        }
      }

      @Override public void defeated(String error) {
        mRefresh.setRefreshing(false);
        if (mPage > 1) {
          mPage--;
          mContent.stopLoadMore();
        }
      }
    });
  }

  private void setMore() {
    // Load-more is offered only when page 1 returned at least 10 rows. A shorter first page is
    // treated as the whole list.
    if (mData.size() >= 10) {
      mContent.setPullLoadEnable(true);
      mContent.setXListViewListener(new XListView.IXListViewListener() {
        // Left empty because pull-to-refresh is handled by the SwipeRefreshLayout, not by the
        // list.
        @Override public void onRefresh() {

        }

        @Override public void onLoadMore() {
          mPage++;
          initHttp();
        }
      });
    } else {
      mContent.setPullLoadEnable(false);
    }
  }
}
