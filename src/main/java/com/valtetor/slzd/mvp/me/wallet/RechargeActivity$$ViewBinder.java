/*
 * Wires RechargeActivity's five views to its fields. bind finds each required view by id in the
 * source, casts it to the field's type and stores it on the target. unbind clears the same fields.
 * The description strings only name the field or method in the error raised when a view is absent.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class RechargeActivity$$ViewBinder<T extends com.valtetor.slzd.mvp.me.wallet.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.recharge_iv_icon, "field 'mRechargeIcon'");
    target.mRechargeIcon = finder.castView(view, R.id.recharge_iv_icon, "field 'mRechargeIcon'");
    view = finder.findRequiredView(source, R.id.recharge_tv_pay_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.recharge_tv_pay_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.recharge_btn_recharge, "field 'mRecharge' and method 'onClick'");
    target.mRecharge = finder.castView(view, R.id.recharge_btn_recharge, "field 'mRecharge'");
    // The debouncing listener keeps rapid repeated taps from all reaching onClick. Setting a
    // listener also makes the button clickable, which the activity turns off again afterwards.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_et_in_put, "field 'mInPut'");
    target.mInPut = finder.castView(view, R.id.recharge_et_in_put, "field 'mInPut'");
  }

  @Override
  public void unbind(T target) {
    target.mHeadView = null;
    target.mRechargeIcon = null;
    target.mName = null;
    target.mRecharge = null;
    target.mInPut = null;
  }
}
