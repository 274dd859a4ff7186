/*
 * Shows the current phone number with its middle digits masked and leads on to the next step of
 * changing it. onCreate binds the views through ButterKnife and sets up the header, whose back
 * icon finishes the activity. onResume fills in the masked number from the cache. The edit button
 * opens a confirmation dialog, and its OK button dismisses the dialog and starts
 * Edit2PhoneActivity.
 */
package com.valtetor.slzd.mvp.me;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

/**
 * introduction 修改手机号码
 */
public class EditPhoneActivity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.edit_phone_tv_nowadays_phone)
    TextView mNowadaysPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        mHead.setTitleText("修改手机号");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.hideRight(true);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the number is reread from the cache each time the
        // screen returns to the foreground.
        setNowadaysPhone();

    }

    private void setNowadaysPhone() {
        // 设置当前手机号
        String phone = CacheSPUtil.getString("Phone",null);
        // A missing or empty cached phone leaves the text view as the layout set it. Masking keeps
        // the first three characters and everything from index 7 on, so 13812345678 becomes
        // 138****5678. The stored value must be at least seven characters long for substring(7).
        if (!TextUtils.isEmpty(phone)) {
            // 隐藏第4到第7位
            String newPhone = phone.substring(0, 3) + "****" + phone.substring(7);
            String onePhone = "当前手机号为"+newPhone;
            mNowadaysPhone.setText(onePhone);
        }
    }

    @OnClick(R.id.edit_phone_btn_edit)
    public void onClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LinearLayout.inflate(mContext, R.layout.dialog_edit_phone, null);
        Button btnOk = (Button) inflate.findViewById(R.id.dialog_phone_btn_ok);

        builder.setView(inflate);
        // show() builds and displays the dialog and returns it. It is kept final so the OK
        // listener below can dismiss it.
        final AlertDialog show = builder.show();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the next activity starts, so it is not left open
                // on this screen.
                show.dismiss();
                toEdit2Phone();
            }
        });

}
    private void toEdit2Phone() {
        startActivity(UiUtil.creationIntent(Edit2PhoneActivity.class));
    }
}
