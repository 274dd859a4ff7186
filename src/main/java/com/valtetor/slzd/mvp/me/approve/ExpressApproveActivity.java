/*
 * Drives an identity-verification form for two roles, chosen by the "type" intent extra: 0 for
 * courier verification, anything else for same-city delivery. On start it reads the type and the
 * "auth" status, locks the form for statuses 1, 2 and 5, and loads any earlier submission from the
 * server into the fields. Tapping the portrait or either ID image records the slot in
 * mUploadState, checks storage and camera permissions, then offers camera or album; the picked
 * file is uploaded at once and the server filename is kept in a text field. The commit button
 * validates those filenames and the typed values, then submits them with the last known location.
 */
package com.valtetor.slzd.mvp.me.approve;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.ExpressApproveInfo;
import com.valtetor.slzd.bean.ExpressApproveRRb;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.UploadImage;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.MainActivity;
import com.valtetor.slzd.mvp.home.express.NetwordPointActivity;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LocationService;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.MatcherUtil;
import com.valtetor.slzd.utils.MiUIUtils;
import com.valtetor.slzd.utils.PhotoUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.ActionSheetDialog;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.Listener.OnLocationSucceedListener;
import com.valtetor.slzd.view.ZaiHunAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//快递员认证
public class ExpressApproveActivity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.express_approve_head_portrait)
    SimpleDraweeView mHeadPortrait;      //头像
    @Bind(R.id.express_approve_tv_name)
    EditText mName;
    @Bind(R.id.express_approve_ed_card_id)
    EditText mCardId;
    @Bind(R.id.express_approve_iv_z_id_card)
    ImageView mZIdCard;        //身份证正面
    @Bind(R.id.express_approve_iv_f_id_card)
    ImageView mFIdCard;
    @Bind(R.id.express_approve_tv_id_card_hint)
    TextView mIdCardHint;   //如果是同城配送请改为身份证
    @Bind(R.id.express_approve_ll_head_portrait)
    RelativeLayout mUploadHeadPortrait;
    @Bind(R.id.express_approve_btn_commit)
    Button mCommit;
    @Bind(R.id.express_approve_rg_type)
    RadioGroup mRgType;
    @Bind(R.id.express_approve_rg_type_all)
    LinearLayout mTypeAll; //选择站点类型全部
    @Bind(R.id.express_approve_rb_qz)
    RadioButton mExpressTypeQz;
    @Bind(R.id.express_approve_rb_jz)
    RadioButton mExpressTypeJz;
    @Bind(R.id.express_approve_hint_text)
    TextView mHintText;
    @Bind(R.id.express_approve_all_hint)
    LinearLayout mAllHint;
    @Bind(R.id.express_approve_ll_company)
    LinearLayout mCompany;  //选择公司
    @Bind(R.id.express_approve_tv_company_content)
    TextView mCompanyContent;  //公司显示

    /**
     * Set by onClick before the permission check and read again in toShowDialog and
     * onActivityResult, so it must still hold the slot when the picker returns. It also indexes
     * mUpload.
     */
    private int mUploadState;     //图片上传状态  0 头像 1 身份证正面 2身份证反面
    /**
     * These three hold server-side filenames, not URLs. They are filled from the earlier
     * submission or from a successful upload, and uploadMessage refuses to submit while any of
     * them is empty.
     */
    private String mHeadPortraitText;
    private String mZIdCardText;
    private String mFIdCardText;
    /**
     * Requested together under request code 6 in getPremission.
     */
    private String[] mPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private final int REQUEST_CODE_SHOOT = 33;
    private final int REQUEST_CODE_PHOTO_ALBUM = 35;
    private int mType;  //判断是快递员还是同城配送
    /**
     * The file picked in onActivityResult; uploadingImage sends it and, after success, previews it
     * from its local path.
     */
    private File mPhoto;
    private String mPath;

    /**
     * Kept current by mOnLocationSucceedListener; submission is blocked while it is null.
     */
    private LatLng mLatLng;
    private OnLocationSucceedListener mOnLocationSucceedListener;


    /**
     * Set when the user is sent to the MIUI permission screen, so that onResume asks for the
     * permissions once more on return.
     */
    private boolean isMiUIPermissions;  //是否跳到miui权限设置界面
    private boolean mIsmiui;

    /**
     * Form field names sent as the upload description, indexed by mUploadState: 0 portrait, 1 ID
     * front, 2 ID back.
     */
    private String[] mUpload = {"expressHeadImg", "sfzzphoto", "sfzfphoto"};
    /**
     * Set to null in onDestroy; the network callbacks test it so they stop touching views once the
     * activity is destroyed.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Changed by the radio group and by a loaded courier submission. Type 1 additionally requires
     * a chosen outlet in mCid before submitting.
     */
    private int mExpressAuthType=2;//认证类型 1 对应rb_qz  2 对应rb_jz
    /**
     * "-1" means no outlet has been chosen yet. It is replaced by the outlet picker result or by a
     * loaded type-1 submission, and a type-1 courier submission is blocked while it remains "-1".
     */
    private String mCid = "-1";//所属网点id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_approve);
        ButterKnife.bind(this);
        initView();
        // initView has set mType from the intent by now. Couriers type a phone number (digits
        // only) and their data loads through approveInfo; same-city drivers type an ID number,
        // which may end in X or x, and their data loads through getRrbAuth.
        if (mType == 0) {
            mCardId.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            initHttp();
        } else {
            //同城配送的认证信息
            getRrbAuth();
            mCardId.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
        }

    }

    /**
     * Loads the courier's earlier submission into the form. Images are displayed from their path
     * URLs, while the bare filenames go into the text fields so an unchanged image can be
     * resubmitted without uploading it again.
     */
    private void initHttp() {
        HttpResponse2 httpResponse = new HttpResponse2() {
            @Override
            public void start() {
                loading("正在获取认证信息");
            }

            @Override
            public void succeed(String json,boolean isdir) {
                loadEnd();
                // After onDestroy the loader is null, so the response is dropped instead of being
                // written into released views.
                if (imageLoader == null) return;
                if (isdir) {
                    LogUtil.Log_W("express",json);
                    ExpressApproveInfo approve = GsonUtil.Json2bean(json, ExpressApproveInfo.class);
                    if (approve.getData() != null) {
                        mHeadPortrait.setImageURI(approve.getData().getExpressHeadImg_path());
                        mName.setText(approve.getData().getTruename());
                        // For couriers the second input holds the mobile number, which matches the
                        // phone check that uploadMessage applies when mType is 0.
                        mCardId.setText(approve.getData().getMobile());

                        imageLoader.displayImage(approve.getData().getZfzzphoto_path(),mZIdCard);
                        imageLoader.displayImage(approve.getData().getZfzfphoto_path(),mFIdCard);

                        mHeadPortraitText = approve.getData().getHeadImg();
                        mZIdCardText = approve.getData().getZfzzphoto();
                        mFIdCardText = approve.getData().getZfzfphoto();
                        mExpressAuthType = approve.getData().getExpressAuthType();
                        // Calling setChecked fires the group listener registered in initView,
                        // which also updates mExpressAuthType and shows or hides the company row.
                        // Type 1 restores the outlet id and name so a resubmission passes the mCid
                        // check; any value other than 1 or 2 leaves both buttons unchecked.
                        switch (mExpressAuthType){
                            //赋值
                            case 1:
                                mExpressTypeQz.setChecked(true);
                                mCompanyContent.setText(approve.getData().getCompanyname());
                                mCid = "" + approve.getData().getCid();
                                break;
                            case 2:
                                mExpressTypeJz.setChecked(true);
                                break;
                        }

                        // The reason is only written for status 3, the case where initView made
                        // the hint area visible.
                        if (isApproveRefuse()) {
                            mHintText.setText(approve.getData().getReason());
                        }
                    }
                }

            }

            @Override
            public void defeated(String str) {
                loadEnd();
            }
        };

        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).approveInfo(getDriverID(), "2",getAPiToken()), httpResponse);
    }

    /**
     * 网络请求获取同城配送认证信息
     */
    private void getRrbAuth() {
        // Loads the same-city submission the same way as initHttp, but without any auth type or
        // outlet.
        HttpResponse2 httpResponse = new HttpResponse2() {
            @Override
            public void start() {
                loading("正在获取认证信息");
            }

            @Override
            public void succeed(String json,boolean isdir) {
                loadEnd();
                if (imageLoader == null) return;
                if (isdir) {
                    // Same-city data uses its own getters: the face and back images fill the two
                    // ID slots, and the ID number goes into the second input.
                    ExpressApproveRRb rrbApprove = GsonUtil.Json2bean(json, ExpressApproveRRb.class);
                    if (rrbApprove.getData() != null) {
                        mHeadPortrait.setImageURI(rrbApprove.getData().getHeadimg_path());
                        mName.setText(rrbApprove.getData().getRealName());
                        mCardId.setText(rrbApprove.getData().getIdNumber());

                        imageLoader.displayImage(rrbApprove.getData().getFaceimg_path(),mZIdCard);
                        imageLoader.displayImage(rrbApprove.getData().getConimg_path(),mFIdCard);

                        mHeadPortraitText = rrbApprove.getData().getHeadimg();
                        mZIdCardText = rrbApprove.getData().getFaceimg();
                        mFIdCardText = rrbApprove.getData().getConimg();
                        if (isApproveRefuse()) {
                            mHintText.setText(rrbApprove.getData().getFailureReason());
                        }
                    }
                }
                LogUtil.Log_W("rrbAuth",json);
            }

            @Override
            public void defeated(String str) {
                loadEnd();
            }
        };
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getRRbAuth("2",getDriverID(),getAPiToken()),httpResponse);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null loader is the signal the pending callbacks check. Unregistering the listener
        // stops LocationData from calling into this finished activity.
        imageLoader = null;
        LocationData.getLocationData().unOnLocationSucceedListener(mOnLocationSucceedListener);
    }

    private void initView() {
        //获取经纬度
        mLatLng = LocationData.getLocationData().getLatLng();
        // Seeded above with the last known fix, mLatLng is then refreshed on every later
        // successful fix; a failed fix keeps the old value.
        mOnLocationSucceedListener = new OnLocationSucceedListener() {
            @Override
            public void isLocationSucceed() {
                //成功
                mLatLng = LocationData.getLocationData().getLatLng();
            }

            @Override
            public void isLocationError(String erro) {
                //失败
            }
        };
        LocationData.getLocationData().setOnLocationSucceedListener(mOnLocationSucceedListener);

        mIsmiui = MiUIUtils.getMIUIUtils().isMIUI();
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.hideRight(true);

        Intent intent = getIntent();
        // -1 means the extra was missing, so the activity closes at once.
        mType = intent.getIntExtra("type", -1);
        if (mType == -1) {
            ToastUtil.showShort("未知错误");
            finish();
            return;
        }
        mAuth = intent.getIntExtra("auth", -1);
        // Statuses 1, 2 and 5 lock every input. For example, auth 2 disables the fields and shows
        // the "verified" label on a grey, unclickable button.
        boolean isSelect = mAuth != -1 && (mAuth == 1 || mAuth == 2 || mAuth == 5);
        if (isSelect) {
            //如果已经认证过了，或者正在认证，所有的控件都不给点击编辑
            setAuthSelect();
        }
        // Only status 3 reveals the hint area whose text the load callbacks fill with the refusal
        // reason.
        if (isApproveRefuse()) {
            //认证失败
            mAllHint.setVisibility(View.VISIBLE);
        }

        // Only couriers see the auth type choice; same-city mode relabels the second input as an
        // ID number.
        if (mType == 0) {
            mHeadView.setTitleText("快递员认证");
            mTypeAll.setVisibility(View.VISIBLE);
        } else {
            //同城配送就隐藏类型选择
            mTypeAll.setVisibility(View.GONE);
            mIdCardHint.setText("身  份  证");
            mCardId.setHint("\t\t请输入您的身份证");
            mHeadView.setTitleText("同城配送认证");
        }

        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Keeps mExpressAuthType in step with the radio buttons, and shows the outlet row only for
        // type 1.
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.express_approve_rb_jz:
                        mExpressAuthType = 2;
                        mCompany.setVisibility(View.GONE);
                        break;
                    case R.id.express_approve_rb_qz:
                        mExpressAuthType = 1;
                        mCompany.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    private boolean isApproveRefuse() {
        // Status 3 is the refused state, per the mAuth comment below.
        return mAuth == 3;
    }

    //  1认证中 2已认证 3认证失败
    private int mAuth;  //认证状态

    //设置全部控件不给改动
    private void setAuthSelect() {
        mUploadHeadPortrait.setClickable(false);
        mName.setEnabled(false);
        mFIdCard.setClickable(false);
        mZIdCard.setClickable(false);
        mCardId.setEnabled(false);
        mCommit.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_grey));
        mCommit.setTextColor(UiUtil.getColors(R.color.font_title_white));
        mCommit.setClickable(false);
        // Only statuses 1 and 2 have a label; other locked statuses leave the button text empty.
        String text = "";
        switch (mAuth) {
            case 1:
                text = "审核中";
                break;
            case 2:
                text = "已认证";
                break;
        }
        mCommit.setText(text);
        mExpressTypeJz.setEnabled(false);
        mExpressTypeQz.setEnabled(false);
        mCompanyContent.setClickable(false);
        mCompanyContent.setEnabled(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs only after returning from the MIUI permission screen. The flag is cleared so
        // later resumes do not ask again.
        if (isMiUIPermissions) {
            getPremission();
            isMiUIPermissions = false;
        }
    }

    @OnClick({R.id.express_approve_ll_head_portrait, R.id.express_approve_iv_z_id_card, R.id.express_approve_iv_f_id_card, R.id.express_approve_btn_commit,
            R.id.express_approve_tv_company_content})
    public void onClick(View view) {
        // The three image targets only record the slot and start the permission check. The upload
        // itself begins later, when a picture comes back in onActivityResult.
        switch (view.getId()) {
            case R.id.express_approve_ll_head_portrait:
                mUploadState = 0;
                getPremission();
                break;
            case R.id.express_approve_iv_z_id_card:
                mUploadState = 1;
                getPremission();
                break;
            case R.id.express_approve_iv_f_id_card:
                mUploadState = 2;
                getPremission();
                break;
            case R.id.express_approve_btn_commit:
                uploadMessage();
                break;
            case R.id.express_approve_tv_company_content:
                //选择所属公司
                getNetworkPoint();
                break;
        }
    }

    /**
     * 选择网点
     */
    private void getNetworkPoint() {
        // Uses LocationData's current fix rather than mLatLng; without a fix, no outlet search is
        // sent.
        LatLng latLng = LocationData.getLocationData().getLatLng();
        if(latLng==null){
            ToastUtil.showShort("您没有定位出来，请稍后重试....");
            return;
        }
        HttpResponse2 httpResponse = new HttpResponse2(){
            @Override
            public void start() {
                loading("正在获取周边代理商");
            }

            @Override
            public void succeed(String json,boolean isdir) {
                loadEnd();
                LogUtil.Log_W("network",json);
                if(isdir){
                    // The raw outlet JSON is handed to NetwordPointActivity. Its answer returns as
                    // request code 8 with result 9, carrying cid and cname.
                    Intent intent = new Intent(mContext,NetwordPointActivity.class);
                    intent.putExtra("network",json);
                    intent.putExtra("type",false);
                    startActivityForResult(intent,8);
                }
            }

            @Override
            public void defeated(String str) {
                loadEnd();
            }
        };
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getNearbyOutlets(getDriverID(),latLng.latitude+"",latLng.longitude+"",getAPiToken()),httpResponse);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The order is:
     * portrait, a name of at least two characters after trimming, a phone or ID number depending
     * on mType, ID front, ID back, location, and for courier type 1 a chosen outlet.
     */
    private void uploadMessage() {
        if (TextUtils.isEmpty(mHeadPortraitText)) {
            ToastUtil.showShort("请上传头像");
            return;
        }
        String name = mName.getText().toString().trim();
        // For example, a blank name or "A" falls through to the fill-in-name toast in the else
        // branch.
        if (!TextUtils.isEmpty(name) && name.length() >= 2) {
            String cardId = mCardId.getText().toString();
            if (mType == 0) {
                if (!isPhone(cardId)) {
                    return;
                }
            } else {
                if (!isCardId(cardId)) {
                    return;
                }
            }

            if (TextUtils.isEmpty(mZIdCardText)) {
                ToastUtil.showShort("请上传身份证正面照");
                return;
            }
            if (TextUtils.isEmpty(mFIdCardText)) {
                ToastUtil.showShort("请上传身份证反面照");
                return;
            }
            BaseService baseServer = HttpUtil.create(BaseService.class);

            // mLatLng is only set from LocationData, so a device without a fix yet cannot submit.
            if(mLatLng==null){
                ToastUtil.showShort("未定位成功，请稍后重试！");
                return;
            }

            HttpResponse2 httpResponse = new HttpResponse2() {
                @Override
                public void start() {
                    loading("正在提交数据");
                }

                @Override
                public void succeed(String json,boolean isdir) {
                    loadEnd();
                    if (isdir) {
                        ToastUtil.showShort("提交成功等待审核");
                        startActivity(UiUtil.creationIntent(MainActivity.class));
                    }
                }

                @Override
                public void defeated(String str) {
                    loadEnd();
                }
            };

            if (mType == 0) {
                if(mExpressAuthType==1){
                    // Only type 1 needs an outlet. With type 2, mCid is sent as it stands,
                    // normally "-1".
                    if(mCid.equals("-1")){
                        ToastUtil.showShort("请选择所属代理商。");
                        return;
                    }
                }
                //快递员认证
                HttpUtil.httpResponse(baseServer.expressAuth(getDriverID(), mHeadPortraitText
                        , name, cardId, mZIdCardText, mFIdCardText,getAPiToken(),""+mExpressAuthType,mCid,mLatLng.latitude+"",mLatLng.longitude+""), httpResponse);
            } else {
                //同城配送认证
                HttpUtil.httpResponse(baseServer.uploadRrbInfo("2", mHeadPortraitText, mZIdCardText
                        , mFIdCardText, cardId, getDriverID(), name,getAPiToken(),""+mLatLng.latitude,mLatLng.longitude+""), httpResponse);
            }

            //重新定位
            LocationService.getLocationService().refresh();

        } else {
            ToastUtil.showShort("请填写姓名");
        }

    }

    private void getPremission() {
        // Request code 6 ties this request to the two callbacks below, which either show the
        // picker or explain the denial.
        if (isPermissionGranted(mPermissions)) {
            toShowDialog();
        } else {
            requestPermission(mPermissions, 6);
        }
    }

    @Override
    public void requestPermissionUnsucceed(int requestCode) {
        // On denial the user can leave, which closes the activity, or retry. On MIUI the retry
        // opens the system permission screen and onResume asks again; elsewhere the request is
        // simply repeated, hence the different button label.
        String noText1 = "取消";
        String yesText1 = "去开启";
        if (!mIsmiui) {
            yesText1 = "重新授权";
        }
        switch (requestCode) {
            case 6:
                ZaiHunAlertDialog alertDialog = new ZaiHunAlertDialog(this);
                alertDialog.setTitle("警告").setMsg("读写SD卡权限拒绝将无法上传和缓存图片！！").
                        setNoText(noText1).setYesText(yesText1).setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIsmiui) {
                            UiUtil.gotoMiuiPermission(ExpressApproveActivity.this);
                            isMiUIPermissions = true;
                        } else {
                            getPremission();
                        }

                    }
                }).setCancel(true).show();
                break;
        }
    }

    @Override
    public void perminssionSucceed(int requestCode) {
        switch (requestCode) {
            case 6:
                toShowDialog();
                break;
        }
    }

    private void toShowDialog() {
        // The second PhotoUtil argument is true only for the portrait slot (mUploadState 0). The
        // chosen image returns through onActivityResult.
        new ActionSheetDialog(this).builder().addSheetItem("拍照", ActionSheetDialog.SheetItemColor.lan, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (mUploadState == 0) {
                    PhotoUtil.toPhotography(ExpressApproveActivity.this, true, true);
                } else {
                    PhotoUtil.toPhotography(ExpressApproveActivity.this, false, true);
                }
            }
        }).addSheetItem("从相册里选择", ActionSheetDialog.SheetItemColor.lan, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (mUploadState == 0) {
                    PhotoUtil.toPhotoAlbum(ExpressApproveActivity.this, true);
                } else {
                    PhotoUtil.toPhotoAlbum(ExpressApproveActivity.this, false);
                }
            }
        }).setCancelText("取消").show();
    }

    /**
     * 上传图片
     *
     * @param i 图片类型 0 头像 1 身份证正面 2 身份证反面
     */
    private void uploadingImage(final int i) {
        // Sends one multipart request with the driver id, the slot's field name from mUpload, the
        // API token and the file. i is captured here, so the callback stores the result in the
        // right slot even if mUploadState changes meanwhile.
        BaseService baseServer = HttpUtil.create(BaseService.class);
        RequestBody driverId = RequestBody.create(MediaType.parse("multipart/form-data"), "" + getDriverID());
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), mPhoto);
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), mUpload[i]);
        RequestBody apikey = RequestBody.create(MediaType.parse("multipart/form-data"), getAPiToken());
        HttpResponse2 httpResponse = new HttpResponse2() {
            @Override
            public void start() {
                loading("正在上传图片");
            }

            @Override
            public void succeed(String json,boolean isdir) {
                // A null loader means the activity is gone; the spinner is still ended before
                // dropping the result.
                if (imageLoader == null) { loadEnd(); return; }
                if (isdir) {
                    UploadImage uploadImage = GsonUtil.Json2bean(json, UploadImage.class);
                    switch (i) {
                        case 0:
                            // The server filename is what uploadMessage submits later, while the
                            // preview is shown from the local file.
                            mHeadPortraitText = uploadImage.getData().getFilename();
                            Uri uri = Uri.parse("file://" + mPhoto.getAbsolutePath());
                            mHeadPortrait.setImageURI(uri);
                            break;
                        case 1:
                            mZIdCardText = uploadImage.getData().getFilename();
                            imageLoader.displayImage("file://" + mPhoto.getAbsolutePath(),mZIdCard);
                            break;
                        case 2:
                            mFIdCardText = uploadImage.getData().getFilename();
                            imageLoader.displayImage("file://" + mPhoto.getAbsolutePath(),mFIdCard);
                            break;
                    }
                } else {
                    // On either failure path the slot keeps its previous filename, so an earlier
                    // upload stays valid.
                    uploadDefeated(i);
                }
                loadEnd();
            }

            @Override
            public void defeated(String str) {
                uploadDefeated(i);
                loadEnd();
            }
        };
        HttpUtil.httpResponse(baseServer.approveDriver(driverId, description, apikey, file), httpResponse);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 8 is the outlet picker, and only result 9 carries a selection; any other result
        // leaves mCid unchanged.
        if(requestCode==8){
            //所属站点Id.
            if(resultCode==9){
                mCid = data.getStringExtra("cid");
                String name = data.getStringExtra("cname");
                mCompanyContent.setText(name);
            }
        }else {
            // Request 188 with RESULT_OK starts an upload only when exactly one path comes back,
            // using the slot chosen before the picker opened.
            if (RESULT_OK == resultCode && 188 == requestCode) {
                List<String> list = PhotoUtil.getPhotoPath(data);
                if (list.size() == 1) {
                    String path = list.get(0);
                    mPhoto = new File(path);
                    uploadingImage(mUploadState);
                }
            }
        }

    }

    //验证手机号码
    private boolean isPhone(String phone) {
        // MatcherUtil decides the phone format; this wrapper only adds the toast on a mismatch.
        boolean isphone = MatcherUtil.isPhone(phone);
        if (!isphone) {
            ToastUtil.showShort("请输入正确手机号");
        }
        return isphone;
    }

    //身份证
    private boolean isCardId(String id) {
        // Accepts 15 or 18 characters. For 18, the first 17 must parse as a long, so only the last
        // may be a letter: 17 digits followed by X pass, while a letter in the fifth position
        // fails. A 15-character value gets no digit check here; typed input is limited by the key
        // listener set in onCreate.
        int length = id.length();
        if (length != 18 && length != 15) {
            ToastUtil.showShort("请正确输入身份证号码");
            return false;
        }
        if (length == 18) {
            try {
                Long.parseLong(id.substring(0, id.length() - 1));
            } catch (NumberFormatException e) {
                ToastUtil.showShort("请正确输入身份证号码");
                return false;
            }
        }

        return true;
    }

    private String uploadDefeated(int i) {
        // Maps the slot index to its failure message; any index other than 0, 1 or 2 gives an
        // empty string.
        String info = "";
        switch (i) {
            case 0:
                info = "头像上传失败请重新上传";
                break;
            case 1:
                info = "身份证正面照失败请重新上传";
                break;
            case 2:
                info = "身份证反面照失败请重新上传";
                break;
        }
        return info;
    }

}
