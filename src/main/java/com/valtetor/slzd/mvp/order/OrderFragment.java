/*
 * Hosts the order list screen: a header, a tab strip linked to a ViewPager of child fragments from
 * OrderAdapter, and a badge counting pending transfer orders. The inflated view is kept when the
 * view is recreated, and its bindings are renewed in each onCreateView and released in
 * onDestroyView. The order-type filter lives in mOrderType. setOrderType changes it and, like a
 * page change, asks the visible page to reload through chitFragmentHttp. Each resume fetches the
 * transfer count, and onDetach clears the child fragment manager by reflection.
 */
package com.valtetor.slzd.mvp.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.OrderAdapter;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单主页面
 */

public class OrderFragment extends BaseFragment {
    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.order_vp_content)
    ViewPager mContent;
    @Bind(R.id.order_tl_title)
    TabLayout mOrderTlTitle;
    @Bind(R.id.home_route_tv_number)
    TextView mTurnNumber;
    @Bind(R.id.home_dis_rout)
    RelativeLayout mNumberAll;
    @Bind(R.id.home_route_tv_hint)
    TextView mHint;
    private OrderAdapter mAdapter;
    private OrderTypeSelectPopupWindow mOrderTypeSelectPopupWindow;
    /**
     * Starts at 0 and changes only through setOrderType.
     */
    private int mOrderType = 0;
    private View mView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing one inflated view keeps the pager and tabs as they were when the fragment
        // returns from the back stack. A reused view may still sit in its old parent, and a view
        // cannot be added to a second parent, so the old parent is emptied first. removeAllViews
        // clears every child of that parent, not just this view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_order, container, false);
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }

        }
        // Binding again is needed even for a reused view, because onDestroyView unbinds the
        // fields.
        ButterKnife.bind(this, mView);
        return mView;
    }

    public void setOrderType(int orderType) {
        // The same value is ignored, so choosing the current type sends no request.
        if (mOrderType != orderType) {
            mOrderType = orderType;
            chitFragmentHttp();
        }
    }

    private void chitFragmentHttp() {
        // Asks the adapter for the fragment at the visible position; only OrderBaseFragment pages
        // reload, and others are left alone. This needs mAdapter, which initView creates, so it
        // works only after onViewCreated.
        Fragment item = mAdapter.getItem(mContent.getCurrentItem());
        if (item instanceof OrderBaseFragment) {
            ((OrderBaseFragment) item).refreshHttp();
        }
    }

    public int getOrderType() {
        return mOrderType;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
        initListener();
    }


    private void initView() {
        mHeadView.setTitleText("我的订单");
        mHeadView.hideRight(true);
        mHeadView.hideLeft(true);
        // After these two calls the right action is visible; its label is set on the next line.
        mHeadView.hideRight(false);
        mHeadView.setRightText("收到转单");
        mHeadView.titleDrawable(R.drawable.home_below_triangle);
        mAdapter = new OrderAdapter(getChildFragmentManager());
        mContent.setAdapter(mAdapter);
        mOrderTlTitle.setupWithViewPager(mContent);
        // The tab count follows the adapter through setupWithViewPager. Positions 0 to 3 get
        // labels, and any later tab gets an empty string.
        for (int i = 0; i < mOrderTlTitle.getTabCount(); i++) {
            String a = "";
            switch (i) {
                case 0:
                    a = "全部";
                    break;
                case 1:
                    a = "进行中";
                    break;
                case 2:
                    a = "已完成";
                    break;
                case 3:
                    a = "已取消";
                    break;
            }
            mOrderTlTitle.getTabAt(i).setText(a);
        }
        mHint.setText("转单待处理");
    }

    private void initListener() {

        mHeadView.onTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderTypeSelectPopupWindow != null && mOrderTypeSelectPopupWindow.isShow()) {
                    mOrderTypeSelectPopupWindow.popupWindowDismiss();
                } else {
                    // A new popup is built on each opening with the current filter and this
                    // fragment, so it starts from the latest mOrderType.
                    mOrderTypeSelectPopupWindow = new OrderTypeSelectPopupWindow(mOrderType, OrderFragment.this);
                    mOrderTypeSelectPopupWindow.showAsDropDown(mHeadView);
                }
            }
        });
        mHeadView.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UiUtil.getContext(), MyTurnOrderActivity.class);
                startActivity(intent);
            }
        });
        mNumberAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UiUtil.getContext(), MyTurnOrderActivity.class);
                startActivity(intent);
            }
        });
        mContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides a keyboard left open by the previous page, then reloads the newly shown
                // page with the current filter.
                InputMethodManager inputManger = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManger.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
                chitFragmentHttp();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume updates the badge after returning from other screens, such as
        // MyTurnOrderActivity.
        getTurnNumber();
    }
    private void getTurnNumber() {
        BaseService baseService = HttpUtil.create(BaseService.class, "https://api.example/v428/");
        String driverID = getDriverID();
        String aPiToken = getAPiToken();
        HttpUtil.httpResponse(baseService.getTurnNumber(driverID, aPiToken, "1"), new HttpResponse() {
            @Override
            public void succeed(String response, boolean result) {
                // The response can arrive after onDestroyView has nulled the bound fields;
                // returning here avoids touching them.
                if (mNumberAll == null) {
                    return;
                }
                if (result) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        JSONObject response1 = jsonObject.getJSONObject("data");
                        int number = response1.getInt("count");
                        // Example: a data.count of 3 shows the badge with "3", while 0 or a
                        // negative count hides it. A missing field or malformed JSON is only
                        // printed and leaves the badge unchanged. A failed request is likewise
                        // ignored.
                        if (number > 0) {
                            mNumberAll.setVisibility(View.VISIBLE);
                            mTurnNumber.setText(String.valueOf(number));
                        } else {
                            mNumberAll.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void defeated(String errorMsg) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    // Clear the child fragment manager after detaching (nested Fragment -> ViewPager -> Fragment)
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Reads the private field of the support Fragment class through reflection. If the
            // field cannot be found or set, the checked exception is rethrown unchecked and the
            // app crashes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
