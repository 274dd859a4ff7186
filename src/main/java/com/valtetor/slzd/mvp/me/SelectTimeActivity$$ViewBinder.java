/*
 * Binds the views of the time-picking screen to the activity's fields, wires the switch label's
 * click to the activity, and clears those fields again on unbind. bind must run before the
 * activity touches any bound field, and the activity calls it right after setContentView.
 */
package com.valtetor.slzd.mvp.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class SelectTimeActivity$$ViewBinder<T extends SelectTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails here instead of leaving
    // a null field.
    target.mHeadView = finder.castView(finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'"), R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.select_time_tv_qiehuan, "field 'mQiehuan' and method 'onViewClicked'");
    target.mQiehuan = finder.castView(view, R.id.select_time_tv_qiehuan, "field 'mQiehuan'");
    // The debouncing listener drops rapid repeat taps, so one tap toggles the day/month mode only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mStartTime = finder.castView(finder.findRequiredView(source, R.id.select_time_cb_start, "field 'mStartTime'"), R.id.select_time_cb_start, "field 'mStartTime'");
    target.mEndTime = finder.castView(finder.findRequiredView(source, R.id.select_time_cb_end_time, "field 'mEndTime'"), R.id.select_time_cb_end_time, "field 'mEndTime'");
    target.mTip = finder.castView(finder.findRequiredView(source, R.id.select_time_tv_tip, "field 'mTip'"), R.id.select_time_tv_tip, "field 'mTip'");
    target.mDpTime = finder.castView(finder.findRequiredView(source, R.id.select_time_dp_time, "field 'mDpTime'"), R.id.select_time_dp_time, "field 'mDpTime'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the views be released with the layout, so the fields must not be
    // used after this.
    target.mHeadView = null;
    target.mQiehuan = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mTip = null;
    target.mDpTime = null;
  }
}
