/*
 * Connects a FindPasswordActivity to its layout. bind looks up twelve views by resource id in
 * source, casts each one to the type of its field and stores it on the target, and sends taps on
 * four of them to the target's onClick. unbind clears the same twelve fields. bind must run after
 * the layout has been set: every lookup is required, so ButterKnife throws when an id is missing,
 * and the description string names the field in that error.
 */
package com.valtetor.slzd.mvp.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each clickable view once, because it is needed both for the cast field and for
    // attaching the listener.
    View view;
    target.mHeadView = finder.castView(finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'"), R.id.htv_headView, "field 'mHeadView'");
    target.mPhone = finder.castView(finder.findRequiredView(source, R.id.activity_sign_in_ed_phone, "field 'mPhone'"), R.id.activity_sign_in_ed_phone, "field 'mPhone'");
    target.mCode = finder.castView(finder.findRequiredView(source, R.id.activity_sign_in_ed_code, "field 'mCode'"), R.id.activity_sign_in_ed_code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.activity_sign_in_tv_sed_code, "field 'mSedCode' and method 'onClick'");
    target.mSedCode = finder.castView(view, R.id.activity_sign_in_tv_sed_code, "field 'mSedCode'");
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a fast double tap on the send-code view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPassword = finder.castView(finder.findRequiredView(source, R.id.activity_sign_in_ed_password, "field 'mPassword'"), R.id.activity_sign_in_ed_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.activity_sign_in_iv_eye, "field 'mEye' and method 'onClick'");
    target.mEye = finder.castView(view, R.id.activity_sign_in_iv_eye, "field 'mEye'");
    // Same forwarding for the eye icon; onClick tells the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_text_Login, "field 'mLogin' and method 'onClick'");
    target.mLogin = finder.castView(view, R.id.activity_login_text_Login, "field 'mLogin'");
    // Same forwarding for the go-to-login text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mDeal = finder.castView(finder.findRequiredView(source, R.id.activity_sign_in_tv_deal, "field 'mDeal'"), R.id.activity_sign_in_tv_deal, "field 'mDeal'");
    view = finder.findRequiredView(source, R.id.activity_login_btn_sign_in, "field 'mSignIn' and method 'onClick'");
    target.mSignIn = finder.castView(view, R.id.activity_login_btn_sign_in, "field 'mSignIn'");
    // Same forwarding for the main button; onClick picks its action from the activity's mode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mActivityLogin = finder.castView(finder.findRequiredView(source, R.id.activity_login, "field 'mActivityLogin'"), R.id.activity_login, "field 'mActivityLogin'");
    target.mLoginLlGoLogin = finder.castView(finder.findRequiredView(source, R.id.activity_login_ll_go_login, "field 'mLoginLlGoLogin'"), R.id.activity_login_ll_go_login, "field 'mLoginLlGoLogin'");
    target.mPassAll = finder.castView(finder.findRequiredView(source, R.id.activity_sign_in_ll_pass_all, "field 'mPassAll'"), R.id.activity_sign_in_ll_pass_all, "field 'mPassAll'");
  }

  /**
   * Clears every field set in bind so the target no longer holds the views; the click listeners
   * stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mHeadView = null;
    target.mPhone = null;
    target.mCode = null;
    target.mSedCode = null;
    target.mPassword = null;
    target.mEye = null;
    target.mLogin = null;
    target.mDeal = null;
    target.mSignIn = null;
    target.mActivityLogin = null;
    target.mLoginLlGoLogin = null;
    target.mPassAll = null;
  }
}
