/*
 * Connects the title and hint text fields of an order section header holder to the views with
 * matching resource ids, failing if either id is missing, and nulls both on unbind.
 */
package com.valtetor.slzd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class MyTurnOrderAdapter$ViewHolderTip$$ViewBinder<T extends MyTurnOrderAdapter.ViewHolderTip> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_turn_order_tv_hin, "field 'mHin'");
    target.mHin = finder.castView(view, R.id.my_turn_order_tv_hin, "field 'mHin'");
    view = finder.findRequiredView(source, R.id.my_turn_order_tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.my_turn_order_tv_title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mHin = null;
    target.mTitle = null;
  }
}
