/*
 * Looks up each view the order-detail screen needs in the given source and stores it in the
 * matching field of HelpBuyActivity, then clears those fields on unbind. bind works through a
 * fixed list of resource ids, pairing findRequiredView with castView for each field. It also
 * attaches click listeners to three views, and all three forward to the target's single onClick,
 * which tells them apart by view id. unbind is meant to follow bind and only nulls the fields.
 */
package com.valtetor.slzd.mvp.home.rrb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class HelpBuyActivity$$ViewBinder<T extends com.valtetor.slzd.mvp.home.rrb.HelpBuyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is resolved in two steps: findRequiredView fetches the view by id from source and
   * fails with the quoted description if the layout lacks it, then castView converts it to the
   * field's declared type. One local view variable is reused for every lookup, so each listener
   * has to be attached before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.help_buy_head_portrait, "field 'mHeadPortrait'");
    target.mHeadPortrait = finder.castView(view, R.id.help_buy_head_portrait, "field 'mHeadPortrait'");
    view = finder.findRequiredView(source, R.id.help_buy_tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.help_buy_tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.help_buy_tv_star, "field 'mStar'");
    target.mStar = finder.castView(view, R.id.help_buy_tv_star, "field 'mStar'");
    view = finder.findRequiredView(source, R.id.help_buy_tv_order_number, "field 'mOrderNumber'");
    target.mOrderNumber = finder.castView(view, R.id.help_buy_tv_order_number, "field 'mOrderNumber'");
    view = finder.findRequiredView(source, R.id.help_buy_tv_call_phone, "field 'mCallPhone' and method 'onClick'");
    target.mCallPhone = finder.castView(view, R.id.help_buy_tv_call_phone, "field 'mCallPhone'");
    // The listener goes on the phone icon just found. DebouncingOnClickListener ignores a click
    // that comes before its debounce resets after an earlier one, and forwards the rest to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_buy_tv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.help_buy_tv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.help_buy_tv_note, "field 'mNote'");
    target.mNote = finder.castView(view, R.id.help_buy_tv_note, "field 'mNote'");
    view = finder.findRequiredView(source, R.id.help_buy_tv_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.help_buy_tv_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.help_buy_tv_phone_and_name, "field 'mPhoneAndName'");
    target.mPhoneAndName = finder.castView(view, R.id.help_buy_tv_phone_and_name, "field 'mPhoneAndName'");
    view = finder.findRequiredView(source, R.id.help_buy_tv_work_time, "field 'mWorkTime'");
    target.mWorkTime = finder.castView(view, R.id.help_buy_tv_work_time, "field 'mWorkTime'");
    view = finder.findRequiredView(source, R.id.help_buy_tv_tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.help_buy_tv_tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.help_buy_tv_pic, "field 'mPic'");
    target.mPic = finder.castView(view, R.id.help_buy_tv_pic, "field 'mPic'");
    // The accept/done button is routed the same way as the phone icon: it keeps a field and
    // forwards clicks to onClick.
    view = finder.findRequiredView(source, R.id.help_buy_tv_join, "field 'mJoin' and method 'onClick'");
    target.mJoin = finder.castView(view, R.id.help_buy_tv_join, "field 'mJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_bug_tv_content_hint, "field 'mContentHint'");
    target.mContentHint = finder.castView(view, R.id.help_bug_tv_content_hint, "field 'mContentHint'");
    view = finder.findRequiredView(source, R.id.help_bug_tv_content_hint_time, "field 'mContentHintTime'");
    target.mContentHintTime = finder.castView(view, R.id.help_bug_tv_content_hint_time, "field 'mContentHintTime'");
    view = finder.findRequiredView(source, R.id.help_bug_tv_all_content_hint, "field 'mContentHintAll'");
    target.mContentHintAll = finder.castView(view, R.id.help_bug_tv_all_content_hint, "field 'mContentHintAll'");
    // The navigation view only gets a click listener and no field, which is why it does not appear
    // in unbind.
    view = finder.findRequiredView(source, R.id.help_buy_tv_daohang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the seventeen fields set in bind; the three click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mHead = null;
    target.mHeadPortrait = null;
    target.mName = null;
    target.mStar = null;
    target.mOrderNumber = null;
    target.mCallPhone = null;
    target.mContent = null;
    target.mNote = null;
    target.mAddress = null;
    target.mPhoneAndName = null;
    target.mWorkTime = null;
    target.mTip = null;
    target.mPic = null;
    target.mJoin = null;
    target.mContentHint = null;
    target.mContentHintTime = null;
    target.mContentHintAll = null;
  }
}
