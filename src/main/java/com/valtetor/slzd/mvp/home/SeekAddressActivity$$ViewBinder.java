/*
 * Binds the three view fields of SeekAddressActivity from its layout through ButterKnife and
 * clears them again on unbind, so bind must run before the activity uses those fields.
 */
package com.valtetor.slzd.mvp.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class SeekAddressActivity$$ViewBinder<T extends SeekAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if the id is missing from the layout, and the quoted field name only labels
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.seek_address_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.seek_address_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.seek_address_out, "field 'mSeekOut'");
    target.mSeekOut = finder.castView(view, R.id.seek_address_out, "field 'mSeekOut'");
  }

  /**
   * Nulls the same three fields so the activity drops its references to the views.
   */
  @Override public void unbind(T target) {
    target.mHead = null;
    target.mContent = null;
    target.mSeekOut = null;
  }
}
