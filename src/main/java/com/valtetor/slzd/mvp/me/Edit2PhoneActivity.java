/*
 * Changes the account's phone number in two steps: requesting an SMS code for the new number, then
 * submitting the number and code. Sending a code starts a 120-step countdown on mHandler that
 * disables the send-code view, and a failed request resets it. A successful change clears the
 * saved preferences and opens the login screen. isPhone and isCode show a toast on invalid input,
 * so each check also gives the user feedback.
 */
package com.valtetor.slzd.mvp.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.application.ActivityManage;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.login.Login;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 修改手机号
 */

public class Edit2PhoneActivity extends BaseActivity {

    @Bind(R.id.activity_sign_in_tv_sed_code)
    TextView mSedCode;
    @Bind(R.id.activity_sign_in_ed_code)
    EditText mCode;
    @Bind(R.id.edit2_phone_commit)
    Button mCommit;
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.activity_sign_in_ed_phone)
    EditText mPhone;
    /**
     * Seconds left before the send-code view is clickable again. It is 120 whenever no countdown
     * is running, and the handler uses that value to detect the first tick.
     */
    private int mTime = 120;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit2_phone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHead.setTitleText("修改手机号");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.hideRight(true);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.edit2_phone_commit, R.id.activity_sign_in_tv_sed_code})
    public void onClick(View view) {
        // The switch selects the action by view id, so a click from any other view does nothing.
        switch (view.getId()) {
            case R.id.edit2_phone_commit:
                editPhone();
                break;
            case R.id.activity_sign_in_tv_sed_code:
                senCode();
                break;
        }
    }

    /**
     * 进行修改
     */
    private void editPhone() {
        String phone = mPhone.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        // The && short-circuits: when the phone is invalid, isCode never runs, so the user sees
        // only the phone toast.
        if (isPhone(phone) && isCode(code)) {
            HttpUtil.httpResponse(HttpUtil.create(BaseService.class).editPhone(getDriverID(), getAPiToken(), phone, code), new HttpResponse2() {
                @Override
                public void start() {
                    loading("正在为您修改账号");
                }

                @Override
                public void succeed(String message, boolean is) {
                    // On success the current activity is closed, all cached preferences are wiped
                    // and the login screen is opened. The user must therefore sign in again with
                    // the new number.
                    loadEnd();
                    if (is) {
                        ActivityManage.cancelOneActivity();
                        CacheSPUtil.emptySp();
                        startActivity(UiUtil.creationIntent(Login.class));
                    }
                }

                @Override
                public void defeated(String code) {
                    // A failure only closes the loading state. No message is shown here.
                    loadEnd();
                }
            });

        }
    }

    /**
     * 获取验证码
     */
    private void senCode() {
        // Uses the untrimmed text, unlike editPhone. The countdown starts before the request and
        // is reset if the request fails.
        if (isPhone(mPhone.getText().toString())) {
            // Message 2 starts the countdown at once, before the request is sent.
            mHandler.sendEmptyMessage(2);
            // The three signature values are passed in list order after the phone number and the
            // fixed "1".
            List<String> code = GetToken.getCodeSignature();
            HttpUtil.httpResponse(HttpUtil.create(BaseService.class).loginSendCode(mPhone.getText().toString(), "1", code.get(0)
                    , code.get(1), code.get(2)), new HttpResponse() {
                @Override
                public void succeed(String message, boolean is) {
                    if (!is) {
                        resetSendCode();
                    }
                }

                @Override
                public void defeated(String code) {
                    resetSendCode();
                }
            });
        }
    }

    /**
     * Stops the countdown by removing every pending message, then restores 120 and a clickable
     * send-code view so the user can retry right away.
     */
    private void resetSendCode() {
        mHandler.removeCallbacksAndMessages(null);
        mTime = 120;
        if (mSedCode != null) {
            mSedCode.setText("获取验证码");
            mSedCode.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages stops the countdown from re-posting itself after the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 是否是手机号
     */
    private boolean isPhone(String s) {
        boolean is = false;
        // matches() needs the whole string to be 11 digits: a 1, then one of 3, 4, 5, 8, 7, 9 or
        // 6, then nine more digits. For example, "15" followed by nine digits passes, while "12"
        // followed by nine digits fails.
        Pattern pattern = Pattern.compile("1[3458796]\\d{9}$");
        is = pattern.matcher(s).matches();
        if (!is) {
            ToastUtil.showShort("请输入正确手机号");
            return false;
        }
        return true;
    }

    /**
     * 是否是验证码
     */
    private boolean isCode(String s) {
        // Only the length is checked, so any six characters pass.
        if (s.length() == 6) {
            return true;
        } else {
            ToastUtil.showShort("请您正确输入验证码");
        }
        return false;
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: at 120 the view is made unclickable, mTime becomes 119 and "119" is shown,
            // and the message re-posts every 1000 ms. When mTime goes from 1 to 0, "0" is shown,
            // and the next tick restores the label, the clickability and 120.
            if (msg.what == 2) {
                if (mTime == 120 && mSedCode != null) {
                    mSedCode.setClickable(false);
                }
                if (mTime == 0) {
                    if (mSedCode != null) {
                        mSedCode.setText("获取验证码");
                        mSedCode.setClickable(true);
                        mTime = 120;
                        mHandler.removeCallbacksAndMessages(null);
                    }
                } else {
                    --mTime;
                    if (mSedCode != null) {
                        mSedCode.setText(mTime + "");
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                }
            }
        }
    };
}
