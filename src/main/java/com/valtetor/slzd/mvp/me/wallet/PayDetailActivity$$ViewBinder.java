/*
 * Fills the ten view fields of a PayDetailActivity from a layout source and clears them again.
 * bind looks up each id with findRequiredView, which fails with the quoted field description if
 * the id is absent. It then casts the view to the field's declared type. unbind sets the same
 * fields back to null so the activity stops referencing its views.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class PayDetailActivity$$ViewBinder<T extends PayDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines handles one field, and the lookup and the cast use the same id. The quoted
   * string only appears in the error raised when the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.pay_detail_lv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.pay_detail_lv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.pay_detail_srl_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.pay_detail_srl_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.pay_detail_tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.pay_detail_tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.order_empty_tv_msg, "field 'mOrderEmptyMsg'");
    target.mOrderEmptyMsg = finder.castView(view, R.id.order_empty_tv_msg, "field 'mOrderEmptyMsg'");
    view = finder.findRequiredView(source, R.id.order_empty, "field 'mOrderEmpty'");
    target.mOrderEmpty = finder.castView(view, R.id.order_empty, "field 'mOrderEmpty'");
    view = finder.findRequiredView(source, R.id.pay_detail_tv_order_number, "field 'mOrderNumber'");
    target.mOrderNumber = finder.castView(view, R.id.pay_detail_tv_order_number, "field 'mOrderNumber'");
    view = finder.findRequiredView(source, R.id.pay_detail_tv_income, "field 'mIncome'");
    target.mIncome = finder.castView(view, R.id.pay_detail_tv_income, "field 'mIncome'");
    view = finder.findRequiredView(source, R.id.pay_detail_tv_month_number, "field 'mMonthNumber'");
    target.mMonthNumber = finder.castView(view, R.id.pay_detail_tv_month_number, "field 'mMonthNumber'");
    view = finder.findRequiredView(source, R.id.pay_detail_tv_month_pic, "field 'mMonthPic'");
    target.mMonthPic = finder.castView(view, R.id.pay_detail_tv_month_pic, "field 'mMonthPic'");
  }

  /**
   * Clears exactly the fields assigned in bind, so a field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.mHead = null;
    target.mContent = null;
    target.mRefresh = null;
    target.mTime = null;
    target.mOrderEmptyMsg = null;
    target.mOrderEmpty = null;
    target.mOrderNumber = null;
    target.mIncome = null;
    target.mMonthNumber = null;
    target.mMonthPic = null;
  }
}
