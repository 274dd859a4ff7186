/*
 * Binds the six view fields of the system-message row holder to views found in an inflated row,
 * and clears them again. bind looks each id up with findRequiredView on the source and then casts
 * it to the field's declared type. The quoted field name is passed along so that a failed lookup
 * or cast can name the field. unbind sets the same six fields to null, so both methods have to
 * list the same fields.
 */
package com.valtetor.slzd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class SystemMessageAdapter$ViewHolder$$ViewBinder<T extends SystemMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast pair depends on the ids existing in the row layout, because
    // findRequiredView is used and not an optional lookup.
    view = finder.findRequiredView(source, R.id.item_system_message_time, "field 'mItemSystemMessageTime'");
    target.mItemSystemMessageTime = finder.castView(view, R.id.item_system_message_time, "field 'mItemSystemMessageTime'");
    view = finder.findRequiredView(source, R.id.item_system_message_sdv_icon, "field 'mItemSystemMessageSdvIcon'");
    target.mItemSystemMessageSdvIcon = finder.castView(view, R.id.item_system_message_sdv_icon, "field 'mItemSystemMessageSdvIcon'");
    view = finder.findRequiredView(source, R.id.item_system_message_tv_title, "field 'mItemSystemMessageTvTitle'");
    target.mItemSystemMessageTvTitle = finder.castView(view, R.id.item_system_message_tv_title, "field 'mItemSystemMessageTvTitle'");
    view = finder.findRequiredView(source, R.id.item_system_message_tv_content, "field 'mItemSystemMessageTvContent'");
    target.mItemSystemMessageTvContent = finder.castView(view, R.id.item_system_message_tv_content, "field 'mItemSystemMessageTvContent'");
    view = finder.findRequiredView(source, R.id.activity_system_message, "field 'mActivitySystemMessage'");
    target.mActivitySystemMessage = finder.castView(view, R.id.activity_system_message, "field 'mActivitySystemMessage'");
    view = finder.findRequiredView(source, R.id.item_message_cv_content, "field 'mItemMessageCvContent'");
    target.mItemMessageCvContent = finder.castView(view, R.id.item_message_cv_content, "field 'mItemMessageCvContent'");
  }

  /**
   * This clears the holder's references to the row views and nothing else. Listeners and tags set
   * on those views are left as they are.
   */
  @Override public void unbind(T target) {
    target.mItemSystemMessageTime = null;
    target.mItemSystemMessageSdvIcon = null;
    target.mItemSystemMessageTvTitle = null;
    target.mItemSystemMessageTvContent = null;
    target.mActivitySystemMessage = null;
    target.mItemMessageCvContent = null;
  }
}
