/*
 * Connects an EditPhoneActivity to its layout. bind looks up the header and current-phone views by
 * id through findRequiredView, so a missing view fails at bind time. It also sends taps on the
 * edit button to the activity's onClick through a debouncing listener.
 */
package com.valtetor.slzd.mvp.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class EditPhoneActivity$$ViewBinder<T extends EditPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mHead = finder.castView((android.view.View) finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'"), R.id.htv_headView, "field 'mHead'");
    target.mNowadaysPhone = finder.castView((android.view.View) finder.findRequiredView(source, R.id.edit_phone_tv_nowadays_phone, "field 'mNowadaysPhone'"), R.id.edit_phone_tv_nowadays_phone, "field 'mNowadaysPhone'");
    View view = (android.view.View) finder.findRequiredView(source, R.id.edit_phone_btn_edit, "method 'onClick'");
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
    // Only the two fields are cleared. The listener set on the edit button during bind stays
    // attached to that view.
    target.mHead = null;
    target.mNowadaysPhone = null;
  }

}
