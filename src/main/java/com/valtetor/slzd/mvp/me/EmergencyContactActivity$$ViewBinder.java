/*
 * Binds the header, name, phone and commit views of an EmergencyContactActivity by id, each
 * through findRequiredView, so a missing view fails at bind time. Taps on the commit button go to
 * the activity's onClick through a debouncing listener. unbind nulls all four fields.
 */
package com.valtetor.slzd.mvp.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class EmergencyContactActivity$$ViewBinder<T extends EmergencyContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mHead = finder.castView((android.view.View) finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'"), R.id.htv_headView, "field 'mHead'");
    target.mName = finder.castView((android.view.View) finder.findRequiredView(source, R.id.contact_et_name, "field 'mName'"), R.id.contact_et_name, "field 'mName'");
    target.mPhone = finder.castView((android.view.View) finder.findRequiredView(source, R.id.contact_et_phone, "field 'mPhone'"), R.id.contact_et_phone, "field 'mPhone'");
    // A single lookup serves both the mCommit field and the click listener.
    View view = (android.view.View) finder.findRequiredView(source, R.id.contact_btn_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = finder.castView(view, R.id.contact_btn_commit, "field 'mCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHead = null;
    target.mName = null;
    target.mPhone = null;
    target.mCommit = null;
  }

}
