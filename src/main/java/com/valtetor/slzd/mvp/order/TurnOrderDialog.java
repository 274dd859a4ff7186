/*
 * Shows a pushed order-transfer notice as a screen and lets the driver act on it. initView
 * schedules a self-close after 15 seconds, creates an OrderHelper, hides the weight block and
 * passes the JSON string from the TURN_INFO extra to setData. setData fills the views, keeps the
 * order id, type, ctype and status, and hands the sound text to VoiceUtil. Pressing the button
 * either passes those four values to OrderHelper.startType or, for a refusal notice, only closes
 * the screen.
 */
package com.valtetor.slzd.mvp.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.order.TurnOrderPush;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.VoiceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TurnOrderDialog extends BaseActivity {

    /**
     * Response code that marks a refusal notice: the button reads 知道了 and a click only closes the
     * screen.
     */
    private final int CODE_REFUSE = 70002;

    @Bind(R.id.send_order_tv_title)
    TextView mTitle;
    @Bind(R.id.send_order_tv_time)
    TextView mTime;
    @Bind(R.id.send_order_tv_start_address)
    TextView mStartAddress;
    @Bind(R.id.send_order_tv_end_address)
    TextView mEndAddress;
    @Bind(R.id.send_order_tv_goods)
    TextView mGoods;
    @Bind(R.id.send_order_tv_weight_all)
    LinearLayout mWeightAll;
    @Bind(R.id.send_order_tv_remark)
    TextView mRemark;
    @Bind(R.id.send_order_tv_time_hin)
    TextView mTimeHin;
    @Bind(R.id.send_order_tv_start_address_hint)
    TextView mStartAddressHint;
    @Bind(R.id.send_order_tv_end_address_hint)
    TextView mEndAddressHint;
    @Bind(R.id.send_order_tv_goods_hint)
    TextView mGoodsHint;
    @Bind(R.id.send_order_btn_order_info)
    Button mSendOrderBtnOrderInfo;

    private int mId;

    private int mType;
    private int mBug_type;
    private int mCtype;
    private OrderHelper mOrderHelper;
    private int mCode;
    private int mStatus;
    public static final String TURN_INFO = "turnInfo";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Closes the screen 15000 ms after it opens unless it is already finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    finish();
                }
            }
        }, 15000);
        mOrderHelper = new OrderHelper(this);
        String turnInfo = getIntent().getStringExtra(TURN_INFO);
        mWeightAll.setVisibility(View.GONE);
        setData(turnInfo);
    }

    public void setData(String remark) {
        try {
            TurnOrderPush turnOrderPush = GsonUtil.Json2bean(remark, TurnOrderPush.class);
            TurnOrderPush.DataBean sendOrder = turnOrderPush.getData();
            mCode = turnOrderPush.getCode();
            // If parsing fails before this line, mCode stays 0, so the button keeps its default
            // action and a click calls startType with the default zeros.
            if (mCode == CODE_REFUSE) {
                mSendOrderBtnOrderInfo.setText("知道了");
            }
            mTitle.setText(sendOrder.getTitle());
            long time = sendOrder.getTime();
            // Time is in seconds since the epoch, so it is multiplied by 1000 for Date; 90 becomes
            // 90000 ms. The pattern uses the device's default time zone.
            Date date = new Date(time * 1000);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format = simpleDateFormat.format(date);
            mTime.setText(format);

            String remarks = sendOrder.getRemark();
            // An empty or null remark shows a fixed placeholder.
            remarks = TextUtils.isEmpty(remarks) ? "备注：暂无备注" : remarks;
            mStatus = sendOrder.getStatus();
            mType = sendOrder.getType();
            mId = sendOrder.getId();
            mRemark.setText(remarks);
            mStartAddress.setText(sendOrder.getBegin());
            mEndAddress.setText(sendOrder.getEnd());


            mCtype = sendOrder.getCtype();
            mGoods.setText(sendOrder.getName());

            mBug_type = sendOrder.getBug_type();
            // Must run after mStartAddress is set, since setType may overwrite it for ctype 1 with
            // bug_type 1.
            setType();
            VoiceUtil.getVoice().setText(turnOrderPush.getSound());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据订单类型显示不同的地址提示
     */
    private void setType() {
        // Type 1 labels the sending and receiving addresses and the pickup time, and type 3 the
        // start and end points. For type 2, ctype 1 gets the purchase label, with bug_type 1
        // showing 就近购买 in place of the address; ctype 2 and every other ctype get the same pickup
        // label. Any other type keeps the layout's labels.
        switch (mType) {
            case 1:
                mStartAddressHint.setText("寄件地址：");
                mEndAddressHint.setText("收件地址：");
                mTimeHin.setText("取件时间：");
                break;
            case 2:
                mEndAddressHint.setText("收货地址：");
                if (mCtype == 1) {
                    if (mBug_type == 1) {
                        mStartAddress.setText("就近购买");
                    }
                    mStartAddressHint.setText("购买地址：");
                } else if (mCtype == 2) {
                    mStartAddressHint.setText("取货地址：");
                } else {
                    mStartAddressHint.setText("取货地址：");
                }
                break;
            case 3:
                mStartAddressHint.setText("起点地址：");
                mEndAddressHint.setText("终点地址；");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the OrderHelper created in initView, which was constructed with this
        // activity.
        mOrderHelper.rmActivity();
    }

    @OnClick(R.id.send_order_btn_order_info)
    public void onViewClicked() {
        // Refusal notices only close. Other codes, including 0 after a failed parse, first pass
        // the stored type, id, ctype and status to startType.
        if (mCode != CODE_REFUSE) {
            mOrderHelper.startType(mType, mId, mCtype, mStatus);
        }
        finish();
    }
}
