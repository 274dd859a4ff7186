/*
 * Shows an incoming order on a dialog-style screen. It parses the JSON in the intent's "orderInfo"
 * extra into a RrbPushBean and fills the bound views, with labels chosen by the order type.
 * onCreate and onNewIntent both go through getIntentDate, so a new intent reaching a running
 * instance refreshes the same views. The call button opens the dialer with the stored phone
 * number, and cancel closes the screen. The take-order button opens one of three detail activities
 * by order type, passes the stored order id, and then closes this screen. Any exception while
 * filling the views also closes the screen.
 */
package com.valtetor.slzd.mvp.home.rrb;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.RrbPushBean;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.utils.VoiceUtil;

public class RrbDialogActivity extends BaseActivity {


    @Bind(R.id.rrb_dialog_tv_title)
    TextView mTitle;
    @Bind(R.id.rrb_dialog_tv_name)
    TextView mName;
    @Bind(R.id.rrb_dialog_tv_number)
    TextView mNumber;
    @Bind(R.id.rrb_dialog_tv_grade)
    TextView mGrade;
    @Bind(R.id.rrb_dialog_head_portrait)
    SimpleDraweeView mHeadPortrait;
    @Bind(R.id.rrb_dialog_tv_tiem)
    TextView mTiem;
    @Bind(R.id.rrb_dialog_tv_start_address)
    TextView mStartAddress;
    @Bind(R.id.rrb_dialog_tv_end_address)
    TextView mEndAddress;
    @Bind(R.id.rrb_dialog_tv_goods)
    TextView mGoods;
    @Bind(R.id.rrb_dialog_btn_cancel)
    Button mCancel;
    @Bind(R.id.rrb_dialog_btn_qu)
    Button mQu;
    @Bind(R.id.rrb_dialog_tv_tiem_hint)
    TextView mTiemHint;
    @Bind(R.id.rrb_dialog_tv_start_address_hint)
    TextView mStartAddressHint;
    @Bind(R.id.item_rrb_home_ll_start_address_all)
    LinearLayout mStartAddressAll;
    @Bind(R.id.rrb_dialog_tv_end_address_hint)
    TextView mEndAddressHint;
    @Bind(R.id.rrb_dialog_goods_hint)
    TextView mGoodsHint;
    /**
     * Read from the "type" extra, with -1 when it is absent; only the value 1 turns off the voice
     * announcement in setDate.
     */
    private int mType;
    /**
     * Set in setDate from the parsed data. It chooses both the labels and the activity opened by
     * toOrderDetails, and stays 0 until a parse succeeds.
     */
    private int mOrderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rrb_dialog);
        // Binding has to come after setContentView, because the views are looked up in the content
        // that call inflates.
        ButterKnife.bind(this);
        getIntentDate();
    }

    private void getIntentDate() {
        Intent intent = getIntent();
        if (intent != null) {
            String json = intent.getStringExtra("orderInfo");
            LogUtil.d("ORDER_INFO", LogUtil.decodeUnicode(json));
            mType = intent.getIntExtra("type", -1);
            // Missing or empty JSON leaves the views as they are (the layout defaults, or the
            // previous order after onNewIntent) and does not close the screen.
            if (!TextUtils.isEmpty(json)) {
                setDate(json);
            }
        } else {
            finish();
        }
    }

    private void setDate(String json) {
        try {

            RrbPushBean bean = GsonUtil.Json2bean(json, RrbPushBean.class);
            mName.setText(bean.getData().getNickname());
            //性别为"1"时显示女性图标，否则显示男性图标
            Drawable drawable;

            // Calling equals on the literal means a null gender falls through to the male icon
            // instead of throwing.
            if ("1".equals(bean.getData().getGender())) {
                drawable = UiUtil.getDrawable(R.drawable.sex_woman);
            } else {
                drawable = UiUtil.getDrawable(R.drawable.sex_man);
            }
            // setCompoundDrawables does not size the drawable itself, so without these bounds the
            // icon would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mName.setCompoundDrawables(null, null, drawable, null);
            mPhone = bean.getData().getMobile();

            mNumber.setText(bean.getData().getNumber() + "单");
            mHeadPortrait.setImageURI(bean.getData().getAvatar());
            mTiem.setText(bean.getData().getTime());
            // An empty or missing start address hides its whole row rather than showing a label
            // with no value.
            if (TextUtils.isEmpty(bean.getData().getBegin())) {
                mStartAddressAll.setVisibility(View.GONE);
            } else {
                mStartAddressAll.setVisibility(View.VISIBLE);
                mStartAddress.setText(bean.getData().getBegin());
            }

            mEndAddress.setText(bean.getData().getEnd());

            mOrderType = bean.getData().getType();
            String timeHint = null;
            String startHint = null;
            String endHint = null;
            String goodsHint = null;
            // A type other than 1, 2 or 3 leaves all four hints null, and setText(null) shows
            // those labels as empty.
            switch (mOrderType) {
                case 1:
                    timeHint = "送达时间:";
                    startHint = "购买地址:";
                    endHint = "收货地址:";
                    goodsHint = "代购物品:";
                    break;
                case 2:
                    timeHint = "送达时间:";
                    startHint = "取货地址:";
                    endHint = "收货地址:";
                    goodsHint = "取送物品:";
                    break;
                case 3:
                    timeHint = "办事时间:";
                    startHint = "办事地址:";
                    endHint = "办事地址:";
                    goodsHint = "代办事务:";
                    break;
            }
            mStartAddressHint.setText(startHint);
            mTiemHint.setText(timeHint);
            mEndAddressHint.setText(endHint);
            mGoodsHint.setText(goodsHint);

            float evaluationScore = bean.getData().getEvaluationScore();
            // The score is divided by 20 and shown as a float string: 90 becomes "4.5" and 100
            // becomes "5.0".
            mGrade.setText("" + evaluationScore / 20);
            mTitle.setText(bean.getData().getTitle());
            mOrderId = bean.getData().getId();
            mGoods.setText(bean.getData().getCategory_name());
            // The sound is spoken for every type except 1, and that includes -1 when the extra is
            // missing.
            if (mType != 1) {
                LogUtil.d("voice", bean.getSound());
                VoiceUtil.getVoice().setText(bean.getSound());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Views filled before the failure stay as they are, but the screen closes anyway.
            finish();
        }
    }

    @OnClick({R.id.rrb_dialog_tv_call, R.id.rrb_dialog_btn_cancel, R.id.rrb_dialog_btn_qu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rrb_dialog_tv_call:
                //拨打用户电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mPhone));
                startActivity(intent);
                break;
            case R.id.rrb_dialog_btn_cancel: //关闭当前界面
                finish();
                break;
            case R.id.rrb_dialog_btn_qu:  //获取订单 跳转到订单页面
                // This second guard, on top of the listener's debouncing, skips opening the order
                // when isFastClick returns true.
                if (!isFastClick()) {
                    toOrderDetails();
                }
                break;
        }
    }

    /**
     * Both stay at their defaults (0 and null) until setDate succeeds; onClick and toOrderDetails
     * read them.
     */
    private int mOrderId;
    private String mPhone;

    /**
     * 跳转到订单页面
     */
    private void toOrderDetails() {
        Intent intent = null;
        // Type 1 opens HelpManageActivity, 2 opens HelpGiveActivity and 3 opens HelpBuyActivity;
        // any other type opens nothing.
        switch (mOrderType) {
            case 1:
                intent = new Intent(UiUtil.getContext(), HelpManageActivity.class);
                break;
            case 2:
                intent = new Intent(UiUtil.getContext(), HelpGiveActivity.class);
                break;
            case 3:
                intent = new Intent(UiUtil.getContext(), HelpBuyActivity.class);
                break;

        }
        if (intent != null) {
            intent.putExtra("orderId", mOrderId);
            startActivity(intent);
        }

        // Runs even when no intent was built, so the button always closes this screen.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntentDate reads through getIntent, so without setIntent it would parse the earlier
        // order again.
        setIntent(intent);
        getIntentDate();
    }
}
