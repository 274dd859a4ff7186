/*
 * Attaches the views of an Approve3Activity layout to its fields and click handler, following the
 * ButterKnife.ViewBinder contract. bind looks up each view by id from the source and casts it into
 * the target's field. For the three image views and the done button, it wraps target.onClick in a
 * DebouncingOnClickListener, and unbind clears the same four fields.
 */
package com.valtetor.slzd.mvp.me.approve;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class Approve3Activity$$ViewBinder<T extends Approve3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.activity_approve3_iv_jiasz, "field 'mIvJiasz' and method 'onClick'");
    target.mIvJiasz = finder.castView(view, R.id.activity_approve3_iv_jiasz, "field 'mIvJiasz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_approve3_iv_xsz, "field 'mIvXsz' and method 'onClick'");
    target.mIvXsz = finder.castView(view, R.id.activity_approve3_iv_xsz, "field 'mIvXsz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_approve3_iv_shenf, "field 'mIvShenf' and method 'onClick'");
    target.mIvShenf = finder.castView(view, R.id.activity_approve3_iv_shenf, "field 'mIvShenf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The done button has no field on the target, so it only gets a click listener.
    view = finder.findRequiredView(source, R.id.activity_approve3_btn_done, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, so the target no longer refers to those views after
    // unbinding.
    target.mHead = null;
    target.mIvJiasz = null;
    target.mIvXsz = null;
    target.mIvShenf = null;
  }
}
