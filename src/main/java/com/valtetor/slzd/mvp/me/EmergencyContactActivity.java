/*
 * Shows and edits an emergency contact. initView reads a cached "name,phone" string: if one
 * exists, it fills both fields read-only and adds an edit action to the header; otherwise the
 * header's right side is hidden. Two text watchers share the isName and isPhone flags and make the
 * commit button clickable only when the name has at least two characters and the phone is 11
 * characters matching the pattern. Committing sends the contact to the server, and on success it
 * rewrites the cache and closes the screen.
 */
package com.valtetor.slzd.mvp.me;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.util.regex.Pattern;

/**
 * introduction 紧急联系人
 */
public class EmergencyContactActivity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.contact_et_name)
    EditText mName;
    @Bind(R.id.contact_et_phone)
    EditText mPhone;
    @Bind(R.id.contact_btn_commit)
    Button mCommit;

    /**
     * mDrawableNO is the background of the disabled commit button and mDrawableYes that of the
     * enabled one. Both load when the activity object is constructed, before onCreate.
     */
    Drawable mDrawableNO = UiUtil.getDrawable(R.drawable.shape_grey_bg_shen);
    Drawable mDrawableYes = UiUtil.getDrawable(R.drawable.btn_bg_orange);

    /**
     * Each watcher updates these flags, and both must be true before the commit button becomes
     * clickable.
     */
    private boolean isPhone, isName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);
        ButterKnife.bind(this);

        initView();
    }


    private void initView() {

        // 是否有紧急联系人存在
        String contact = CacheSPUtil.getString("contact", null);
        if (TextUtils.isEmpty(contact)) {
            mHead.hideRight(true);
        } else {
            // The regex splits only at the last comma, so a name containing commas survives:
            // "Ann,B,13800000000" gives ["Ann,B", "13800000000"]. A string with no comma yields
            // one element, and only the name is filled.
            String[] split = contact.split(",(?=[^,]*$)");
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    mName.setText(split[i]);
                } else {
                    mPhone.setText(split[i]);
                }
            }

            // INVISIBLE hides the button but keeps its space in the layout. TYPE_NULL stops the
            // keyboard from editing either field until the edit action restores text and number
            // input.
            mCommit.setVisibility(View.INVISIBLE);
            mHead.setRightText("编辑");

            mName.setInputType(EditorInfo.TYPE_NULL);
            mPhone.setInputType(EditorInfo.TYPE_NULL);


            mHead.onSetRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mName.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                    mPhone.setInputType(EditorInfo.TYPE_CLASS_NUMBER);

                    mCommit.setVisibility(View.VISIBLE);

                }
            });
        }

        mHead.setTitleText("紧急联系人");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // This must come after ButterKnife.bind, because setting the click listener there makes
        // the button clickable. The watchers are attached below, so the prefilled text above has
        // not set either flag, and the button stays unclickable until a field is edited.
        mCommit.setClickable(false);//先设置成不可点击

        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The pattern, and with it the error toast, is checked only when exactly 11
                // characters are present. Any other length clears isPhone without a message.
                if (s.length() == 11) {
                    isPhone = isPhone(s);
                } else {
                    isPhone = false;
                }

                // The name is rechecked here because the phone watcher alone decides the button
                // state when the phone text changes.
                if (mName.getText().length() < 2) {
                    isName = false;
                } else {
                    isName = true;
                }

                if (isPhone && isName) {
                    mCommit.setBackground(mDrawableYes);
                    mCommit.setClickable(true);
                } else {
                    mCommit.setClickable(false);
                    mCommit.setBackground(mDrawableNO);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A length above 1 is the same two-character minimum the phone watcher uses. The
                // button is enabled only if isPhone is already true; otherwise its state is left
                // unchanged.
                if (s.length() > 1) {
                    isName = true;

                    if (isPhone) {
                        mCommit.setBackground(mDrawableYes);
                        mCommit.setClickable(true);
                    }
                } else {
                    isName = false;
                    mCommit.setBackground(mDrawableNO);
                    mCommit.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 判断手机格式是否正确
     */
    private boolean isPhone(CharSequence str) {
        // The pattern needs a 1, then one of 3, 4, 5, 6, 7, 8 or 9, then nine digits, and
        // matches() requires the whole input to fit. So 13812345678 passes, and 12812345678 fails
        // and shows the toast.
        String regExp = "1[3458796]\\d{9}$";
        boolean isPhobe = Pattern.compile(regExp).matcher(str).matches();
        if (!isPhobe) {
            ToastUtil.showShort("请输入正确手机号");
        }
        return isPhobe;
    }


    @OnClick(R.id.contact_btn_commit)
    public void onClick() {
        BaseService baseService = HttpUtil.create(BaseService.class);

        final String name = mName.getText().toString().trim();
        // The name is trimmed before sending, but the phone is sent exactly as typed.
        final String phone = mPhone.getText().toString();

        String driverID = getDriverID();

        String apiToken = getAPiToken();

        // start shows a loading message, and both succeed and defeated end it. Only a successful
        // result caches the contact and closes the screen.
        HttpUtil.httpResponse(baseService.settingContact(driverID, apiToken, name, phone),new HttpResponse2() {

            @Override
            public void start() {
                loading("正在为您设置");
            }

            @Override
            public void succeed(String list, boolean incomeSuccess) {
                loadEnd();
                if (incomeSuccess) {
                    // The name comes first and the phone last after a comma, which is the format
                    // that initView's last-comma split reads back.
                    String s = name + ",";
                    String s1 = s + phone;
                    CacheSPUtil.putString("contact", s1);
                    finish();
                    ToastUtil.showShort("设置成功");
                }
            }

            @Override
            public void defeated(String err) {
                loadEnd();
            }
        });
    }
}
