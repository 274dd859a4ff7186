/*
 * Connects the three views of an item_go_to_the row to SeekAddressAdapter.ViewHolder. bind finds
 * each required view by id and casts it to the field's type: one ImageView and two TextViews.
 * Binding fails if any id is missing, and unbind clears the fields to null.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class SeekAddressAdapter$ViewHolder$$ViewBinder<T extends SeekAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_to_the_tv_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.go_to_the_tv_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.go_to_the_tv_address_big, "field 'mAddressBig'");
    target.mAddressBig = finder.castView(view, R.id.go_to_the_tv_address_big, "field 'mAddressBig'");
    view = finder.findRequiredView(source, R.id.go_to_the_iv_gou, "field 'mGou'");
    target.mGou = finder.castView(view, R.id.go_to_the_iv_gou, "field 'mGou'");
  }

  @Override public void unbind(T target) {
    target.mAddress = null;
    target.mAddressBig = null;
    target.mGou = null;
  }
}
