/*
 * Binds the award dialog's title and content text views and routes taps on its commit button to
 * onViewClicked through a debouncing listener. unbind clears the two text fields, which the dialog
 * checks to know whether its views exist.
 */
package com.valtetor.slzd.mvp.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class DialogAward$$ViewBinder<T extends com.valtetor.slzd.mvp.home.DialogAward> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_dialog_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_dialog_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_dialog_content, "field 'mContent'");
    // The button is needed only for its click, so no field keeps it.
    view = finder.findRequiredView(source, R.id.btn_dialog_award_commit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
  }
}
