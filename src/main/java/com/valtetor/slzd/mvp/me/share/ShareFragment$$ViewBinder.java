/*
 * Connects the share screen's views to ShareFragment once its layout is inflated. bind looks up
 * each required view by resource id and stores five of them in the fragment's fields. It routes
 * clicks on three of them to onViewClicked through debounced listeners. unbind clears the same
 * five fields, so bind must run before any of them is read.
 */
package com.valtetor.slzd.mvp.me.share;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class ShareFragment$$ViewBinder<T extends ShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the description
    // string names the field or method in that error message.
    view = finder.findRequiredView(source, R.id.share_driver_btn_share_code, "field 'mShareCode' and method 'onViewClicked'");
    target.mShareCode = finder.castView(view, R.id.share_driver_btn_share_code, "field 'mShareCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_driver_btn_share, "field 'mBtnShare' and method 'onViewClicked'");
    target.mBtnShare = finder.castView(view, R.id.share_driver_btn_share, "field 'mBtnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_driver_btn_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.share_driver_btn_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.share_driver_tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.share_driver_tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.share_driver_tv_he, "field 'mHe'");
    target.mHe = finder.castView(view, R.id.share_driver_tv_he, "field 'mHe'");
    // This view is looked up only to receive clicks and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.share_driver_tv_look, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on the
    // views.
    target.mShareCode = null;
    target.mBtnShare = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mHe = null;
  }
}
