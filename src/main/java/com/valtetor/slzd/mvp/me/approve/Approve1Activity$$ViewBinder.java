/*
 * Wires Approve1Activity's bound view fields and click handlers to the views of an inflated
 * layout. bind looks up each required id through the Finder, casts it to the field's declared type
 * and stores it on the target. It also attaches debouncing click listeners to the avatar row and
 * the next button, and both forward into the activity's single onClick. unbind only clears the
 * same eight fields, so it belongs after bind, and the target must not read those fields
 * afterwards.
 */
package com.valtetor.slzd.mvp.me.approve;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class Approve1Activity$$ViewBinder<T extends Approve1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the description strings end up in the exception
    // ButterKnife raises when an id is absent or its view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.<HeadTitleView>castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.activity_approve1_head_portrait, "field 'mHeadPortrait'");
    target.mHeadPortrait = finder.<SimpleDraweeView>castView(view, R.id.activity_approve1_head_portrait, "field 'mHeadPortrait'");
    view = finder.findRequiredView(source, R.id.activity_approve1_tv_name, "field 'mName'");
    target.mName = finder.<EditText>castView(view, R.id.activity_approve1_tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.activity_approve1_ed_card_id, "field 'mCardId'");
    target.mCardId = finder.<EditText>castView(view, R.id.activity_approve1_ed_card_id, "field 'mCardId'");
    view = finder.findRequiredView(source, R.id.activity_approve1_ll_head_portrait, "field 'mUploadHeadPortrait' and method 'onClick'");
    target.mUploadHeadPortrait = finder.<RelativeLayout>castView(view, R.id.activity_approve1_ll_head_portrait, "field 'mUploadHeadPortrait'");
    // The avatar row both fills a field and gets a listener; the debouncing base drops taps that
    // arrive before the main thread has finished with the previous one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The next button forwards to the same onClick as the avatar row, and the activity tells the
    // two apart by view id.
    view = finder.findRequiredView(source, R.id.activity_approve1_btn_next, "field 'mCommit' and method 'onClick'");
    target.mCommit = finder.<Button>castView(view, R.id.activity_approve1_btn_next, "field 'mCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_approve1_hint_text, "field 'mHintText'");
    target.mHintText = finder.<TextView>castView(view, R.id.activity_approve1_hint_text, "field 'mHintText'");
    view = finder.findRequiredView(source, R.id.activity_approve1_all_hint, "field 'mAllHint'");
    target.mAllHint = finder.<LinearLayout>castView(view, R.id.activity_approve1_all_hint, "field 'mAllHint'");
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay attached to the views; only the field references are dropped
    // here.
    target.mHead = null;
    target.mHeadPortrait = null;
    target.mName = null;
    target.mCardId = null;
    target.mUploadHeadPortrait = null;
    target.mCommit = null;
    target.mHintText = null;
    target.mAllHint = null;
  }
}
