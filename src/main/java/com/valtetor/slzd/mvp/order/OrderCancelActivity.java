/*
 * Lets the driver pick a cancellation reason for one order and sends the cancellation to the
 * backend after a confirmation dialog. The order id, its type and an "isy" flag arrive as Intent
 * extras. Checking one of the four radio buttons stores its text and enables the header's right
 * button, and clicking that button opens the dialog. Confirming maps the type to a wxStatus code
 * and calls one of two orderSucceedCancel variants, chosen by the flag; on success the activity
 * returns result code 307 and closes.
 */
package com.valtetor.slzd.mvp.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

public class OrderCancelActivity extends BaseActivity {


    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.order_cancel_rg_all_error)
    RadioGroup mAllError;
    @Bind(R.id.order_cancel_rb1)
    RadioButton mError1;
    @Bind(R.id.order_cancel_rb2)
    RadioButton mError2;
    @Bind(R.id.order_cancel_rb3)
    RadioButton mError3;
    @Bind(R.id.order_cancel_rb4)
    RadioButton mError4;
    @Bind(R.id.activity_order_cancel)
    LinearLayout mActivityOrderCancel;
    /**
     * Text of the checked reason button. It is null until a choice is made, and a choice is also
     * what enables the send button.
     */
    String mError;
    private String mOrderId;
    /**
     * Read from the "isy" extra, false when that extra is absent. It selects the request variant
     * that takes an extra trailing argument.
     */
    private boolean mIsy;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.setTitleText("选择取消理由");
        mHead.setRightText("确定");
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right button starts disabled; only the radio group listener below switches it on.
        mHead.setRightClick(false);
        mHead.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });
        mHead.setRightClick(false);
        mAllError.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stores the label of whichever of the four buttons is checked. An unmatched id
                // keeps the earlier value but still enables the button.
                if (checkedId == mError1.getId()) {
                    mError = mError1.getText().toString();
                } else if (checkedId == mError2.getId()) {
                    mError = mError2.getText().toString();
                } else if (checkedId == mError3.getId()) {
                    mError = mError3.getText().toString();
                } else if (checkedId == mError4.getId()) {
                    mError = mError4.getText().toString();
                }
                mHead.setRightClick(true);
                mHead.setRightColor(R.color.orange_btn_bg);
            }
        });
        // Extras are read after the listeners are set. Without an Intent, the three fields keep
        // their defaults.
        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getStringExtra("type");
            mOrderId = intent.getStringExtra("order");
            mIsy = intent.getBooleanExtra("isy", false);
        }

    }



    private void cancelOrder() {
        ZaiHunAlertDialog zaiHunAlertDialog = new ZaiHunAlertDialog(this);
        // Nothing is sent until the user confirms in the dialog; the handler for the no button
        // does nothing.
        zaiHunAlertDialog.setTitle("提示").setMsg("取消订单会扣除信用分\n您确定取消？").setNoText("再考虑下").setYesText("确定").setOnYesClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseService baseService = HttpUtil.create(BaseService.class);
                String wxStatus="";
                // Type codes map to wxStatus as follows: 1, 3 or 5 give "1"; 2 or 4 give "2"; 7 or
                // 8 give "3". Any other type sends an empty string.
                if (mType.equals("1")||mType.equals("3")||mType.equals("5")){
                    wxStatus="1";
                }else if (mType.equals("2")||mType.equals("4")){
                    wxStatus="2";
                }else if (mType.equals("7")||mType.equals("8")){
                    wxStatus="3";
                }
                // Both branches use the same callbacks and differ only in the extra last argument
                // passed when mIsy is true.
                if (mIsy) {
                    HttpUtil.httpResponse(baseService.orderSucceedCancel(mOrderId, getDriverID(), mError, getAPiToken(),wxStatus,"神"), new HttpResponse2() {
                        @Override
                        public void start() {
                            loading("正在为您取消订单");
                        }

                        @Override
                        public void succeed(String data, boolean isSucceed) {
                            loadEnd();
                            if (isSucceed) {
                                // Result code 307 reports a successful cancellation to the calling
                                // screen before this activity closes. A failed reply only hides
                                // the loading indicator and leaves the screen open.
                                setResult(307);
                                ToastUtil.showShort("您已成功取消订单");
                                finish();
                            }
                        }

                        @Override
                        public void defeated(String defeated) {
                            loadEnd();
                        }
                    });
                } else {
                    HttpUtil.httpResponse(baseService.orderSucceedCancel(mOrderId, getDriverID(), mError, getAPiToken(),wxStatus), new HttpResponse2() {
                        @Override
                        public void start() {
                            loading("正在为您取消订单");
                        }

                        @Override
                        public void succeed(String data, boolean isSucceed) {
                            loadEnd();
                            if (isSucceed) {
                                setResult(307);
                                ToastUtil.showShort("您已成功取消订单");
                                finish();
                            }
                        }

                        @Override
                        public void defeated(String defeated) {
                            loadEnd();
                        }
                    });
                }
            }
        }).setOnNoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }
}
