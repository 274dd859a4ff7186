/*
 * Binds the header to the account-security screen and routes taps on the phone-edit and password
 * entries to the activity's single onClick. It passes the tapped view along so onClick can tell
 * the two entries apart by id.
 */
package com.valtetor.slzd.mvp.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class UserSafetyActivity$$ViewBinder<T extends UserSafetyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mHeadView = finder.castView(finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'"), R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.user_safety_edit_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local variable is reused here because neither clickable entry is kept in a field.
    view = finder.findRequiredView(source, R.id.user_safety_password_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the header is stored on the target, so it is the one field to clear.
    target.mHeadView = null;
  }
}
