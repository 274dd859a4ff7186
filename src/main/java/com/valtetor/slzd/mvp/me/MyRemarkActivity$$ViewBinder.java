/*
 * Connects MyRemarkActivity's three @Bind fields to views in its layout. bind looks up each id in
 * the source, casts the view to the field's type and assigns it, and unbind nulls the same fields.
 */
package com.valtetor.slzd.mvp.me;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class MyRemarkActivity$$ViewBinder<T extends MyRemarkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id makes ButterKnife fail, and the quoted field name
   * appears in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.my_remark_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.my_remark_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.my_remark_title, "field 'mRemarkTitle'");
    target.mRemarkTitle = finder.castView(view, R.id.my_remark_title, "field 'mRemarkTitle'");
  }

  @Override public void unbind(T target) {
    target.mHeadView = null;
    target.mContent = null;
    target.mRemarkTitle = null;
  }
}
