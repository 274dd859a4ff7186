/*
 * Shows the driver's remarks for one evaluation state, page by page, with pull-to-refresh and
 * load-more on scroll. The request and the scroll listener share page, mLoading, mPageNumber and
 * mDataList. refreshHttp resets to page 1, the scroll listener moves to the next page when the
 * last row is visible, and initHttp fetches 10 rows for the current page. A successful reply
 * replaces or extends the list, updates the empty view, and passes the totals to a
 * MyRemarkActivity host. A failure rolls page back so the same page is requested again.
 */
package com.valtetor.slzd.mvp.me;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.bean.RemarkBean;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class RemarkItemFragment extends BaseFragment {

    /**
     * The column count and the evaluation state come from the arguments bundle.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_STATE = "state";
    /**
     * 1 or less gives a vertical list, and more gives a grid with that many columns.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    @Bind(R.id.order_empty_tv_msg)
    TextView mEmptyMsg;
    @Bind(R.id.order_empty)
    LinearLayout mOrderEmpty;
    @Bind(R.id.remark_list_rl_content)
    RecyclerView mContent;
    @Bind(R.id.remark_item_srl_refresh)
    SwipeRefreshLayout mRefresh;
    private int page = 1;
    private MyItemRecyclerViewAdapter mMyRemarkAdapter;
    private List<RemarkBean.DataBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Total page count from the last successful reply. It stays 0 until then, so no load-more
     * starts before the first page arrives.
     */
    private int mPageNumber;
    private int mState;//评价状态
    /**
     * True while a request is in flight, so scrolling cannot start a second request for the same
     * list.
     */
    private boolean mLoading;

    public RemarkItemFragment() {
    }

    /**
     * The state is also written into the arguments in newInstance, because a fragment recreated
     * through the no-arg constructor only has its arguments.
     */
    public RemarkItemFragment(int state) {
        mState = state;
    }

    public static RemarkItemFragment newInstance(int columnCount, int state) {
        RemarkItemFragment fragment = new RemarkItemFragment(state);
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putInt(ARG_STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            // The current mState is the default, so a bundle without the key keeps the state set
            // by the constructor.
            mState = getArguments().getInt(ARG_STATE, mState);
        }
    }

    @Override
    protected void loadEnd() {
        super.loadEnd();
        // Also stops the swipe spinner, whether the request succeeded or failed.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        refreshHttp();
    }

    private void initHttp() {
        String APiToken = getAPiToken();
        String driverID = getDriverID();
        mLoading = true;
        // Sends page and state as strings and always asks for 10 rows per page.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getUserRemark(APiToken, driverID, page + "", "10", mState + ""), new HttpResponse2() {
            @Override
            public void start() {
                // A pull-to-refresh already shows its own spinner, so the loading message is shown
                // only for the first load and for load-more.
                if (!mRefresh.isRefreshing()) {
                    loading("正在加载中");
                }
            }

            @Override
            public void succeed(String data, boolean status) {
                loadEnd();
                mLoading = false;
                // Undoes the scroll listener's increment so the next scroll asks for the same page
                // again; for example, a failed page 3 sets page back to 2.
                if (!status && page > 1) {
                    page--;
                }
                if (status) {
                    // Page 1 replaces the list, covering both the first load and a refresh; later
                    // pages are appended.
                    if (page == 1) {
                        mDataList.clear();
                    }
                    RemarkBean remarkBean = GsonUtil.Json2bean(data, RemarkBean.class);
                    RemarkBean.DataBean bean = remarkBean.getData();
                    mPageNumber = bean.getTotal_page();
                    if (mActivity instanceof MyRemarkActivity) {
                        ((MyRemarkActivity) mActivity).setNumber(bean.getAll_total(), bean.getNosatisfied(), bean.getSatisfied());
                    }
                    mDataList.addAll(bean.getList());
                    // Checks the combined list, so an empty later page does not hide rows that
                    // were already loaded.
                    if (mDataList.size() <= 0) {
                        mOrderEmpty.setVisibility(View.VISIBLE);
                        mContent.setVisibility(View.GONE);
                    } else {
                        mContent.setVisibility(View.VISIBLE);
                        mOrderEmpty.setVisibility(View.GONE);
                    }
                    mMyRemarkAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void defeated(String error) {
                loadEnd();
                mLoading = false;
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void initView() {
        // Set the adapter
        if (mColumnCount <= 1) {
            mContent.setLayoutManager(new LinearLayoutManager(UiUtil.getContext()));
        } else {
            mContent.setLayoutManager(new GridLayoutManager(UiUtil.getContext(), mColumnCount));
        }
        mMyRemarkAdapter = new MyItemRecyclerViewAdapter(mDataList, mListener);
        mContent.setAdapter(mMyRemarkAdapter);
        mRefresh.setColorSchemeColors(UiUtil.getColors(R.color.orange_btn_bg));
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHttp();
            }
        });
        mContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast also holds for the grid case, because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = mMyRemarkAdapter.getItemCount();
                // With 10 rows, the list must stop with row 9 visible, which is 10 minus 1; then
                // page 2 is requested if mPageNumber is greater than 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1) {
                    if (!mLoading && page < mPageNumber) {
                        page++;
                        initHttp();
                    }
                }
            }
        });

        mEmptyMsg.setText("暂无评论");

    }

    private void refreshHttp() {
        // Resets to the first page so the reply clears old rows before adding new ones.
        page = 1;
        initHttp();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails at once.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views to match the view's lifetime; the list data and the current page
        // stay with the fragment.
        ButterKnife.unbind(this);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(RemarkBean.DataBean.ListBean item);
    }
}
