/*
 * Connects the wallet screen's views to MyMoneyActivity. Six display views are looked up by id and
 * cast into the target's fields. Five tappable views each get a debounced listener that passes the
 * tapped view to the one onClick method, which tells them apart by id, and unbind clears only the
 * six fields.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class MyMoneyActivity$$ViewBinder<T extends MyMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing from the layout, and the quoted description names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.my_money_tv_balance, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.my_money_tv_balance, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.my_money_tv_order_number, "field 'mOrderNumber'");
    target.mOrderNumber = finder.castView(view, R.id.my_money_tv_order_number, "field 'mOrderNumber'");
    view = finder.findRequiredView(source, R.id.my_money_tv_income_number, "field 'mIncomeNumber'");
    target.mIncomeNumber = finder.castView(view, R.id.my_money_tv_income_number, "field 'mIncomeNumber'");
    view = finder.findRequiredView(source, R.id.my_money_tv_today_number, "field 'mTodayNumber'");
    target.mTodayNumber = finder.castView(view, R.id.my_money_tv_today_number, "field 'mTodayNumber'");
    view = finder.findRequiredView(source, R.id.my_money_tv_today_income, "field 'mTodayIncome'");
    target.mTodayIncome = finder.castView(view, R.id.my_money_tv_today_income, "field 'mTodayIncome'");
    // The five click-only views are not kept as fields; the local view is reused for each lookup,
    // and the listener passes the view itself so target.onClick can switch on getId.
    view = finder.findRequiredView(source, R.id.my_money_tix, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_money_cz, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_money_tv_income, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_money_tv_extract, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_money_tv_money_hint, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners stay attached to their views. After unbind
   * the six fields are null, so code that touches them must run between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.mHead = null;
    target.mBalance = null;
    target.mOrderNumber = null;
    target.mIncomeNumber = null;
    target.mTodayNumber = null;
    target.mTodayIncome = null;
  }
}
