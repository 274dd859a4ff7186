/*
 * Wires the cancelled-order layout to OrderCancelFragment. bind looks up the message text view and
 * stores it in the fragment's field. It then attaches one click listener each to the help text,
 * the rule text and the join button, and all three forward to the fragment's single onClick(View),
 * which branches on the view id. unbind clears only the field; the listeners stay on their views.
 */
package com.valtetor.slzd.mvp.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class OrderCancelFragment$$ViewBinder<T extends com.valtetor.slzd.mvp.order.OrderCancelFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // renamed id shows up as soon as the view is bound.
    view = finder.findRequiredView(source, R.id.order_cancel_tv_cancel_msg, "field 'mOrderCancelMsg'");
    target.mOrderCancelMsg = finder.castView(view, R.id.order_cancel_tv_cancel_msg, "field 'mOrderCancelMsg'");
    view = finder.findRequiredView(source, R.id.order_cancel_tv_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_cancel_tv_rule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_cancel_btn_Join, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mOrderCancelMsg = null;
  }
}
