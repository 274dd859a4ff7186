/*
 * Binds the withdrawal screen's layout views into the activity's fields, and sends clicks from
 * three views to the activity's single onViewClicked handler. unbind clears those fields again.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class withdrawalAliActivity$$ViewBinder<T extends withdrawalAliActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the inflated layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.withdrawal_Ali_head, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.withdrawal_Ali_head, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.withdrawal_Ali_account_all, "field 'mAccountAll' and method 'onViewClicked'");
    target.mAccountAll = finder.castView(view, R.id.withdrawal_Ali_account_all, "field 'mAccountAll'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on the account row leads to
    // only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdrawal_Ali_et_money, "field 'mInputMoney'");
    target.mInputMoney = finder.castView(view, R.id.withdrawal_Ali_et_money, "field 'mInputMoney'");
    view = finder.findRequiredView(source, R.id.withdrawal_Ali_tv_balance, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.withdrawal_Ali_tv_balance, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.withdrawal_Ali_btn_extract, "field 'mBtnExtract' and method 'onViewClicked'");
    target.mBtnExtract = finder.castView(view, R.id.withdrawal_Ali_btn_extract, "field 'mBtnExtract'");
    // The extract button is debounced too, which helps keep a double tap from opening the password
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdrawal_al_tv_account_name, "field 'mAccountName'");
    target.mAccountName = finder.castView(view, R.id.withdrawal_al_tv_account_name, "field 'mAccountName'");
    view = finder.findRequiredView(source, R.id.withdrawal_al_tv_account_auth_name, "field 'mAccountAuthName'");
    target.mAccountAuthName = finder.castView(view, R.id.withdrawal_al_tv_account_auth_name, "field 'mAccountAuthName'");
    // The "all money" view is looked up only to attach its click listener, so the activity has no
    // field for it.
    view = finder.findRequiredView(source, R.id.withdrawal_Ali_all_money, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the seven fields are nulled; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mHead = null;
    target.mAccountAll = null;
    target.mInputMoney = null;
    target.mBalance = null;
    target.mBtnExtract = null;
    target.mAccountName = null;
    target.mAccountAuthName = null;
  }
}
