/*
 * Shows income records for one month of the current year, with an order count, a total and a paged
 * list. onCreate picks the month, either the current one or the value saved by
 * onSaveInstanceState. initView then wires the header, the month picker and pull-to-refresh, and
 * initHttp fetches a page. mPage and mTodayMonth are shared by every path: pull-to-refresh and the
 * month picker reset mPage to 1 and refetch, load-more raises it, and a failed later page lowers
 * it again. The response handler either replaces or appends to mData, which the list adapter is
 * built on.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.valtetor.slzd.view.ApproveDialogSelect;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.Listener.ApproveDialogSelectListener;
import com.valtetor.slzd.view.XListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PayDetailActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView              mHead;
    @Bind(R.id.pay_detail_lv_content)
    XListView                  mContent;
    @Bind(R.id.pay_detail_srl_refresh)
    SwipeRefreshLayout         mRefresh;
    @Bind(R.id.pay_detail_tv_time)
    TextView                   mTime;
    @Bind(R.id.order_empty_tv_msg)
    TextView                   mOrderEmptyMsg;
    @Bind(R.id.order_empty)
    LinearLayout               mOrderEmpty;
    @Bind(R.id.pay_detail_tv_order_number)
    TextView                   mOrderNumber;
    @Bind(R.id.pay_detail_tv_income)
    TextView                   mIncome;
    @Bind(R.id.pay_detail_tv_month_number)
    TextView                   mMonthNumber;
    @Bind(R.id.pay_detail_tv_month_pic)
    TextView                   mMonthPic;
    //页码
    private int                mPage = 1;
    /**
     * Created on the first successful page-1 load and given mData. Later loads change mData in
     * place and then only notify this adapter.
     */
    private PayDetailListAdapter mPayDetailListAdapter;
    List<PayDetailList.DataBean2>   mData = new ArrayList<>();
    /**
     * Month number from 1 to 12 that is being shown. It stays 0 only until onCreate assigns it.
     */
    private int                mTodayMonth = 0;
    /**
     * Bundle key under which the chosen month survives recreation of the activity.
     */
    private final String MONTH_KEY = "month";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        // Must follow setContentView, because binding looks up the annotated ids in the content
        // view.
        ButterKnife.bind(this);
        // A null bundle means a fresh start, so the current month is used; otherwise the month the
        // user had picked is restored.
        if (savedInstanceState == null)
        {
            mTodayMonth = getTodayMonth();
        } else
        {
            mTodayMonth = savedInstanceState.getInt(MONTH_KEY);
        }
        // initView reads mTodayMonth for its labels, so the month must be set before it runs.
        initView();
        initHttp();
    }

    private void initHttp()
    {
        // Requests page mPage of month mTodayMonth, with both passed as strings; for example, page
        // 2 of March is sent as "2" and "3".
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class)
                .getPayDetail(getDriverID(), getAPiToken(), "" + mPage, "" + mTodayMonth, "1"), new HttpResponse2()
        {
            @Override
            public void start()
            {
                // Shows the spinner while the request runs, unless it is already on.
                if (!mRefresh.isRefreshing())
                {
                    mRefresh.setRefreshing(true);
                }
            }

            @Override
            public void succeed(String response, boolean state)
            {
                // The spinner is turned off first, whatever the outcome.
                mRefresh.setRefreshing(false);
                if (state)
                {
                    PayDetailList payDetailList = GsonUtil
                            .Json2bean(response, PayDetailList.class);
                    mOrderNumber.setText(payDetailList.getData().getOrderNum());

                    // The total arrives as a string in hundredths. It is divided by 100 and
                    // formatted with two decimals, so "1234" shows 12.34 and "5" shows 0.05. An
                    // empty or null total shows 0.
                    String total = payDetailList.getData().getTotal();
                    if (!TextUtils.isEmpty(total))
                    {
                        Double totl = Double.valueOf(total);
                        DecimalFormat df = new DecimalFormat("#0.00");
                        mIncome.setText(df.format(totl/100));
                    }else
                    {
                        mIncome.setText("0");
                    }
                    // The first page replaces the list, so a refresh or a month change does not
                    // keep rows from before.
                    if (mPage == 1)
                    {
                        mData.clear();
                        mData.addAll(payDetailList.getData().getList());
                        // The adapter is created only once. After that, mData is cleared and
                        // refilled in place, so notifying the adapter is enough.
                        if (mPayDetailListAdapter == null)
                        {
                            mPayDetailListAdapter = new PayDetailListAdapter(mData);
                            mContent.setAdapter(mPayDetailListAdapter);
                        } else
                        {
                            mPayDetailListAdapter.notifyDataSetChanged();
                        }
                        // An empty first page swaps the list for the empty-state layout.
                        if (mData.size() == 0)
                        {
                            mOrderEmpty.setVisibility(View.VISIBLE);
                            mContent.setVisibility(View.GONE);
                        } else
                        {
                            mOrderEmpty.setVisibility(View.GONE);
                            mContent.setVisibility(View.VISIBLE);
                        }
                        // Whether load-more is offered is decided only from the size of the first
                        // page.
                        setMore();
                    } else
                    {
                        // Later pages are appended. An empty later page marks the list as having
                        // no more data instead.
                        if (payDetailList.getData() != null && payDetailList.getData().getList()
                                .size() > 0)
                        {
                            mContent.stopLoadMore();
                            mData.addAll(payDetailList.getData().getList());
                            mPayDetailListAdapter.notifyDataSetChanged();
                        } else
                        {
                            mContent.setStateNoData();
                        }
                    }
                } else if (mPage > 1)
                {
                    // A rejected later page undoes the increment made in onLoadMore, so the next
                    // load-more asks for the same page again.
                    mPage--;
                    mContent.stopLoadMore();
                }
            }

            @Override
            public void defeated(String info)
            {
                mRefresh.setRefreshing(false);
                // Applies the same rollback on a request failure. A failed first page leaves the
                // previous rows in place.
                if (mPage > 1)
                {
                    mPage--;
                    mContent.stopLoadMore();
                }
            }
        });
    }
    /**
     * Ten or more rows on the first page enable pull-to-load-more; fewer rows turn it off. The
     * listener only acts on load-more: it raises mPage before calling initHttp, and initHttp
     * lowers it again if that page fails.
     */
    private void setMore()
    {
        if(mData.size() >= 10)
        {
            mContent.setPullLoadEnable(true);
            mContent.setXListViewListener(new XListView.IXListViewListener()
            {
                @Override
                public void onRefresh()
                {
                }

                @Override
                public void onLoadMore()
                {
                    mPage++;
                    initHttp();
                }
            });
        }else
        {
            mContent.setPullLoadEnable(false);
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Saves the chosen month so that onCreate restores it instead of going back to the current
        // month.
        outState.putInt(MONTH_KEY, mTodayMonth);
        super.onSaveInstanceState(outState);
    }

    private void initView()
    {
        mHead.setTitleText("收入记录");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.setRightIcon(UiUtil.getDrawable(R.drawable.home_below_triangle));
        // The current month gets the fixed current-month label. Any other month is shown as its
        // number followed by 月, and only in that case are the two summary labels rewritten here.
        if (mTodayMonth == getTodayMonth())
        {
            mHead.setRightText("本月");
        } else
        {
            String date = mTodayMonth + "月";
            mHead.setRightText(date);
            mMonthNumber.setText(date + "接单数");
            mMonthPic.setText(date + "收入");
        }
        mHead.onSetLeftClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        mRefresh.setColorSchemeColors(UiUtil.getColors(R.color.orange_btn_bg));
        // The swipe turns its own spinner off and resets to page 1. The start callback in initHttp
        // then shows the spinner again while loading.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                mRefresh.setRefreshing(false);
                mPage = 1;
                initHttp();
            }
        });
        mHead.onSetRightClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // getMonth supplies the months from the current one back to January.
                new ApproveDialogSelect(PayDetailActivity.this)
                        .builder()
                        .setTitle("月份")
                        .setData(getMonth())
                        .setSelectListener(new ApproveDialogSelectListener()
                        {
                            @Override
                            public void selectDate(int year, String date)
                            {
                                // year is used as an offset back from the current month: in April,
                                // 0 means April and 2 means February. Picking the month already
                                // shown returns without reloading.
                                if(mTodayMonth == getTodayMonth() - year)
                                {
                                    return;
                                }
                                if (year == 0)
                                {
                                    mTodayMonth = getTodayMonth();
                                    mHead.setRightText("本月");
                                    mMonthNumber.setText("本月接单数");
                                    mMonthPic.setText("本月收入");
                                } else
                                {
                                    mTodayMonth = getTodayMonth() - year;
                                    mMonthNumber.setText(date + "接单数");
                                    mMonthPic.setText(date + "收入");
                                    mHead.setRightText(date);
                                }
                                // Any new month restarts at page 1, updates the date line and
                                // fetches again.
                                mPage = 1;
                                setTime();
                                initHttp();
                            }
                        }).show();
            }
        });
        mOrderEmptyMsg.setText("本月暂无收入");
        setTime();
    }


    /**
     * Pairs mTodayMonth with the current calendar year, read fresh on each call.
     */
    private void setTime()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int year = calendar.get(calendar.YEAR);
        mTime.setText(year + "年" + mTodayMonth + "月");

    }

    /**
     * Lists months from the current one down to 1, newest first, so position i holds the current
     * month minus i. In April it gives 4月, 3月, 2月, 1月.
     */
    private List<String> getMonth()
    {
        int todayMonth = getTodayMonth();
        List<String> month = new ArrayList<>();
        for (; todayMonth > 0 ; todayMonth--)
        {
            month.add(todayMonth + "月");
        }
        return month;
    }

    /**
     * Calendar.MONTH is zero-based, so 1 is added to get a value from 1 to 12.
     */
    private int getTodayMonth()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(calendar.MONTH) + 1;
    }
}
