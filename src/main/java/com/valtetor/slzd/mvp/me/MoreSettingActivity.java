/*
 * Shows the "more settings" screen. After the layout is bound, initView sets up the header with a
 * back button that closes the screen, and the single onClick dispatches every tappable row by view
 * id. The rows for emergency contacts, user safety, push detection and logout first pass
 * LoginVerifyUtil.isLoginToLogin, so they act only when that check returns true; the other rows
 * open their targets directly. Logout asks for confirmation in a dialog, and then outLogin calls
 * the server. On success it saves a blank under user_id and resets the app id to "0"; only if
 * CacheSPUtil.emptySp returns true does it remove the push alias and go to the login screen.
 */
package com.valtetor.slzd.mvp.me;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.valtetor.slzd.R;
import com.valtetor.slzd.application.SlzdApplication;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.H5Activity;
import com.valtetor.slzd.mvp.login.Login;
import com.valtetor.slzd.mvp.me.asRegards.AsRegardsActivity;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LoginVerifyUtil;
import com.valtetor.slzd.utils.StringToFile;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MoreSettingActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.activity_more_setting_out_login)
    TextView mOutLogin;
    @Bind(R.id.activity_more_setting)
    LinearLayout mActivityMoreSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        // bind must run after setContentView so the required ids exist, and before initView, which
        // dereferences mHeadView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.setTitleText("更多设置");
        mHeadView.hideRight(true);
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.more_setting_fs_as_regards, R.id.more_setting_fs_contact, R.id.more_setting_user_safety, R.id.more_setting_fsc_user_deal, R.id.more_setting_fsc_fl, R.id.more_setting_fsc_good_reputation, R.id.activity_more_setting_out_login, R.id.more_setting_fs_push, R.id.more_setting_fs_push_detection, R.id.more_setting_fs_bind_printer})
    public void onClick(View view) {
        // Every id listed in the annotation has a case here. An id listed without a case would
        // still get a listener but would do nothing.
        switch (view.getId()) {
            case R.id.more_setting_fs_as_regards:  // 关于
                toAsRegards();
                break;
            case R.id.more_setting_fs_contact:   //紧急联系人
                toContact();
                break;
            case R.id.more_setting_user_safety:  //用户安全
                toUserSafety();
                break;
            case R.id.more_setting_fsc_user_deal: //用户协议
                toH5Deal();
                break;
            case R.id.more_setting_fsc_fl:
                tofl();
                break;
            case R.id.more_setting_fsc_good_reputation: //给好评
                // 跳转到应用市场
                try {
                    // Builds a view intent for this app's own package in the market scheme. If no
                    // activity handles it, startActivity throws, and the catch turns that into a
                    // toast instead of a crash. FLAG_ACTIVITY_NEW_TASK starts the market in its
                    // own task.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    ToastUtil.showShort("您手机上没安装应用市场");
                    e.printStackTrace();
                }
                break;
            case R.id.activity_more_setting_out_login: //退出登录
                // When the login check fails, no dialog is shown. The No listener is empty, so
                // only Yes leads to outLogin.
                if (LoginVerifyUtil.isLoginToLogin(this)){
                    new ZaiHunAlertDialog(this)
                            .setTitle("提示")
                            .setMsg("您确定退出登陆")
                            .setOnNoClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setOnYesClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    outLogin();
                                }
                            })
                            .setYesText("立即退出")
                            .show();
                }
                break;
            case R.id.more_setting_fs_push:
                toPush();
                break;
            case R.id.more_setting_fs_push_detection:
                // 推送检测
                if (LoginVerifyUtil.isLoginToLogin(this))
                    toPushDetection();
                break;
            case R.id.more_setting_fs_bind_printer:
                // Printer binding opens without a login check, like the about, agreement and push
                // rows.
                startActivity(new Intent(mContext, BandPrinterActivity.class));
                break;
        }
    }


    /**
     * 推送检测
     */
    private void toPushDetection() {
        startActivity(new Intent(mContext, PushDetectionActivity.class));
    }

    /**
     * 推送
     */
    private void toPush() {
        // H5Activity learns what to show from the type extra, here -2, together with an explicit
        // Url extra. tofl and toH5Deal pass only type 2 and type 1, with no Url.
        Intent toPush = new Intent(mContext, H5Activity.class);
        toPush.putExtra("type", -2);
        toPush.putExtra("Url", "http://api.courier.example/index/tuisong");
        startActivity(toPush);
    }

    /**
     * 获取当前手机可用市场
     */
    public ArrayList<String> getInstallAppMarkets(final Context context) {
        // 市面上知名度较高的应用市场包名
        final ArrayList<String> knownMarkets = new ArrayList<String>();
        // These known market packages form the fallback list that is appended after whatever the
        // device reports.
        knownMarkets.add("com.xiaomi.market"); // 小米
        knownMarkets.add("com.qihoo.appstore"); // 360
        knownMarkets.add("com.wandoujia.phoenix2"); // 豌豆荚
        knownMarkets.add("com.tencent.android.qqdownloader"); // 应用宝
        knownMarkets.add("com.taptap"); // tap市场
        // 已安装市场
        ArrayList<String> installMarkets = new ArrayList<String>();
        // A null context returns an empty list, not the known markets.
        if (context == null) {
            return installMarkets;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        // Asks the package manager for activities that declare the app-market category, with no
        // extra query flags.
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        if (list == null || list.size() == 0) {
            return installMarkets;
        }
        for (int i = 0, count = list.size(); i < count; i++) {

            ResolveInfo resolveInfo = list.get(i);
            // pkgName starts empty, so if reading activityInfo throws, it stays empty and the
            // entry is skipped by the isEmpty check.
            String pkgName = "";
            try {
                pkgName = resolveInfo.activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(pkgName)) {
                continue;
            } else {
                installMarkets.add(pkgName);
            }
        }
        // 追加未查询到的知名市场
        knownMarkets.removeAll(installMarkets);
        installMarkets.addAll(knownMarkets);
        return installMarkets;
    }

    private void tofl() {
        Intent intent = UiUtil.creationIntent(H5Activity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * 去协议页面
     */
    private void toH5Deal() {
        Intent intent = UiUtil.creationIntent(H5Activity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * 用户安全
     */
    private void toUserSafety() {
        // The user safety screen opens only when isLoginToLogin returns true; toContact below
        // follows the same rule.
        if (LoginVerifyUtil.isLoginToLogin(this))
            startActivity(UiUtil.creationIntent(UserSafetyActivity.class));
    }

    /**
     * 紧急联系人设置
     */
    private void toContact() {
        if (LoginVerifyUtil.isLoginToLogin(this))
            startActivity(UiUtil.creationIntent(EmergencyContactActivity.class));
    }

    /**
     * 到关于页面
     */
    private void toAsRegards() {
        startActivity(UiUtil.creationIntent(AsRegardsActivity.class));
    }

    /**
     * 退出
     */
    private void outLogin() {
        // Sends the user id, converted to a string, and the API token. start shows a loading
        // dialog, and both succeed and defeated call loadEnd first, so the dialog is dismissed
        // whichever callback runs.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class)
                .outLogin("" + LoginVerifyUtil.getUserId(), getAPiToken()), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在退出");
            }

            @Override
            public void succeed(String json, boolean success) {
                loadEnd();
                // Local login state is reset only when the server reports success. A false flag
                // and a failed request both end in the same retry toast.
                if (success) {
                    StringToFile.saveFile(" ","user_id");
                    SlzdApplication.setId("0");
                    // If emptySp returns false, the toast, the alias removal and the jump to Login
                    // are all skipped, and this screen stays open even though the user id has
                    // already been reset above.
                    if (CacheSPUtil.emptySp()) {
                        ToastUtil.showShort("你已成功退出登陆");
                        // Removes this device's JPush alias; 1 is the sequence number passed back
                        // in the alias callback.
                        JPushInterface.deleteAlias(UiUtil.getContext(), 1);
                        Intent intent = new Intent(UiUtil.getContext(), Login.class);
                        startActivity(intent);
                        // finish closes this settings screen, so Back from Login does not return
                        // here.
                        finish();
                    }
                } else {
                    ToastUtil.showShort("退出失败请重试");
                }
            }

            @Override
            public void defeated(String json) {
                loadEnd();
                ToastUtil.showShort("退出失败请重试");
            }
        });
    }

}
