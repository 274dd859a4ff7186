/*
 * Binds the header and two option rows of a PayWayActivity, and routes clicks on those rows and on
 * a third option to its onClick. Each listener is a DebouncingOnClickListener, so a tap that
 * arrives while an earlier one is still being handled is dropped. unbind clears the three bound
 * fields.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class PayWayActivity$$ViewBinder<T extends PayWayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.pay_way_yhk, "field 'mYhk' and method 'onClick'");
    target.mYhk = finder.castView(view, R.id.pay_way_yhk, "field 'mYhk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_way_wx, "field 'mWx' and method 'onClick'");
    target.mWx = finder.castView(view, R.id.pay_way_wx, "field 'mWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // This view is looked up only to attach the click handler. It has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.pay_way_ali, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHeadView = null;
    target.mYhk = null;
    target.mWx = null;
  }
}
