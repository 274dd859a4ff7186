/*
 * Hosts four tab fragments in one container and switches between them by hiding every created
 * fragment, then adding the chosen one the first time or showing it after that, with all icons
 * reset and one highlighted. On creation it asks for fine location, offers the notification
 * settings, loads the home tab, starts location updates, caches driver details, checks for an
 * award dialog and calls loginRong. Location fixes go into LocationData and are uploaded for the
 * current user. Refusing location opens a dialog whose cancel button calls
 * ActivityManage.cleanApp, and mIsPermissions makes onResume re-check after the MIUI permission
 * screen.
 */
package com.valtetor.slzd.mvp;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.valtetor.slzd.R;
import com.valtetor.slzd.application.ActivityManage;
import com.valtetor.slzd.application.SlzdApplication;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.DriverInfo;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.PushAuth;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.mvp.Message.MessageFragment;
import com.valtetor.slzd.mvp.home.DialogAward;
import com.valtetor.slzd.mvp.home.HomeFragment;
import com.valtetor.slzd.mvp.me.MeFragment;
import com.valtetor.slzd.mvp.me.approve.ApproveActivity;
import com.valtetor.slzd.mvp.order.OrderFragment;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LocationService;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.LoginVerifyUtil;
import com.valtetor.slzd.utils.LongLightUtils;
import com.valtetor.slzd.utils.MiUIUtils;
import com.valtetor.slzd.utils.NotificationsUtils;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.ZaiHunAlertDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Filled in by MainActivity$$ViewBinder when ButterKnife.bind runs in onCreate, so these stay
     * package-visible.
     */
    @Bind(R.id.activity_main_content)
    FrameLayout mContent;
    @Bind(R.id.activity_main_iv_home)
    ImageView mHome;
    @Bind(R.id.activity_main_iv_order)
    ImageView mOrder;
    @Bind(R.id.activity_main_iv_message)
    ImageView mMessage;
    @Bind(R.id.activity_main_iv_me)
    ImageView mMe;
    /**
     * Assigned in clickFragment; onClick and onNewIntent begin transactions on it, so
     * clickFragment must run in init before any tab can be tapped.
     */
    private FragmentManager mFragmentManager;
    /**
     * Each fragment is created on its first selection and then kept, so later switches reuse the
     * same instance through hide and show.
     */
    private HomeFragment mHomeFragment;
    private OrderFragment mOrderFragment;
    private MessageFragment mMessageFragment;
    private MeFragment mMeFragment;

    /**
     * Set only when the MIUI permission screen is opened; onResume reads it and clears it.
     */
    private boolean mIsPermissions;//记录是否跳转去主动开启权限
    /**
     * Requested with code 5, the same code checked in perminssionSucceed and
     * requestPermissionUnsucceed.
     */
    private String[] mPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};
    public LocationService locationService;
    private MyLocationListener mMyLocationListener;
    private LocationData mLocationData;
    /**
     * 60 × 60 × 1000 ms, one hour; getNewStatus uses it to refresh the alias at most once per
     * hour.
     */
    long HOUR = 3600000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        LongLightUtils.keepScreenLongLight(this);
        getPremission();
        openNotification();
        clickFragment();
        // Must be assigned before setLocationStart, which registers a listener on it and starts
        // it.
        locationService = LocationService.getLocationService();
        setLocationStart();
        getNewStatus();
        showAwardDialog();
        loginRong();
    }

    /**
     * Reads the cached "ryToken" with null as the default; onNewIntent calls this again.
     */
    private void loginRong() {
        SlzdApplication.initRongIMListener(CacheSPUtil.getString("ryToken", null));
    }

    private void openNotification() {
        // The dialog appears only when notifications are off; the negative button just cancels it.
        boolean notificationEnabled = NotificationsUtils.isNotificationEnabled(UiUtil.getContext());
        if (!notificationEnabled) {
            new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog)
                    .setMessage("检测到您没有打开通知权限，是否去打开")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // On API 9 and above this opens the app's details settings page
                            // through a package URI; the other branch uses the older settings
                            // class with the package name as an extra.
                            if (Build.VERSION.SDK_INT >= 9) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", MainActivity.this.getPackageName());
                            }
                            MainActivity.this.startActivity(intent);
                        }
                    })
                    .show();
        }
    }


    /**
     * For code 5, refreshes the location service after the grant. The null check is needed because
     * getPremission runs in init before locationService is assigned.
     */
    @Override
    public void perminssionSucceed(int requestCode) {
        if (requestCode == 5) {
            if (locationService != null) {
                locationService.refresh();
            }
        }
    }

    /**
     * 弹窗显示活动
     */
    private void showAwardDialog() {
        //调用判断是否展示活动
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).isShowActive(), new HttpResponse() {
            @Override
            public void succeed(String data, boolean isData) {
                // When isData is false the response is not parsed and no dialog appears.
                if (!isData)
                    return;
                try {
                    JSONObject object = new JSONObject(data);
                    JSONObject dataObject = object.getJSONObject("data");
                    String title = dataObject.getString("title");
                    String content = dataObject.getString("content");
                    // Turns literal backslash-n pairs from the server into real line breaks, so
                    // "a\\nb" shows as two lines.
                    content = content.replace("\\n", "\n");
                    int serviceVersion = dataObject.getInt("version");
                    // Example: nothing is cached yet, so -1 < 3 for a server version of 3 and the
                    // dialog shows. After the listener stores 3, the next check gives 3 < 3 and
                    // nothing shows until the server sends 4. The version is saved only in the
                    // listener's onClick, so if that never fires the dialog returns on the next
                    // check.
                    int versionCache = CacheSPUtil.getInt("isAwardDialog", -1);
                    //需要展示
                    if (versionCache < serviceVersion) {
                        DialogAward dialogAward = new DialogAward();
                        dialogAward.show(getSupportFragmentManager(), "dialog");
                        dialogAward.setTitleAndContent(title, content);
                        dialogAward.setListener(new DialogAward.OnDialogClickListener() {
                            @Override
                            public void onClick() {
                                //记录本版本已经展示
                                CacheSPUtil.putInt("isAwardDialog", serviceVersion);
                            }
                        });

                    }
                } catch (JSONException e) {
                    // A missing key or wrong type throws here, and no dialog is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void defeated(String data) {

            }
        });

    }

    /**
     * 获取司机信息并缓存
     */
    private void getNewStatus() {
        // No request is made when the driver id is empty or "0".
        String d_id = getDriverID();
        if (TextUtils.isEmpty(d_id) || d_id.equals("0"))
            return;
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getDriverInfo(getDriverID(), getAPiToken()), new HttpResponse() {
            @Override
            public void succeed(String data, boolean isData) {
                if (isData) {
                    // Each field goes into CacheSPUtil under its own key. isPayPassword 1 is
                    // stored as true and any other value as false.
                    DriverInfo info = GsonUtil.Json2bean(data, DriverInfo.class);
                    DriverInfo.DataBean dataBean = info.getData();
                    CacheSPUtil.putString("nickname", dataBean.getNickname());
                    CacheSPUtil.putInt("user_id", dataBean.getDriverId());
                    CacheSPUtil.putString("Phone", dataBean.getMobile());
                    CacheSPUtil.putInt("auth_status", dataBean.getAuthStatus());
                    CacheSPUtil.putInt("BALANCE", dataBean.getBalance());
                    CacheSPUtil.putString("number", dataBean.getCarpoolTimes());
                    CacheSPUtil.putString("discharge", dataBean.getDischarge());
                    CacheSPUtil.putString("kilometre", dataBean.getTotalKm());
                    CacheSPUtil.putInt("expressState", dataBean.getExpressAuthStatus());
                    CacheSPUtil.putInt("rrbauth", dataBean.getRrbAuth());
                    CacheSPUtil.putInt("wordStature", dataBean.getIsWork());
                    CacheSPUtil.putInt("expressAuthType", dataBean.getExpressAuthType());
                    CacheSPUtil.putBoolean("moneyPass", dataBean.getIsPayPassword() == 1);
                    CacheSPUtil.putString("accountALi", dataBean.getAccountNumber());
                    CacheSPUtil.putString("moneyALiAuthName", dataBean.getReallyName());
                    // Example: loginTime has never been saved, so 0 + 3600000 < now is true; the
                    // alias is saved and queried, and loginTime becomes now. A refresh within the
                    // next hour then skips this block.
                    if (CacheSPUtil.getLong("loginTime", 0L) + HOUR < System.currentTimeMillis()) {
                        //保存新的别名并查询
                        CacheSPUtil.putString("alias", dataBean.getAlias());
                        JPushInterface.getAlias(UiUtil.getContext(), 666);
                        //更新登录的时间
                        CacheSPUtil.putLong("loginTime", System.currentTimeMillis());
                    }
                    // Stored as "name,mobile", so name A with mobile 123 gives "A,123". When the
                    // name is empty the previously cached contact is left in place.
                    if (!TextUtils.isEmpty(dataBean.getContact().getContactName())) {
                        String name = dataBean.getContact().getContactName();
                        String contactTel = dataBean.getContact().getMobile();
                        String linkTel = name + ",";
                        linkTel += contactTel;
                        CacheSPUtil.putString("contact", linkTel);
                    }
                }
            }

            @Override
            public void defeated(String data) {
                LogUtil.Log_W("er", data);
            }
        });
    }

    /**
     * 获取权限
     */
    private void getPremission() {
        // A request is made only when isPermissionGranted returns false. Its outcome arrives in
        // perminssionSucceed or requestPermissionUnsucceed with code 5.
        boolean personRefuse = isPermissionGranted(mPermissions);
        if (!personRefuse) {
            requestPermission(mPermissions, 5);
        }
    }

    @Override
    public void requestPermissionUnsucceed(int requestCode) {
        // For code 5 the dialog cannot be cancelled. Retry either opens the MIUI permission screen
        // and sets mIsPermissions, or asks for the permission again. Cancel calls
        // ActivityManage.cleanApp. Other codes are ignored.
        switch (requestCode) {
            case 5:
                new ZaiHunAlertDialog(this)
                        .setTitle("警告")
                        .setMsg("您定位权限拒绝将无法精准派单!\n取消将退出应用!")
                        .setNoText("取消")
                        .setYesText("重新授权")
                        .setOnYesClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (MiUIUtils.getMIUIUtils().isMIUI()) {
                                    UiUtil.gotoMiuiPermission(MainActivity.this);
                                    mIsPermissions = true;
                                } else {
                                    getPremission();
                                }

                            }
                        })
                        .setOnNoClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityManage.cleanApp();
                            }
                        })
                        .setCancel(false)
                        .show();
                break;
            default:
        }
    }


    @Override
    protected void onDestroy() {
        // Location updates are stopped before super.onDestroy.
        setLocationStop();
        LongLightUtils.keepScreenLongLight(this);
        super.onDestroy();
    }

    /**
     * 默认加载首页Fragment
     */
    private void clickFragment() {
        // The first tab uses replace, so anything already in the container is removed. Later
        // switches use add, hide and show on this same manager.
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }
        transaction
                .replace(R.id.activity_main_content, mHomeFragment)
                .commit();
        setimgInit();
        mHome.setImageDrawable(UiUtil.getDrawable(R.drawable.main_home_yes));

    }

    /**
     * 隐藏Fragment
     *
     * @param fragment    需要隐藏的Fragment
     * @param transaction 事务
     */
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * True for the 2000 ms after a first back press; a second press in that window exits.
     */
    private boolean mBack = false;

    @Override
    public void onBackPressed() {
        // Example: a press at 0 ms shows the toast and sets mBack. A press at 1500 ms reaches
        // super.onBackPressed. After 2000 ms the TimerTask clears the flag, so a later press
        // starts over.
        if (mBack) {
            super.onBackPressed();
        } else {
            mBack = true;
            ToastUtil.showShort("您再按一次将退出应用");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mBack = false;
                }
            }, 2000);
        }

    }

    @OnClick({R.id.activity_main_iv_message, R.id.activity_main_iv_order, R.id.activity_main_iv_home, R.id.activity_main_iv_me})
    public void onClick(View view) {
        // One transaction per tap, committed at the end. Order and message return before the
        // commit when isLoginToLogin is false, so those taps change nothing.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.activity_main_iv_home:
                // commit is false here because this method commits below. refreshHomeData runs
                // before that commit, so it refreshes only when home was already the visible tab.
                clickHome(transaction, false);
                refreshHomeData();
                break;
            case R.id.activity_main_iv_order:
                if (!LoginVerifyUtil.isLoginToLogin(this))
                    return;
                setimgInit();
                mOrder.setImageDrawable(UiUtil.getDrawable(R.drawable.main_order_yes));
                hideAllFragment(transaction);
                if (mOrderFragment == null) {
                    mOrderFragment = new OrderFragment();
                    transaction
                            .add(R.id.activity_main_content, mOrderFragment);
                } else {
                    transaction
                            .show(mOrderFragment);
                }
                break;
            case R.id.activity_main_iv_message:
                if (!LoginVerifyUtil.isLoginToLogin(this))
                    return;
                setimgInit();
                mMessage.setImageDrawable(UiUtil.getDrawable(R.drawable.main_message_yes));
                hideAllFragment(transaction);
                if (mMessageFragment == null) {
                    mMessageFragment = new MessageFragment();
                    transaction
                            .add(R.id.activity_main_content, mMessageFragment);
                } else {
                    transaction
                            .show(mMessageFragment);
                }
                break;
            case R.id.activity_main_iv_me:
                // Unlike order and message, the me tab needs no login check.
                hideAllFragment(transaction);
                if (mMeFragment == null) {
                    mMeFragment = new MeFragment();
                    transaction
                            .add(R.id.activity_main_content, mMeFragment);
                } else {
                    transaction
                            .show(mMeFragment);
                }
                setimgInit();
                mMe.setImageDrawable(UiUtil.getDrawable(R.drawable.main_me_yes));
                break;
        }
        transaction.commit();

    }

    /**
     * 点击了首页
     *
     * @param transaction 事务
     * @param commit      是否提交事务
     */
    private void clickHome(FragmentTransaction transaction, boolean commit) {

        // The commit flag lets onClick batch this into its own commit, while onNewIntent passes
        // true so it takes effect here.
        hideAllFragment(transaction);
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
            transaction
                    .add(R.id.activity_main_content, mHomeFragment);
        } else {
            transaction
                    .show(mHomeFragment);
        }
        setimgInit();
        mHome.setImageDrawable(UiUtil.getDrawable(R.drawable.main_home_yes));
        if (commit)
            transaction.commit();
    }

    /**
     * 刷新首页
     */
    public void refreshHomeData() {
        // Refreshes only when home exists and is not hidden.
        if (mHomeFragment != null && !mHomeFragment.isHidden())
            mHomeFragment.RefreshData();
    }

    /**
     * 隐藏全部Fragment
     *
     * @param transaction 事务
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        // Every fragment created so far is hidden; ones never created are null and hideFragment
        // skips them.
        hideFragment(mHomeFragment, transaction);
        hideFragment(mMessageFragment, transaction);
        hideFragment(mMeFragment, transaction);
        hideFragment(mOrderFragment, transaction);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs once after coming back from the MIUI screen; clearing the flag stops every later
        // resume from asking again.
        if (mIsPermissions) {
            getPremission();
            mIsPermissions = false;
        }
    }

    /**
     * 审核更新
     *
     * @param data   推送内容
     * @param status 认证类型
     */
    public void UpdateAppraise(String data, int status) {
        // status selects which auth field is read. Driver auth counts 3 as passed and 4 as
        // rejected, while express and delivery count 2 as passed and 3 as rejected. Unlisted
        // values show the reason alone. Example: status 2 with expressAuthStatus 3 gives the
        // rejection text followed by the reason. Any other status leaves msg empty, and the dialog
        // still shows.
        PushAuth pushAuth = GsonUtil.Json2bean(data, PushAuth.class);
        String msg = "";
        switch (status) {
            case 1:
                int authStatus = pushAuth.getData().getAuthStatus();
                switch (authStatus) {
                    case 3:
                        msg = "司机认证通过";
                        break;
                    case 1:
                        msg = "司机认证未认证";
                        break;
                    case 2:
                        msg = "司机认证已提交";
                        break;
                    case 4:
                        msg = "司机认证审核被拒 " + pushAuth.getData().getReason();
                        break;
                    default:
                        msg = pushAuth.getData().getReason();
                }
                break;
            case 2:
                int expressAuthStatus = pushAuth.getData().getExpressAuthStatus();
                switch (expressAuthStatus) {
                    case 2:
                        msg = "快递认证通过";
                        break;
                    case 0:
                        msg = "快递未认证";
                        break;
                    case 1:
                        msg = "快递认证已提交";
                        break;
                    case 3:
                        msg = "快递认证审核被拒 " + pushAuth.getData().getReason();
                        break;
                    default:
                        msg = pushAuth.getData().getReason();
                }
                break;
            case 3:
                int rrbAuth = pushAuth.getData().getRrbAuth();
                switch (rrbAuth) {
                    case 2:
                        msg = "同城配送认证通过";
                        break;
                    case 1:
                        msg = "同城配送认证已提交";
                        break;
                    case 0:
                        msg = "同城配送证未认证";
                        break;
                    case 3:
                        msg = "同城配送认证审核被拒\n" + pushAuth.getData().getReason();
                        break;
                    default:
                        msg = pushAuth.getData().getReason();
                }
                break;
            default:
        }

        // The yes button opens ApproveActivity; the no button adds nothing beyond closing.
        new ZaiHunAlertDialog(this)
                .setTitle("提示")
                .setMsg(msg)
                .setNoText("确定")
                .setYesText("查看")
                .setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(UiUtil.creationIntent(ApproveActivity.class));
                    }
                })
                .setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();

    }

    /**
     * Resets all four icons to their unselected images; callers then highlight the chosen one.
     */
    private void setimgInit() {
        mMe.setImageDrawable(UiUtil.getDrawable(R.drawable.main_me));
        mHome.setImageDrawable(UiUtil.getDrawable(R.drawable.main_home));
        mOrder.setImageDrawable(UiUtil.getDrawable(R.drawable.main_order));
        mMessage.setImageDrawable(UiUtil.getDrawable(R.drawable.main_message));
    }

    /**
     * The listener is created once and reused, so setLocationStop unregisters the same instance
     * that was registered.
     */
    public void setLocationStart() {
        if (mMyLocationListener == null)
            mMyLocationListener = new MyLocationListener();
        locationService.registerListener(mMyLocationListener);
        locationService.start();

    }

    /**
     * Stops the service only if setLocationStart created a listener.
     */
    public void setLocationStop() {
        if (mMyLocationListener != null) {
            locationService.unregisterListener(mMyLocationListener); // 注销掉监听
            locationService.stop();
        }
    }

    private void loadLocation(LatLng latLng) {
        String d_id = LoginVerifyUtil.getUserId();
        // The upload is skipped with no user id, an id of "0", a null point, or a latitude or
        // longitude of exactly 0. Coordinates are sent as strings, for example 31.2 becomes
        // "31.2".
        if (TextUtils.isEmpty(d_id) || d_id.equals("0") || latLng == null || latLng.latitude == 0 || latLng.longitude == 0)
            return;
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).driverUploadingLocation(d_id, latLng.latitude + "", latLng.longitude + "", getAPiToken()));
    }

    /**
     * 百度地图监听
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (mLocationData == null)
                mLocationData = LocationData.getLocationData();
            // Locks on the listener instance, so overlapping callbacks do not interleave their
            // writes to mLocationData.
            synchronized (MyLocationListener.this) {
                // Only GPS, network and offline fixes count as success. Every other type reports
                // failure with a message asking the user to check the network.
                if (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation
                        || location.getLocType() == BDLocation.TypeOffLineLocation) {
                    mLocationData.setCity(location.getCity());
                    mLocationData.setDistrict(location.getDistrict());
                    mLocationData.setAddress(location.getAddrStr());
                    LatLng llA = new LatLng(location.getLatitude(), location.getLongitude());
                    mLocationData.setLatLng(llA);
                    // setLocationSucceed is posted to the main thread, while the field setters and
                    // the upload run on the callback's thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLocationData.setLocationSucceed(true, null);
                        }
                    });
                    loadLocation(llA);

                } else runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLocationData.setLocationSucceed(false, "请检查网络是否通畅");
                    }
                });
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "join" extra equal to "join" switches to the home tab and commits at once, using the
        // manager set during onCreate.
        if (intent != null) {
            String jump = intent.getStringExtra("join");
            if (jump != null && jump.equals("join")) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                clickHome(transaction, true);
            }
        }
        //融云链接登录
        loginRong();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to UMShareAPI so share flows started from this activity get their
        // results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
