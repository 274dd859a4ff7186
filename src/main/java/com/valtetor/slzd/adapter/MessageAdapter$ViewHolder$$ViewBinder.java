/*
 * Connects a message row holder's five view fields to the views with matching resource ids under a
 * row view, and clears them again. bind looks up each view and casts it to the type of its field.
 * unbind sets the same five fields back to null.
 */
package com.valtetor.slzd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup. If the row layout lacks this id, binding fails with an error
    // quoting the field description given here, so the field is never left null.
    view = finder.findRequiredView(source, R.id.item_massage_head_portrait, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.item_massage_head_portrait, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.item_message_tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.item_message_tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.item_message_tv_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.item_message_tv_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.item_massage_tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.item_massage_tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.item_massage_tv_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.item_massage_tv_message, "field 'mMessage'");
  }

  @Override public void unbind(T target) {
    target.mHead = null;
    target.mName = null;
    target.mType = null;
    target.mTime = null;
    target.mMessage = null;
  }
}
