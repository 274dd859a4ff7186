/*
 * Binds the eight TextViews of an express order row to the fields of ExpressMainAdapter.ViewHolder
 * and clears them again. unbind nulls exactly the fields that bind sets, so any field added to one
 * needs a matching line in the other.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class ExpressMainAdapter$ViewHolder$$ViewBinder<T extends ExpressMainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the id is missing from the layout,
   * and castView fails when the view found is not a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_main_express_tv_price, "field 'mPrice'");
    target.mPrice = (TextView) finder.castView(view, R.id.item_main_express_tv_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.item_main_express_tv_time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.item_main_express_tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.item_main_express_tv_remark, "field 'mRemark'");
    target.mRemark = (TextView) finder.castView(view, R.id.item_main_express_tv_remark, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.item_main_express_tv_start_address, "field 'mStartAddress'");
    target.mStartAddress = (TextView) finder.castView(view, R.id.item_main_express_tv_start_address, "field 'mStartAddress'");
    view = finder.findRequiredView(source, R.id.item_main_express_tv_me_dis, "field 'mMeDis'");
    target.mMeDis = (TextView) finder.castView(view, R.id.item_main_express_tv_me_dis, "field 'mMeDis'");
    // The field is spelled mIEndAddress, and this name must match the ViewHolder field and its use
    // in getView.
    view = finder.findRequiredView(source, R.id.item_main_express_tv_end_address, "field 'mIEndAddress'");
    target.mIEndAddress = (TextView) finder.castView(view, R.id.item_main_express_tv_end_address, "field 'mIEndAddress'");
    view = finder.findRequiredView(source, R.id.item_main_express_tv_express_name, "field 'mExpressName'");
    target.mExpressName = (TextView) finder.castView(view, R.id.item_main_express_tv_express_name, "field 'mExpressName'");
    view = finder.findRequiredView(source, R.id.item_main_express_tv_reach_time, "field 'mReachTime'");
    target.mReachTime = (TextView) finder.castView(view, R.id.item_main_express_tv_reach_time, "field 'mReachTime'");
  }

  /**
   * Nulling the references means the holder no longer keeps the row's views reachable after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mPrice = null;
    target.mTime = null;
    target.mRemark = null;
    target.mStartAddress = null;
    target.mMeDis = null;
    target.mIEndAddress = null;
    target.mExpressName = null;
    target.mReachTime = null;
  }
}
