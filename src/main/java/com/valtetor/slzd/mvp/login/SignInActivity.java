/*
 * Registers a new account by phone: the user enters a number, requests an SMS code, types the code
 * and a password, and submits. The send-code tap goes through a permission request with code 5,
 * and both permission callbacks call sendCode, which on a 2xx reply starts a 120-second countdown
 * driven by mHandler messages. toSignIn validates all three inputs before calling the register
 * endpoint, and on success toLogin hands phone and password back to the caller as result 3 and
 * finishes. mTime is shared between the handler ticks and the send-code button state.
 */
package com.valtetor.slzd.mvp.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.H5Activity;
import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.StatusAndMsgUitl;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignInActivity extends BaseActivity {

    @Bind(R.id.htv_headView)            HeadTitleView mHeadView;        //头部
    @Bind(R.id.activity_sign_in_ed_phone)  EditText mPhone;             //手机号
    @Bind(R.id.activity_sign_in_ed_code)   EditText mCode;                //验证码
    @Bind(R.id.activity_sign_in_tv_sed_code) TextView mSedCode;         //发送验证码
    @Bind(R.id.activity_sign_in_ed_password) EditText mPassword;        //密码
    @Bind(R.id.activity_sign_in_iv_eye)  ImageView mEye;                    //切换是否显示密码
    @Bind(R.id.activity_login_text_Login) TextView mLogin;                //去登录
    @Bind(R.id.activity_sign_in_tv_deal)   TextView mDeal;                 //用户条款
    /**
     * Seconds left on the send-code countdown; 120 means idle, and mHandler uses it both to spot
     * the first tick and as the reset value.
     */
    private int mTime = 120;
    private boolean isShowPassword = false ; //密码是否可见

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so no delayed message updates mSedCode after the activity
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 初始化
     */
    private void initView() {
        mHeadView.setTitleText("手机号注册");
        mHeadView.hideRight(true);
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置用户条款点击事件
        String str = mDeal.getText().toString();
        SpannableString spannableString = new SpannableString(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toUserDeal();
            }
        };
        // Offsets 27 to 33 are fixed character positions in mDeal's layout text, so that text must
        // be at least 33 characters long or setSpan throws; changing the wording means moving
        // these offsets.
        spannableString.setSpan(clickableSpan,27,33,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(UiUtil.getColors(R.color.orange_btn_bg)),27,33,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDeal.setText(spannableString);
        // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpan; without
        // it the coloured words would not respond.
        mDeal.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 查看用户协议
     */

    private void toUserDeal(){
        Intent intent = UiUtil.creationIntent(H5Activity.class);
        intent.putExtra("type",0);
        startActivity(intent);
    }

    /**
     * 权限通过
     * @param requestCode
     */
    @Override
    public void perminssionSucceed(int requestCode) {
        // Request code 5 is the one onClick passes with mPermissions for the send-code button.
        switch (requestCode){
            case 5:// 验证码
               sendCode();
                break;
        }
    }
    /**
     * 权限未通过
     * @param requestCode
     */
    @Override
    public void requestPermissionUnsucceed(int requestCode) {
        // The denied branch also calls sendCode, so the SMS code is requested whether or not
        // READ_PHONE_STATE was granted.
        switch (requestCode){
            case 5:
               sendCode();
                break;
        }
    }

    @OnClick({R.id.activity_login_btn_sign_in,R.id.activity_sign_in_tv_sed_code,
                R.id.activity_sign_in_iv_eye,R.id.activity_login_text_Login})
    public void onClick(View view) {
        // Dispatches by view id; each id here is one the binder attaches a debouncing listener to.
        switch (view.getId()) {
            case R.id.activity_login_btn_sign_in:   //注册
                toSignIn();
                break;
            case R.id.activity_sign_in_tv_sed_code: //发送验证码
                requestPermission(mPermissions,5);
                break;
            case R.id.activity_sign_in_iv_eye:      //判断密码是否可见
                hideAndShowPassword();
                break;
            case R.id.activity_login_text_Login:  //去登录
                toLogin();
                break;
        }
    }

    private String[] mPermissions = new String[]{  Manifest.permission.READ_PHONE_STATE};
    /**
     * 注册
     */
    private void toSignIn() {
        final String phone = mPhone.getText().toString().trim();
        final String password = mPassword.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        // && stops at the first failing check, so only that check's toast appears; e.g. a bad
        // phone shows the phone message and the password is not examined.
        if (isPhone(phone) && isPassword(password) && isCode(code)) { //判断输入内容
            // The trimmed values are what gets sent, so spaces typed around the password are not
            // part of it.
            HttpUtil.httpResponse(HttpUtil.create(BaseService.class).loginSignIn(phone, password, code), new HttpResponse2() {
                @Override
                public void start() {
                    loading("正在为您注册");
                }

                @Override
                public void succeed(String result, boolean status2xx) {
                    loadEnd();
                    // On success toLogin finishes this screen with phone and password as result
                    // data; on a non-2xx reply the server's message is extracted from the body and
                    // shown.
                    if (status2xx) {    //注册成功
                        toLogin();
                        ToastUtil.showShort("注册成功");
                    }else {
                        ToastUtil.showShort(StatusAndMsgUitl.getMsg(result));
                    }
                }

                @Override
                public void defeated(String message) {
                    // Transport failures only dismiss the loading indicator; no message is shown
                    // here.
                    loadEnd();
                }
            });

        }

    }

    /**
     * 获取验证码
     */
    private void sendCode() {
        final String phone = mPhone.getText().toString().trim();
        if (isPhone(phone)) {    //判断手机号是否正确
            BaseService baseService = HttpUtil.create(BaseService.class);
            // The signature list is read at indexes 0 to 2, so getCodeSignature must return at
            // least three entries.
            List<String> codeSignature = GetToken.getCodeSignature();
            HttpUtil.httpResponse(baseService.loginSendCode(phone,"1",codeSignature.get(0),codeSignature.get(1),codeSignature.get(2)), new HttpResponse2() {
                @Override
                public void start() {
                    loading("正在加载中");
                }

                @Override
                public void succeed(String result, boolean status2xx) {
                    loadEnd();
                    if (status2xx) { //获取验证码成功
                        // The first message 2 starts the countdown; nothing is posted on a non-2xx
                        // reply, so the button stays usable.
                        mHandler.sendEmptyMessage(2);
                    }
                }

                @Override
                public void defeated(String message) {
                    loadEnd();
                }
            });

        }

    }

    /**
     * 去登录
     */
    private void toLogin() {
        Intent intent = new Intent();
        String phone = mPhone.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        boolean isPhone = TextUtils.isEmpty(phone);
        boolean isPass =  TextUtils.isEmpty(password);
        // Result 3 with extras is set only when both fields are non-empty; otherwise the screen
        // finishes without setting a result here.
        if (!isPhone && !isPass) {
            intent.putExtra("phone",phone);
            intent.putExtra("password",password);
            setResult(3,intent);
        }
        finish();
    }

    /**
     * 验证码定时器计时器
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message 2 is one tick. Trace: the first tick sees 120, disables the button,
            // drops to 119, shows it and reposts itself after 1000 ms; 120 ticks later mTime hits
            // 0, the label and clickability return and mTime resets to 120.
            switch (msg.what) {
                case 2:
                    if (mTime == 120){
                        mSedCode.setClickable(false);
                    }
                    if (mTime == 0) {
                        mSedCode.setText("获取验证码");
                        mSedCode.setClickable(true);
                        mTime = 120;
                        mHandler.removeCallbacksAndMessages(0);
                    }else {
                        mTime -=1;
                        mSedCode.setText(mTime + "");
                        mHandler.sendEmptyMessageDelayed(2,1000);
                    }
                    break;
            }
        }
    };

    /**
     * 隐藏/显示密码
     */
    private void hideAndShowPassword(){
        // Length is read before switching so the cursor can be put back at the end of the text
        // afterwards.
        int i = mPassword.getText().toString().length();
        if (isShowPassword) { //隐藏
            isShowPassword = false;
            mEye.setImageDrawable(UiUtil.getDrawable(R.drawable.eye_no));
            mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else { //显示
            isShowPassword = true;
            mEye.setImageDrawable(UiUtil.getDrawable(R.drawable.eye_yes));
            mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        mPassword.setSelection(i); // 设置光标位置
    }

    /**
     * 判断输入的密码是否符合条件
     * @param password
     * @return
     */
    private boolean isPassword(String password) {
        // Valid range is 6 to 16 characters inclusive on the trimmed text; e.g. 5 characters
        // fails, 16 passes.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.showShort("请输入符合要求的密码") ;
            return false;
        }
        return true;
    }

    /**
     * 判断输入的验证码是否符合
     * @param code
     * @return
     */
    private boolean isCode(String code) {
        // Only the length is checked: any six characters pass, digits or not.
        if (code.length() != 6){
            ToastUtil.showShort("请您正确输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 判断是否有效的手机号
     * @param phone
     * @return
     */
    private boolean isPhone(String phone) {
        // matches() requires the whole string to fit, so the number must be exactly 11 digits: a
        // 1, one of 3,4,5,6,7,8,9, then nine digits; e.g. 13912345678 passes, 12912345678 fails on
        // the second digit.
        String regex = "1[3458796]\\d{9}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phone);
        if (!matcher.matches()){
            ToastUtil.showShort("请输入正确手机号");
            return false;
        }
        return true;
    }
}
