/*
 * Runs the launch screen. It first requests the runtime permissions in mPermissions, then, whether
 * they are granted or refused, asks the server for a newer app version. A newer version leads
 * through the install-permission check and an update dialog to downloading the APK, with progress
 * shown through mHandler, and then to the system installer. No update, a failed request or a
 * declined optional update ends in toMain, which fetches a boot advertisement before routing to
 * the ad page, login or main screen. Request codes 3 (storage for download), 4 (install
 * permission), 5 (unknown-sources settings), 111 (initial permissions) and 0 (installer) link the
 * callbacks together.
 */
package com.valtetor.slzd.mvp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtetor.slzd.application.SlzdApplication;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.AdPageBean;
import com.valtetor.slzd.bean.VersionUpdate;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.mvp.ad.AdPageActivity;
import com.valtetor.slzd.mvp.login.Login;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.DownloadUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.LoginVerifyUtil;
import com.valtetor.slzd.utils.MiUIUtils;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.io.File;

/**
 * @fileName: com.valtetor.slzd.mvp.SplashActivity
 * @desc: 欢迎页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Created lazily on the first progress message and reused for later ones; it is dismissed when
     * the download succeeds or the activity is destroyed.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Holds whichever prompt was shown last (update, warning or install permission), so onStop can
     * dismiss it; each new prompt overwrites the reference.
     */
    private AlertDialog mPermissionDialog;
    //app下载url
    private String mVesionUrl;
    //app更新说明
    private String mUploadTitle;
    //app大小
    private double mAppSize;
    //是否强制更新
    private boolean mIsforce;
    /**
     * Set once in initView; it chooses the text and the Yes action of the storage-denied warning.
     */
    private boolean mIsmiui;
    /**
     * 获取更新进度
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what of 1 carries an int percentage in obj; any other what falls through to
            // toMain, though the download listener here only posts 1. The no-argument Handler
            // binds to the looper of the thread that creates it, here the main thread, so these
            // updates reach the dialog on the UI thread.
            if (msg.what == 1) {
                int schedule = (int) msg.obj;
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(SplashActivity.this, com.valtetor.slzd.R.style.ProgressDialogStyle);
                    //设置进度条的形式为水平进度条
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    //设置最大进度
                    mProgressDialog.setMax(100);
                    //设置是否可以按下退回键取消
                    mProgressDialog.setCancelable(false);
                    // Skipping show() while finishing avoids attaching a window to a closing
                    // activity; the dialog is still created and kept for updates.
                    if (!isFinishing()) {
                        mProgressDialog.show();
                    }
                }

                // For example, an obj of 25 moves the bar to a quarter of its maximum of 100.
                mProgressDialog.setProgress(schedule);

            } else {
                toMain();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valtetor.slzd.R.layout.activity_splash);
        initView();
    }


    private void initView() {
        mIsmiui = MiUIUtils.getMIUIUtils().isMIUI();
        // Code 111 is handled the same way in perminssionSucceed and requestPermissionUnsucceed:
        // both start UpdateHttp, so a refusal does not block the update check.
        requestPermission(mPermissions, 111);
    }

    /**
     * 升级接口
     */
    private void UpdateHttp() {
        BaseService updateService = HttpUtil.create(BaseService.class);
        // The current version code is sent as a string with two fixed arguments; any failure,
        // whether defeated or isSucceed false, skips the update and goes to toMain.
        HttpUtil.httpResponse(updateService.getVersionUpdate(SlzdApplication.getVersionCode() + "", "1", "2"), new HttpResponse() {
            @Override
            public void succeed(String response, boolean isSucceed) {
                if (isSucceed) {
                    LogUtil.Log_W("version", response);
                    VersionUpdate versionUpdate = GsonUtil.Json2bean(response, VersionUpdate.class);
                    boolean isnew = versionUpdate.getData().isIsnew();
                    if (isnew) {
                        mVesionUrl = versionUpdate.getData().getUrl();
                        // The size is converted through Long.valueOf and kept as a double, so
                        // onDownloading can divide the downloaded total by it without integer
                        // truncation.
                        mAppSize = Long.valueOf(versionUpdate.getData().getSize()).longValue();
                        mIsforce = versionUpdate.getData().isIsforce();
                        StringBuffer stringBuffer = new StringBuffer();
                        // The remarks are split on the full-width full stop and each piece is
                        // followed by a newline, so a remark A。B becomes A, newline, B, newline in
                        // the dialog message; the full stops themselves are dropped.
                        String[] split = versionUpdate.getData().getRemarks().split("。");
                        for (String s : split) {
                            stringBuffer.append(s);
                            stringBuffer.append("\n");
                        }
                        mUploadTitle = stringBuffer.toString();
                        // The fields above must be set before this call, because the dialogs and
                        // the download read them later.
                        requestInstallationPermission();
                    } else {
                        toMain();
                    }

                } else {
                    toMain();
                }
            }

            @Override
            public void defeated(String msg) {
                toMain();
            }
        });
    }


    /**
     * 判断手机及SDK版本
     *
     * @return true 低于26或已允许安装未知来源应用 false 26以上且未允许
     */
    private boolean sdk26Upload() {
        // Below Android O there is no per-app install permission, so the check passes outright;
        // from O on it depends on canRequestPackageInstalls.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || getPackageManager().canRequestPackageInstalls();
    }

    /**
     * sdk26 判断是否开启未知来源权限
     */
    private void requestInstallationPermission() {
        if (sdk26Upload()) {
            toTitleUpload();
        } else {
            // Code 4 returns through perminssionSucceed or getPremission to toTitleUpload, or
            // through requestPermissionUnsucceed to the settings dialog.
            getPremission(mPermissionInstallation, 4);
        }
    }

    //存储权限
    private String[] mPermissionDialogs = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    //sdk 8.0开启应用内安装权限
    private String[] mPermissionInstallation = {"android.permission.REQUEST_INSTALL_PACKAGES"};

    /**
     * 弹出更新提示
     */
    private void toTitleUpload() {
        // The two dialogs differ only in the No button: a forced update finishes the activity, an
        // optional one continues to toMain.
        if (mIsforce) {
            forceUpdateApp();
        } else {
            UpdateApp();
        }
    }

    /**
     * 强制app更新
     */
    private void forceUpdateApp() {
        mPermissionDialog = new ZaiHunAlertDialog(this)
                .setTitle("版本更新")
                .setMsg(mUploadTitle)
                .setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code 3 makes a granted storage permission start downloadApk.
                        getPremission(mPermissionDialogs, 3);

                    }
                }).setYesText("更新").setNoText("取消").setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCancel(false)
                .show();
    }

    //权限
    private String[] mPermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE"};

    @Override
    public void perminssionSucceed(int type) {
        // Dispatch is by the request code passed to requestPermission: 3 downloads, 111 checks for
        // updates, and 4 shows the update prompt; other codes are ignored.
        switch (type) {
            case 3:
                downloadApk();
                break;
            case 111:
                UpdateHttp();
                break;
            case 4:
                toTitleUpload();
                break;
            default:
                break;
        }
    }

    /**
     * 正常更新APP
     */
    private void UpdateApp() {
        mPermissionDialog = new ZaiHunAlertDialog(this)
                .setTitle("版本更新")
                .setMsg(mUploadTitle)
                .setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPremission(mPermissionDialogs, 3);

                    }
                }).setYesText("更新").setNoText("取消").setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toMain();
                    }
                })
                .setCancel(false)
                .show();

    }

    /**
     * 获取权限
     */
    private void getPremission(String[] permissionDialogs, int code) {
        // Permissions that are already granted skip the system request and jump straight to the
        // step the code stands for: 3 downloads, and any other code shows the update prompt.
        if (isPermissionGranted(permissionDialogs)) {
            if (code == 3) {
                downloadApk();
            } else {
                toTitleUpload();
            }
        } else {
            requestPermission(permissionDialogs, code);
        }
    }

    /**
     * 检查Sd卡
     */
    private boolean isSd() {
        String sdCardStatus = Environment.getExternalStorageState();
        // Only mounted external storage is accepted, because the APK is written to its root;
        // otherwise the user is told and nothing is downloaded.
        if (sdCardStatus.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            ToastUtil.showShort("请检查下您的SD卡，是否正常");
            return false;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps the dialog window from outliving the visible activity.
        if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
            mPermissionDialog.dismiss();
        }
    }

    /**
     * 下载app
     */
    private void downloadApk() {
        if (isSd()) {
            // The file is saved in the external storage root under DownloadUtil.apkName, the same
            // path onDownloadSuccess reads back.
            DownloadUtil.get().download(mVesionUrl, Environment.getExternalStorageDirectory().getPath(), new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    File apkFile = new File(Environment.getExternalStorageDirectory().getPath(), DownloadUtil.apkName);
                    // The shared-preference cache is emptied before the new version is handed to
                    // the installer.
                    CacheSPUtil.emptySp();
                    // For apps targeting Android N or later, a plain file URI passed to another
                    // app is rejected, so the APK goes through FileProvider with a temporary read
                    // grant; older versions use Uri.fromFile.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(mContext, "com.valtetor.slzd.fileProvider", apkFile);//在AndroidManifest中的android:authorities值
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //申请临时权限
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        // Request code 0 lets onActivityResult tell the installer's return apart
                        // from the settings screen, which uses code 5.
                        startActivityForResult(intent, 0);
                    } else {
                        Intent newoldintent = new Intent();
                        newoldintent.setAction(Intent.ACTION_VIEW);
                        newoldintent.addCategory(Intent.CATEGORY_DEFAULT);
                        newoldintent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath(), DownloadUtil.apkName)), "application/vnd.android.package-archive");
                        startActivityForResult(newoldintent, 0);
                    }
                }

                @Override
                public void onDownloading(int progress, long total) {
                    Handler handler = mHandler;
                    // mHandler is set to null in onDestroy, so updates arriving after the activity
                    // is gone are dropped.
                    if (handler == null) {
                        return;
                    }
                    // The percentage comes from total, not progress, divided by the size the
                    // server reported: a total of 2,500,000 against an mAppSize of 10,000,000
                    // gives 25.
                    Message mHandlerMsg = handler.obtainMessage(1, (int) ((double) total / mAppSize * 100));
                    handler.sendMessage(mHandlerMsg);
                }

                @Override
                public void onDownloadFailed() {
                    // runOnUiThread makes the toast and the navigation happen on the UI thread,
                    // whichever thread reports the failure.
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort("文件出现错误");
                            toMain();

                        }
                    });
                }
            });
        }

    }


    @Override
    public void requestPermissionUnsucceed(int type) {
        String msg;
        String botton;
        // On MIUI the warning sends the user to that system's permission screen; elsewhere it
        // offers to request the permission again.
        if (mIsmiui) {
            msg = "请您开启读取手机存储卡权限\n否则您将无法更新应用";
            botton = "去开启";
        } else {
            msg = "您将无法更新和无法缓存定位点!!";
            botton = "重新授权";
        }
        switch (type) {
            case 3:
                mPermissionDialog = new ZaiHunAlertDialog(this)
                        .setTitle("警告")
                        .setMsg(msg)
                        .setNoText("取消")
                        .setYesText(botton).setOnNoClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //如果是强制更新直接销毁应用，否则跳转主页面
                                if (mIsforce) {
                                    finish();
                                } else {
                                    toMain();
                                }

                            }
                        }).setOnYesClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //判断是否为小米权限
                                if (mIsmiui) {
                                    UiUtil.gotoMiuiPermission(SplashActivity.this);
                                } else {
                                    getPremission(mPermissionDialogs, 3);
                                }


                            }
                        }).setCancel(true).show();
                break;
            // A refused initial permission set still leads to the update check.
            case 111:
                UpdateHttp();
                break;
            // A refused install permission leads to the settings dialog instead of the update
            // prompt.
            case 4:
                installationPermissionsDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 开启应用安装权限
     */
    private void installationPermissionsDialog() {
        // The user cannot continue without this permission: No finishes the activity, and Yes
        // opens the unknown-sources settings for this package with request code 5, whose result
        // onActivityResult handles.
        mPermissionDialog = new ZaiHunAlertDialog(this)
                .setTitle("警告").setMsg("请您开启应用安装权限否则，\n下载应用无法安装。")
                .setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setNoText("取消")
                .setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        startActivityForResult(intent, 5);
                    }
                })
                .setYesText("授权")
                .show();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Clearing queued messages and nulling the field stops late progress messages from
        // touching the dialog of a destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }


    }


    private void toMain() {
        // Every route to the next screen first passes through the boot-ad request.
        fetchAd();
    }

    /**
     * 跳转主页
     */
    private void toMainNoAd() {
        Intent intent;
        // A user who is not logged in goes to Login; otherwise MainActivity opens.
        if (!LoginVerifyUtil.isLogin()) {
            intent = UiUtil.creationIntent(Login.class);
        } else {
            intent = UiUtil.creationIntent(MainActivity.class);
        }
        //跳转新的activity 并且销毁Splash
        startActivity(intent);
        finish();
    }

    /**
     * 获取广告列表
     */
    private void fetchAd() {
        BaseService fetchAd = HttpUtil.create(BaseService.class);
        // Any failed or unsuccessful response goes straight to toMainNoAd.
        HttpUtil.httpResponse(fetchAd.getAdPage("http://service.example/appBootSetting"), new HttpResponse() {
            @Override
            public void succeed(String response, boolean isSucceed) {
                if (isSucceed) {
                    AdPageBean adPageBean = GsonUtil.Json2bean(response, AdPageBean.class);
                    // Only the first URL is used; an empty list or an empty first entry skips the
                    // ad.
                    if (!adPageBean.getData().getUrls().isEmpty() && !TextUtils.isEmpty(adPageBean.getData().getUrls().get(0))) {
                        // preload fetches the image into Glide's cache without a view. The ad page
                        // opens only after the image is ready, and a load failure routes to
                        // toMainNoAd. Returning false in both callbacks leaves Glide's own
                        // handling in place.
                        Glide.with(SplashActivity.this).load(adPageBean.getData().getUrls().get(0)).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                //广告图加载失败直接进入主页
                                toMainNoAd();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Intent intent = new Intent(SplashActivity.this, AdPageActivity.class);
                                intent.putExtra("ad", adPageBean.getData().getUrls().get(0));
                                startActivity(intent);
                                return false;
                            }
                        }).preload();
                    } else {
                        toMainNoAd();
                    }

                } else {
                    toMainNoAd();
                }

            }

            @Override
            public void defeated(String msg) {
                toMainNoAd();
            }
        });

    }

    /**
     * 判断返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent card) {
        super.onActivityResult(requestCode, resultCode, card);

        // Code 0 is the installer and code 5 the unknown-sources settings. An OK install result
        // continues to toMain, and a cancelled one finishes the activity. Granting install
        // permission returns to the update prompt, while cancelling shows the permission dialog
        // again.
        if (requestCode == 0 && resultCode == RESULT_OK) {//如果是下载更新回来
            toMain();
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            //如果是未知权限安装应用成功回来
            toTitleUpload();
        } else if (requestCode == 5 && resultCode == RESULT_CANCELED) {//如果是未知权限安装应用失败回来
            installationPermissionsDialog();
        } else if (requestCode == 0 && resultCode == RESULT_CANCELED) {
            finish();
        }

    }
}
