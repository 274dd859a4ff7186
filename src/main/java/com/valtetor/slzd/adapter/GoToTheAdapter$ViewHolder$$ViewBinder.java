/*
 * Binds the two TextViews and the ImageView of a place row to GoToTheAdapter.ViewHolder. bind
 * fails with a message naming the field if an id is missing or holds the wrong view type. unbind
 * nulls the same three fields.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class GoToTheAdapter$ViewHolder$$ViewBinder<T extends GoToTheAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_to_the_tv_address, "field 'mAddress'");
    target.mAddress = (TextView) finder.castView(view, R.id.go_to_the_tv_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.go_to_the_tv_address_big, "field 'mAddressBig'");
    target.mAddressBig = (TextView) finder.castView(view, R.id.go_to_the_tv_address_big, "field 'mAddressBig'");
    view = finder.findRequiredView(source, R.id.go_to_the_iv_gou, "field 'mGou'");
    target.mGou = (ImageView) finder.castView(view, R.id.go_to_the_iv_gou, "field 'mGou'");
  }

  /**
   * Clears the three references set by bind.
   */
  @Override public void unbind(T target) {
    target.mAddress = null;
    target.mAddressBig = null;
    target.mGou = null;
  }
}
