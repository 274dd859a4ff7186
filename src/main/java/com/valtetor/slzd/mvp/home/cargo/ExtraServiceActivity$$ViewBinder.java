/*
 * Connects ExtraServiceActivity's views for ButterKnife. bind looks up the header and the three
 * service check boxes by id in the source and stores them in the target's fields, then gives the
 * commit button a debounced listener that calls the target's onClick. unbind nulls the four view
 * fields afterwards.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class ExtraServiceActivity$$ViewBinder<T extends ExtraServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text only names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.extra_service_cb_bany, "field 'mBany'");
    target.mBany = finder.castView(view, R.id.extra_service_cb_bany, "field 'mBany'");
    view = finder.findRequiredView(source, R.id.extra_service_cb_huidan, "field 'mHuidan'");
    target.mHuidan = finder.castView(view, R.id.extra_service_cb_huidan, "field 'mHuidan'");
    view = finder.findRequiredView(source, R.id.extra_service_cb_fanc, "field 'mFanc'");
    target.mFanc = finder.castView(view, R.id.extra_service_cb_fanc, "field 'mFanc'");
    view = finder.findRequiredView(source, R.id.extra_service_btn_commit, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHead = null;
    target.mBany = null;
    target.mHuidan = null;
    target.mFanc = null;
  }
}
