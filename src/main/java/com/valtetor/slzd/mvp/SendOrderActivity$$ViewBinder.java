/*
 * Wires the send-order screen's views into its activity. bind looks up each view by resource id
 * through the ButterKnife finder, casts it to the field's declared type and stores it on the
 * target. It then attaches a debounced click listener to the order-info button, which calls
 * target.onClick(). unbind nulls the thirteen view fields it set but leaves the button's listener
 * in place. bind must run before the activity reads any of these fields.
 */
package com.valtetor.slzd.mvp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class SendOrderActivity$$ViewBinder<T extends com.valtetor.slzd.mvp.SendOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. findRequiredView treats each id as mandatory, and
    // the quoted string names the field in the error it reports when the id is not in the source.
    View view;
    view = finder.findRequiredView(source, R.id.send_order_tv_title, "field 'mTitle'");
    // castView converts the found view to the field's type, for example a LinearLayout for
    // mWeightAll and a TextView for the rest.
    target.mTitle = finder.castView(view, R.id.send_order_tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.send_order_tv_time_hin, "field 'mTimeHin'");
    target.mTimeHin = finder.castView(view, R.id.send_order_tv_time_hin, "field 'mTimeHin'");
    view = finder.findRequiredView(source, R.id.send_order_tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.send_order_tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.send_order_tv_start_address_hint, "field 'mStartAddressHint'");
    target.mStartAddressHint = finder.castView(view, R.id.send_order_tv_start_address_hint, "field 'mStartAddressHint'");
    view = finder.findRequiredView(source, R.id.send_order_tv_start_address, "field 'mStartAddress'");
    target.mStartAddress = finder.castView(view, R.id.send_order_tv_start_address, "field 'mStartAddress'");
    view = finder.findRequiredView(source, R.id.send_order_tv_end_address_hint, "field 'mEndAddressHint'");
    target.mEndAddressHint = finder.castView(view, R.id.send_order_tv_end_address_hint, "field 'mEndAddressHint'");
    view = finder.findRequiredView(source, R.id.send_order_tv_end_address, "field 'mEndAddress'");
    target.mEndAddress = finder.castView(view, R.id.send_order_tv_end_address, "field 'mEndAddress'");
    view = finder.findRequiredView(source, R.id.send_order_tv_goods_hint, "field 'mGoodsHint'");
    target.mGoodsHint = finder.castView(view, R.id.send_order_tv_goods_hint, "field 'mGoodsHint'");
    view = finder.findRequiredView(source, R.id.send_order_tv_goods, "field 'mGoods'");
    target.mGoods = finder.castView(view, R.id.send_order_tv_goods, "field 'mGoods'");
    view = finder.findRequiredView(source, R.id.send_order_tv_weight_hint, "field 'mWeightHint'");
    target.mWeightHint = finder.castView(view, R.id.send_order_tv_weight_hint, "field 'mWeightHint'");
    view = finder.findRequiredView(source, R.id.send_order_tv_weight, "field 'mWeight'");
    target.mWeight = finder.castView(view, R.id.send_order_tv_weight, "field 'mWeight'");
    view = finder.findRequiredView(source, R.id.send_order_tv_weight_all, "field 'mWeightAll'");
    target.mWeightAll = finder.castView(view, R.id.send_order_tv_weight_all, "field 'mWeightAll'");
    view = finder.findRequiredView(source, R.id.send_order_tv_remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.send_order_tv_remark, "field 'mRemark'");
    // The button is looked up only so a listener can be attached. No field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.send_order_btn_order_info, "method 'onClick'");
    // The debouncing listener suppresses rapid repeated clicks, so one burst of taps leads to one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. onClick opens a detail screen
        // and then finishes the activity.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, any use of these fields in the activity would throw a NullPointerException.
    target.mTitle = null;
    target.mTimeHin = null;
    target.mTime = null;
    target.mStartAddressHint = null;
    target.mStartAddress = null;
    target.mEndAddressHint = null;
    target.mEndAddress = null;
    target.mGoodsHint = null;
    target.mGoods = null;
    target.mWeightHint = null;
    target.mWeight = null;
    target.mWeightAll = null;
    target.mRemark = null;
  }
}
