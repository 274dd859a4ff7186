/*
 * Runs one screen that sets, resets or changes the withdrawal password, chosen by the int extra
 * under PASS_KEY. The mode maps to a step held in mUIType: 0 checks the current password with the
 * server, 1 takes a new six-digit password, and 2 asks for it again. onViewClicked moves the steps
 * forward and onBackPressed steps back from 2 to 1. Once both entries match, the request for the
 * current mode is sent, and a true response flag closes the screen.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.PasswordCodeView;

import java.util.HashMap;
import java.util.Map;

/**
 * 一、支付密码设置界面 0
 * 二、支付密码找回 1
 * 三、支付密码修改 2
 */

public class MoneyPasswordSettingActivity extends BaseActivity {

    /**
     * Intent extra key whose int value picks the mode; the three constants below are its valid
     * values, and MyMoneyActivity sends SETTING_PASS here.
     */
    public static final String PASS_KEY = "passwordInput";
    public static final int SETTING_PASS = 0;
    public static final int FIND_PASS = 1;
    public static final int ALTER_PASS = 2;
    @Bind(R.id.money_pass_setting_head)
    HeadTitleView mHead;
    @Bind(R.id.money_pass_setting_tv_title)
    TextView mTitle;
    @Bind(R.id.money_pass_setting_tv_hint)
    TextView mHint;
    @Bind(R.id.money_pass_setting_pcv_input_pass)
    PasswordCodeView mInputPass;
    @Bind(R.id.money_pass_setting_pcv_commit)
    Button mCommit;

    /**
     * mType is the requested mode and is not changed after initView; mUIType is the current step
     * and moves as the user submits, staying -1 when the mode is unknown.
     */
    private int mType = -1;
    private int mUIType = -1;
    /**
     * First entry of the new password, saved when leaving step 1 and compared with the second
     * entry in step 2.
     */
    private String mPassword;

    //找回密码
    private String mPhone;
    /**
     * Phone and code are read from the intent only in FIND_PASS mode and are sent with the new
     * password in commitFindPass; in other modes they stay null.
     */
    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_passwor_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        mType = intent.getIntExtra(PASS_KEY, -1);
        if (mType == FIND_PASS) {
            mCode = intent.getStringExtra("code");
            mPhone = intent.getStringExtra("phone");
        }
        // finish() does not return early, so setSettingPassUi still runs; with an unknown mode
        // mUIType stays -1, matches no case and leaves the layout untouched while the activity
        // closes.
        setUIType(mType);
        setSettingPassUi();

        // The commit button is made clickable and orange only while the code view reports its
        // input as done, and made unclickable and grey otherwise; steps 0 and 1 still check the
        // length again on click.
        mInputPass.setSizeListener(new PasswordCodeView.OnCodeSizeListener() {
            @Override
            public void OnSizeListener(int size, String content) {
            }

            @Override
            public void OnInputDone(boolean value, String test) {
                if (value) {
                    mCommit.setClickable(true);
                    mCommit.setBackground(UiUtil.getDrawable(R.drawable.shape_orange_big));
                } else {
                    mCommit.setBackground(UiUtil.getDrawable(R.drawable.shape_grey_big));
                    mCommit.setClickable(false);
                }
            }
        });

    }

    private void setSettingPassUi() {

        switch (mUIType) {
            case 0:
                setAlterPassText();
                break;
            case 1:
                setSettingPassText();
                break;
            case 2:
                setAffirmPassText();
                break;
        }
    }

    /**
     * Example: FIND_PASS (1) starts at step 1 like SETTING_PASS and skips the old-password check,
     * while ALTER_PASS (2) starts at step 0.
     */
    private void setUIType(int type) {
        switch (type) {
            case SETTING_PASS:
            case FIND_PASS:
                mUIType = 1;
                break;
            case ALTER_PASS:
                mUIType = 0;
                break;
            case -1:
                ToastUtil.showShort("未知问题");
                finish();
                break;
            default:
                finish();
                break;

        }
    }

    private void setSettingPassText() {
        mTitle.setText("设置提现密码");
        mHint.setText("请设置提现密码，以用于余额提现");
        mInputPass.setTextInputNumber();
        mInputPass.showSoftInput();
        mCommit.setText("下一步");
    }

    private void setAffirmPassText() {
        mTitle.setText("设置提现密码");
        mHint.setText("请再次填写设置密码");
        mInputPass.setTextInputPassNumber();
        mInputPass.showSoftInput();
        mCommit.setText("确定");
    }

    private void setAlterPassText() {
        mTitle.setText("修改提现密码");
        mHint.setText("请输入提现密码，验证身份");
        mCommit.setText("下一步");
        mInputPass.showSoftInput();
    }

    @Override
    public void onBackPressed() {
        // Back from the confirm step returns to step 1 with the first entry restored into the
        // input so it can be edited; from any other step the screen closes. The header's back
        // arrow also goes through here.
        if (mUIType == 2) {
            mUIType = 1;
            mInputPass.setPasswordText(mPassword);
            setSettingPassUi();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.money_pass_setting_pcv_commit)
    public void onViewClicked() {
        switch (mUIType) {
            // Step 1 keeps a six-digit entry in mPassword, clears the input and shows the confirm
            // step; shorter input leaves the step as it is, e.g. five digits stays on step 1.
            case 1:
                if (!passInputDone()) {
                    break;
                }
                mUIType = 2;
                mPassword = mInputPass.getPhoneCode();
                mInputPass.resetText();
                setSettingPassUi();
                break;
            case 2:
                // Step 2 compares without a length check. On a match the request is chosen by
                // mode; on a mismatch a toast is shown and the step stays 2 with the second entry
                // kept.
                if (mPassword.equals(mInputPass.getPhoneCode())) {
                    switch (mType) {
                        case SETTING_PASS:
                            commitMoneyPass();
                            break;
                        case FIND_PASS:
                            commitFindPass();
                            break;
                        case ALTER_PASS:
                            commitAlterPass();
                            break;
                    }
                } else {
                    ToastUtil.showShort("两次密码填写不一致");
                }
                break;
            // Step 0 only sends a request; the move to step 1 happens in verifyPass's success
            // callback.
            case 0:
                verifyPass();
                break;
        }
    }

    private void commitAlterPass() {
        BaseService service = HttpUtil.create(BaseService.class);
        HttpResponse2 response = new HttpResponse2() {
            @Override
            public void start() {
                loading("正在为您修改密码");
            }

            @Override
            public void succeed(String data, boolean value) {
                loadEnd();
                if (value) {
                    finish();
                }
            }

            @Override
            public void defeated(String data) {
                loadEnd();
            }
        };
        // Sends mPassword, the value confirmed in step 2. The screen closes only when the response
        // flag is true, and a failure just clears the loading state.
        HttpUtil.httpResponse(service.alterPass(getDriverID(), mPassword, getAPiToken()), response);
    }

    private void commitFindPass() {

        BaseService service = HttpUtil.create(BaseService.class);
        HttpResponse2 response = new HttpResponse2() {
            @Override
            public void start() {
                loading("正在重新设置密码");
            }

            @Override
            public void succeed(String data, boolean value) {
                loadEnd();
                if (value) {
                    finish();
                }
            }

            @Override
            public void defeated(String data) {
                loadEnd();
            }
        };

        // All six values go in one map, with phone and code taken from the extras read in
        // initView.
        Map<String, String> map = new HashMap<>();
        map.put("driverId", getDriverID());
        map.put("ApiToken", getAPiToken());
        map.put("phone", mPhone);
        map.put("code", mCode);
        map.put("type", "2");
        map.put("payPassword", mPassword);

        HttpUtil.httpResponse(service.findPayPassCodeVerify(map), response);
    }


    private boolean passInputDone() {
        String text = mInputPass.getPhoneCode();
        // Exactly six characters counts as done, e.g. "12345" returns false.
        return text.length() == 6;
    }

    private void verifyPass() {
        if (passInputDone()) {
            BaseService service = HttpUtil.create(BaseService.class);
            HttpResponse2 httpResponse = new HttpResponse2() {
                @Override
                public void start() {
                    loading("正在验证密码");
                }

                @Override
                public void succeed(String data, boolean value) {
                    loadEnd();
                    // On success the step switches to 1 and its texts are set before the input is
                    // cleared, so the new password starts from an empty field.
                    if (value) {
                        mUIType = 1;
                        setSettingPassUi();
                        mInputPass.resetText();
                    }
                }

                @Override
                public void defeated(String data) {
                    loadEnd();
                }
            };
            HttpUtil.httpResponse(service.verifyPass(getDriverID(), mInputPass.getPhoneCode(), getAPiToken()), httpResponse);
        }
    }

    private void commitMoneyPass() {
        BaseService service = HttpUtil.create(BaseService.class);
        HttpResponse2 response = new HttpResponse2() {
            @Override
            public void start() {
                loading("正在设置密码");
            }

            @Override
            public void succeed(String data, boolean value) {
                loadEnd();
                if (value) {
                    // MyMoneyActivity.payWay reads this flag to decide whether withdrawal must
                    // first open this screen; it is stored before finish().
                    CacheSPUtil.putBoolean("moneyPass", true);
                    if (mType == SETTING_PASS) {
                        toSetPayAccount();
                    }
                    finish();
                }
            }

            @Override
            public void defeated(String data) {
                loadEnd();
            }
        };
        HttpUtil.httpResponse(service.setPayPass(getDriverID(), mPassword, getAPiToken()), response);
    }

    private void toSetPayAccount() {
        // 未绑定支付宝账户时跳转到账户设置
        String aliName = CacheSPUtil.getString("moneyALiAuthName", "");
        String aliAccount = CacheSPUtil.getString("accountALi", "");

        // The account setting screen opens if either cached value is empty, e.g. a saved name with
        // no saved account.
        if (TextUtils.isEmpty(aliName) || TextUtils.isEmpty(aliAccount)) {
            Intent intent = new Intent();
            intent.setAction("MoneyAccountSetting");
            startActivity(intent);
        }
    }

}
