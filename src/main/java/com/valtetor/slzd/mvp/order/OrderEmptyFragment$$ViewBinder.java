/*
 * Binds the order_empty container of OrderEmptyFragment's view into mOrderEmpty, failing if the id
 * is missing; unbind sets the field back to null.
 */
package com.valtetor.slzd.mvp.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class OrderEmptyFragment$$ViewBinder<T extends com.valtetor.slzd.mvp.order.OrderEmptyFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_empty, "field 'mOrderEmpty'");
    target.mOrderEmpty = finder.castView(view, R.id.order_empty, "field 'mOrderEmpty'");
  }

  @Override public void unbind(T target) {
    target.mOrderEmpty = null;
  }
}
