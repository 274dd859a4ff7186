/*
 * Lets a driver photograph or pick three document images, uploads each one, and submits the
 * returned file names with the current location as a vehicle-owner certification. Tapping an image
 * sets type to 1, 2 or 3 and goes through the camera and storage permission check before a
 * photo/album sheet opens. The picked photo comes back through onActivityResult into mPhoto and is
 * uploaded, and the upload callback uses type to choose which file-name field and ImageView to
 * fill. Location updates reach mLatLng through a listener registered in initView and removed in
 * onDestroy.
 */
package com.valtetor.slzd.mvp.me.approve;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.UploadImage;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.MainActivity;
import com.valtetor.slzd.utils.BigPictureUtil;
import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LocationService;
import com.valtetor.slzd.utils.MiUIUtils;
import com.valtetor.slzd.utils.PhotoUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.ActionSheetDialog;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.Listener.OnLocationSucceedListener;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Approve3Activity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.activity_approve3_iv_jiasz)
    ImageView mIvJiasz;
    @Bind(R.id.activity_approve3_iv_shenf)
    ImageView mIvShenf;
    @Bind(R.id.activity_approve3_iv_xsz)
    ImageView mIvXsz;
    /**
     * Both permissions are checked and requested together, and request code 6 ties the request to
     * the permission callbacks below.
     */
    private String[] mPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Selects which document the next photo belongs to: 1 for mIvJiasz, 2 for mIvXsz, 3 for
     * mIvShenf. It stays -1 until the first tap, and any value outside 1 to 3 leaves the upload's
     * file name empty and updates no field.
     */
    private int type = -1;
    /**
     * Last photo chosen, read again by the upload callback to draw its preview.
     */
    private File mPhoto;
    private String mDrivingLicense, mDriversLicense, mScDrivingLicense;
    private boolean mIsmiui;//是否是小米
    private OnLocationSucceedListener mOnLocationSucceedListener;
    private LatLng mLatLng;
    /**
     * Set when the MIUI permission screen is opened, so onResume repeats the permission check once
     * on return.
     */
    private boolean isMiUIPermissions;//是否打开了权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve3);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHead.setTitleText("车主认证");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.hideRight(true);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIsmiui = MiUIUtils.getMIUIUtils().isMIUI();
        // Seeds the location with whatever LocationData already holds, which may be null until the
        // listener below reports success.
        mLatLng = LocationData.getLocationData().getLatLng();
        mOnLocationSucceedListener = new OnLocationSucceedListener() {
            @Override
            public void isLocationSucceed() {
                mLatLng = LocationData.getLocationData().getLatLng();
            }

            @Override
            public void isLocationError(String error) {
                ToastUtil.showShort(error);
            }
        };
        // The listener is removed again in onDestroy, so the location singleton stops calling into
        // this activity after it is gone.
        LocationData.getLocationData().setOnLocationSucceedListener(mOnLocationSucceedListener);

    }

    @OnClick({R.id.activity_approve3_iv_jiasz, R.id.activity_approve3_btn_done, R.id.activity_approve3_iv_xsz,
            R.id.activity_approve3_iv_shenf})
    public void onClick(View view) {
        // Each image id records which document is being replaced before permissions are requested,
        // because the later upload result has no other way to know its target.
        switch (view.getId()) {
            case R.id.activity_approve3_iv_jiasz://驾驶证照片
                type = 1;
                getPremission();
                break;
            case R.id.activity_approve3_iv_xsz://行驶证照片
                type = 2;
                getPremission();
                break;
            case R.id.activity_approve3_iv_shenf:
                type = 3;
                getPremission();
                break;
            case R.id.activity_approve3_btn_done://提交
                toDone();
                break;
        }
    }

    private void getPremission() {
        // With both permissions granted, the picker opens at once; otherwise the outcome arrives
        // later in perminssionSucceed or requestPermissionUnsucceed with code 6.
        if (isPermissionGranted(mPermissions)) {
            toShowDialog();
        } else {
            requestPermission(mPermissions, 6);
        }
    }

    @Override
    public void perminssionSucceed(int request) {
        if (request == 6) {//拍照权限
            toShowDialog();
        }
    }

    @Override
    public void requestPermissionUnsucceed(int request) {
        // The confirm label depends on the device: on MIUI the user is sent to the system
        // permission screen, and elsewhere the request is simply repeated.
        String s = "";
        if (mIsmiui) {
            s = "去开启";
        } else {
            s = "重新授权";
        }
        if (request == 6) {
            new ZaiHunAlertDialog(this).setTitle("警告").setMsg("读写SD卡权限拒绝将无法上传和缓存图片！！")
                    .setNoText("取消").setYesText(s).setOnNoClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }).setOnYesClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIsmiui) {
                        UiUtil.gotoMiuiPermission(Approve3Activity.this);
                        isMiUIPermissions = true;
                    } else {
                        getPremission();
                    }
                }
            }).setCancel(true).show();
        }
    }

    /**
     * 完成提交车辆认证
     */
    private void toDone() {
        // The location is sent as latitude and longitude strings, so without a fix nothing is
        // submitted.
        if (mLatLng == null) {
            ToastUtil.showShort("您定位没有成功，请稍后重试！");
            return;
        }
        if (TextUtils.isEmpty(mDriversLicense) || TextUtils.isEmpty(mDrivingLicense) || TextUtils.isEmpty(mScDrivingLicense)) {
            ToastUtil.showShort("请根据要求上传证件。");
            return;
        }
        // The three uploaded file names, the fixed type "certificate", the API token, the driver
        // id and the coordinates (turned into text with + "") all go in one request.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).authAuth3(mDriversLicense, mDrivingLicense, "certificate",
                getAPiToken(), mScDrivingLicense, getDriverID(),mLatLng.latitude + "",mLatLng.longitude+""), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在为您提交数据");
            }

            @Override
            public void succeed(String s, boolean code) {
                loadEnd();
                // Only a true code refreshes the location service, shows the review notice and
                // replaces this screen with MainActivity. A false code just ends the loading state
                // and leaves the user here.
                if (code) {
                    LocationService.getLocationService().refresh();
                    ToastUtil.showShort("您的资料已提交请等待审核");
                    startActivity(UiUtil.creationIntent(MainActivity.class));
                    finish();
                }
            }

            @Override
            public void defeated(String s) {
                loadEnd();
            }
        });
    }

    /**
     * 选择操作
     */
    private void toShowDialog() {
        // Shown only after the permission check passes, so the camera and storage can be used when
        // either item is chosen.
        new ActionSheetDialog(this).builder().addSheetItem("拍照", ActionSheetDialog.SheetItemColor.lan, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                PhotoUtil.toPhotography(Approve3Activity.this, false, true);//去拍照裁剪
            }
        }).addSheetItem("从相册里选择", ActionSheetDialog.SheetItemColor.lan, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                PhotoUtil.toPhotoAlbum(Approve3Activity.this, false);//去相册选择
            }
        }).setCancelText("取消").show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, which keeps the previous photo and file name for
        // that document.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (188 == requestCode) {//成功拍照
            List<String> paths = PhotoUtil.getPhotoPath(data);
            // Any result other than exactly one path, including an empty list, is dropped without
            // an upload.
            if (paths.size() == 1) {//单图
                String path = paths.get(0);
                mPhoto = new File(path);
                uploadImage();
            }
        }

    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        String fileName = "";
        // The upload is labelled by type; for example, type 2 sends "drivingLicense", and its
        // result lands in mDrivingLicense.
        switch (type) {
            case 1:
                fileName = "driversLicense";
                break;
            case 2:
                fileName = "drivingLicense";
                break;
            case 3:
                fileName = "scDrivingLicense";
                break;
        }
        BaseService baseService = HttpUtil.create(BaseService.class);
        // All four parts are multipart/form-data bodies: the driver id is turned into text with +
        // "", and the photo is sent from its file.
        RequestBody driverID = RequestBody.create(MediaType.parse("multipart/form-data"), getDriverID() + "");
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), mPhoto);
        RequestBody fileNames = RequestBody.create(MediaType.parse("multipart/form-data"), fileName);
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), GetToken.getToken());
        HttpUtil.httpResponse(baseService.approveDriver(driverID, fileNames, token, file), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在上传图片");
            }

            @Override
            public void succeed(String s, boolean code) {
                if (code) {
                    UploadImage uploadImage = GsonUtil.Json2bean(s, UploadImage.class);
                    switch (type) {
                        case 1:
                            mDriversLicense = uploadImage.getData().getFilename();
                            // The preview is built from the local file in mPhoto rather than from
                            // the server copy.
                            mIvJiasz.setImageBitmap(BigPictureUtil.BitmapShrink(mIvJiasz, mPhoto.getPath()));
                            break;
                        case 2:
                            mDrivingLicense = uploadImage.getData().getFilename();
                            mIvXsz.setImageBitmap(BigPictureUtil.BitmapShrink(mIvXsz, mPhoto.getPath()));
                            break;
                        case 3:
                            mScDrivingLicense = uploadImage.getData().getFilename();
                            mIvShenf.setImageBitmap(BigPictureUtil.BitmapShrink(mIvShenf, mPhoto.getPath()));
                            break;
                    }

                }
                // loadEnd runs on every success callback, whether the code is true or false.
                loadEnd();
            }

            @Override
            public void defeated(String s) {
                loadEnd();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationData.getLocationData().unOnLocationSucceedListener(mOnLocationSucceedListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after returning from the MIUI permission screen, and the flag is cleared so later
        // resumes do not repeat the check.
        if (isMiUIPermissions) {
            getPremission();
            isMiUIPermissions = false;
        }
    }
}
