/*
 * Screen where a driver enters a real name and an ID number and uploads a head portrait for
 * identity review. onCreate binds the views, sets up the title bar and reads the auth status
 * extra, then loads any saved data from the server. Status 2 or 3 locks the inputs, and status 4
 * reveals the refusal hint. Tapping the avatar row checks storage and camera permissions, offers
 * the camera or the album, and uploads the picked image, keeping the filename the server returns
 * in mFilename. The next button validates the ID number and name and submits them with that
 * filename, then opens Approve2Activity.
 */
package com.valtetor.slzd.mvp.me.approve;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.ApproveInfo;
import com.valtetor.slzd.bean.UploadImage;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.MiUIUtils;
import com.valtetor.slzd.utils.PhotoUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.ActionSheetDialog;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//实名认证图片上传
public class Approve1Activity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHead;

    @Bind(R.id.activity_approve1_head_portrait)
    SimpleDraweeView mHeadPortrait;
    @Bind(R.id.activity_approve1_tv_name)
    EditText mName;
    @Bind(R.id.activity_approve1_ed_card_id)
    EditText mCardId;

    @Bind(R.id.activity_approve1_ll_head_portrait)
    RelativeLayout mUploadHeadPortrait;
    @Bind(R.id.activity_approve1_btn_next)
    Button mCommit;
    @Bind(R.id.activity_approve1_hint_text)
    TextView mHintText;

    @Bind(R.id.activity_approve1_all_hint)//认证失败
    LinearLayout mAllHint;

    /**
     * Read once from the "auth" extra in initView; -1 means the extra was missing, and both
     * isApproveRefuse and setAuthSelect branch on this value.
     */
    private int mAuth;//2 审核中 3 已认证 4 认证失败
    /**
     * Set from the picked image path in onActivityResult just before uploadImage reads it, so it
     * is non-null whenever an upload runs.
     */
    private File mPhoto;
    /**
     * Server-side name of the head portrait, filled either by initHttp from saved data or by a
     * successful upload; toApprove2 refuses to submit while it is empty.
     */
    private String mFilename;

    private boolean mIsmiui;//判断是不是小米手机
    /**
     * Raised when the user is sent to the MIUI permission settings, so that onRestart re-checks
     * permissions once on return and then clears it.
     */
    private boolean isMiUIPermissions;//是否通过miui手机跳入设置开启权限
    /**
     * Both entries must be granted before the photo dialog opens; request code 6 ties this request
     * to perminssionSucceed and requestPermissionUnsucceed.
     */
    private String[] mPermissions = new String[]{//存储所需权限的数组
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve1);

        // Binding has to come before initView and initHttp, because both of them write to the
        // bound views.
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initHttp() {
        // Loads the driver's saved verification data; the flag passed to succeed gates all
        // parsing, and a false value leaves the form as it is.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class)
                .approveInfo(getDriverID(), "driver", getAPiToken()), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在加载数据");
            }

            @Override
            public void succeed(String json, boolean isOutTime) {
                loadEnd();
                if (isOutTime) {
                    try {
                        LogUtil.Log_W("siji", json);
                        // Any RuntimeException from parsing or from a null data object is caught
                        // below, and fields already set before the failure keep their new values.
                        ApproveInfo info = GsonUtil.Json2bean(json, ApproveInfo.class);
                        mCardId.setText(info.getData().getIdNumber());
                        mName.setText(info.getData().getRealName());
                        // Keeping the saved filename lets toApprove2 resubmit without a fresh
                        // upload.
                        mFilename = info.getData().getDriverHead();
                        mHeadPortrait.setImageURI(info.getData().getDriverHead_path());

                        // The server's reason is shown only for status 4, where initView has
                        // already made the hint container visible.
                        if (isApproveRefuse()) {
                            mHintText.setText(info.getData().getReason());
                        }

                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void defeated(String errorMsg) {
                loadEnd();
            }
        });
    }

    private void initView() {
        //初始化标题栏
        mHead.setTitleText("车主认证");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.hideRight(true);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //判断是否为小米手机
        mIsmiui = MiUIUtils.getMIUIUtils().isMIUI();

        // Example: auth=2 locks the form and labels the button with the review text; auth=4 leaves
        // it editable but shows the hint; a missing extra gives -1 and changes nothing.
        Intent intent = getIntent();
        if (intent != null) {
            mAuth = intent.getIntExtra("auth", -1);
            if (mAuth != -1) {
                if (mAuth == 2 || mAuth == 3) {
                    setAuthSelect();
                }
            }
        }

        if (isApproveRefuse()) {
            mAllHint.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 判断 是否认证失败
     */
    private boolean isApproveRefuse() {
        return mAuth == 4;
    }


    /**
     * 审核中或已认证时锁定输入
     */

    private void setAuthSelect() {
        // Disables the avatar row, both text fields and the submit button, so neither onClick
        // branch can be triggered from these views.
        mUploadHeadPortrait.setClickable(false);//选择头像不可点击
        mName.setEnabled(false);//不可编辑
        mCardId.setEnabled(false);
        mCommit.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_grey));
        mCommit.setClickable(false);
        // The empty default only shows if this is called with a status other than 2 or 3.
        String text = "";
        switch (mAuth) {
            case 2:
                text = "审核中";
                break;
            case 3:
                text = "已认证";
                break;
        }
        mCommit.setText(text);
    }

    @OnClick({R.id.activity_approve1_btn_next, R.id.activity_approve1_ll_head_portrait})
    public void onClick(View view) {
        // Both debounced listeners arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.activity_approve1_ll_head_portrait:
                getPremission();
                break;
            case R.id.activity_approve1_btn_next:
                toApprove2();
                break;
        }
    }

    /**
     * 动态申请权限
     */
    private void getPremission() {
        // Permission is re-checked on every tap, so a grant made elsewhere skips the request.
        if (isPermissionGranted(mPermissions)) {
            toShowDialog();
        } else {
            requestPermission(mPermissions, 6);
        }
    }

    @Override
    public void perminssionSucceed(int requestCode) {
        // Other request codes reaching the base-class callback are ignored here.
        if (requestCode == 6) {
            toShowDialog();
        }
    }

    @Override
    public void requestPermissionUnsucceed(int requestCode) {
        // The label matches what the positive action does below: it opens settings on MIUI and
        // re-requests elsewhere.
        String yesText = mIsmiui ? "去开启" : "重新授权";

        if (requestCode == 6) {
            new ZaiHunAlertDialog(this)
                    .setTitle("警告")
                    .setMsg("读写SD卡权限拒绝将无法上传和缓存图片！！")
                    .setNoText("取消").setYesText(yesText)
                    .setOnNoClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining closes the whole screen, not just the dialog.
                            finish();
                        }
                    })
                    .setOnYesClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Setting the flag after launching settings lets onRestart retry
                            // getPremission when the user comes back.
                            if (mIsmiui) {
                                UiUtil.gotoMiuiPermission(Approve1Activity.this);
                                isMiUIPermissions = true;
                            } else {
                                getPremission();
                            }
                        }
                    })
                    .setCancel(true).show();
        }
    }

    /**
     * 下一步
     */
    private void toApprove2() {
        // The ID number is checked before the name and && stops at the first failure, so the user
        // sees one toast at a time.
        if (isCardId() && isName()) {

            if (TextUtils.isEmpty(mFilename)) {
                ToastUtil.showShort("请上传您的头像");
                return;
            }
            HttpUtil.httpResponse(HttpUtil.create(BaseService.class)
                    .authAuth(getDriverID(), mFilename, mName.getText().toString(), "driver", getAPiToken(), mCardId.getText().toString().trim()), new HttpResponse() {
                @Override
                public void succeed(String json, boolean isOutTime) {
                    // Only a true flag navigates; otherwise, and on failure, the user stays on
                    // this screen with no message.
                    if (isOutTime) {
                        //成功重定位
                        Intent intent = UiUtil.creationIntent(Approve2Activity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void defeated(String errorMsg) {

                }
            });
        }
    }

    /**
     * 弹出拍照框
     */
    private void toShowDialog() {
        new ActionSheetDialog(Approve1Activity.this).builder()
                .addSheetItem("拍照",
                        ActionSheetDialog.SheetItemColor.lan,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Both choices come back through onActivityResult, which handles
                                // only request code 188 with a success result.
                                PhotoUtil.toPhotography(Approve1Activity.this, true, true);
                            }
                        }).addSheetItem("从相册里选择", ActionSheetDialog.SheetItemColor.lan,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        PhotoUtil.toPhotoAlbum(Approve1Activity.this, true);
                    }
                }).setCancelText("取消")
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so canceled picks and other request codes are ignored.
        if (-1 == resultCode && 188 == requestCode) {
            List<String> imagePath = PhotoUtil.getPhotoPath(data); //获取刚才选择的图片路径
            // Exactly one path is required; an empty or multi-item list leaves mPhoto unchanged
            // and starts no upload.
            if (imagePath.size() == 1) {
                String path = imagePath.get(0);
                mPhoto = new File(path);
                uploadImage();
            }
        }
    }

    private void uploadImage() {
        BaseService service = HttpUtil.create(BaseService.class);

        // Each text value is sent as its own multipart body; the driver id becomes a string by
        // concatenation, and the token here comes from GetToken rather than getAPiToken.
        RequestBody driverID = RequestBody.create(MediaType.parse("multipart/form-data"), "" + getDriverID());
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "driverHead");
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), GetToken.getToken());
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), mPhoto);
        HttpUtil.httpResponse(service.approveDriver(driverID, type, token, photo), new HttpResponse2() {
            @Override
            public void start() {
                loading("数据提交中");
            }

            @Override
            public void succeed(String json, boolean isOutTime) {
                loadEnd();
                if (isOutTime) {
                    UploadImage info = GsonUtil.Json2bean(json, UploadImage.class);
                    // The returned filename replaces any previously loaded one, so the next submit
                    // refers to this upload.
                    mFilename = info.getData().getFilename();
                    //加载本地图片
                    Uri uri = Uri.parse("file://" + mPhoto.getAbsolutePath());
                    mHeadPortrait.setImageURI(uri);
                }
            }

            @Override
            public void defeated(String errorMsg) {
                loadEnd();
            }
        });
    }

    private boolean isName() {
        String name = mName.getText().toString();
        // Length is counted untrimmed: "A" fails, while two spaces pass.
        if (name.length() <= 1) {
            ToastUtil.showShort("您输入的名字有误");
            return false;
        }
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //在miui手机开启设置后返回
        if (isMiUIPermissions) {
            getPremission();
            isMiUIPermissions = false;
        }
    }

    /**
     * 判断身份证是否有效
     */
    private boolean isCardId() {
        // Example: an 18-character input such as "12345678901234567X" passes because only its
        // first 17 characters must parse as a long; a 15-character input passes on length alone;
        // 16 characters fails.
        String cardId = mCardId.getText().toString().trim();

        if (cardId.length() == 18 || cardId.length() == 15) {
            if (cardId.length() == 18) {//判断能否转换成数字
                try {
                    Long.parseLong(cardId.substring(0, cardId.length() - 1));
                } catch (NumberFormatException e) {
                    ToastUtil.showShort("请正确输入身份证号码");
                    return false;
                }
            }
        } else {
            ToastUtil.showShort("请正确输入身份证号码");
            return false;
        }
        return true;
    }
}
