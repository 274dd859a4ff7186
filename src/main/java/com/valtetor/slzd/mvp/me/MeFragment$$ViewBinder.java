/*
 * Binds MeFragment's views and click handlers to a layout through the ButterKnife Finder. bind
 * looks up each view id in source, stores six of them in the target's fields, and routes fourteen
 * views' clicks to the single target.onClick, which tells them apart by view id. unbind clears
 * those six fields again, so it must follow a bind. Callers are expected to bind after inflating
 * and unbind when the view is torn down, as MeFragment does.
 */
package com.valtetor.slzd.mvp.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.view.FinaSelectCase;

/**
 * The type parameter lets the same binder serve MeFragment or any subclass, since it only touches
 * fields and onClick declared there.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each found view is used immediately, before the
    // next lookup overwrites it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field and method that needed it, so a layout missing this id breaks at bind
    // time rather than later. castView then casts to the field's declared type, and a wrong widget
    // type in the layout fails here too.
    view = finder.findRequiredView(source, R.id.me_tv_phone, "field 'mPhone' and method 'onClick'");
    target.mPhone = finder.castView(view, R.id.me_tv_phone, "field 'mPhone'");
    // DebouncingOnClickListener drops a click that comes right after an accepted one, so a double
    // tap opens a screen or dialog once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_tv_cis, "field 'mCis'");
    target.mCis = finder.castView(view, R.id.me_tv_cis, "field 'mCis'");
    view = finder.findRequiredView(source, R.id.me_tv_balance, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.me_tv_balance, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.me_sdv_head_portrait, "field 'mHeadPortrait' and method 'onClick'");
    target.mHeadPortrait = finder.castView(view, R.id.me_sdv_head_portrait, "field 'mHeadPortrait'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_tv_work_status, "field 'mWorkStatus' and method 'onClick'");
    target.mWorkStatus = finder.castView(view, R.id.me_tv_work_status, "field 'mWorkStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_fsc_insurance_policy, "field 'mInsurancePolicy' and method 'onClick'");
    target.mInsurancePolicy = finder.castView(view, R.id.me_fsc_insurance_policy, "field 'mInsurancePolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only need click handling, so no field is assigned; the fragment
    // reaches them only through the View passed to onClick.
    view = finder.findRequiredView(source, R.id.me_fsc_ge_ren, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_fsc_che_zhu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_fsc_money, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_fsc_you_hui, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_fsc_shang_cheng, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_fsc_yaoq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_fsc_kef, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_fsc_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_fsc_Token, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_fsc_remark, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields are nulled; listeners stay attached to the views, and code that runs
    // after unbind must check these fields for null.
    target.mPhone = null;
    target.mCis = null;
    target.mBalance = null;
    target.mHeadPortrait = null;
    target.mWorkStatus = null;
    target.mInsurancePolicy = null;
  }
}
