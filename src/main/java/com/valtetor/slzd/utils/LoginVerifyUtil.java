/*
 * Login state is just the user id held by SlzdApplication, and an empty id or "0" means logged
 * out. The isLoginToLogin overloads open the Login screen when logged out. toLogin wipes the
 * stored id, the push alias and the cached preferences, then routes back to Login with a toast.
 */
package com.valtetor.slzd.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.valtetor.slzd.application.ActivityManage;
import com.valtetor.slzd.application.SlzdApplication;
import com.valtetor.slzd.mvp.login.Login;

public class LoginVerifyUtil {

    /**
     * 验证是否登陆
     */


    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserId()) && !getUserId().equals("0");
    }

    public static String getUserId() {
        return SlzdApplication.getId();
    }

    /**
     * 验证是否登陆并调转到登陆页面
     */
    public static boolean isLoginToLogin(Activity activity) {
        if (!isLogin()) {
            activity.startActivity(UiUtil.creationIntent(Login.class));
        }
        // The result is recomputed after startActivity instead of reusing the first check.
        return isLogin();
    }

    /**
     * 验证是否登陆并调转到登陆页面(fragment)
     */
    public static boolean isLoginToLogin(Fragment fragment) {
        if (!isLogin()) {
            fragment.startActivity(UiUtil.creationIntent(Login.class));
        }
        return isLogin();
    }

    /**
     * 去登录页面操作
     */


    public static void toLogin() {
        toLogin("您的账号已在其他地方登陆");
    }

    /**
     * 去登录页面操作
     */
    public static void toLogin(String msg) {
        // A single space matches the value getFileString returns when the file is absent or empty.
        StringToFile.saveFile(" ", "user_id");
        SlzdApplication.setId("0");
        Activity activity = ActivityManage.getTopActivity();
        JPushInterface.deleteAlias(UiUtil.getContext(), 1);
        CacheSPUtil.emptySp();
        // When Login is already on top, nothing new is launched and only the toast shows;
        // otherwise the app's activities are cleaned up first.
        if (activity != null && !(ActivityManage.getTopActivity() instanceof Login)) {
            ActivityManage.cleanApp();
            Intent loginIntent = new Intent(UiUtil.getContext(), Login.class);
            // NEW_TASK is needed because the launch uses the application context, not an Activity.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UiUtil.getContext().startActivity(loginIntent);
        } else if (activity == null) {
            Intent loinIntent = new Intent(UiUtil.getContext(), Login.class);
            loinIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UiUtil.getContext().startActivity(loinIntent);
        }
        ToastUtil.showShort(msg);
    }

}
