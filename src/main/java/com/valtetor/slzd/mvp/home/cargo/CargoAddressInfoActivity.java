/*
 * Shows the shipping details of one order to the cargo owner. onCreate inflates the layout and
 * binds the views through the generated binder, then sets up the header. It then reads the JSON
 * string extra "cargoInfo". The JSON is parsed into OrderSucceedCargoInfo, and its data part fills
 * eight text views: time, sender, start and end address, weight range, note and distance.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.OrderSucceedCargoInfo;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

/**
 * 货主--------订单详情里面的发货详情
 */

public class CargoAddressInfoActivity extends BaseActivity {


    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.cargo_address_tv_time)
    TextView mTime;
    @Bind(R.id.cargo_address_tv_sr_name_phone)
    TextView mSrNamePhone;
    @Bind(R.id.cargo_address_tv_st_address)
    TextView mStAddress;
    @Bind(R.id.cargo_address_tv_end_name_phone)
    TextView mEndNamePhone;
    @Bind(R.id.cargo_address_tv_end_address)
    TextView mEndAddress;
    @Bind(R.id.cargo_address_tv_weight)
    TextView mWeight;
    @Bind(R.id.cargo_address_tv_remark)
    TextView mRemark;
    @Bind(R.id.cargo_address_tv_meter)
    TextView mMeter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_address_info);
        // This must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which reads the bound fields.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        mHeadView.setTitleText("订单详情");
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.hideRight(true);
        // The back icon on the left of the header simply closes this screen.
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getData();
    }

    private void getData() {
        Intent intent = getIntent();
        // Without an intent there is nothing to show, so the screen closes at once.
        if (intent == null) {
            finish();
            return;
        }
        String cargo = intent.getStringExtra("cargoInfo");
        // If the extra is missing or empty, the views keep whatever text the layout gives them.
        if (!TextUtils.isEmpty(cargo)) {
            setData(cargo);
        }
    }

    private void setData(String s) {

        OrderSucceedCargoInfo orderSucceedCargoInfo = GsonUtil.Json2bean(s, OrderSucceedCargoInfo.class);
        OrderSucceedCargoInfo.DataBean data = orderSucceedCargoInfo.getData();
        mTime.setText(data.getDate());

        // Three tabs separate the sender's nickname from the mobile number on one line.
        mSrNamePhone.setText(data.getNickname() + "\t\t\t" + data.getMobile());
        mStAddress.setText(data.getStartName());
        mEndNamePhone.setText(data.getContactsName() + "\t\t\t" +
                data.getContactsMobile());
        mEndAddress.setText(data.getEndName());

        // For example, weight_low 5 and weight_high 10 give "5-10公斤", a kilogram range.
        mWeight.setText(data.getWeight_low() + "-" + data.getWeight_high() + "公斤");
        mRemark.setText(data.getNote());
        // For example, an order_meter of 12 is shown as "12公里", that is, in kilometres.
        mMeter.setText(data.getOrder_meter() + "公里");


    }
}
