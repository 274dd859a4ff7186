/*
 * Shows a paged list of insurance records that the user can search by text and filter by a day
 * range or a month, with pull-to-refresh and load-more on scroll. initHttp builds the request from
 * the search text, the filter mode and the page index. Its callback replaces or appends rows in
 * mDataContent, which the adapter reads directly. Typing is debounced through mHandler, reaching
 * the end of the list advances mPage, and a filter result from SelectTimeActivity restarts at page
 * 0. Without a date filter, handleData records where each month starts so the adapter can group
 * rows, and the header label follows the month of the first visible row.
 */
package com.valtetor.slzd.mvp.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.InsuranceCentreAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.InsuranceCentreListBean;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsuranceCentreActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.insurance_centre_tv_time)
    TextView mTime;
    @Bind(R.id.insurance_centre_tv_filter)
    TextView mInsuranceCentreTvFilter;
    @Bind(R.id.insurance_centre_tv_seek)
    EditText mSeek;
    @Bind(R.id.insurance_centre_rv_content)
    RecyclerView mContent;
    @Bind(R.id.order_empty_tv_msg)
    TextView mEmptyMsg;
    @Bind(R.id.order_empty)
    LinearLayout mOrderEmpty;
    @Bind(R.id.insurance_centre_srl_refresh)
    SwipeRefreshLayout mRefresh;
    @Bind(R.id.insurance_centre_iv_clear)
    ImageView mClear;
    /**
     * Holds the msg value of the last list response; it is cached and passed to the filter screen
     * as sTime.
     */
    private String mSTime;
    /**
     * Set once a filter result arrives. From then on, scrolling no longer updates the month label
     * and new pages skip month grouping. No line in this class sets it back to false.
     */
    private boolean misTime=false;
    private InsuranceCentreAdapter mInsuranceCentreAdapter;
    /**
     * Zero-based page index sent with each request; 0 means the list is replaced rather than
     * appended.
     */
    private int mPage=0;
    private String mStartTime;//自定义起始时间
    private String mEndTime;//自定义结束时间
    private String mSelectMode;//当前筛选模式
    /**
     * Request parameters, rebuilt from scratch on every initHttp call.
     */
    private Map<String, String> mData=new HashMap<>();
    /**
     * Created on the main thread, so it runs there. Any message triggers a reload whatever its
     * code, and the only sender is the debounced search watcher.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            initHttp();
        }
    };
    private String mSeekContent;
    /**
     * Backing list shared with the adapter; it is changed in place, so the adapter's reference
     * stays valid.
     */
    private List<InsuranceCentreListBean.DataBean> mDataContent=new ArrayList<>();
    /**
     * Adapter positions where a new month begins, handed to the adapter after each page is
     * processed.
     */
    private List<Integer> mMonths=new ArrayList<>();
    /**
     * Current calendar month, zero-based like Date.getMonth, so setMonth can compare the two
     * directly.
     */
    private int mMonth;
    /**
     * True while the last page returned at least 10 rows; only then does load-more ask for another
     * page.
     */
    private boolean isRefresh=true;

    /**
     * Binding must precede initView, which uses the bound views. The first request goes out before
     * the listeners are added, with no search text and no filter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_centre);
        ButterKnife.bind(this);
        initView();
        initHttp();
        initListener();
    }

    private void initView() {
        mMonth = Calendar.getInstance().get(Calendar.MONTH);
        mHeadView.hideRight(true);
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mHeadView.setTitleText("保单中心");
        mRefresh.setColorSchemeColors(UiUtil.getColors(R.color.orange_btn_bg));
        // initListener later replaces this listener with one that also resets the page to 0.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initHttp();
            }
        });
        mInsuranceCentreAdapter = new InsuranceCentreAdapter(mDataContent);
        mContent.setLayoutManager(new LinearLayoutManager(UiUtil.getContext()));
        mContent.setAdapter(mInsuranceCentreAdapter);
        mEmptyMsg.setText("暂无数据");
        // A server value cached on an earlier visit lets the filter become usable before the first
        // response arrives.
        String seTime = CacheSPUtil.getString("selectStartTime", "");
        showFiltrate(seTime);
    }
    /**
     * Only ever turns the filter on: a non-empty value sets its text color and makes it clickable,
     * while an empty value leaves it as it is.
     */
    private void showFiltrate(String seTime) {
        if (!TextUtils.isEmpty(seTime)){
            mInsuranceCentreTvFilter.setTextColor(UiUtil.getColors(R.color.font_text_color_black_99));
            mInsuranceCentreTvFilter.setClickable(true);
        }
    }
    private void initListener() {
        // First of two watchers on the search box: it shows the clear icon while there is text and
        // hides it when the box is empty.
        mSeek.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0){
                    mClear.setVisibility(View.VISIBLE);
                }else {
                    mClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Keeps the month label in step with the first visible row unless a date filter is active.
        // This is the single listener set with setOnScrollListener, which is separate from the one
        // added with addOnScrollListener below.
        mContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (misTime)
                    return;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    // Skips position -1, when no item is visible, and any position beyond the
                    // list.
                    if (mDataContent != null && firstVisibleItem >= 0 && mDataContent.size() > firstVisibleItem){
                        int month = mDataContent.get(firstVisibleItem).getMonth();
                        setMonth(month);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        mSeek.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Debounce: each keystroke cancels the pending reload and schedules a new one 500 ms
            // later, so typing three letters quickly sends one request with all three. The page is
            // reset at once, so the delayed reload replaces the list.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mHandler.removeCallbacksAndMessages(null);
                mSeekContent = s.toString();
                mPage = 0;
                mHandler.sendEmptyMessageDelayed(3,500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Load-more: when scrolling stops with the last adapter row visible and the previous page
        // was full, asks for the next page.
        mContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个可见的条目索引
                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastCompletelyVisibleItemPosition == (mInsuranceCentreAdapter.getItemCount() - 1)) {
                        if (isRefresh){
                            mPage++;
                            initHttp();
                        }
                    }
                }
            }
        });

        // Replaces the listener set in initView, so a pull reloads from page 0.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                initHttp();
            }
        });
    }

    @Override
    public void loadEnd() {
        super.loadEnd();
        if (mRefresh!=null && mRefresh.isRefreshing()){
            mRefresh.setRefreshing(false);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==40 && resultCode==RESULT_OK){
            misTime = true;
            boolean isDay = data.getBooleanExtra("isday", false);
            if (isDay){
                mSelectMode="day";
                //自定义起始时间
                mStartTime = data.getStringExtra("startTime");
                //自定义结束时间
                mEndTime = data.getStringExtra("endTime");
                if (mStartTime.equals(mEndTime))
                    mTime.setText(mEndTime);
                else
                    mTime.setText(mStartTime+"\t至\t"+mEndTime);
            }else {
                mSelectMode="month";
                mStartTime = data.getStringExtra("startTime");
                mEndTime = mStartTime;
                mTime.setText(mStartTime);
            }
            mPage = 0;
            initHttp();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the parameter map from the current state and posts the list request for mPage.
     */
    private void initHttp() {
        BaseService service = HttpUtil.create(BaseService.class);
        if (mData.size()>0){
            mData.clear();
        }
        mData = new HashMap<>();
        mData.put("driverId", getDriverID());
        mData.put("ApiToken", getAPiToken());
        // Non-empty search text is sent with every page. Day grouping in the adapter is on only when there
        // is neither a search nor a date filter.
        if (!TextUtils.isEmpty(mSeekContent)){
            mData.put("search", mSeekContent);
            if (TextUtils.isEmpty(mSelectMode)){
                mInsuranceCentreAdapter.setDaySelect(false);
            }
        }else if (TextUtils.isEmpty(mSelectMode)){
            mInsuranceCentreAdapter.setDaySelect(true);
        }
        // A date filter always turns day grouping off and adds its mode and range, even when a
        // search is also set.
        if (!TextUtils.isEmpty(mSelectMode)){
            mData.put("is_date",mSelectMode);
            mData.put("start_date", mStartTime);
            mData.put("end_date", mEndTime);
            mInsuranceCentreAdapter.setDaySelect(false);
        }
        mData.put("page", "" + mPage);
        HttpUtil.httpResponse(service.getInsuranceList(mData), new HttpResponse2() {
            @Override
            public void start() {
                if (!mRefresh.isRefreshing())
                    loading("数据加载中");
            }

            @Override
            public void succeed(String data, boolean message) {
                LogUtil.Log_W("page",data);
                loadEnd();
                if (message){
                    if(mPage == 0){
                        mDataContent.clear();
                    }
                    InsuranceCentreListBean bean = GsonUtil.Json2bean(data, InsuranceCentreListBean.class);
                    List<InsuranceCentreListBean.DataBean> dataContent = bean.getData();
                    if (dataContent.size()>0){
                        // handleData must run before addAll, because it uses mDataContent.size()
                        // as the count of rows from earlier pages.
                        if (!misTime){
                            handleData(dataContent);
                            mDataContent.addAll(dataContent);
                        }else {
                            mDataContent.addAll(dataContent);
                        }
                    }

                    // The response's msg is cached and enables the filter, so the next visit can
                    // enable it before loading.
                    mSTime = bean.getMsg();
                    CacheSPUtil.putString("selectStartTime",mSTime);
                    showFiltrate(mSTime);
                    // A short page ends paging: 7 rows set isRefresh to false and load-more stops,
                    // while 10 or more keep it on.
                    isRefresh=dataContent.size()>=10;
                    /*
                     *<p>首页且没有数据时，显示空界面
                     */

                    if (mPage==0 && mDataContent.size()==0){
                        mOrderEmpty.setVisibility(View.VISIBLE);
                        mContent.setVisibility(View.GONE);
                    }else {
                        // Without a filter, page 0 sets the label from the first row's month.
                        if (!misTime)
                            if (mPage==0){
                                int streamline = mDataContent.get(0).getMonth();
                                setMonth(streamline);
                            }
                        mOrderEmpty.setVisibility(View.GONE);
                        mContent.setVisibility(View.VISIBLE);
                    }
                    mInsuranceCentreAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void defeated(String data) {
                LogUtil.Log_W("page",data);
                if (mPage>0){
                    mPage--;
                }
                loadEnd();
            }
        });
    }

    /**
     * Derives each row's zero-based month from created_at. It then records where the month changes
     * within this page and at the seam with the rows already loaded. A row whose date fails to
     * parse keeps whatever month it already had.
     */
    public void handleData(List<InsuranceCentreListBean.DataBean> dataContent) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i=0;i<dataContent.size();i++){
            InsuranceCentreListBean.DataBean dataBean = dataContent.get(i);
            String created_at = dataBean.getCreated_at();
            try {
                int month = format.parse(created_at).getMonth();
                dataBean.setMonth(month);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // Page 0 starts a fresh list of positions; later pages extend it.
        if (mPage==0){
            mMonths.clear();
        }
        for (int i=0;i<dataContent.size();i++){
            int month = dataContent.get(i).getMonth();
            // Seam check. Suppose page 0 ended on month 3 with 5 rows loaded and mMonths is [2,5].
            // If page 1 starts with month 2, position 2+5=7 is added.
            if (i==0 && mDataContent.size()>0){
                if (mDataContent.get(mDataContent.size()-1).getMonth()!=month){
                    mMonths.add(mMonths.size()+mDataContent.size());

                }
            }
            int pos=i+1;
            if (pos==dataContent.size()){
                break;
            }
            int monthPos = dataContent.get(pos).getMonth();
            if (month!=monthPos){
                // Months 5,5,4,4,3 on page 0 give [2,5]. Each entry is the index where a new month
                // starts, plus the rows of earlier pages and the number of entries already recorded.
                mMonths.add(mMonths.size()+mDataContent.size()+i+1);
            }
        }
        mInsuranceCentreAdapter.setMonthPos(mMonths);
    }

    /**
     * Shows the this-month text when month equals the current calendar month. Otherwise it shows
     * the one-based month number, so a zero-based 2 is shown as 3月.
     */
    public void setMonth(int month) {
        if (month==mMonth)
            mTime.setText("本月");
        else{
            month+=1;
            mTime.setText(month+"月");
        }
    }

    /**
     * Single handler for the three clickable views, told apart by id. The filter opens
     * SelectTimeActivity with request code 40, whose result onActivityResult reads. Clearing the
     * text fires the search watcher, so the list reloads without a search.
     */
    @OnClick({R.id.insurance_centre_iv_clear, R.id.insurance_centre_tv_insurance_info, R.id.insurance_centre_tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.insurance_centre_tv_filter:
                Intent intent = new Intent(UiUtil.getContext(), SelectTimeActivity.class);
                intent.putExtra("sTime", mSTime);
                startActivityForResult(intent, 40);
                break;
            case R.id.insurance_centre_iv_clear:
                mSeek.setText("");
                break;
            case R.id.insurance_centre_tv_insurance_info:
                Intent intent1 = new Intent(UiUtil.getContext(), InsuranceClauseActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Drops any pending debounced reload so it cannot fire after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
    }
}
