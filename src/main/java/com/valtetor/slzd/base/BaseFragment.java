/*
 * Gives the app's fragments shared helpers: loading dialogs forwarded to the host activity,
 * runtime permission requests with succeed and fail hooks, the driver id and token, and a hidden
 * state kept across recreation. onAttach casts the host to HandleLoading, so the host must be an
 * activity implementing that interface, such as BaseActivity. The permission flow mirrors
 * BaseActivity but goes through Fragment.requestPermissions, so results come back to this
 * fragment's onRequestPermissionsResult, and only the latest code is answered.
 */
package com.valtetor.slzd.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.LoginVerifyUtil;
import com.valtetor.slzd.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {

    private static final String STATE_SAVE_IS_HIDDEN = "hidden";
    protected Context mContext;
    protected Activity mActivity;
    private HandleLoading mLoading;

    @Override
    public void onAttach(Context context) {
        // Both casts throw ClassCastException if the host is not an Activity that implements
        // HandleLoading.
        mActivity = (Activity) context;
        mLoading = (HandleLoading) context;
        super.onAttach(context);
    }

    protected Bundle getDate() {
        return getArguments();
    }

    public BaseFragment() {
        // The context comes from UiUtil at construction rather than from the host, so permission
        // checks have one even before attach.
        this.mContext = UiUtil.getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on recreation. It reapplies the hidden flag saved by onSaveInstanceState in a
        // new transaction, so a fragment that was hidden is hidden again.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    /**
     * 判断是否是安卓6.0权限
     *
     * @param strings
     * @return
     */
    public boolean isPermissionGranted(String[] strings) {
        // 判断Android SDK版本是否大于等于6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 遍历要检测的权限
            for (String string : strings)
                // 判断权限是否允许
                if (ContextCompat.checkSelfPermission(mContext, string) != PackageManager.PERMISSION_GRANTED)
                    return false;
            return true;
        }
        return true;
    }

    protected void loading(String text) {
        // These delegates are valid only once onAttach has set mLoading.
        mLoading.loading(text);
    }

    protected void loading(String text, String text1, long mills) {
        mLoading.loading(text, text1, mills);
    }

    protected void loadEnd() {
        mLoading.loadEnd();
    }

    /**
     * 获取没有请求成功的权限
     *
     * @param strings
     * @return
     */
    public List<String> getRepulesPermission(String[] strings) {
        List<String> mReques =new ArrayList<>();
        for (String string : strings)
            if (ContextCompat.checkSelfPermission(mContext, string) != PackageManager.PERMISSION_GRANTED)
                mReques.add(string);
        return mReques;
    }

    private int mRequest_Code;

    /**
     * 申请权限的
     *
     * @param strings
     * @param requesCode
     */
    public void MyRequestPermission(@NonNull String[] strings, @NonNull int requesCode) {
        // Stored before either branch. Below API 23, isPermissionGranted returns true, so
        // permissionSucceed runs at once and requestPermissions is never reached.
        mRequest_Code = requesCode;
        if (isPermissionGranted(strings))
            permissionSucceed(requesCode);
        else {
            List<String> request = getRepulesPermission(strings);
            requestPermissions(request.toArray(new String[request.size()]), requesCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any code other than the latest request are ignored.
        if (mRequest_Code == requestCode)
            if (isPassPermission(grantResults))
                permissionSucceed(requestCode);
            else
                permissionUnSucceed(requestCode);
    }

    /**
     * 请求权限通过了
     *
     * @param requestCode
     */
    protected void permissionSucceed(int requestCode) {

    }

    /**
     * 请求权限未通过
     *
     * @param requestCode
     */
    protected void permissionUnSucceed(int requestCode) {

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
     * 判断是否通过
     *
     * @param grantResults
     * @return
     */
    protected boolean isPassPermission(int[] grantResults) {
        // An empty array counts as not granted.
        if (grantResults.length == 0)
            return false;
        for (int result : grantResults)
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }
}
