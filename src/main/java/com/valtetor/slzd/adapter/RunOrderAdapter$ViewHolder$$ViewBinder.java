/*
 * Connects each view of an item_all_order row to the matching field of RunOrderAdapter.ViewHolder.
 * bind finds the view by resource id, casts it to the field's type and assigns it. unbind clears
 * all nine fields back to null. Binding runs when the holder's constructor calls ButterKnife.bind.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class RunOrderAdapter$ViewHolder$$ViewBinder<T extends RunOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. A layout lacking any of these ids fails during binding with an error
   * naming the quoted field, and a view of the wrong class fails in castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_all_order_status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.item_all_order_status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.item_all_order_order_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.item_all_order_order_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.item_all_order_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.item_all_order_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.item_all_order_start_point, "field 'mStartPoint'");
    target.mStartPoint = finder.castView(view, R.id.item_all_order_start_point, "field 'mStartPoint'");
    view = finder.findRequiredView(source, R.id.item_all_order_start_dis, "field 'mDis'");
    target.mDis = finder.castView(view, R.id.item_all_order_start_dis, "field 'mDis'");
    view = finder.findRequiredView(source, R.id.item_all_order_end_point, "field 'mrEndPoint'");
    target.mrEndPoint = finder.castView(view, R.id.item_all_order_end_point, "field 'mrEndPoint'");
    view = finder.findRequiredView(source, R.id.item_all_order_end_dis, "field 'mEndDis'");
    target.mEndDis = finder.castView(view, R.id.item_all_order_end_dis, "field 'mEndDis'");
    view = finder.findRequiredView(source, R.id.item_all_order_order_pi_p, "field 'PiP'");
    // PiP and express are bound like the rest, while their visibility is decided per row in
    // getView.
    target.PiP = finder.castView(view, R.id.item_all_order_order_pi_p, "field 'PiP'");
    view = finder.findRequiredView(source, R.id.item_all_order_tv_express_name, "field 'express'");
    target.express = finder.castView(view, R.id.item_all_order_tv_express_name, "field 'express'");
  }

  /**
   * After this call the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.mStatus = null;
    target.mType = null;
    target.mTime = null;
    target.mStartPoint = null;
    target.mDis = null;
    target.mrEndPoint = null;
    target.mEndDis = null;
    target.PiP = null;
    target.express = null;
  }
}
