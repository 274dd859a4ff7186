/*
 * Wires the sign-in screen's views and click handlers for SignInActivity. bind looks up each view
 * by id in source, casts it to the type of the target's field and, for four clickable views,
 * installs a debouncing listener that forwards to the one target.onClick(View), which then
 * dispatches on the view id. unbind later nulls the eight view fields.
 */
package com.valtetor.slzd.mvp.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every listed view must exist; castView then casts it to the declared field type.
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.activity_sign_in_ed_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.activity_sign_in_ed_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.activity_sign_in_ed_code, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.activity_sign_in_ed_code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.activity_sign_in_tv_sed_code, "field 'mSedCode' and method 'onClick'");
    target.mSedCode = finder.castView(view, R.id.activity_sign_in_tv_sed_code, "field 'mSedCode'");
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a fast double tap on
    // send-code reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_sign_in_ed_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.activity_sign_in_ed_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.activity_sign_in_iv_eye, "field 'mEye' and method 'onClick'");
    target.mEye = finder.castView(view, R.id.activity_sign_in_iv_eye, "field 'mEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_text_Login, "field 'mLogin' and method 'onClick'");
    target.mLogin = finder.castView(view, R.id.activity_login_text_Login, "field 'mLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_sign_in_tv_deal, "field 'mDeal'");
    target.mDeal = finder.castView(view, R.id.activity_sign_in_tv_deal, "field 'mDeal'");
    // The register button gets only a listener and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.activity_login_btn_sign_in, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the listeners set in bind stay attached to the views.
    target.mHeadView = null;
    target.mPhone = null;
    target.mCode = null;
    target.mSedCode = null;
    target.mPassword = null;
    target.mEye = null;
    target.mLogin = null;
    target.mDeal = null;
  }
}
