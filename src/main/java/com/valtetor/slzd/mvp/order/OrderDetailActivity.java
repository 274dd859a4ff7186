/*
 * Displays the price breakdown of one order. onCreate binds the views, then initView sets up the
 * header, reads the JSON in the orderPic extra into an OrderPriceDetail, and calls setData to fill
 * the text views from it. Amounts arrive as numbers that setData divides by 100 before formatting
 * them with UiUtil.setPicIntToDouble. The order type decides whether the discount rows are shown
 * and which total is the base for the remaining figures.
 */
package com.valtetor.slzd.mvp.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.OrderPriceDetail;
import com.valtetor.slzd.mvp.home.cargo.PriceDisciplineActivity;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.order_detail_tv_total_prices)
    TextView mTotalPrices;
    @Bind(R.id.order_detail_tv_mileage)
    TextView mMileage;
    @Bind(R.id.order_detail_tv_mileage_pic)
    TextView mMileagePic;
    @Bind(R.id.order_detail_tv_discounts)
    TextView mDiscounts;
    @Bind(R.id.order_detail_tv_discounts_pic)
    TextView mDiscountsPic;
    @Bind(R.id.order_detail_tv_discounts_all)
    RelativeLayout mDiscountsAll;
    @Bind(R.id.order_detail_tv_base_pic)
    TextView mBasePic;
    @Bind(R.id.order_detail_tv_company_pic)
    TextView mCompanyPic;
    private String mOrderPic;
    private String mType;
    private OrderPriceDetail mOrderPriceDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.hideRight(true);
        mHead.setTitleText("查看明细");
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            mOrderPic = intent.getStringExtra("orderPic");
            mType = intent.getStringExtra("type");
            // The whole breakdown comes from this single JSON string; setData reads nothing else.
            mOrderPriceDetail = GsonUtil.Json2bean(mOrderPic, OrderPriceDetail.class);
        }
        setData();
    }

    private void setData() {
        OrderPriceDetail.DataBean data = mOrderPriceDetail.getData();
        int orderType = data.getOrder_type();
        double pic;
        double carPic;
        // Type 0 is shown without a discount: the discount rows are hidden and the plain total is
        // used. Any other type uses the discounted price.
        if (orderType == 0) {
            mDiscountsAll.setVisibility(View.GONE);
            pic = data.getTotalPrice();
            carPic = pic / 100;
            mTotalPrices.setText(UiUtil.setPicIntToDouble(carPic));
        } else {
            double discount = data.getDiscount();
            mDiscounts.setText("顺路车" + discount + "折优惠");
            // Example: a total of 5000 and a discount of 8 give 5000 × (0.8 − 1) = −1000, shown as
            // −10.0 after the division below. The result is negative whenever the discount is
            // under 10.
            double disPic = data.getTotalPrice() * (discount / 10 - 1);
            double disPics = disPic / 100;
            mDiscountsPic.setText(UiUtil.setPicIntToDouble(disPics) + "元");
            pic = data.getDiscountPrice();
            carPic = pic / 100;
            mTotalPrices.setText(UiUtil.setPicIntToDouble(carPic));
        }
        double rate = data.getRate();
        // pic / rate takes out the part of pic above pic divided by rate. Example: pic 5000 and
        // rate 1.25 give 4000, then 4000 × 0.25 = 1000, displayed as 10.0.
        double companyPic = pic / rate;
        double companyPics = companyPic * (rate - 1);
        double companyPicss = companyPics / 100;
        mCompanyPic.setText(UiUtil.setPicIntToDouble(companyPicss) + "元");
        List<OrderPriceDetail.DataBean.DetailListBean> detailList = data.getDetailList();
        // The base and mileage figures come only from the first detail entry, as ready-made text
        // in its right field; any other entries are not shown.
        OrderPriceDetail.DataBean.DetailListBean detailListBean = detailList.get(0);
        OrderPriceDetail.DataBean.DetailListBean.StartBean start = detailListBean.getStart();
        mBasePic.setText(start.getRight());
        mMileage.setText("里程(" + data.getTotalDistance() + "公里)");
        OrderPriceDetail.DataBean.DetailListBean.DistanceBean distance = detailListBean.getDistance();
        mMileagePic.setText(distance.getRight());
    }

    @OnClick(R.id.order_detail_tv_pic_rule)
    public void onClick() {
        startActivity(new Intent(mContext, PriceDisciplineActivity.class));
    }
}
