/*
 * Binds the phone-change screen's header, two input fields and two clickable views into the
 * activity's fields. Both the send-code text and the commit button call the single onClick(View).
 */
package com.valtetor.slzd.mvp.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class Edit2PhoneActivity$$ViewBinder<T extends Edit2PhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.activity_sign_in_ed_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.activity_sign_in_ed_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.activity_sign_in_ed_code, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.activity_sign_in_ed_code, "field 'mCode'");
    // The send-code view is looked up once for both the field and its listener, and it passes
    // itself as p0 so onClick can tell it apart by id.
    view = finder.findRequiredView(source, R.id.activity_sign_in_tv_sed_code, "field 'mSedCode' and method 'onClick'");
    target.mSedCode = finder.castView(view, R.id.activity_sign_in_tv_sed_code, "field 'mSedCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button uses the same onClick(View) as the send-code view, so any new clickable
    // view here must also get a case in that switch.
    view = finder.findRequiredView(source, R.id.edit2_phone_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = finder.castView(view, R.id.edit2_phone_commit, "field 'mCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all five fields. The click listeners set in bind stay attached.
    target.mHead = null;
    target.mPhone = null;
    target.mCode = null;
    target.mSedCode = null;
    target.mCommit = null;
  }
}
