/*
 * Phone-and-password login screen. The login button, or a return from the sign-up or find-password
 * screens with credentials, validates the input, deletes the old JPush alias, posts the login
 * request and, on success, stores the returned profile through CacheSPUtil, StringToFile and the
 * application object. It then sets the push alias from that profile. The inner receiver waits for
 * the alias result before opening the main screen, and retries a failed alias every six seconds,
 * up to five times. mAlias and JushNumber are the state shared between setData and the receiver,
 * which is registered in onCreate and unregistered in onDestroy.
 */
package com.valtetor.slzd.mvp.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.valtetor.slzd.R;
import com.valtetor.slzd.application.SlzdApplication;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.LoginSuccess;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.H5Activity;
import com.valtetor.slzd.mvp.MainActivity;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LocationService;
import com.valtetor.slzd.utils.StringToFile;
import com.valtetor.slzd.utils.StringUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Login extends BaseActivity {

    /**
     * Tracks which transformation the password field shows. It starts hidden and only
     * hideAndShowPassword changes it.
     */
    private boolean isShowPassword = false;
    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.activity_login_ed_phone)
    EditText mPhone;
    @Bind(R.id.activity_login_ed_password)
    EditText mPassword;
    @Bind(R.id.activity_login_iv_eye)
    ImageView mEye;
    @Bind(R.id.activity_login_text_sign_in)
    TextView mSignIn;
    @Bind(R.id.activity_login_tv_deal)
    TextView mDeal;
    @Bind(R.id.activity_login)
    RelativeLayout mActivityLogin;
    /**
     * Kept so onDestroy can unregister the same instance that jPushReceiver registered.
     */
    private JpushReceiver mJpushReceiver;
    /**
     * Alias from the last login response. Each retry in the receiver reads it again, and it is
     * cached once the alias is accepted.
     */
    private String mAlias;
    /**
     * Count of failed alias attempts for the current login, reset in setData. After the sixth
     * failure the receiver stops retrying.
     */
    private int JushNumber =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView and come before initView, which uses the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        jPushReceiver();
    }

    /**
     * 极光的推送注册
     */
    private void jPushReceiver() {
        mJpushReceiver = new JpushReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.jpush.android.intent.RECEIVE_MESSAGE");
        // The category is the app's package name, so only broadcasts addressed to this app match
        // the filter.
        intentFilter.addCategory(UiUtil.getPackageName());
        registerReceiver(mJpushReceiver,intentFilter);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mHeadView.hideRight(true);
        mHeadView.setTitleText("手机号登陆");
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Characters 27 up to 38 of the agreement text become a tappable link in the orange button
        // colour. The text loaded into mDeal must be at least 38 characters long, or setSpan
        // throws.
        String text = mDeal.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toUserDeal();
            }
        },27,38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(UiUtil.getColors(R.color.orange_btn_bg)),27,38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDeal.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mDeal.setMovementMethod(LinkMovementMethod.getInstance());

        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Replaces the field with StringUtil.phoneDeleteSpace's result and moves the
                // cursor to its end, but only when that result is non-empty.
                String phone = StringUtil.phoneDeleteSpace(s);
                if(!TextUtils.isEmpty(phone)){
                    mPhone.setText(phone);
                    mPhone.setSelection(phone.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 跳转到用户协议
     */
    private void toUserDeal() {
        Intent intent = UiUtil.creationIntent(H5Activity.class);
        //type 0: 用户协议
        intent.putExtra("type",0);
        startActivity(intent);
    }

    @OnClick({R.id.activity_login_btn_login, R.id.activity_login_iv_eye, R.id.activity_login_text_sign_in,R.id.activity_login_text_find_password})
    public void onClick(View view) {
        // The binder's debounced listeners all call this method, and the view id picks the action.
        // Any other id does nothing.
        switch (view.getId()) {
            case R.id.activity_login_btn_login://登陆
                toLogin();
                break;
            case R.id.activity_login_iv_eye://密码可见与不可见
                hideAndShowPassword();
                break;
            case R.id.activity_login_text_sign_in://注册
                toSignIn();
                break;
            case R.id.activity_login_text_find_password://找回密码
                toFindPassword();
                break;
        }
    }

    /**
     * 找回密码
     */
    private void toFindPassword() {
        Intent intent = UiUtil.creationIntent(FindPasswordActivity.class);
        // Request code 3 ties the result back to onActivityResult, which also accepts only result
        // code 3.
        intent.putExtra("findPass",0);
        startActivityForResult(intent,3);
    }

    /**
     * 登陆
     */
    private void toLogin() {
        String phone = mPhone.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        // isPhone runs first and && short-circuits, so a bad phone shows only the phone toast and
        // the password is not checked. For example, "13812345678" with password "abc" passes the
        // phone check and fails on length 3.
        if (isPhone(phone) && isPassword(password)) {
            BaseService baseService = HttpUtil.create(BaseService.class);

            //先删除手机上的极光别名
            JPushInterface.deleteAlias(this,999);
            // start shows the loading dialog. On success it stays up until the receiver calls
            // loadEnd after the alias result, while a refused or failed request closes it at once.
            HttpUtil.httpResponse(baseService.loginLogin(phone, password), new HttpResponse2() {
                @Override
                public void start() {
                    loading("正在登录中");
                }

                @Override
                public void succeed(String data, boolean success) {
                    if(success){
                        setData(data);
                    }else {
                        loadEnd();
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
     * 登陆成功跳转主页
     */
    private void toMain() {
        startActivity(new Intent(mContext, MainActivity.class));
        // finish removes the login screen, so going back from the main screen does not return
        // here.
        finish();
    }

    /**
     * 跳转到注册界面
     */
    private void toSignIn() {
        // Uses the same request code 3 as find-password, so both screens can hand back a phone and
        // password for an automatic login.
        startActivityForResult(UiUtil.creationIntent(SignInActivity.class),3);
    }

    /**
     * 密码可见与不可见逻辑
     */
    private void hideAndShowPassword() {
        // The length is read before the switch and used to put the cursor back at the end, since
        // changing the transformation method can move it.
        int length = mPassword.getText().toString().length();
        if (isShowPassword) {
            isShowPassword = false;
            mEye.setImageDrawable(UiUtil.getDrawable(R.drawable.eye_no));
            mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            isShowPassword = true;
            mEye.setImageDrawable(UiUtil.getDrawable(R.drawable.eye_yes));
            mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        mPassword.setSelection(length);
    }

    /**
     * 判断密码长度
     *
     * @param password 密码
     * @return 是否符合
     */
    private boolean isPassword(String password) {
        // The length is measured after the trim in toLogin, so 6 to 16 characters inclusive pass,
        // while 5 or 17 show the toast and fail.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.showShort("请输入正确密码");
            return false;
        }
        return true;
    }

    /**
     * 判断手机号是否是正确格式
     *
     * @param phone 手机号
     * @return 是否符合
     */
    private boolean isPhone(String phone) {
        // matches() needs the whole string to fit: 11 digits, a leading 1, then a digit from 3 to
        // 9. "13812345678" passes, while "12812345678" and any 10-digit number fail.
        Pattern pattern = Pattern.compile("1[3456798]\\d{9}$");
        Matcher matcher = pattern.matcher(phone);
        boolean b = matcher.matches();
        if (!b) {
            ToastUtil.showShort("请输入正确手机号");
        }
        return b;
    }

    /**
     * 登陆成功信息保存
     *
     * @param data 保存的信息
     */
    public void setData(String data) {
        // Saves the profile in several places. The driver id and identify key go both to the
        // application object and to files, and the other values go to CacheSPUtil keys, with
        // login_data keeping the raw JSON. Nothing further happens when parsing returns null.
        LoginSuccess loginSuccess = GsonUtil.Json2bean(data, LoginSuccess.class);
        if (loginSuccess != null) {
            LoginSuccess.DataBean beanData = loginSuccess.getData();
            CacheSPUtil.putInt("user_id", beanData.getDriverId());

            SlzdApplication.setId("" + beanData.getDriverId());
            StringToFile.saveFile("" + beanData.getDriverId(), "user_id");

            SlzdApplication.setKey(beanData.getIdentify());
            StringToFile.saveFile(beanData.getIdentify(), "SlZDAuthKey");

            CacheSPUtil.putString("user_name", beanData.getUsername());
            CacheSPUtil.putString("headPortrait", beanData.getHeadImg_path());
            CacheSPUtil.putString("Phone", beanData.getMobile());
            CacheSPUtil.putInt("auth_status", beanData.getAuthStatus());
            CacheSPUtil.putString("login_data", data);
            CacheSPUtil.putInt("BALANCE", beanData.getBalance());
            CacheSPUtil.putString("number", beanData.getCarpoolTimes());
            CacheSPUtil.putString("discharge", beanData.getDischarge());
            CacheSPUtil.putString("kilometre", beanData.getTotalKm());
            CacheSPUtil.putInt("expressState", beanData.getExpressAuthStatus());
            CacheSPUtil.putString("nickname", beanData.getNickname());
            CacheSPUtil.putInt("rrbauth",beanData.getRrbAuth());
            CacheSPUtil.putInt("wordStature",beanData.getIsWork());
            CacheSPUtil.putInt("expressAuthType",beanData.getExpressAuthType());
            //是否有资金密码
            CacheSPUtil.putBoolean("moneyPass",beanData.getIsPayPassword()==1);
            //支付宝账号
            CacheSPUtil.putString("accountALi",beanData.getAccountNumber());
            //支付宝支付名称
            CacheSPUtil.putString("moneyALiAuthName",beanData.getReallyName());
            CacheSPUtil.putString("ryToken",beanData.getRyToken());

            //存联系人
            String contactName = beanData.getContact().getContactName();
            String mobile = beanData.getContact().getMobile();
            String hhh = contactName+",";
            // Stored as one string, name then comma then mobile. For example, name "A" and mobile
            // "13812345678" give "A,13812345678".
            CacheSPUtil.putString("contact",(hhh+mobile));

            //设置推送别名
            JushNumber=0;
            mAlias  = beanData.getAlias();
            // The counter was reset just above, so this login gets its full set of retries. The
            // alias result arrives later in JpushReceiver.
            setPushAlias();
            // The location refresh starts right away without waiting for the alias result.
            LocationService.getLocationService().refresh();
        }
    }

    private void setPushAlias() {
        // Sequence 9 is the number the receiver checks to recognise results of this call.
        JPushInterface.setAlias(UiUtil.getContext(), 9, mAlias);
    }

    private void jPushAliasError(String errorCode){
        BaseService baseService = HttpUtil.create(BaseService.class);
        // errorCode is the JPush error code with the alias appended, so code 6002 and alias "abc"
        // become "6002abc". No callback is passed.
        HttpUtil.httpResponse(baseService.bindAliasError(getDriverID(),errorCode,getAPiToken()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(mJpushReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs request code 3, result code 3 and data. The returned phone and password are filled
        // in, and login starts as if the button were pressed, with the same validation.
        if(requestCode == 3 && resultCode ==3 && data != null){
            String phone = data.getStringExtra("phone");
            String password = data.getStringExtra("password");
            mPhone.setText(phone);
            mPassword.setText(password);
            toLogin();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 极光的广播接收
     */
    class JpushReceiver extends JPushMessageReceiver {
        @Override
        public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
            // Only results for sequence 9 (the alias set) count. A successful one goes on; a failed
            // one takes the retry path. Other sequences, such as the delete (999), are ignored.
            if (jPushMessage.getSequence() == 9 && jPushMessage.getErrorCode() == 0) {
                // loadEnd closes the dialog opened in toLogin's start callback. The alias and
                // login time are cached before the main screen opens.
                loadEnd();
                //缓存最新别名
                CacheSPUtil.putString("alias",mAlias);
                CacheSPUtil.putLong("loginTime",System.currentTimeMillis());
                toMain();
            } else if (jPushMessage.getSequence() == 9) {
                // Each failure waits 6000 ms, then retries or gives up. The isFinishing check
                // stops a delayed run from acting once the screen is closing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isFinishing()){
                            return;
                        }
                        // Failures 1 to 5 call setPushAlias again. The sixth makes JushNumber 6,
                        // so the user is warned, the error is reported and the main screen opens
                        // anyway.
                        JushNumber++;
                        if(JushNumber>5){
                            ToastUtil.showShort("推送异常您可能收不到订单");
                            jPushAliasError(jPushMessage.getErrorCode()+jPushMessage.getAlias());
                            toMain();
                        }else {
                            setPushAlias();
                        }

                    }
                },6*1000);
            }
        }
    }
}
