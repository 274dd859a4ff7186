/*
 * Shows one status page of the driver's order list. It loads pages of orders from the backend into
 * an XListView and supports swipe-to-refresh, pull-to-load-more and a debounced keyword search;
 * tapping a row opens that order. onViewCreated runs initView, which wires the refresh, search and
 * location listeners, and then initHttp, which sends the request and sets the list listeners. A
 * full reload goes through refreshHttp, which resets the shared page counter to 1; load-more
 * increments the counter, and a failed load-more steps it back. Each response replaces or extends
 * mRow, the list the adapter reads, and switches between the list and the empty layout.
 */
package com.valtetor.slzd.mvp.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.NewOderListAdapter;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.order.OrderListBean;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.Listener.OnLocationSucceedListener;
import com.valtetor.slzd.view.XListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The annotation silences the lint check for fragments that lack a no-argument constructor; the
 * only constructor here takes a status.
 */
@SuppressLint("ValidFragment")
public class OrderBaseFragment extends BaseFragment {

    @Bind(R.id.all_order_srl_list)
    XListView mOrderContent;
    private View mView;
    @Bind(R.id.all_order_srl_refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Page number sent with each request. A value of 1 replaces the list and any larger value
     * appends to it. Only refreshHttp, onLoadMore and the failure rollback change it.
     */
    private int page = 1;
    private NewOderListAdapter mAdapter;
    /**
     * Backing list given to NewOderListAdapter once; it is cleared and refilled in place, so the
     * adapter keeps reading the same object.
     */
    private List<OrderListBean.DataBean.RowBean> mRow = new ArrayList<>();
    @Bind(R.id.order_empty_tv_msg)
    TextView mEmptyMsg;
    @Bind(R.id.order_empty)
    LinearLayout mOrderEmpty;
    private OrderHelper mOrderHelper;
    /**
     * Search text taken from mSeek and sent with every request; it stays empty until the user
     * types.
     */
    protected String mKeyWord="";
    /**
     * Status sent as the first request argument and passed to the adapter; the constructor accepts
     * only "6", "5", "2" or "0".
     */
    protected String mOrderStatus = "6";
    @Bind(R.id.order_seek_head_ev_seek)
    EditText mSeek;

    /**
     * orderStatus must be non-null. Any value outside the four accepted ones throws
     * RuntimeException, so a bad status fails at construction time.
     */
    public OrderBaseFragment(String orderStatus) {
        if (orderStatus.equals("6") || orderStatus.equals("5") ||
                orderStatus.equals("2") || orderStatus.equals("0")) {
            mOrderStatus = orderStatus;
        } else {
            throw new RuntimeException("传入的状态值有问题");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreations. On reuse, every child of the parent
        // still holding it is removed, so the same view can be returned and attached again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_all_order, container, false);
        } else {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if (null != viewGroup) {
                viewGroup.removeAllViews();
            }
        }
        // Binding runs on both paths because onDestroyView unbinds and nulls the view fields.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initHttp();
    }

    private void initView() {
        mEmptyMsg.setText("您暂无订单");
        mRefresh.setColorSchemeColors(UiUtil.getColors(R.color.orange_btn_bg));
        // A swipe re-runs the first-page request and resets the list footer to its normal state.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHttp();
                mOrderContent.setStateNormal();
            }
        });
        mSeek.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each change cancels the pending runnable and posts it again 500 ms
                // ahead. Typing "a" and then "b" 200 ms apart gives one refresh, about 500 ms
                // after the "b".
                mKeyWord = String.valueOf(s);
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable,500L);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mOrderHelper = new OrderHelper(mActivity);
        // Starts from the last stored position, and mLatLng is updated on each later location
        // success. Errors leave the previous value in place.
        mLocationData = LocationData.getLocationData();
        mLatLng = mLocationData.getLatLng();
        mLocationListener = new OnLocationSucceedListener() {
            @Override
            public void isLocationSucceed() {
                mLatLng = mLocationData.getLatLng();
            }

            @Override
            public void isLocationError(String error) {

            }
        };
        mLocationData.setOnLocationSucceedListener(mLocationListener);
    }
    /**
     * Calls refreshHttp only for message code 4, which mRunnable sends; it ignores other codes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4) {
                refreshHttp();
            }
        }
    };
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(4);
        }
    };
    private LatLng mLatLng;
    private LocationData mLocationData;
    private OnLocationSucceedListener mLocationListener;

    /**
     * Returns without sending a request when the fragment is not visible or no driver ID is
     * stored.
     */
    public void initHttp() {
        if (!isVisible()) {
            return;
        }
        String driverID = getDriverID();
        if (TextUtils.isEmpty(driverID)) {
            return;
        }
        // The order type comes from a parent OrderFragment and is 0 under any other parent.
        // Latitude and longitude stay 0.0 until a location is known.
        int type=0;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof OrderFragment) {
            type = ((OrderFragment) parentFragment).getOrderType();
        }
        double lat=0.0;
        double lng=0.0;
        if(mLatLng!=null){
            lat  = mLatLng.latitude;
            lng  = mLatLng.longitude;
        }
        BaseService baseService = HttpUtil.create(BaseService.class, "https://api.example/v428/");
        // Numbers are sent as strings: page 2, type 0 and an unknown position become "2", "0",
        // "0.0" and "0.0".
        HttpUtil.httpResponse(baseService.orderList(mOrderStatus, "1", driverID, getAPiToken(), page + ""
                , type+"", mKeyWord,lat+"",lng+""), new HttpResponse2() {

            @Override
            public void start() {
                // Leaves the spinner alone when a swipe has already started it.
                if (!mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(true);
                }
            }

            @Override
            public void succeed(String data, boolean isSucceed) {
                // A response that arrives after onDestroyView finds the view fields nulled by
                // unbind and is dropped.
                if (mRefresh == null) {
                    return;
                }
                refreshStop();
                LogUtil.Log_W("orderList", data);
                if (isSucceed) {
                    OrderListBean bean = GsonUtil.Json2bean(data, OrderListBean.class);
                    List<OrderListBean.DataBean.RowBean> row = bean.getData().getRow();
                    // On the first page the list is cleared and refilled, or the empty layout
                    // replaces the list when no rows come back.
                    if (page == 1) {
                        mRow.clear();
                        if (row != null && row.size() > 0) {
                            mRefresh.setVisibility(View.VISIBLE);
                            mOrderEmpty.setVisibility(View.GONE);
                            mRow.addAll(bean.getData().getRow());
                            // The adapter is created once with mRow. Later responses only notify
                            // it, because it reads that same list.
                            if (mAdapter == null) {
                                mAdapter = new NewOderListAdapter(mRow,mOrderStatus);
                                mOrderContent.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                            // Load-more stays enabled while page is below the response's count.
                            // For example, page 1 with count 3 enables it, and page 3 with count 3
                            // disables it.
                            if (page < bean.getData().getCount()) {
                                mOrderContent.setPullLoadEnable(true);
                            } else {
                                mOrderContent.setPullLoadEnable(false);
                            }
                        } else {
                            mRefresh.setVisibility(View.GONE);
                            mOrderEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages append their rows; an empty page switches the footer to its
                        // no-data state.
                        if (row != null && row.size() > 0) {
                            mRow.addAll(bean.getData().getRow());
                            mOrderContent.stopLoadMore();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mOrderContent.setStateNoData();
                        }
                    }
                }
            }

            @Override
            public void defeated(String defeated) {
                // A failed load-more steps page back, for example from 3 to 2, so the next
                // load-more asks for page 3 again. This runs before the null check, so the counter
                // is corrected even after the view is gone.
                boolean loadMore = page > 1;
                if (loadMore) {
                    page--;
                }
                if (mRefresh == null) {
                    return;
                }
                refreshStop();
                if (loadMore) {
                    mOrderContent.stopLoadMore();
                }
            }
        });

        // These list listeners are set again on every request. The list's own refresh hook does
        // nothing, because the SwipeRefreshLayout drives reloads.
        mOrderContent.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Moves to the next page before requesting it; the failure callback undoes this
                // step.
                page++;
                initHttp();
            }
        });

        mOrderContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past mRow's size are past the data rows, such as the footer.
                // Tapping one starts a load-more unless the list reports no more data.
                if (position >= mRow.size()) {
                    if (!mOrderContent.isNoMore()) {
                        mOrderContent.startLoadMore();
                    }
                    return;
                }
                OrderListBean.DataBean.RowBean bean = mRow.get(position);
                //订单变换状态
                int changeStatus = bean.getChange_state();
                //订单司机的id
                int uid = bean.getUid();
                // When change_state is 2 and the order's uid equals the current driver's ID, only
                // the status name is shown. Every other case opens the order through OrderHelper.
                if (changeStatus == 2) {
                    if (Integer.valueOf(getDriverID()) == uid) {
                        ToastUtil.showShort(bean.getStatus_name());
                    }else{
                        mOrderHelper.startType(bean.getType(), bean.getId(), bean.getCtype(), bean.getStatus());
                    }
                }else{
                    mOrderHelper.startType(bean.getType(), bean.getId(), bean.getCtype(), bean.getStatus());
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that pending callbacks check. The location listener is
        // unregistered so that later location updates stop reaching this fragment.
        ButterKnife.unbind(this);
        mOrderHelper.rmActivity();
        mLocationData.unOnLocationSucceedListener(mLocationListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search, so refreshHttp cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the support Fragment's private mChildFragmentManager field by reflection. A
        // missing or inaccessible field is rethrown as RuntimeException.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void refreshHttp() {
        // Full reloads go through here so that the response callback takes the path that replaces
        // the list.
        page = 1;
        initHttp();
    }

    private void refreshStop() {
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

}
