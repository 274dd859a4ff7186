package com.valtetor.slzd.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.slzd.utils.UiUtil;

/**
 * ListView with a load-more footer. When load-more is enabled, tapping the footer or scrolling to
 * it calls IXListViewListener.onLoadMore once; stopLoadMore() ends that load, setStateNoData()
 * marks the last page until setStateNormal() or setPullLoadEnable(true). Pull-down refresh is left to a surrounding
 * SwipeRefreshLayout.
 */
public class XListView extends ListView {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_DATA = 2;

    private IXListViewListener mListener;
    private LinearLayout mFooter;
    private TextView mHint;
    private boolean mEnable;
    private boolean mNoScroll;
    private int mState = STATE_NORMAL;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new LinearLayout(context);
        mHint = new TextView(context);
        mHint.setGravity(Gravity.CENTER);
        mHint.setTextColor(Color.parseColor("#999999"));
        mHint.setTextSize(14);
        mHint.setMinHeight(UiUtil.dpi2px(45));
        mFooter.addView(mHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        setPullLoadEnable(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getFooterViewsCount() > 0
                        && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        setAdapter(adapter, false);
    }

    /**
     * @param noFooter true sets the adapter without the load-more footer; addFooter() adds it later
     */
    public void setAdapter(ListAdapter adapter, boolean noFooter) {
        if (!noFooter && getFooterViewsCount() == 0) {
            addFooter();
        }
        super.setAdapter(adapter);
    }

    public void addFooter() {
        addFooterView(mFooter, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /**
     * Shows or hides the footer; while hidden nothing loads more. Enabling also resets the footer
     * to its normal state.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnable = enable;
        if (enable) {
            setState(STATE_NORMAL);
        }
        mHint.setVisibility(enable ? VISIBLE : GONE);
    }

    public void startLoadMore() {
        if (mEnable && mState == STATE_NORMAL) {
            setState(STATE_LOADING);
            if (mListener != null) {
                mListener.onLoadMore();
            }
        }
    }

    public void stopLoadMore() {
        if (mState == STATE_LOADING) {
            setState(STATE_NORMAL);
        }
    }

    public boolean isNoMore() {
        return mState == STATE_NO_DATA;
    }

    public void setStateNoData() {
        setState(STATE_NO_DATA);
    }

    public void setStateNormal() {
        setState(STATE_NORMAL);
    }

    private void setState(int state) {
        mState = state;
        if (state == STATE_LOADING) {
            mHint.setText("正在加载...");
        } else if (state == STATE_NO_DATA) {
            mHint.setText("没有更多数据了");
        } else {
            mHint.setText("点击加载更多");
        }
    }

    /**
     * true: the list takes the full height of its rows and does not scroll (inside a ScrollView).
     */
    public void setIsNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mNoScroll) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
