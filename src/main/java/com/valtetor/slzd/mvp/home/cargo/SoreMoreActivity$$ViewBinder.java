/*
 * Binds the filter screen's header, its two grids and the extra-requirement radio button into the
 * activity by id, and fails on any id missing from the layout. No listeners are attached here; the
 * activity sets them up itself in initView after binding.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class SoreMoreActivity$$ViewBinder<T extends SoreMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.sore_more_gv_load, "field 'mSoreMoreGvLoad'");
    target.mSoreMoreGvLoad = finder.castView(view, R.id.sore_more_gv_load, "field 'mSoreMoreGvLoad'");
    view = finder.findRequiredView(source, R.id.sore_more_gv_time, "field 'mSoreMoreGvTime'");
    target.mSoreMoreGvTime = finder.castView(view, R.id.sore_more_gv_time, "field 'mSoreMoreGvTime'");
    view = finder.findRequiredView(source, R.id.sore_more_rb_else, "field 'mRbElse'");
    target.mRbElse = finder.castView(view, R.id.sore_more_rb_else, "field 'mRbElse'");
  }

  /**
   * Clears the same four fields that bind set, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mHeadView = null;
    target.mSoreMoreGvLoad = null;
    target.mSoreMoreGvTime = null;
    target.mRbElse = null;
  }
}
