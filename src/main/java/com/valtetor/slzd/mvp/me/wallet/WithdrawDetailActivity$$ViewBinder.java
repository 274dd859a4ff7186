/*
 * Wires WithdrawDetailActivity's five views to its fields. bind finds each required view by id in
 * the source, casts it to the field type and assigns it to the target, failing with the named
 * field in the message when a view is absent. unbind nulls the same fields.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class WithdrawDetailActivity$$ViewBinder<T extends com.valtetor.slzd.mvp.me.wallet.WithdrawDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    // The list, refresh layout and empty-state views bound here are all switched by the activity's
    // paging code.
    view = finder.findRequiredView(source, R.id.withdraw_detail_lv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.withdraw_detail_lv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.withdraw_detail_srl_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.withdraw_detail_srl_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.order_empty_tv_msg, "field 'mOrderEmptyMsg'");
    target.mOrderEmptyMsg = finder.castView(view, R.id.order_empty_tv_msg, "field 'mOrderEmptyMsg'");
    view = finder.findRequiredView(source, R.id.order_empty, "field 'mOrderEmpty'");
    target.mOrderEmpty = finder.castView(view, R.id.order_empty, "field 'mOrderEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.mHead = null;
    target.mContent = null;
    target.mRefresh = null;
    target.mOrderEmptyMsg = null;
    target.mOrderEmpty = null;
  }
}
