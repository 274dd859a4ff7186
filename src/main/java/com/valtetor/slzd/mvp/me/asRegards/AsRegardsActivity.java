/*
 * Shows the app version and offers three rows: check for an update, open the referral screen, or
 * open the contact screen. When the server reports a newer build, its URL and size are stored and
 * a confirm dialog is shown. Confirming checks write-storage permission and then downloads the APK
 * to the external storage root. Download progress is posted to mHandler as a percentage, which
 * creates and updates a progress dialog. On success the installer is opened through a FileProvider
 * URI. If permission must first be requested, the download continues in perminssionSucceed under
 * request code 3.
 */
package com.valtetor.slzd.mvp.me.asRegards;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.application.SlzdApplication;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.VersionUpdate;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.utils.DownloadUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.io.File;

public class AsRegardsActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.as_regards_tv_versions)
    TextView mVersions;
    /**
     * The same array is used both to check and to request permission.
     */
    private String[] mPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String mVesionUrl;
    /**
     * The size reported by the server, used as the divisor when download progress is turned into a
     * percentage.
     */
    private double mAppSize;
    private ProgressDialog mProgressDialog;
    /**
     * Handler was created without a Looper while the activity is constructed on the main thread,
     * so messages are handled there. That lets download callbacks touch the dialog safely.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // obj must hold an Integer percentage from 0 to 100. The first message creates
                    // a non-cancellable dialog with a maximum of 100.
                    int temp = (int) msg.obj;
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(AsRegardsActivity.this, R.style.ProgressDialogStyle);
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setMax(100);
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.show();
                    }
                    LogUtil.Log_W("size", "" + temp);
                    mProgressDialog.setProgress(temp);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_as_regards);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.setTitleText("关于顺路直递");
        mHead.hideRight(true);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVersions.setText(SlzdApplication.getVersion());
    }

    @OnClick({R.id.as_regards_rl_versions, R.id.ar_regards_rL_terrace, R.id.as_regards_rl_me})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.as_regards_rl_versions:
                isNewVersions();
                break;
            case R.id.ar_regards_rL_terrace:
                toReferral();
                break;
            case R.id.as_regards_rl_me:
                toContactMe();
                break;
        }
    }

    private void isNewVersions() {
        BaseService baseService = HttpUtil.create(BaseService.class);
        // Sends the current version code as a string along with two fixed arguments. The failure
        // callback is empty, so a network error shows nothing.
        HttpUtil.httpResponse(baseService.getVersionUpdate(SlzdApplication.getVersionCode() + "", "1", "2"), new HttpResponse() {
            @Override
            public void succeed(String result, boolean isSuccess) {
                if (isSuccess) {
                    VersionUpdate version = GsonUtil.Json2bean(result, VersionUpdate.class);
                    // Only a build the server marks as new starts the update path. Otherwise a
                    // toast says the app is already up to date.
                    if (version.getData().isIsnew()) {
                        mVesionUrl = version.getData().getUrl();
                        //拿到返回的下载路径
                        mAppSize = Long.valueOf(version.getData().getSize());
                        forceUpdateApp();
                    } else {
                        ToastUtil.showShort("已是最新版本");
                    }
                }
            }

            @Override
            public void defeated(String errorMsg) {
            }
        });
    }

    //检查权限是否被驳回
    private void getPremission() {
        // If permission is already granted, the download starts at once. Otherwise the request
        // uses code 3, which perminssionSucceed matches to resume.
        boolean premission = isPermissionGranted(mPermissions);
        if (premission) {
            downloadApk();
        } else {
            requestPermission(mPermissions, 3);
        }
    }

    @Override
    public void perminssionSucceed(int requestCode) {
        if (requestCode == 3) {
            downloadApk();
        }
    }

    //检查是否存在SD卡
    private boolean isSd() {
        // Only MEDIA_MOUNTED counts as usable. Any other state, such as read-only media, shows a
        // toast and returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            ToastUtil.showShort("请检查下您的SD卡，是否正常");
            return false;
        }
    }

    //下载apk
    private void downloadApk() {
        if (isSd()) {
            // The install step rebuilds the same directory joined with DownloadUtil.apkName. The
            // downloaded file therefore has to sit under that name.
            DownloadUtil.get().download(mVesionUrl, Environment.getExternalStorageDirectory().getPath(), new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                    //下载成功进入到安装界面
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    //设置intent的data和Type属性。
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(FileProvider.getUriForFile(mContext, "com.valtetor.slzd.fileProvider", new File(Environment.getExternalStorageDirectory().getPath(), DownloadUtil.apkName)), "application/vnd.android.package-archive");
                    //跳转
                    startActivityForResult(intent, 0);
                }

                @Override
                public void onDownloading(int progress, long total) {
                    // The percentage comes from total divided by mAppSize. For example, total
                    // 5,000,000 and mAppSize 10,000,000 gives 0.5 × 100 = 50. The progress
                    // argument is not used.
                    Message message = mHandler.obtainMessage(1, (int) ((total / mAppSize) * 100));
                    mHandler.sendMessage(message);
                }

                @Override
                public void onDownloadFailed() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is dismissed and set to null, so a retry makes the
                            // handler create a new one.
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            mProgressDialog = null;
                            ToastUtil.showShort("文件出现错误");
                        }
                    });
                }
            });
        }
    }


    /**
     * The dialog cannot be cancelled. Only "更新" continues, into the permission check; the "取消"
     * listener does nothing.
     */
    private void forceUpdateApp() {
        new ZaiHunAlertDialog(this)
                .setTitle("提示")// 设置标题（可选）
                .setMsg("发现新版本是否更新？")//设置文本
                .setOnYesClick(new View.OnClickListener() { // 确定
                    @Override
                    public void onClick(View v) {
                        getPremission();
                    }
                }).setYesText("更新")
                .setNoText("取消")// 设置取消按钮
                .setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setCancel(false).show();
    }

    private void toReferral() {
        startActivity(UiUtil.creationIntent(ReferralActivity.class));
    }

    private void toContactMe() {
        startActivity(UiUtil.creationIntent(ContactMeActivity.class));
    }
}
