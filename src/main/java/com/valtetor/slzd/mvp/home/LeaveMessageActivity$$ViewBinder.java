/*
 * Binds LeaveMessageActivity's header, text box, counter and tag layout by looking up each
 * required view by id and casting it into the target's field. No click listeners are attached
 * here; the activity adds its own after binding, and unbind nulls the four fields.
 */
package com.valtetor.slzd.mvp.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.LineBreakLayout;

public class LeaveMessageActivity$$ViewBinder<T extends LeaveMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.activity_leave_message_ed_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.activity_leave_message_ed_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.activity_leave_message_tv_number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.activity_leave_message_tv_number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.activity_leave_message_lbk_label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.activity_leave_message_lbk_label, "field 'mLabel'");
  }

  @Override public void unbind(T target) {
    target.mHead = null;
    target.mContent = null;
    target.mNumber = null;
    target.mLabel = null;
  }
}
