/*
 * Binds an ExpressCancelCauseActivity's header view, cause radio group and fourth cause button by
 * resource id through ButterKnife's Finder. Each lookup uses findRequiredView and then castView to
 * the field's declared type, with the field name quoted for error messages, and unbind clears the
 * same three fields again.
 */
package com.valtetor.slzd.mvp.home.express;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class ExpressCancelCauseActivity$$ViewBinder<T extends ExpressCancelCauseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.express_cancel_rg_cause_all, "field 'mCauseAll'");
    target.mCauseAll = finder.castView(view, R.id.express_cancel_rg_cause_all, "field 'mCauseAll'");
    view = finder.findRequiredView(source, R.id.express_cancel_rb_cause4, "field 'mCause4'");
    target.mCause4 = finder.castView(view, R.id.express_cancel_rb_cause4, "field 'mCause4'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.mHeadView = null;
    target.mCauseAll = null;
    target.mCause4 = null;
  }
}
