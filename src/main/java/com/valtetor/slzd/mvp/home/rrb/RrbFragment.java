/*
 * Shows a paged, filterable list of rrb orders and opens a detail screen for the one tapped. After
 * the views are bound, initHttp fetches page mPage using the current type and time filters and the
 * last known location. LoadMore advances the page, while refreshData resets it to 1 and bumps
 * mRequestGen so replies to older requests are dropped. Both filter headers share one popup, and
 * mClickType records which header opened it so the chosen position goes to mType or mTimeType.
 * Tapping an order first checks the cached approval status, then fetches the order's details and
 * routes by order type to one of three activities.
 */
package com.valtetor.slzd.mvp.home.rrb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.RrbHomeAdapter;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.RrbHomeList;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.me.approve.ApproveActivity;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.RrbScreenPopupWindow;
import com.valtetor.slzd.view.XListView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class RrbFragment extends BaseFragment {
    @Bind(R.id.order_empty_tv_msg)
    TextView mOrderEmptyMsg;
    @Bind(R.id.order_empty)
    LinearLayout mOrderEmpty;
    @Bind(R.id.rbf_lv_content)
    XListView mContent;
    private RrbHomeAdapter mAdapter;
    /**
     * Rows shown in the list, in server order. Page 1 replaces them, later pages append to them,
     * and item positions index into this list.
     */
    List<RrbHomeList.DataBean.RowBean> mData = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It is advanced before a load-more request and stepped
     * back if that request fails.
     */
    private int mPage = 1;
    /**
     * Incremented by each refreshData, and every request captures it. A reply whose captured value
     * no longer matches is ignored. Example: a page-2 request leaves with 0, the user then picks a
     * filter so the value becomes 1, and the late page-2 reply is dropped instead of being
     * appended to the new page-1 list.
     */
    private int mRequestGen = 0;
    /**
     * Filter values sent to the server as strings: the last position the popup reported for the
     * type header and for the time header, 0 until one is picked.
     */
    private int mType = 0;
    private int mTimeType = 0;

    @Bind(R.id.sort_seek_rrb_iv_type_badge)
    ImageView mTypeBadge;
    @Bind(R.id.sort_seek_rrb_tv_type)
    LinearLayout mTypeAll;

    @Bind(R.id.sort_seek_rrb_iv_time_badge)
    ImageView mTimeBadge;
    @Bind(R.id.sort_seek_rrb_tv_time)
    LinearLayout mTimeAll;

    @Bind(R.id.sort_seek_rrb_ll_all)
    LinearLayout mSortSeekAll;

    private RrbScreenPopupWindow mRrbScreenPopupWindow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rrb, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The shared popup shows one of these two arrays, depending on which header was tapped.
     */
    private String[] mTypeDate = {"全部类型", "帮我买", "帮送取"};
    private String[] mTimeDate = {"全部时间", "1小时内", "2小时内", "4小时内", "6小时内", "8小时以上"};

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run before initListener, which registers listeners on the popup that
        // initView creates. initHttp loads the first page.
        initView();

        initHttp();
        initListener();
    }

    private void initView() {
        mRrbScreenPopupWindow = new RrbScreenPopupWindow();
        mRrbScreenPopupWindow.setOutsideTouchable(true);
    }

    /**
     * Fetches one order's details. On a successful result it opens the screen for orderType, where
     * 1, 2 and 3 each map to their own activity and any other type opens nothing. A reply without
     * a result reloads the list from page 1 instead.
     */
    private void getOrderInfo(final int orderId, final int orderType) {

        HttpUtil.httpResponse(HttpUtil.create(BaseService.class, "https://api.example/v428/")
                        .getRRbOrderDetails(getDriverID(), "1", orderId + "", getAPiToken())
                , new HttpResponse2() {
                    @Override
                    public void start() {
                        loading("正在加载订单数据");
                    }

                    @Override
                    public void succeed(String o, boolean isResult) {
                        // loadEnd runs in both succeed and defeated, so the progress message shown
                        // by start is closed either way.
                        loadEnd();
                        if (isResult) {
                            switch (orderType) {
                                case 1:
                                    toHelpManage(o, orderId);
                                    break;
                                case 2://帮我送
                                    toHelpGive(o, orderId);
                                    break;
                                case 3://帮我买
                                    toHelpBugy(o, orderId);
                                    break;
                            }
                        } else {
                            refreshData();
                        }
                    }

                    @Override
                    public void defeated(String res) {
                        loadEnd();
                    }
                });

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListener() {
        mOrderEmptyMsg.setText("暂时没有订单");
        mContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position at or past the end of mData is not an order row. Tapping it asks the
                // list to load more, unless the list has already reported there is no more data.
                if (position >= mData.size()) {
                    if (!mContent.isNoMore()) {
                        mContent.startLoadMore();
                    }
                } else {
                    //判断认证状态
                    int auth_status = CacheSPUtil.getInt("rrbauth", -1);
                    if (auth_status != 2) {
                        toApproveHint(auth_status);
                    } else {
                        getOrderInfo(mData.get(position).getId(), mData.get(position).getType());

                    }
                }
            }
        });
        mContent.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                LoadMore();
            }
        });
        mTimeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mClickType must be set before the popup shows, because both the item listener
                // and the dismiss listener read it to know which filter and which badge they
                // belong to.
                mClickType = 1;
                mRrbScreenPopupWindow.setDate(mTimeDate);
                mRrbScreenPopupWindow.showAsDropDown(mSortSeekAll);
                startAnimationUp(mTimeBadge);
            }
        });

        mTypeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickType = 0;
                mRrbScreenPopupWindow.setDate(mTypeDate);
                mRrbScreenPopupWindow.showAsDropDown(mSortSeekAll);
                startAnimationUp(mTypeBadge);
            }
        });
        mRrbScreenPopupWindow.setOnListener(new RrbScreenPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String msg) {
                // The chosen position replaces only the filter of the header that opened the
                // popup. The other filter keeps its value, and refreshData reloads from page 1
                // with both.
                if (mClickType == 0) {
                    //点击了类型
                    mType = position;

                } else {
                    mTimeType = position;
                }
                refreshData();
            }
        });


        mRrbScreenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Turns back the badge that was animated up when this header opened the popup.
                if (mClickType == 0) {
                    //点击了类型
                    startAnimationBelow(mTypeBadge);
                } else {
                    startAnimationBelow(mTimeBadge);
                }
            }
        });


    }


    /**
     * Status 5 gets a prompt whose confirm button opens the dialer with the support number. Every
     * other status gets a prompt whose confirm button opens ApproveActivity. The cancel button
     * runs an empty listener.
     */
    private void toApproveHint(final int auth_status) {
        String msg;
        String sure;
        if (auth_status == 5) {
            msg = "您账号已屏蔽现无法发布行程\n您是否联系客服";
            sure = "联系客服";
        } else {
            msg = "您账号没有认证或者\n未认证成功是否去认证？";
            sure = "去认证";
        }
        new ZaiHunAlertDialog(getActivity()).setTitle("提示").setMsg(msg).
                setYesText(sure).setNoText("取消").setOnYesClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auth_status == 5) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    startActivity(UiUtil.creationIntent(ApproveActivity.class));
                }
            }
        }).setOnNoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Advances the page before requesting it. If the request fails, defeated steps mPage back, so
     * the next load-more asks for the same page again. Example: a failed request for page 3 moves
     * mPage from 3 back to 2.
     */
    private void LoadMore() {
        mPage++;
        initHttp();
    }

    /**
     * Each of the three launchers passes the raw detail response as "orderInfo" and the order id
     * as "orderId".
     */
    private void toHelpBugy(String o, int orderId) {

        Intent intent = new Intent(UiUtil.getContext(), HelpBuyActivity.class);
        intent.putExtra("orderInfo", o);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    private void toHelpGive(String o, int orderId) {
        Intent intent = new Intent(UiUtil.getContext(), HelpGiveActivity.class);
        intent.putExtra("orderInfo", o);
        intent.putExtra("orderId", orderId);
        startActivity(intent);

    }

    private void toHelpManage(String o, int orderId) {
        Intent intent = new Intent(UiUtil.getContext(), HelpManageActivity.class);
        intent.putExtra("orderInfo", o);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the network callbacks check those fields before
        // touching any view.
        ButterKnife.unbind(this);
    }

    /**
     * 0 when the type header opened the popup, 1 when the time header did.
     */
    private int mClickType = 0;

    private void initHttp() {
        BaseService service = HttpUtil.create(BaseService.class, "https://api.example/v428/");
        LatLng point = LocationData.getLocationData().getLatLng();
        String lat, lng;
        // Without a known location, the request sends "0" for both coordinates.
        if (point != null) {
            lat = point.latitude + "";
            lng = point.longitude + "";
        } else {
            lng = "0";
            lat = "0";
        }
        // The generation and the page are captured now so the callbacks can tell whether this
        // reply still belongs to the current request.
        final int gen = mRequestGen;
        final int page = mPage;
        HttpUtil.httpResponse(service.getRRbHomeList(mType + "", mTimeType + "", lat, lng, "0", getDriverID(), getAPiToken(), mPage + ""), new HttpResponse() {
            @Override
            public void succeed(String o, boolean isResult) {
                // Stale replies, and replies that arrive after the views are unbound, are
                // discarded.
                if (gen != mRequestGen || mContent == null || mOrderEmpty == null) {
                    return;
                }
                if (isResult) {
                    RrbHomeList rrbHomeList = GsonUtil.Json2bean(o, RrbHomeList.class);
                    List<RrbHomeList.DataBean.RowBean> row = rrbHomeList.getData().getRow();
                    // Page 1 replaces the list and chooses between showing the list and showing
                    // the empty-state view. The adapter is created on the first such reply and is
                    // only notified afterwards.
                    if (mPage == 1) {
                        mData.clear();
                        if (row != null && row.size() > 0) {
                            mData.addAll(row);
                            mOrderEmpty.setVisibility(View.GONE);
                            mContent.setVisibility(View.VISIBLE);

                        } else {
                            mOrderEmpty.setVisibility(View.VISIBLE);
                            mContent.setVisibility(View.GONE);

                        }
                        if (mAdapter == null) {
                            mAdapter = new RrbHomeAdapter(mData);
                            mContent.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        // setMore runs only for page 1, so load-more is offered only when the
                        // first page returned at least ten rows.
                        setMore(mData);
                    } else {
                        // A later page with rows is appended and ends the loading footer. An empty
                        // page puts the list into its no-data state.
                        if (row != null && row.size() > 0) {
                            mData.addAll(row);
                            mAdapter.notifyDataSetChanged();
                            mContent.stopLoadMore();
                        } else {
                            mContent.setStateNoData();
                        }
                    }
                }
            }

            @Override
            public void defeated(String res) {
                LogUtil.Log_W("jjjjj", res);
                // The page is rolled back only for a failed load-more of the current generation
                // whose page has not moved since. A failed first page, or a reply overtaken by
                // refreshData, leaves mPage alone.
                if (gen == mRequestGen && page > 1 && mPage == page && mContent != null) {
                    mPage--;
                    mContent.stopLoadMore();
                }
            }
        });
    }

    /**
     * Public so callers can reload from page 1. Bumping mRequestGen first makes every reply
     * already in flight stale.
     */
    public void refreshData() {
        mRequestGen++;
        mPage = 1;
        initHttp();
    }

    /**
     * Ten rows is the threshold: 10 or more enables pull-to-load, and 9 or fewer disables it.
     */
    private void setMore(List list) {
        if (list.size() >= 10) {
            mContent.setPullLoadEnable(true);
        } else {
            mContent.setPullLoadEnable(false);
        }
    }

    public void startAnimationUp(View v) {
        Animation rotate = AnimationUtils.loadAnimation(UiUtil.getContext(), R.anim.route_message_up);
        // setFillAfter keeps the badge in the animation's final state until the opposite animation
        // runs.
        rotate.setFillAfter(true);
        v.startAnimation(rotate);
    }

    public void startAnimationBelow(View v) {
        Animation rotate = AnimationUtils.loadAnimation(UiUtil.getContext(), R.anim.route_message_below);
        rotate.setFillAfter(true);
        v.startAnimation(rotate);
    }

}
