/*
 * Contact screen with a back button in the header and two rows: one opens a dialog built from the
 * dialog_wx layout, the other opens the phone dialer with a fixed number. Clicks arrive through
 * the generated binder and are routed by view id.
 */
package com.valtetor.slzd.mvp.me.asRegards;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

public class ContactMeActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_me2);
        ButterKnife.bind(ContactMeActivity.this);
        initView();
    }

    private void initView() {
        mHead.setTitleText("联系我们");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHead.hideRight(true);
    }

    private void CallPhone() {
        // ACTION_DIAL only fills in the number in the dialer, without placing the call, so no call
        // permission is needed. FLAG_ACTIVITY_NEW_TASK starts the dialer in a separate task.
        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick({R.id.contact_me_wx, R.id.contact_me_rl_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contact_me_wx:
                showDialogWx();
                break;
            case R.id.contact_me_rl_call:
                CallPhone();
                break;
        }
    }

    private void showDialogWx() {
        // The layout is inflated with no parent, so its root layout parameters are not applied.
        // The dialog then uses this view as its whole content, with no buttons or title set here.
        View inflate = LinearLayout.inflate(mContext, R.layout.dialog_wx, null);
        AlertDialog.Builder build = new AlertDialog.Builder(ContactMeActivity.this, R.style.AlertDialogTheme);
        build.setView(inflate);
        build.show();
    }
}
