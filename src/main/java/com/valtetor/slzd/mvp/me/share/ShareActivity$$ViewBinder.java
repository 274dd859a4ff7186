/*
 * Generated binding for ShareActivity. bind finds the header, tab layout and view pager by id and
 * casts each into its field, and unbind nulls all three.
 */
package com.valtetor.slzd.mvp.me.share;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shape_htv_head, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.shape_htv_head, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.shape_tl_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.shape_tl_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.shape_vp_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.shape_vp_content, "field 'mContent'");
  }

  /**
   * After unbinding, the activity holds none of the three views.
   */
  @Override
  public void unbind(T target) {
    target.mHead = null;
    target.mTitle = null;
    target.mContent = null;
  }
}
