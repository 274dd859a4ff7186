/*
 * Connects the views of the withdrawal-password screen to its activity. bind looks up each view by
 * id in the given source and casts it into the matching field of the target. It also gives the
 * commit button a debounced click listener that forwards to onViewClicked, and unbind clears the
 * same five fields.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.PasswordCodeView;

public class MoneyPasswordSettingActivity$$ViewBinder<T extends MoneyPasswordSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field in
    // that error, so any layout bound to this target must contain all five ids.
    view = finder.findRequiredView(source, R.id.money_pass_setting_head, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.money_pass_setting_head, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.money_pass_setting_tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.money_pass_setting_tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.money_pass_setting_tv_hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.money_pass_setting_tv_hint, "field 'mHint'");
    view = finder.findRequiredView(source, R.id.money_pass_setting_pcv_input_pass, "field 'mInputPass'");
    target.mInputPass = finder.castView(view, R.id.money_pass_setting_pcv_input_pass, "field 'mInputPass'");
    view = finder.findRequiredView(source, R.id.money_pass_setting_pcv_commit, "field 'mCommit' and method 'onViewClicked'");
    target.mCommit = finder.castView(view, R.id.money_pass_setting_pcv_commit, "field 'mCommit'");
    // The debouncing listener ignores taps that come in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHead = null;
    target.mTitle = null;
    target.mHint = null;
    target.mInputPass = null;
    target.mCommit = null;
  }
}
