/*
 * Lets the user pick a reason for cancelling an order and sends it to one of two cancel endpoints.
 * onCreate inflates the layout, binds the views and reads the order id and an optional type from
 * the launching intent; with no intent or no order id the activity finishes at once. Checking a
 * radio button stores its text as the cause and switches on the header's right-hand confirm
 * action, whose click calls orderCancel when the type is absent and rrbOrderCancel otherwise. Each
 * request shows a loading message, and on a successful response it sets a result code and
 * finishes.
 */
package com.valtetor.slzd.mvp.home.express;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

public class ExpressCancelCauseActivity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.express_cancel_rg_cause_all)
    RadioGroup mCauseAll;
    @Bind(R.id.express_cancel_rb_cause4)
    RadioButton mCause4;
    /**
     * Order id from the intent; -1 means it was missing, and the screen then closes.
     */
    private int mOrderId;
    /**
     * Label of the checked radio button. It is assigned only in the check listener, so it stays
     * null until the user picks a cause.
     */
    private String mCancelCause;
    /**
     * The intent's "type" extra. Any value other than -1 changes both the fourth cause's wording
     * and the endpoint used on confirm.
     */
    private int mType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_cancel_cause);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null){
            mOrderId = intent.getIntExtra("orderId", -1);
            mType = intent.getIntExtra("type", -1);
            if(mType!= -1){
                mCause4.setText("对不起，刚刚我按错了。");
            }
            // finish() does not return from initView, but every remaining setup step sits in the
            // else branch, so a missing id skips it.
            if(mOrderId == -1){
                finish();
            }else {
                mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
                mHeadView.onSetLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                mHeadView.setRightText("确定");
                mHeadView.setTitleText("选择取消理由");
                mHeadView.onSetRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mType != -1){
                            rrbOrderCancel();
                        }else {
                            orderCancel();
                        }
                    }
                });
                // The confirm action starts switched off and is switched on by the check listener
                // below, which ties it to a chosen cause.
                mHeadView.setRightClick(false);
                mCauseAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        mHeadView.setRightClick(true);
                        mHeadView.setRightColor(R.color.orange_btn_bg);
                        // Looks up the checked button by the id the group reports and keeps its
                        // label as the reason sent to the server.
                        RadioButton button = (RadioButton) findViewById(checkedId);
                        mCancelCause = button.getText().toString();
                    }
                });
            }
        }else {
            finish();
        }
    }
    /**
     * Sends the order id as a string, the driver id, the chosen cause, the API token and a fixed
     * "3" through the shared base service. Success ends with result code 3; failure only hides the
     * loading message and leaves the screen open for another try.
     */
    private void orderCancel(){
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).orderSucceedCancel(mOrderId + "", getDriverID(),
                mCancelCause, getAPiToken(), "3"), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在为您取消订单");
            }

            @Override
            public void succeed(String Json, boolean isSuccess) {
                loadEnd();
                // An unsuccessful response keeps the activity open, with no message from this
                // callback.
                if(isSuccess){
                    ToastUtil.showShort("订单取消成功");
                    //订单状态
                    setResult(3);
                    finish();
                }
            }

            @Override
            public void defeated(String defeated) {
                loadEnd();
            }
        });
    }
    /**
     * Same flow as orderCancel, but against a separately configured base URL, with a different
     * parameter order and a fixed "1". The raw response is logged, and success ends with result
     * code 4, so the two paths finish with different codes.
     */
    private void rrbOrderCancel(){
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class, "https://orders-api.example/v428/")
                        .rrbOrderCancel(getDriverID(),
                                mCancelCause, "1", mOrderId + "", getAPiToken()),
                                new HttpResponse2() {
            @Override
            public void start() {
                loading("正在取消订单");
            }

            @Override
            public void succeed(String Json, boolean isSuccess) {
                LogUtil.Log_W("orderCancel", Json);
                loadEnd();
                if(isSuccess){
                    ToastUtil.showShort("订单取消成功");
                    setResult(4);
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
