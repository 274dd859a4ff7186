/*
 * Connects ApplyWithdrawActivity's view fields to its layout and sends clicks back to the
 * activity. bind looks up each required view by id, casts it to the field's type and assigns it.
 * It then attaches debouncing click listeners to the bank row and the commit button, and both
 * forward to target.onClick, which tells them apart by view id. unbind nulls the same six fields,
 * so the activity stops referring to those views.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class ApplyWithdrawActivity$$ViewBinder<T extends ApplyWithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, and castView fails when the view is not of the field's type, so a layout that does
    // not match the fields fails here during bind.
    target.mHead = (HeadTitleView) finder.castView((View) finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'"), R.id.htv_headView, "field 'mHead'");
    target.mBalance = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.apply_withdraw_et_balance, "field 'mBalance'"), R.id.apply_withdraw_et_balance, "field 'mBalance'");
    target.mBank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.apply_withdraw_tv_bank, "field 'mBank'"), R.id.apply_withdraw_tv_bank, "field 'mBank'");
    target.mBankAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.apply_withdraw_tv_bank_address, "field 'mBankAddress'"), R.id.apply_withdraw_tv_bank_address, "field 'mBankAddress'");
    target.mBankCard = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.apply_withdraw_ev_bank_card, "field 'mBankCard'"), R.id.apply_withdraw_ev_bank_card, "field 'mBankCard'");
    target.mBankName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.apply_withdraw_ed_bank_name, "field 'mBankName'"), R.id.apply_withdraw_ed_bank_name, "field 'mBankName'");
    ((View) finder.findRequiredView(source, R.id.apply_withdraw_rl_bank, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.apply_withdraw_btn_commit, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields assigned in bind are cleared; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mHead = null;
    target.mBalance = null;
    target.mBank = null;
    target.mBankAddress = null;
    target.mBankCard = null;
    target.mBankName = null;
  }
}
