/*
 * Serves as the common parent for the app's activities. It registers each instance with
 * ActivityManage on create and removes it on destroy. It stacks loading dialogs behind a single
 * timeout timer and wraps runtime permission requests so that subclasses only override
 * perminssionSucceed and requestPermissionUnsucceed. It also starts the order, payment and dialog
 * screens that push handling opens. Loading dialogs build up in mProgressDialogs until loadEnd
 * dismisses them all, whether it is called directly, by the latest timer or from onDestroy.
 */
package com.valtetor.slzd.base;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.valtetor.slzd.R;
import com.valtetor.slzd.application.ActivityManage;
import com.valtetor.slzd.mvp.MainActivity;
import com.valtetor.slzd.mvp.home.CityRouteActivity;
import com.valtetor.slzd.mvp.home.cargo.CargoIssueRouteActivity;
import com.valtetor.slzd.mvp.home.rrb.RrbDialogActivity;
import com.valtetor.slzd.mvp.order.ClientPayActivity;
import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.LoginVerifyUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.utils.VoiceUtil;
import com.valtetor.slzd.view.OrderAlertDialog;
import com.valtetor.slzd.view.RemarkDialog;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 基本的Activity
 */

public class BaseActivity extends AppCompatActivity implements HandleLoading {

    /**
     * Every dialog shown by loading() since the last loadEnd(). loadEnd dismisses and clears them
     * together, so nested loading calls need only one loadEnd.
     */
    private ArrayList<ProgressDialog> mProgressDialogs = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    /**
     * Holds only the timer from the most recent loading() call. Each call cancels and replaces
     * it, so only the latest timer can fire.
     */
    private Timer mTimer;

    // 上一次点击时间
    private static long lastClickTime = 0;
    // 设置防止点击时间
    private final static int MIN_DELAY_TIME = 400;

    /**
     * Code of the latest requestPermission call. onRequestPermissionsResult drops results with any
     * other code, so if a second request with a new code starts before the first is answered, the
     * first result is ignored.
     */
    protected int mPermissionCode;

    /**
     * Taken from UiUtil in onCreate rather than from this activity. The permission checks use it,
     * so they are valid only after onCreate has run.
     */
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = UiUtil.getContext();
        // Registered right after super.onCreate. onDestroy removes the same instance again.
        ActivityManage.putActivity(this);
    }

    /**
     * 设置沉浸式
     *
     * @param b
     */
    protected void setStatusBar(boolean b) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (b) {
                // Below API 23 neither branch runs. Here the system UI flags are replaced by the
                // light-status-bar flag alone, which clears any other flag set earlier.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // Clears only the light-status-bar bit and keeps every other flag already set.
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * 防止快速点击设置
     *
     * @return
     */
    protected boolean isFastClick() {
        // lastClickTime is static, so the 400 ms window is shared by all activities. A tap at 1000
        // ms and another on a different screen at 1300 ms give 300 < 400, which counts as fast.
        // The time is stored even for fast clicks, so taps every 300 ms stay fast for as long as
        // they continue.
        long currentTime = System.currentTimeMillis();
        // 点击时间间隔小于400毫秒视为快速点击
        boolean flag = (currentTime - lastClickTime) < MIN_DELAY_TIME;
        lastClickTime = currentTime;
        return flag;
    }

    /**
     * 获取司机id
     *
     * @return driverId
     */
    protected String getDriverID() {
        return LoginVerifyUtil.getUserId();
    }

    /**
     * 请求头
     *
     * @return
     */
    protected String getAPiToken() {
        return GetToken.getToken();
    }

    /**
     * 判断是否是安卓6.0权限管理
     *
     * @param strings
     * @return
     */
    protected boolean isPermissionGranted(String[] strings) {
        // 判断Android SDK版本是否大于等于6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 遍历要检测的权限
            for (String string : strings)
                // 判断权限是否允许
                if (ContextCompat.checkSelfPermission(mContext, string) != PackageManager.PERMISSION_GRANTED)
                    return false;
            return true;
        }
        // Below API 23 permissions are granted at install time, so true is returned without any
        // check.
        return true;
    }

    /**
     * 获取没有请求成功的权限
     *
     * @param strings
     * @return
     */
    protected List<String> getRepulesPermission(String[] strings) {
        // Keeps the input order and any duplicates, and an empty array gives an empty list. There
        // is no version check here, and requestPermission calls it only after isPermissionGranted
        // has returned false.
        List<String> mReques =new ArrayList<>();
        for (String string : strings)
            if (ContextCompat.checkSelfPermission(mContext, string) != PackageManager.PERMISSION_GRANTED)
                mReques.add(string);
        return mReques;
    }

    /**
     * 请求权限管理
     *
     * @param strings
     */
    @TargetApi(23)
    protected void requestPermission(@NonNull String[] strings, @NonNull int code) {
        // Saved before either branch so the result callback can match it. When everything is
        // already granted, perminssionSucceed runs at once, inside this call.
        mPermissionCode = code;
        if (isPermissionGranted(strings))
            perminssionSucceed(code);
        else {
            List<String> request = getRepulesPermission(strings);
            // Reached only when isPermissionGranted returned false, which can happen only on API
            // 23 and above. That makes this API 23 call safe to reach.
            requestPermissions(request.toArray(new String[request.size()]), code);
        }
    }

    /**
     * 判断权限请求成功与失败
     *
     * @param code
     */
    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] strings, @NonNull int[] ints) {
        super.onRequestPermissionsResult(code, strings, ints);
        // Only the stored code reaches the subclass hooks. Results for any other code go no
        // further than super.
        if (mPermissionCode == code)
            if (verifyPermissions(ints))
                perminssionSucceed(code);
            else
                requestPermissionUnsucceed(code);
    }

    /**
     * 判断是否通过
     *
     * @param grantResults
     * @return
     */
    protected boolean verifyPermissions(int[] grantResults) {
        // An empty array, which the platform delivers when a request is interrupted, counts as
        // not granted here.
        if (grantResults.length == 0)
            return false;
        for (int result : grantResults)
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    /**
     * 请求成功
     *
     * @param code
     */
    public void perminssionSucceed(int code) {

    }

    /**
     * 请求失败
     *
     * @param code
     */
    public void requestPermissionUnsucceed(int code) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.deleteActivity(this);
        // Dismissing the dialogs and cancelling the timer here keeps the timeout from running
        // loadEnd and showing a toast after the activity is gone.
        loadEnd();
        setContentView(R.layout.layout_null);
    }

    @Override
    public void loading(String loadingText) {
        // Supplies the default network-failure toast text, and through the two-argument overload
        // the 61000 ms (61 s) timeout.
        loading(loadingText, "您网络弱或未连接上网络，请稍后重试....");
    }

    /**
     * @param loadingText 没取到数据弹窗提示
     * @param textLoading
     */
    public void loading(String loadingText, String textLoading) {
        loading(loadingText, textLoading, 61000L);
    }

    @Override
    public void loading(String loadingText, final String textLoading, long timeOut) {
        // Each call creates a new dialog and adds it to the list, so a later call does not close
        // an earlier dialog.
        ProgressDialog mProgressDialog = new ProgressDialog(this, 3);
        mProgressDialog.setMessage(loadingText);
        mProgressDialog.show();
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialogs.add(mProgressDialog);
        // Only one timeout is live at a time. With the default 61 s, loading at 0 s and again at
        // 10 s cancels the first timer, so both dialogs close together at 71 s unless loadEnd
        // comes first.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's own background thread, so dismissing the dialogs
                // and showing the toast are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadEnd();
                        ToastUtil.showShort(textLoading);
                    }
                });
            }
        }, timeOut);
    }

    @Override
    public void loadEnd() {
        for (ProgressDialog progressDialog : mProgressDialogs) {
            progressDialog.dismiss();
        }
        // mTimer stays non-null after cancel. Cancelling a java.util.Timer again has no effect, so
        // the next loading() can cancel it without harm.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Cleared only after every dialog is dismissed, so the next loading() starts with an empty
        // list.
        mProgressDialogs.clear();
    }

    /**
     * 接收到新订单
     *
     * @param bean
     */
    public synchronized void newOrder(String bean) {
        Intent intent = new Intent(UiUtil.getContext(), OrderAlertDialog.class);
        // Passes the raw push payload under "pushData". The method is synchronized on this
        // activity, so concurrent calls start the dialog one after another.
        intent.putExtra("pushData", bean);
        startActivity(intent);
    }

    public void OrderCancel(String pushData) {
        // Builds the same intent with the same extra as newOrder, so the dialog screen has to tell
        // a cancellation from a new order by the payload alone.
        Intent intent = new Intent(UiUtil.getContext(), OrderAlertDialog.class);
        intent.putExtra("pushData", pushData);
        startActivity(intent);
    }

    /**
     * 展示订单
     */
    public void newOrderPay(String bean, String orderId) {
        Intent ps = UiUtil.creationIntent(ClientPayActivity.class);
        ps.putExtra("orderInfo", bean);
        // orderId goes under the "type" key as a String. clientAboutMe builds an identical intent.
        ps.putExtra("type", orderId);
        startActivity(ps);
    }

    /**
     * 用户取消订单
     *
     * @param bean
     */
    public void clientAboutMe(String bean, String orderId) {
        Intent ps = UiUtil.creationIntent(ClientPayActivity.class);
        ps.putExtra("orderInfo", bean);
        ps.putExtra("type", orderId);
        startActivity(ps);
    }

    /**
     * 用户取消后，超时多久未支付，解锁行程
     *
     * @param title         标题
     * @param msg           消息
     * @param mIntentType
     * @param mYoiceContent
     */
    public void setCancelOutTime(String title, String msg, final int mIntentType, String mYoiceContent) {
        // Hands the voice text to VoiceUtil before the dialog is built.
        VoiceUtil.getVoice().setText(mYoiceContent);
        new ZaiHunAlertDialog(this).setTitle(title).setMsg(msg)
                .setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A type of 1 opens the city route screen, and any other value opens the
                        // cargo route screen.
                        if (mIntentType == 1) {
                            startActivity(UiUtil.creationIntent(CityRouteActivity.class));
                        } else {
                            startActivity(UiUtil.creationIntent(CargoIssueRouteActivity.class));
                        }
                    }
                })
                .setYesText("重新下单")
                .setNoText("取消")
                .setOnNoClick(new View.OnClickListener() {
                    // The cancel button adds no action of its own.
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * 进入主界面
     */
    public void toMainPush() {
        Intent main = UiUtil.creationIntent(MainActivity.class);
        startActivity(main);
    }

    /**
     * 顺路保险 - 司机等待支付或已支付，出发前取消
     *
     * @param bean
     * @param value
     */
    public void rrbDialogPayAndCancel(String bean, int value) {
        Intent intent = new Intent(UiUtil.getContext(), RrbDialogActivity.class);
        intent.putExtra("orderInfo", bean);
        // Here "type" holds an int, while newOrderPay stores a String under the same key, so the
        // receiving screen must read it with the matching getter.
        intent.putExtra("type", value);
        startActivity(intent);
    }

    /**
     * 备注dialog
     */
    public void remarkDialog() {
        new RemarkDialog(this).builder().showDialog();
    }
}
