/*
 * Connects PrintExpressActivity's four @Bind fields to views: bind finds each required view by id
 * under source through the ButterKnife Finder and casts it to the field's type, and unbind clears
 * the same four fields.
 */
package com.valtetor.slzd.mvp.home.express;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class PrintExpressActivity$$ViewBinder<T extends PrintExpressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing a view is reported at bind time.
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.print_express_tv_express, "field 'mExpress'");
    target.mExpress = finder.castView(view, R.id.print_express_tv_express, "field 'mExpress'");
    view = finder.findRequiredView(source, R.id.print_express_tv_error_tip, "field 'mErrorTip'");
    target.mErrorTip = finder.castView(view, R.id.print_express_tv_error_tip, "field 'mErrorTip'");
    view = finder.findRequiredView(source, R.id.print_express_srl_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.print_express_srl_refresh, "field 'mRefresh'");
  }

  @Override public void unbind(T target) {
    target.mHead = null;
    target.mExpress = null;
    target.mErrorTip = null;
    target.mRefresh = null;
  }
}
