/*
 * Handles three modes chosen by the int extra under TYPE_KEY. FIND_PASS and VERIFY_PASS submit
 * phone, SMS code and a new password through findPassword. MONEY_FIND_PASS only verifies the code
 * and hands phone and code to a screen started by the action MoneyPasswordSetting. Tapping the
 * send-code view asks for READ_PHONE_STATE with request code 5; both the granted and the refused
 * callback reach sendCode(int). A successful code request posts message 2 to mHandler, which runs
 * a 120-second countdown on that view and shares mTime with it.
 */
package com.valtetor.slzd.mvp.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.H5Activity;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.MatcherUtil;
import com.valtetor.slzd.utils.StatusAndMsgUitl;
import com.valtetor.slzd.utils.StringUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindPasswordActivity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.activity_sign_in_ed_phone)
    EditText mPhone;
    @Bind(R.id.activity_sign_in_ed_code)
    EditText mCode;
    @Bind(R.id.activity_sign_in_tv_sed_code)
    TextView mSedCode;
    @Bind(R.id.activity_sign_in_ed_password)
    EditText mPassword;
    @Bind(R.id.activity_sign_in_iv_eye)
    ImageView mEye;
    @Bind(R.id.activity_login_text_Login)
    TextView mLogin;
    @Bind(R.id.activity_sign_in_tv_deal)
    TextView mDeal;
    @Bind(R.id.activity_login_btn_sign_in)
    Button mSignIn;
    @Bind(R.id.activity_login)
    RelativeLayout mActivityLogin;
    @Bind(R.id.activity_login_ll_go_login)
    LinearLayout mLoginLlGoLogin;
    @Bind(R.id.activity_sign_in_ll_pass_all)
    LinearLayout mPassAll;
    /**
     * True while mPassword shows plain text; hideAndShowPassword flips it together with the eye
     * icon and the transformation.
     */
    private boolean isShowPassword = false;
    /**
     * Seconds left on the resend countdown. 120 means no countdown is running, and mHandler sets
     * it back to 120 when it reaches 0.
     */
    private int mTime = 120;
    /**
     * type : 0 findPass = recover the password, 1 verifyPass = change the password while logged in,
     * 2 MoneyFindPass = reset the withdrawal password
     */
    public static final String TYPE_KEY = "findPass";
    public static final int FIND_PASS = 0x00;
    public static final int VERIFY_PASS = 0x01;
    public static final int MONEY_FIND_PASS = 0x02;
    /**
     * Stays -1 when the extra is missing. Any value other than 0, 1 or 2 matches no case, so no
     * mode layout runs and the main button goes through toFindPassword.
     */
    private int mType = -1;
    private String[] mPermissions = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Called when the permission is refused; it still sends the code, so the permission result
     * never blocks sending.
     */
    @Override
    public void requestPermissionUnsucceed(int requestCode) {
        sendCode(requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mType = getIntent().getIntExtra(TYPE_KEY, -1);
        // Sets the default label first; moneyFindPassUI overwrites it, so this line must stay
        // before the switch.
        mSignIn.setText("\u91cd\u65b0\u8bbe\u7f6e");
        switch (mType) {
            case VERIFY_PASS:
                verifyPass();
                break;
            case MONEY_FIND_PASS:
                moneyFindPassUI();
                break;
            case FIND_PASS:
                findPassUI();
                break;
        }
        initListener();
    }

    private void moneyFindPassUI() {
        mHeadView.setTitleText("\u624b\u673a\u9a8c\u8bc1");
        mDeal.setVisibility(View.GONE);
        mLoginLlGoLogin.setVisibility(View.GONE);
        mPassAll.setVisibility(View.GONE);
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.setLeftText("");
        mSignIn.setText("\u4e0b\u4e00\u6b65");
        // Runs last so the phone field is locked after the other views are hidden.
        editNoEdit();
    }

    /**
     * Fills the phone field from the cached user_name and makes it non-editable, but only when
     * that value passes isPhone. Otherwise the field stays editable and isPhone shows its
     * invalid-phone toast.
     */
    private void editNoEdit() {
        String userName = CacheSPUtil.getString("user_name", "");
        if (isPhone(userName)) {
            mPhone.setText(userName);
            mPhone.setClickable(false);
            mPhone.setCursorVisible(false);
            mPhone.setFocusable(false);
            mPhone.setFocusableInTouchMode(false);
        }
    }

    /**
     * Sends the SMS code for resetting the withdrawal password.
     */
    private void sendPayCode() {
        BaseService baseService = HttpUtil.create(BaseService.class);
        String phoneStr = mPhone.getText().toString().trim();
        // Stops before any request when the phone is invalid; isPhone has already shown the toast.
        if (!isPhone(phoneStr)) {
            return;
        }
        // The request uses the first three entries, so getCodeSignature must return at least three
        // or get throws IndexOutOfBoundsException.
        List<String> signature = GetToken.getCodeSignature();
        HttpUtil.httpResponse(baseService.findPayPassCode(getDriverID(), phoneStr
                , getAPiToken(), signature.get(0), signature.get(1), signature.get(2)), new HttpResponse2() {
            @Override
            public void start() {
                loading("\u6b63\u5728\u83b7\u53d6\u9a8c\u8bc1\u7801");
            }

            @Override
            public void succeed(String data, boolean status) {
                loadEnd();
                if (status) {
                    // Starts the countdown only when the server reports success; a failure just
                    // dismisses the loading dialog.
                    mHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void defeated(String msg) {
                loadEnd();
            }
        });
    }

    private void initListener() {
        mHeadView.hideRight(true);
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rewrites the field with the result of StringUtil.phoneDeleteSpace whenever that
                // result is non-empty. It then moves the cursor to the end so typing continues
                // after the last character.
                String string = StringUtil.phoneDeleteSpace(s);
                if (!TextUtils.isEmpty(string)) {
                    mPhone.setText(string);
                    mPhone.setSelection(string.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void verifyPass() {
        mHeadView.setTitleText("\u4fee\u6539\u5bc6\u7801");
        mDeal.setVisibility(View.GONE);
        mLoginLlGoLogin.setVisibility(View.GONE);
        editNoEdit();
    }

    private void findPassUI() {
        mHeadView.setTitleText("\u627e\u56de\u5bc6\u7801");
        String dealStr = mDeal.getText().toString();
        SpannableString spannableString = new SpannableString(dealStr);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toUserDeal();
            }
        };
        // Makes characters 27 up to, but not including, 33 of the layout's agreement text a link
        // to toUserDeal, and colors them. The text must be at least 33 characters long or setSpan
        // throws IndexOutOfBoundsException.
        spannableString.setSpan(clickableSpan, 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UiUtil.getColors(R.color.orange_btn_bg));
        spannableString.setSpan(foregroundColorSpan, 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDeal.setText(spannableString);
        // Without LinkMovementMethod, taps never reach the ClickableSpan; the span would be
        // colored but inert.
        mDeal.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void toUserDeal() {
        Intent intent = UiUtil.creationIntent(H5Activity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * Receives taps from the four views wired in the ViewBinder. The main button goes to
     * payPassCodeVerify in MONEY_FIND_PASS mode and to toFindPassword in every other mode,
     * including an unknown one.
     */
    @OnClick({R.id.activity_sign_in_iv_eye, R.id.activity_login_text_Login, R.id.activity_login_btn_sign_in, R.id.activity_sign_in_tv_sed_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_sign_in_iv_eye:
                hideAndShowPassword();
                break;
            case R.id.activity_login_text_Login:
                toLogin();
                break;
            case R.id.activity_login_btn_sign_in:
                if (mType == MONEY_FIND_PASS) {
                    payPassCodeVerify();
                } else {
                    toFindPassword();
                }
                break;
            case R.id.activity_sign_in_tv_sed_code:
                // sendCode(int) acts only on request code 5, so the two values must change
                // together.
                requestPermission(mPermissions, 5);
                break;
        }
    }

    /**
     * Granted path; it makes the same call as the refused path.
     */
    @Override
    public void perminssionSucceed(int requestCode) {
        sendCode(requestCode);
    }

    private void sendCode(int requestCode) {
        switch (requestCode) {
            case 5:
                if (mType == MONEY_FIND_PASS) {
                    sendPayCode();
                } else {
                    sendCode();
                }
                break;
        }
    }

    private void toFindPassword() {
        String phone = mPhone.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        String code = mCode.getText().toString().trim();

        // The checks short-circuit, so only the first failing field shows its toast. For example,
        // a bad phone together with a 4-character code shows only the phone message.
        if (!isPhone(phone) ||
                !isPassword(password) ||
                !isCode(code)) {
            return;
        }
        BaseService service = HttpUtil.create(BaseService.class);
        HttpUtil.httpResponse(service.findPassword(phone, code, password), new HttpResponse2() {
            @Override
            public void start() {
                loading("\u6b63\u5728\u4e3a\u60a8\u91cd\u7f6e\u5bc6\u7801");
            }

            @Override
            public void succeed(String data, boolean status) {
                loadEnd();
                if (status) {
                    // toLogin hands phone and new password back to the caller with result code 3
                    // and finishes before the toast appears.
                    toLogin();
                    ToastUtil.showShort("\u91cd\u7f6e\u6210\u529f");
                } else {
                    // On a server-side failure, the toast text is read from the response body
                    // through StatusAndMsgUitl.
                    ToastUtil.showShort(StatusAndMsgUitl.getMsg(data));
                }
            }

            @Override
            public void defeated(String msg) {
                loadEnd();
            }
        });
    }

    /**
     * Sends the verification code.
     */
    private void sendCode() {
        String phone = mPhone.getText().toString().trim();
        // In VERIFY_PASS mode the entered phone must equal the cached user_name exactly. This runs
        // before the format check, so a mismatch shows only this toast.
        if (mType == VERIFY_PASS) {
            if (!phone.equals(CacheSPUtil.getString("user_name", ""))) {
                ToastUtil.showShort("\u8f93\u5165\u4e0e\u672c\u8d26\u53f7\u76f8\u540c\u624b\u673a\u53f7");
                return;
            }
        }
        if (!isPhone(phone)) {
            return;
        }
        List<String> signature = GetToken.getCodeSignature();
        BaseService service = HttpUtil.create(BaseService.class);
        HttpUtil.httpResponse(service.loginSendCode(phone, "2", signature.get(0), signature.get(1), signature.get(2)), new HttpResponse2() {
            @Override
            public void start() {
                loading("\u6b63\u5728\u52a0\u8f7d\u4e2d");
            }

            @Override
            public void succeed(String data, boolean status) {
                loadEnd();
                if (status) {
                    mHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void defeated(String msg) {
                loadEnd();
            }
        });
    }

    private void toLogin() {
        Intent intent = new Intent();
        String phone = mPhone.getText().toString().trim();
        String password = mPassword.getText().toString().trim();

        // Puts phone and password in the result, with code 3, only when both are non-empty. The
        // activity finishes either way, so an empty field closes the screen with the default
        // result.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            intent.putExtra("phone", phone);
            intent.putExtra("password", password);
            setResult(3, intent);
        }
        finish();
    }


    /**
     * Each message 2 is one tick of the resend countdown and schedules the next tick one second
     * later.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // The first tick, while mTime is still 120, disables the send-code view so no
                    // new request starts during the countdown.
                    if (mTime == 120) {
                        mSedCode.setClickable(false);
                    }
                    // Worked timing: the first tick turns 120 into 119, and each later tick lowers
                    // it by one. The label shows 0 after 119 seconds, and the tick at 120 seconds
                    // restores the label, clickability and the start value.
                    if (mTime == 0) {
                        mSedCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                        mSedCode.setClickable(true);
                        mTime = 120;
                        mHandler.removeCallbacksAndMessages(0);
                    } else {
                        --mTime;
                        mSedCode.setText(mTime + "");
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the countdown stops touching views once the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void hideAndShowPassword() {
        int textLength = mPassword.getText().toString().length();
        if (isShowPassword) {
            isShowPassword = false;
            mEye.setImageDrawable(UiUtil.getDrawable(R.drawable.eye_no));
            mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            isShowPassword = true;
            mEye.setImageDrawable(UiUtil.getDrawable(R.drawable.eye_yes));
            mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Changing the transformation moves the cursor, so this puts it back after the last
        // character.
        mPassword.setSelection(textLength);
    }

    private boolean isPassword(String password) {
        boolean flag = true;
        // Accepts 6 to 16 characters inclusive, counted on the caller's trimmed text; a 5- or
        // 17-character password fails and shows a toast.
        if (password.length() < 6 || password.length() > 16) {
            flag = false;
            ToastUtil.showShort("\u8bf7\u8f93\u5165\u7b26\u5408\u8981\u6c42\u7684\u5bc6\u7801");
        }
        return flag;
    }

    private boolean isCode(String code) {
        boolean flag = true;
        // Checks only that the length is exactly six; the characters themselves are not examined.
        if (code.length() != 6) {
            flag = false;
            ToastUtil.showShort("\u8bf7\u60a8\u6b63\u786e\u8f93\u5165\u9a8c\u8bc1\u7801");
        }
        return flag;
    }

    private boolean isPhone(String phone) {
        // The format rule comes from MatcherUtil; this wrapper only adds the toast on failure.
        boolean flag = MatcherUtil.isPhone(phone);
        if (!flag) {
            ToastUtil.showShort("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7");
        }
        return flag;
    }

    /**
     * Verifies the SMS code for the withdrawal password.
     */
    private void payPassCodeVerify() {
        String phoneStr = mPhone.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        if (!isPhone(phoneStr) || !isCode(code)) {
            return;
        }
        BaseService baseService = HttpUtil.create(BaseService.class);
        Map<String, String> map = new HashMap<>();
        // Sends the verification as a parameter map; driverId and ApiToken come from inherited
        // getters.
        map.put("type", "1");
        map.put("driverId", getDriverID());
        map.put("phone", phoneStr);
        map.put("code", code);
        map.put("ApiToken", getAPiToken());
        HttpUtil.httpResponse(baseService.findPayPassCodeVerify(map), new HttpResponse2() {
            @Override
            public void start() {
                loading("\u6b63\u5728\u9a8c\u8bc1\u9a8c\u8bc1\u7801");
            }

            @Override
            public void succeed(String data, boolean status) {
                loadEnd();
                if (status) {
                    // The verified code and phone, captured from the enclosing method, are passed
                    // on to the next screen.
                    toPassSetting(code, phoneStr);
                }
            }

            @Override
            public void defeated(String msg) {
                loadEnd();
            }
        });
    }

    private void toPassSetting(String code, String phone) {
        Intent intent = new Intent();
        // Starts the next screen by action string rather than by class, with passwordInput 1 plus
        // phone and code. This screen then finishes, so going back skips it.
        intent.setAction("MoneyPasswordSetting");
        intent.putExtra("passwordInput", 1);
        intent.putExtra("code", code);
        intent.putExtra("phone", phone);
        startActivity(intent);
        finish();
    }

}
