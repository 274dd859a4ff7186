/*
 * Connects OrderCancelActivity's header, radio group, four reason buttons and root layout to their
 * views through ButterKnife. bind finds each view by resource id in source and casts it to the
 * field's type. The quoted field name appears in the error raised when a view is missing. unbind
 * sets the same seven fields back to null.
 */
package com.valtetor.slzd.mvp.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class OrderCancelActivity$$ViewBinder<T extends com.valtetor.slzd.mvp.order.OrderCancelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All seven lookups are required, so the layout bound to the activity must contain every id
    // listed here, or binding fails at the first missing one.
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.order_cancel_rg_all_error, "field 'mAllError'");
    target.mAllError = finder.castView(view, R.id.order_cancel_rg_all_error, "field 'mAllError'");
    // The four reason buttons are bound separately from their group so that the activity can
    // compare each one's id with the checked id and read its label.
    view = finder.findRequiredView(source, R.id.order_cancel_rb1, "field 'mError1'");
    target.mError1 = finder.castView(view, R.id.order_cancel_rb1, "field 'mError1'");
    view = finder.findRequiredView(source, R.id.order_cancel_rb2, "field 'mError2'");
    target.mError2 = finder.castView(view, R.id.order_cancel_rb2, "field 'mError2'");
    view = finder.findRequiredView(source, R.id.order_cancel_rb3, "field 'mError3'");
    target.mError3 = finder.castView(view, R.id.order_cancel_rb3, "field 'mError3'");
    view = finder.findRequiredView(source, R.id.order_cancel_rb4, "field 'mError4'");
    target.mError4 = finder.castView(view, R.id.order_cancel_rb4, "field 'mError4'");
    view = finder.findRequiredView(source, R.id.activity_order_cancel, "field 'mActivityOrderCancel'");
    target.mActivityOrderCancel = finder.castView(view, R.id.activity_order_cancel, "field 'mActivityOrderCancel'");
  }

  @Override
  public void unbind(T target) {
    target.mHead = null;
    target.mAllError = null;
    target.mError1 = null;
    target.mError2 = null;
    target.mError3 = null;
    target.mError4 = null;
    target.mActivityOrderCancel = null;
  }
}
