/*
 * Fills and clears the single header field of TurnOrderSucceedActivity. bind finds the required
 * view by its id and casts it into the field, and unbind sets the field back to null.
 */
package com.valtetor.slzd.mvp.order;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class TurnOrderSucceedActivity$$ViewBinder<T extends TurnOrderSucceedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and its description string names the field in the
    // error.
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
  }

  @Override
  public void unbind(T target) {
    target.mHeadView = null;
  }
}
