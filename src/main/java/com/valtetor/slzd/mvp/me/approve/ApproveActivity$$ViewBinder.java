/*
 * Connects an ApproveActivity to its layout through the ButterKnife.ViewBinder contract. bind
 * fills the header and three status TextView fields by id, then routes clicks on three row views
 * to target.onClick through DebouncingOnClickListener. unbind clears the four fields.
 */
package com.valtetor.slzd.mvp.me.approve;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class ApproveActivity$$ViewBinder<T extends ApproveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is missing from the source, and the quoted text names the field
    // or method in the failure message.
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.activity_appraise_tv_express_state, "field 'mExpressState'");
    target.mExpressState = finder.castView(view, R.id.activity_appraise_tv_express_state, "field 'mExpressState'");
    view = finder.findRequiredView(source, R.id.activity_appraise_tv_driver_state, "field 'mDriverState'");
    target.mDriverState = finder.castView(view, R.id.activity_appraise_tv_driver_state, "field 'mDriverState'");
    view = finder.findRequiredView(source, R.id.activity_appraise_tv_rrb_state, "field 'mRrbState'");
    target.mRrbState = finder.castView(view, R.id.activity_appraise_tv_rrb_state, "field 'mRrbState'");
    // The three clickable rows are not stored on the target; they only get a listener, so unbind
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.activity_appraise_rl_express, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_appraise_rl_driver, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_appraise_rl_rrb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind, in the same order.
    target.mHeadView = null;
    target.mExpressState = null;
    target.mDriverState = null;
    target.mRrbState = null;
  }
}
