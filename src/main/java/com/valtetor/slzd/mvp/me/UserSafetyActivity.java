/*
 * Shows the account-security menu and opens a separate screen for each entry. The view binder
 * calls onClick for both entries, and onClick dispatches on the view id to a private launcher
 * method. The header's left icon closes the screen.
 */
package com.valtetor.slzd.mvp.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.mvp.login.FindPasswordActivity;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

public class UserSafetyActivity extends BaseActivity {
    @Bind( R.id.htv_headView )
    HeadTitleView mHeadView;

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_user_safety );
        ButterKnife.bind( this );
        initView();
    }

    private void initView () {
        mHeadView.setTitleText( "账号与安全" );
        mHeadView.setLeftIcon(UiUtil.getDrawable( R.drawable.back));
        // Only the left back icon is active, and it calls finish directly.
        mHeadView.hideRight( true );
        mHeadView.onSetLeftClick( new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                finish();
            }
        } );

    }

    @OnClick( {R.id.user_safety_edit_phone, R.id.user_safety_password_setting } )
    public void onClick ( View view ) {
        // Ids other than the two bound entries fall through and do nothing.
        switch (view.getId()) {
            case R.id.user_safety_edit_phone:
                toEditPhone();
                break;
            case R.id.user_safety_password_setting:
                toPassword();
                break;
        }
    }

    private void toPassword () {
        Intent intent = UiUtil.creationIntent( FindPasswordActivity.class );
        // The findPass extra set to 1 is passed to the password screen, which decides what it
        // means.
        intent.putExtra( "findPass",1 );
        startActivity( intent );
    }

    private void toEditPhone () {
        // The intent comes from UiUtil and carries no extras.
        startActivity( UiUtil.creationIntent( EditPhoneActivity.class ) );
    }
}
