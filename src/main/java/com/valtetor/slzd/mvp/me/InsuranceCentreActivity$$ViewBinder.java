/*
 * Wires the insurance centre screen's views into the activity's fields and routes clicks on three
 * of them to the activity's single onViewClicked handler. bind must run before any field is used.
 * unbind clears the fields again but leaves the click listeners on the views.
 */
package com.valtetor.slzd.mvp.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class InsuranceCentreActivity$$ViewBinder<T extends InsuranceCentreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. Each required lookup fails with an error quoting its description
    // string if the id is not found in source.
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.insurance_centre_tv_filter, "field 'mInsuranceCentreTvFilter' and method 'onViewClicked'");
    target.mInsuranceCentreTvFilter = finder.castView(view, R.id.insurance_centre_tv_filter, "field 'mInsuranceCentreTvFilter'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.insurance_centre_tv_seek, "field 'mSeek'");
    target.mSeek = finder.castView(view, R.id.insurance_centre_tv_seek, "field 'mSeek'");
    view = finder.findRequiredView(source, R.id.insurance_centre_tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.insurance_centre_tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.insurance_centre_rv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.insurance_centre_rv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.order_empty_tv_msg, "field 'mEmptyMsg'");
    target.mEmptyMsg = finder.castView(view, R.id.order_empty_tv_msg, "field 'mEmptyMsg'");
    view = finder.findRequiredView(source, R.id.order_empty, "field 'mOrderEmpty'");
    target.mOrderEmpty = finder.castView(view, R.id.order_empty, "field 'mOrderEmpty'");
    view = finder.findRequiredView(source, R.id.insurance_centre_srl_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.insurance_centre_srl_refresh, "field 'mRefresh'");
    // The clear icon shares onViewClicked with the filter and info views, and the handler tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.insurance_centre_iv_clear, "field 'mClear' and method 'onViewClicked'");
    target.mClear = finder.castView(view, R.id.insurance_centre_iv_clear, "field 'mClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click, so the activity has no field for it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.insurance_centre_tv_insurance_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the nine bound fields so the activity no longer holds the views; the listeners set in
   * bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mHeadView = null;
    target.mInsuranceCentreTvFilter = null;
    target.mSeek = null;
    target.mTime = null;
    target.mContent = null;
    target.mEmptyMsg = null;
    target.mOrderEmpty = null;
    target.mRefresh = null;
    target.mClear = null;
  }
}
