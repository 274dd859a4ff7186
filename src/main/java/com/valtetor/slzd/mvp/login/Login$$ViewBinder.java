/*
 * Connects a Login screen to its inflated layout. bind looks up each view by resource id and
 * stores seven of them in the screen's fields. It also routes clicks from four views to the one
 * onClick method, which tells them apart by view id. unbind clears the same seven fields so the
 * screen stops holding those views.
 */
package com.valtetor.slzd.mvp.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class Login$$ViewBinder<T extends Login> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and the quoted description goes into
   * that error to name the field or method that needed the view. Every id here must therefore
   * exist in the layout passed in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.activity_login_ed_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.activity_login_ed_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.activity_login_ed_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.activity_login_ed_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.activity_login_iv_eye, "field 'mEye' and method 'onClick'");
    target.mEye = finder.castView(view, R.id.activity_login_iv_eye, "field 'mEye'");
    // The debouncing listener drops clicks that come in straight after an accepted one, so a quick
    // double tap on the eye icon reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_text_sign_in, "field 'mSignIn' and method 'onClick'");
    target.mSignIn = finder.castView(view, R.id.activity_login_text_sign_in, "field 'mSignIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_tv_deal, "field 'mDeal'");
    target.mDeal = finder.castView(view, R.id.activity_login_tv_deal, "field 'mDeal'");
    view = finder.findRequiredView(source, R.id.activity_login, "field 'mActivityLogin'");
    target.mActivityLogin = finder.castView(view, R.id.activity_login, "field 'mActivityLogin'");
    // The login and find-password views get only a listener and no field, since Login keeps no
    // field for them.
    view = finder.findRequiredView(source, R.id.activity_login_btn_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_text_find_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven fields assigned in bind are reset here.
   */
  @Override public void unbind(T target) {
    target.mHeadView = null;
    target.mPhone = null;
    target.mPassword = null;
    target.mEye = null;
    target.mSignIn = null;
    target.mDeal = null;
    target.mActivityLogin = null;
  }
}
