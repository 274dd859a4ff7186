/*
 * Shows passenger reviews fetched with getMyComment as a paged list with a star rating and a count
 * header. initHttp loads the page held in page; pull-to-refresh resets it to 1, load-more
 * increments it, and the reply either replaces mList (page 1) or appends to it before the adapter
 * is notified. Each request captures its page number so a reply arriving after page has moved on
 * is dropped, and onLoadFailed rolls page back so the same page is retried.
 */
package com.valtetor.slzd.mvp.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.AppraiseAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.AppraiseList;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.H5Activity;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.RatingBar;
import com.valtetor.slzd.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class AppraiseActivity extends BaseActivity {

    @Bind(R.id.htv_headView)             HeadTitleView mHead;               //头部
    @Bind(R.id.activity_appraise_tv_appraise_number)     TextView mAppraiseNumber;         //评论条数
    @Bind(R.id.activity_appraise_tv_grade)                TextView mGrade;                   //等级
    @Bind(R.id.activity_appraise_rb_xing)                   RatingBar mRbXing;                  //评星
    @Bind(R.id.activity_appraise_lv_content)                        XListView mContent;                       //评价内容
    @Bind(R.id.activity_appraise_rl_refresh)                        SwipeRefreshLayout mRefresh;  //下拉
    @Bind(R.id.order_empty_tv_msg)      TextView mOrderEmptyMsg;
    @Bind(R.id.order_empty)         LinearLayout mOrderEmpty;
    private AppraiseAdapter mAppraiseAdapter;
    /**
     * 1-based number of the last requested page, shared by the refresh and load-more listeners and
     * checked against each reply.
     */
    private int page = 1;
    /**
     * Single backing list handed to AppraiseAdapter, so it is cleared and appended in place rather
     * than replaced.
     */
    private List<AppraiseList.DataBean.ListBean> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);
        ButterKnife.bind(this);
        initView();
        initHttp();
    }
    private void initHttp(){
        // Captured at request time; e.g. a load-more for page 3 still in flight when the user
        // pulls to refresh (page back to 1) has its reply ignored apart from stopping the footer.
        final int requestPage = page;
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getMyComment(getDriverID(),getAPiToken(),page), new HttpResponse2() {
            @Override
            public void start() {

            }

            @Override
            public void succeed(String result, boolean status2xx) {
                if (requestPage != page) {
                    mContent.stopLoadMore();
                    return;
                }
                if (status2xx){
                    if (mRefresh.isRefreshing()){
                        mRefresh.setRefreshing(false);
                    }
                    AppraiseList appraiseList = GsonUtil.Json2bean(result, AppraiseList.class);
                    if (page == 1){
                        mList.clear();
                        AppraiseList.DataBean data = appraiseList.getData();
                        // Stars are set only when the adapter is first created, so a later refresh
                        // updates the list but not the rating.
                        if (mAppraiseAdapter == null && data != null) {
                            mList.addAll(appraiseList.getData().getList());
                            mAppraiseAdapter = new AppraiseAdapter(mList);
                            mContent.setAdapter(mAppraiseAdapter);
                            setRtar(data);
                        }else {
                            mList.addAll(appraiseList.getData().getList());
                            mAppraiseAdapter.notifyDataSetChanged();
                        }
                        // Load-more stays enabled only when the first page yields more than 10
                        // items, i.e. 11 or more.
                        if (mList.size() > 10) {
                            mContent.setPullLoadEnable(true);
                        }else {
                            mContent.setPullLoadEnable(false);
                        }
                        if (mList == null || mList.size() == 0){
                            mRefresh.setVisibility(View.GONE);
                            mOrderEmpty.setVisibility(View.VISIBLE);
                        }else {
                            mOrderEmpty.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                        }

                    }else {
                        List<AppraiseList.DataBean.ListBean> list = appraiseList.getData().getList();
                        if (list != null && list.size() > 0){
                            mContent.stopLoadMore();
                            mList.addAll(list);
                            mAppraiseAdapter.notifyDataSetChanged();
                        }else {
                            mContent.setStateNoData();
                        }
                    }
                    // The count shows items loaded so far; e.g. two pages of 10 show (20).
                    mAppraiseNumber.setText("("+mList.size()+")");
                }else {
                    onLoadFailed(requestPage);
                }
            }

            @Override
            public void defeated(String message) {
                onLoadFailed(requestPage);
            }
        });
    }

    private void onLoadFailed(int requestPage) {
        mContent.stopLoadMore();
        if (requestPage != page) {
            return;
        }
        mRefresh.setRefreshing(false);
        // Undoing the onLoadMore increment makes the next load-more ask for the failed page again:
        // page 3 fails, page becomes 2, the next load-more requests 3. Page 1 is never lowered.
        if (page > 1) {
            page -= 1;
        }
    }

    /**
     * 根据评价分数设置星级
     * @param data
     */
    private void setRtar(AppraiseList.DataBean data){
       int EvaluationScore = data.getEvaluationScore();
        // Score bands: 100 gives 5 stars, 80 to 99 gives 4, 60 to 79 gives 3, 40 to 59 gives 2,
        // and anything else, including values above 100 or below 40, gives 1; e.g. 85 gives 4.
        if (EvaluationScore == 100) { //5
           mRbXing.setStar(5f);
        }else if (EvaluationScore < 100 && EvaluationScore >= 80){ // 4
            mRbXing.setStar(4f);
        }else if (EvaluationScore < 80 && EvaluationScore >= 60){// 3
            mRbXing.setStar(3f);
        }else if (EvaluationScore < 60 && EvaluationScore >= 40){// 2
            mRbXing.setStar(2f);
        }else {
            mRbXing.setStar(1f);
        }

    }


    private void initView() {
        mRefresh.setColorSchemeColors(UiUtil.getColors(R.color.orange_btn_bg));
        mHead.setTitleText("乘客评价");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.setRightText("规则解读");
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHead.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = UiUtil.creationIntent(H5Activity.class);
                intent.putExtra("type",6);
                startActivity(intent);
            }
        });

        mContent.setIsNoScroll(false);
        mContent.setPullLoadEnable(true);
        mContent.setXListViewListener(new XListView.IXListViewListener() {
            // Left empty: refreshing is driven by mRefresh, not by the list's own pull header.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                page +=1 ;
                initHttp();
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before initHttp makes the reply take the page-1 path that clears
                // mList; setStateNormal is the counterpart of the setStateNoData set when a later
                // page came back empty.
                page = 1;
                mContent.setStateNormal();
                initHttp();
            }
        });
        mOrderEmptyMsg.setText("暂无评价");
    }

    @OnClick(R.id.appraise_rl_score)
    public void onClick() {
        // 查看信用解读
        startActivity(UiUtil.creationIntent(MyCreditUnscrambleActivity.class));
    }
}
