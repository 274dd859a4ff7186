/*
 * Connects the eleven view fields of an order row holder to the views with matching resource ids
 * under the row, and nulls all eleven on unbind. Each field is looked up as required, so a layout
 * that lacks any of these ids fails at once with an error naming the field. Without that, a null
 * would only surface later, when onBindViewHolder writes to the field.
 */
package com.valtetor.slzd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class MyTurnOrderAdapter$ViewHolderContent$$ViewBinder<T extends MyTurnOrderAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_order_tv_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.item_order_tv_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.item_order_tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.item_order_tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.item_order_tv_remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.item_order_tv_remark, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.item_order_tv_start_address, "field 'mStartAddress'");
    target.mStartAddress = finder.castView(view, R.id.item_order_tv_start_address, "field 'mStartAddress'");
    view = finder.findRequiredView(source, R.id.item_order_tv_me_dis, "field 'mMeDis'");
    target.mMeDis = finder.castView(view, R.id.item_order_tv_me_dis, "field 'mMeDis'");
    view = finder.findRequiredView(source, R.id.item_order_tv_end_address, "field 'mEndAddress'");
    target.mEndAddress = finder.castView(view, R.id.item_order_tv_end_address, "field 'mEndAddress'");
    view = finder.findRequiredView(source, R.id.item_order_tv_hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.item_order_tv_hint, "field 'mHint'");
    view = finder.findRequiredView(source, R.id.item_order_tv_order_dis, "field 'mOrderDis'");
    target.mOrderDis = finder.castView(view, R.id.item_order_tv_order_dis, "field 'mOrderDis'");
    view = finder.findRequiredView(source, R.id.item_order_tv_type_name, "field 'mTypeName'");
    target.mTypeName = finder.castView(view, R.id.item_order_tv_type_name, "field 'mTypeName'");
    view = finder.findRequiredView(source, R.id.item_order_tv_start_address_all, "field 'mStartAddressAll'");
    // castView casts to the type of the target field, so mStartAddressAll comes out as a
    // LinearLayout while every other field here is a TextView.
    target.mStartAddressAll = finder.castView(view, R.id.item_order_tv_start_address_all, "field 'mStartAddressAll'");
    view = finder.findRequiredView(source, R.id.item_order_tv_reach_time, "field 'mReachTime'");
    target.mReachTime = finder.castView(view, R.id.item_order_tv_reach_time, "field 'mReachTime'");
  }

  /**
   * After this the holder no longer points at the row views, and bind must run again before any
   * field is used.
   */
  @Override public void unbind(T target) {
    target.mPrice = null;
    target.mTime = null;
    target.mRemark = null;
    target.mStartAddress = null;
    target.mMeDis = null;
    target.mEndAddress = null;
    target.mHint = null;
    target.mOrderDis = null;
    target.mTypeName = null;
    target.mStartAddressAll = null;
    target.mReachTime = null;
  }
}
