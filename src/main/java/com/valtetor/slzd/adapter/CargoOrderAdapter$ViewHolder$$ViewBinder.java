/*
 * Binds the ten TextViews of a cargo order row to the matching fields of
 * CargoOrderAdapter.ViewHolder and clears them again. bind looks up each view id in the row and
 * casts it. unbind sets the same fields back to null, so each field assigned in one must also be
 * cleared in the other.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class CargoOrderAdapter$ViewHolder$$ViewBinder<T extends CargoOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView fails with an error naming the field if the id is
   * absent from the layout, and castView fails if the view found is not a TextView. The quoted
   * text is only used in that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_main_cargo_tv_price, "field 'mPrice'");
    target.mPrice = (TextView) finder.castView(view, R.id.item_main_cargo_tv_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.item_main_cargo_tv_time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.item_main_cargo_tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.item_main_cargo_tv_remark, "field 'mRemark'");
    target.mRemark = (TextView) finder.castView(view, R.id.item_main_cargo_tv_remark, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.item_main_cargo_tv_start_address, "field 'mStartAddress'");
    target.mStartAddress = (TextView) finder.castView(view, R.id.item_main_cargo_tv_start_address, "field 'mStartAddress'");
    view = finder.findRequiredView(source, R.id.item_main_cargo_tv_me_dis, "field 'mMeDis'");
    target.mMeDis = (TextView) finder.castView(view, R.id.item_main_cargo_tv_me_dis, "field 'mMeDis'");
    view = finder.findRequiredView(source, R.id.item_main_cargo_tv_end_address, "field 'mEndAddress'");
    target.mEndAddress = (TextView) finder.castView(view, R.id.item_main_cargo_tv_end_address, "field 'mEndAddress'");
    view = finder.findRequiredView(source, R.id.item_main_cargo_tv_order_dis, "field 'mOrderDis'");
    target.mOrderDis = (TextView) finder.castView(view, R.id.item_main_cargo_tv_order_dis, "field 'mOrderDis'");
    // This id starts with item_home rather than item_main, so it must match the id used in the
    // ViewHolder's @Bind and in the row layout.
    view = finder.findRequiredView(source, R.id.item_home_cargo_tv_serve, "field 'mServe'");
    target.mServe = (TextView) finder.castView(view, R.id.item_home_cargo_tv_serve, "field 'mServe'");
    view = finder.findRequiredView(source, R.id.item_main_cargo_tv_user_name, "field 'mUserName'");
    target.mUserName = (TextView) finder.castView(view, R.id.item_main_cargo_tv_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.item_main_cargo_tv_reach_time, "field 'mReachTime'");
    target.mReachTime = (TextView) finder.castView(view, R.id.item_main_cargo_tv_reach_time, "field 'mReachTime'");
  }

  /**
   * Drops the view references so that a holder kept after unbinding no longer reaches the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.mPrice = null;
    target.mTime = null;
    target.mRemark = null;
    target.mStartAddress = null;
    target.mMeDis = null;
    target.mEndAddress = null;
    target.mOrderDis = null;
    target.mServe = null;
    target.mUserName = null;
    target.mReachTime = null;
  }
}
