/*
 * Binds the single text field of the vehicle-model row holder to the item_vehicle_content view,
 * failing if that view is missing. unbind sets the field back to null.
 */
package com.valtetor.slzd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class VehileModelMainAdapter$ViewHolder$$ViewBinder<T extends VehileModelMainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_vehicle_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.item_vehicle_content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.mContent = null;
  }
}
