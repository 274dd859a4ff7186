/*
 * Connects a list row's views to the fields of RrbHomeAdapter.ViewHolder. bind looks up each view
 * by its resource id in the given source, casts it to the field's type and stores it. unbind sets
 * the same eleven fields back to null. The holder's constructor starts bind through
 * ButterKnife.bind, so the fields are usable only after that call returns.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class RrbHomeAdapter$ViewHolder$$ViewBinder<T extends RrbHomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. findRequiredView fails with an exception when the id is absent from
   * the layout, and the quoted field description goes into that error message. A layout missing
   * any of these ids therefore cannot be bound at all.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_main_rrb_tv_price, "field 'mPrice'");
    // castView converts the found View to the declared field type. If the layout's element is of
    // another class, the failure happens here during binding rather than later in getView.
    target.mPrice = finder.castView(view, R.id.item_main_rrb_tv_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.item_main_rrb_tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.item_main_rrb_tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.item_main_rrb_tv_remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.item_main_rrb_tv_remark, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.item_main_rrb_tv_start_address, "field 'mStartAddress'");
    target.mStartAddress = finder.castView(view, R.id.item_main_rrb_tv_start_address, "field 'mStartAddress'");
    view = finder.findRequiredView(source, R.id.item_main_rrb_tv_me_dis, "field 'mMeDis'");
    target.mMeDis = finder.castView(view, R.id.item_main_rrb_tv_me_dis, "field 'mMeDis'");
    view = finder.findRequiredView(source, R.id.item_main_rrb_tv_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.item_main_rrb_tv_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.item_main_rrb_tv_rrb_name, "field 'mRrbName'");
    target.mRrbName = finder.castView(view, R.id.item_main_rrb_tv_rrb_name, "field 'mRrbName'");
    view = finder.findRequiredView(source, R.id.item_main_rrb_tv_end_address, "field 'mEndAddress'");
    target.mEndAddress = finder.castView(view, R.id.item_main_rrb_tv_end_address, "field 'mEndAddress'");
    view = finder.findRequiredView(source, R.id.item_main_rrb_tv_order_dis, "field 'mOrderDis'");
    target.mOrderDis = finder.castView(view, R.id.item_main_rrb_tv_order_dis, "field 'mOrderDis'");
    view = finder.findRequiredView(source, R.id.item_main_rrb_ll_start_address_all, "field 'mStartAddressAll'");
    // This is the only field typed as LinearLayout; the adapter toggles its visibility to hide the
    // whole start-address group at once.
    target.mStartAddressAll = finder.castView(view, R.id.item_main_rrb_ll_start_address_all, "field 'mStartAddressAll'");
    view = finder.findRequiredView(source, R.id.item_main_rrb_tv_reach_time, "field 'mReachTime'");
    target.mReachTime = finder.castView(view, R.id.item_main_rrb_tv_reach_time, "field 'mReachTime'");
  }

  /**
   * After this the holder no longer references the row's views, and any later use of these fields
   * throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mPrice = null;
    target.mTime = null;
    target.mRemark = null;
    target.mStartAddress = null;
    target.mMeDis = null;
    target.mType = null;
    target.mRrbName = null;
    target.mEndAddress = null;
    target.mOrderDis = null;
    target.mStartAddressAll = null;
    target.mReachTime = null;
  }
}
