/*
 * Binds AppraiseActivity's views by id into its fields and routes taps on the score row to the
 * target's no-argument onClick through a debouncing listener; unbind later clears the eight
 * fields.
 */
package com.valtetor.slzd.mvp.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class AppraiseActivity$$ViewBinder<T extends AppraiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain every id below, including the
    // empty-state views order_empty and order_empty_tv_msg, or bind fails with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.activity_appraise_tv_appraise_number, "field 'mAppraiseNumber'");
    target.mAppraiseNumber = finder.castView(view, R.id.activity_appraise_tv_appraise_number, "field 'mAppraiseNumber'");
    view = finder.findRequiredView(source, R.id.activity_appraise_tv_grade, "field 'mGrade'");
    target.mGrade = finder.castView(view, R.id.activity_appraise_tv_grade, "field 'mGrade'");
    view = finder.findRequiredView(source, R.id.activity_appraise_rb_xing, "field 'mRbXing'");
    target.mRbXing = finder.castView(view, R.id.activity_appraise_rb_xing, "field 'mRbXing'");
    view = finder.findRequiredView(source, R.id.activity_appraise_lv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.activity_appraise_lv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.activity_appraise_rl_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.activity_appraise_rl_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.order_empty_tv_msg, "field 'mOrderEmptyMsg'");
    target.mOrderEmptyMsg = finder.castView(view, R.id.order_empty_tv_msg, "field 'mOrderEmptyMsg'");
    view = finder.findRequiredView(source, R.id.order_empty, "field 'mOrderEmpty'");
    target.mOrderEmpty = finder.castView(view, R.id.order_empty, "field 'mOrderEmpty'");
    // The score row has no field, only a listener, so unbind has nothing to clear for it and the
    // listener stays on the view.
    view = finder.findRequiredView(source, R.id.appraise_rl_score, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the parameterless onClick, matching the single-id @OnClick in the activity.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After these are nulled the target's view fields read null, so nothing may use them past this
    // point.
    target.mHead = null;
    target.mAppraiseNumber = null;
    target.mGrade = null;
    target.mRbXing = null;
    target.mContent = null;
    target.mRefresh = null;
    target.mOrderEmptyMsg = null;
    target.mOrderEmpty = null;
  }
}
