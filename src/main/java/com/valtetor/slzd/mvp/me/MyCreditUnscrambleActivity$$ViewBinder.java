/*
 * Binds MyCreditUnscrambleActivity's five views for ButterKnife. bind finds each required id in
 * the source, casts it and stores it in the matching field, and unbind nulls all five. No click
 * listeners are set, and a missing id makes bind fail with a message naming the field.
 */
package com.valtetor.slzd.mvp.me;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class MyCreditUnscrambleActivity$$ViewBinder<T extends MyCreditUnscrambleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    // castView checks the found view against the field's type, so an id that points at a different
    // widget type fails here rather than later in the activity.
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.my_credit_unscramble_lv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.my_credit_unscramble_lv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.my_credit_unscramble_srl_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.my_credit_unscramble_srl_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.order_empty, "field 'mOrderEmpty'");
    target.mOrderEmpty = finder.castView(view, R.id.order_empty, "field 'mOrderEmpty'");
    view = finder.findRequiredView(source, R.id.order_empty_tv_msg, "field 'mEmptyMsg'");
    target.mEmptyMsg = finder.castView(view, R.id.order_empty_tv_msg, "field 'mEmptyMsg'");
  }

  @Override public void unbind(T target) {
    target.mHead = null;
    target.mContent = null;
    target.mRefresh = null;
    target.mOrderEmpty = null;
    target.mEmptyMsg = null;
  }
}
