/*
 * Shows and edits the signed-in user's profile. setData fills the form from the cached login JSON,
 * the pickers fill the read-only age, sex and industry fields, and the header's right button sends
 * every field to the server through commitData. Tapping the portrait row checks storage and camera
 * permissions, then opens PhotoUtil's dialog. The picked image comes back through onActivityResult
 * to uploadImage, and the returned file name is kept in mFileName and sent with the next commit. A
 * successful commit rewrites the cached login JSON, phone and portrait path, then closes the
 * screen.
 */
package com.valtetor.slzd.mvp.me;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.LoginSuccess;
import com.valtetor.slzd.bean.PeronalCenter;
import com.valtetor.slzd.bean.UploadImage;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LoginVerifyUtil;
import com.valtetor.slzd.utils.MatcherUtil;
import com.valtetor.slzd.utils.MiUIUtils;
import com.valtetor.slzd.utils.PhotoUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalCenterActivity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.activity_personal_center)
    LinearLayout mActivityPersonalCenter;
    @Bind(R.id.activity_personal_center_rl_head_portrait)
    RelativeLayout mHeadPortrait;
    @Bind(R.id.activity_personal_center_ed_nickname)
    EditText mNickname;
    @Bind(R.id.activity_personal_center_ed_age)
    EditText mAge;
    @Bind(R.id.activity_personal_center_ed_industry)
    EditText mIndustry;
    @Bind(R.id.activity_personal_center_company)
    EditText mCompany;
    @Bind(R.id.activity_personal_center_post)
    EditText mPost;
    @Bind(R.id.activity_personal_center_ed_signature)
    EditText mEdSignature;
    @Bind(R.id.textView5)
    TextView mTextView5;
    @Bind(R.id.activity_personal_center_sex)
    EditText mSex;
    @Bind(R.id.activity_personal_center_phone)
    EditText mPhone;
    @Bind(R.id.activity_personal_center_sdv_head_portrait)
    SimpleDraweeView mPortrait;
    /**
     * Holds the option lists for the three pickers. It is created in initView, so the pickers
     * depend on onCreate having run.
     */
    private PersonalCenterActivityModer mModer;
    /**
     * Server-side name of the head image that commitData sends. It starts empty, is taken from the
     * cached login data in setData, and is replaced by the name returned from a successful upload.
     */
    private String mFileName = "";
    /**
     * Both permissions are checked and requested together in getPremission, and the photo dialog
     * opens only when the whole array is granted.
     */
    private String[] mPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Last picked image file. It is kept across picks, so onActivityResult can still upload it
     * when a later result does not return exactly one path.
     */
    private File mPhoto;
    /**
     * Read once in initView. It chooses between the MIUI settings page and a plain re-request when
     * a permission is denied.
     */
    private boolean mIsmiui;
    /**
     * Set when the user is sent to the MIUI permission page. It tells onResume to re-check the
     * permissions once on return.
     */
    private boolean isMiUIPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Binding has to come before initView and setData, because both of them use the bound
        // views.
        ButterKnife.bind(this);
        initView();
        setData();
    }

    private void setData() {
        // The cached login JSON is parsed as LoginSuccess. If it is missing, unparsable or has no
        // data object, the form keeps its layout defaults.
        String data = CacheSPUtil.getString("login_data", null);
        if (TextUtils.isEmpty(data)) return;
        LoginSuccess loginSuccess = GsonUtil.Json2bean(data, LoginSuccess.class);
        if (loginSuccess == null) return;
        LoginSuccess.DataBean dataBean = loginSuccess.getData();
        if (dataBean == null) return;
        // Age, portrait, nickname and gender are set even when empty. Company, signature, industry
        // and occupation are set only when non-empty, so otherwise the layout's own text stays.
        mAge.setText(dataBean.getAge());
        mPortrait.setImageURI(dataBean.getHeadImg_path());
        // The phone comes from its own cache key rather than from the login data, and shows a
        // placeholder text when nothing was stored.
        mPhone.setText(CacheSPUtil.getString("Phone","暂无设置"));
        mNickname.setText(dataBean.getNickname());
        String company = dataBean.getCompany();
        if (!TextUtils.isEmpty(company)) {
            mCompany.setText(company);
        }
        String signature = dataBean.getSignature();
        if (!TextUtils.isEmpty(signature)){
            mEdSignature.setText(signature);
        }
        String gender = dataBean.getGender();
        mSex.setText(gender);
        String industry = dataBean.getIndustry();
        if (!TextUtils.isEmpty(industry)){
            mIndustry.setText(industry);
        }
        String occupation = dataBean.getOccupation();
        if (!TextUtils.isEmpty(occupation)){
            mPost.setText(occupation);
        }
        // Keeps the current head image name, so a commit without a new upload sends the existing
        // name back.
        mFileName = dataBean.getHeadImg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after the user was sent to the MIUI permission page. Clearing the flag stops
        // later resumes from asking again.
        if (isMiUIPermissions) {
            getPremission();
            isMiUIPermissions = false;
        }
    }

    private void initView() {
        // The left button closes the screen without sending anything, and the right button runs
        // commitData.
        mHead.setLeftText("取消");
        mHead.setRightText("确定");
        mHead.setTitleText("个人中心");
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mHead.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitData();
            }
        });
        mModer = new PersonalCenterActivityModer();
        // TYPE_NULL stops the soft keyboard from editing these three fields, so their text changes
        // only through the pickers opened from onClick.
        mSex.setInputType(InputType.TYPE_NULL);
        mIndustry.setInputType(InputType.TYPE_NULL);
        mAge.setInputType(InputType.TYPE_NULL);
        mIsmiui = MiUIUtils.getMIUIUtils().isMIUI();
    }

    private void commitData() {
        // The phone is trimmed and sent as typed, because only nickname, age and sex are checked
        // before sending.
        String phone = mPhone.getText().toString().trim();
        // Each check returns true when its field is empty and shows its own toast. The order means
        // only the first empty field is reported: with nickname and sex both empty, only the
        // nickname toast appears.
        if (isNickName()) return;
        if (isAge()) return;
        if (isSex()) return;
        String nickname = mNickname.getText().toString().trim();
        String sex = mSex.getText().toString().trim();
        String age = mAge.getText().toString().trim();
        String company = mCompany.getText().toString().trim();
        String post = mPost.getText().toString().trim();
        String industry = mIndustry.getText().toString().trim();
        String signature = mEdSignature.getText().toString().trim();
        BaseService service = HttpUtil.create(BaseService.class);
        // The argument order has to match personalCenter's parameters. The user id comes from
        // LoginVerifyUtil and the image name from mFileName.
        HttpUtil.httpResponse(service.personalCenter(nickname,age,industry,getAPiToken(),company,LoginVerifyUtil.getUserId(),mFileName,sex,phone,post,signature)
                , new HttpResponse2() {
                    @Override
                    public void start() {
                        loading("正在为您提交数据");
                    }

                    @Override
                    public void succeed(String str, boolean isHasNet) {
                        loadEnd();
                        // Without network, nothing is cached and the screen stays open once the
                        // loading indicator is hidden.
                        if (!isHasNet)return;
                        PeronalCenter peronalCenter = GsonUtil.Json2bean(str, PeronalCenter.class);
                        String mobile = peronalCenter.getData().getMobile();
                        String headImg_path = peronalCenter.getData().getHeadImg_path();
                        // The reply replaces the cached login JSON, so the next setData reads the
                        // saved profile from it. The phone and portrait path also get their own
                        // keys, which setData and other readers use.
                        CacheSPUtil.putString("Phone",mobile);
                        CacheSPUtil.putString("headPortrait",headImg_path);
                        CacheSPUtil.putString("login_data",str);
                        ToastUtil.showShort("您的信息已成功提交");
                        finish();
                    }

                    @Override
                    public void defeated(String erroeMsg) {
                        // On failure only the loading indicator is dismissed, and the form keeps
                        // its entries for another try.
                        loadEnd();
                    }
                });

    }

    @Override
    public void perminssionSucceed(int requestCode) {
        // Only request code 6, the code used in getPremission, opens the photo dialog.
        if (requestCode == 6) {
            PhotoUtil.toShowDialog(this);
        }
    }

    @Override
    public void requestPermissionUnsucceed(int requestCode) {
        // The confirm label differs because on MIUI the button opens the system permission page
        // instead of asking again.
        String yesText = mIsmiui ? "去开启" : "重新授权";
        if (requestCode == 6) {
            new ZaiHunAlertDialog(this)
                    .setTitle("警告")
                    .setMsg("读写SD卡权限拒绝将无法上传和缓存图片！！")
                    .setNoText("取消")
                    .setYesText(yesText)
                    .setOnNoClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Declining closes the whole profile screen, not just the dialog.
                            finish();
                        }
                    })
                    .setOnYesClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // On MIUI the flag makes onResume re-check when the user returns from
                            // the settings page. Elsewhere the request is repeated at once, and a
                            // second denial brings this dialog back.
                            if (mIsmiui) {
                                UiUtil.gotoMiuiPermission(PersonalCenterActivity.this);
                                isMiUIPermissions = true;
                            } else {
                                getPremission();
                            }
                        }
                    }).setCancel(true)
                    .show();
        }
    }

    @OnClick({R.id.activity_personal_center_rl_head_portrait, R.id.activity_personal_center_ed_age, R.id.activity_personal_center_ed_industry, R.id.activity_personal_center_sex})
    public void onClick(View view) {
        // Ids not listed here fall through with no action.
        switch (view.getId()) {
            case R.id.activity_personal_center_rl_head_portrait:
                getPremission();
                break;
            case R.id.activity_personal_center_ed_age:
                showAgeDialog();
                break;
            case R.id.activity_personal_center_ed_industry:
                showIndustry();
                break;
            case R.id.activity_personal_center_sex:
                showSexDialog();
                break;
        }
    }

    private void getPremission() {
        // When isPermissionGranted returns true the photo dialog opens directly. Otherwise the
        // permissions are requested with code 6, and perminssionSucceed or
        // requestPermissionUnsucceed takes over.
        if (isPermissionGranted(mPermissions)) {
            PhotoUtil.toShowDialog(this);
        } else {
            requestPermission(mPermissions, 6);
        }
    }

    private void showIndustry() {
        // Hides the keyboard that a focused text field may have opened before the picker shows.
        setSoftInput();
        OptionsPickerView optionsPickerView = new OptionsPickerView(this);
        // The picker shows the model's industry list, and the chosen row index maps back through
        // getIndustry on that same list. For example, row 2 sets the third industry.
        optionsPickerView.setPicker(mModer.getArrayType(PersonalCenterActivityModer.INDUSTRY));
        optionsPickerView.setCyclic(false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mIndustry.setText(mModer.getIndustry(options1));
            }
        });
        optionsPickerView.show();
    }

    private void showSexDialog() {
        setSoftInput();
        OptionsPickerView optionsPickerView = new OptionsPickerView(this);
        optionsPickerView.setPicker(mModer.getArrayType(PersonalCenterActivityModer.SEX));
        optionsPickerView.setCyclic(false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the row in the sex list, so row 1 sets 女.
                mSex.setText(mModer.getSex(options1));
            }
        });
        optionsPickerView.show();
    }

    private void showAgeDialog() {
        setSoftInput();
        OptionsPickerView optionsPickerView = new OptionsPickerView(this);
        optionsPickerView.setPicker(mModer.getArrayType(PersonalCenterActivityModer.AGE));
        optionsPickerView.setCyclic(false);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Row 0 sets 90后 and row 4 sets 50后, following the order in which the model fills
                // the age list.
                mAge.setText(mModer.getAge(options1));
            }
        });
        optionsPickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 is handled. Cancelled picks and other
        // requests are ignored.
        if (resultCode == RESULT_OK && 188 == requestCode) {
            List<String> photoPath = PhotoUtil.getPhotoPath(data);
            // mPhoto keeps its previous value unless exactly one path comes back. The upload runs
            // whenever a photo is held.
            if (photoPath.size() == 1) {
                mPhoto = new File(photoPath.get(0));
            }
            if (mPhoto != null) {
                uploadImage();
            }
        }
    }

    private void uploadImage() {
        BaseService baseService = HttpUtil.create(BaseService.class);
        // The upload has three multipart parts, the driver id, the token and the image file. They
        // are passed to uploadIHeadImg in that order, each typed multipart/form-data.
        RequestBody apiToken = RequestBody.create(MediaType.parse("multipart/form-data"), getDriverID());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mPhoto);
        RequestBody apiToken1 = RequestBody.create(MediaType.parse("multipart/form-data"), GetToken.getToken());
        HttpUtil.httpResponse(baseService.uploadIHeadImg(apiToken,apiToken1, requestFile), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在上传图片");
            }

            @Override
            public void succeed(String str, boolean isHasNet) {
                // The portrait, mFileName and the cached path change only with network. After
                // that, the next commit sends the new file name.
                if (isHasNet) {
                    UploadImage uploadImage = GsonUtil.Json2bean(str, UploadImage.class);
                    mFileName = uploadImage.getData().getFilename();
                    mPortrait.setImageURI(uploadImage.getData().getPath());
                    CacheSPUtil.putString("headPortrait", uploadImage.getData().getPath());
                }
                // loadEnd runs after the update, so the indicator stays up until the new image URI
                // is set.
                loadEnd();
            }

            @Override
            public void defeated(String erroeMsg) {
                loadEnd();
            }
        });
    }

    /**
     * Returns true when the nickname is empty, so true means the field fails the check.
     */
    private boolean isNickName() {
        boolean b = TextUtils.isEmpty(mNickname.getText().toString().trim());
        if (b) {
            ToastUtil.showShort("昵称不能为空");
        }
        return b;
    }

    private boolean isAge() {
        boolean b = TextUtils.isEmpty(mAge.getText().toString().trim());
        if (b) {
            ToastUtil.showShort("年龄不能为空");
        }
        return b;
    }


    private boolean isSex() {
        boolean b = TextUtils.isEmpty(mSex.getText().toString().trim());
        if (b) {
            ToastUtil.showShort("性别不能为空");
        }
        return b;
    }


    /**
     * Unlike the checks above, this returns true when the number is valid and shows a toast only
     * on failure.
     */
    private boolean isPhone(String phone) {
        boolean phone1 = MatcherUtil.isPhone(phone);
        if (!phone1) {
            ToastUtil.showShort("请输入正确手机号");
        }
        return phone1;
    }

    /**
     * Uses the focused view's window token. HIDE_NOT_ALWAYS hides the keyboard unless the user
     * opened it explicitly.
     */
    private void setSoftInput() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
