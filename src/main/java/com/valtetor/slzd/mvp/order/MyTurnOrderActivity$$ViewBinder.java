/*
 * Binds the five views of the transferred-orders screen into the activity's fields. unbind clears
 * them. None of these views has a click handler bound here.
 */
package com.valtetor.slzd.mvp.order;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class MyTurnOrderActivity$$ViewBinder<T extends MyTurnOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.my_turn_order_rv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.my_turn_order_rv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.order_empty_tv_msg, "field 'mEmptyMsg'");
    target.mEmptyMsg = finder.castView(view, R.id.order_empty_tv_msg, "field 'mEmptyMsg'");
    view = finder.findRequiredView(source, R.id.order_empty, "field 'mOrderEmpty'");
    target.mOrderEmpty = finder.castView(view, R.id.order_empty, "field 'mOrderEmpty'");
    view = finder.findRequiredView(source, R.id.my_turn_order_srl_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.my_turn_order_srl_refresh, "field 'mRefresh'");
  }

  /**
   * Clears the view references so nothing holds the destroyed views.
   */
  @Override
  public void unbind(T target) {
    target.mHeadView = null;
    target.mContent = null;
    target.mEmptyMsg = null;
    target.mOrderEmpty = null;
    target.mRefresh = null;
  }
}
