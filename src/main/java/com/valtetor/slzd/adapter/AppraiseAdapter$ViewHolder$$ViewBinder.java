/*
 * Connects the AppraiseAdapter row holder to its layout. bind looks up each child view by id and
 * stores it in the matching holder field, and unbind clears those fields again. ButterKnife.bind
 * in the holder's constructor calls bind, so the six fields are filled before getView reads them.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.view.LineBreakLayout;

public class AppraiseAdapter$ViewHolder$$ViewBinder<T extends com.valtetor.slzd.adapter.AppraiseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description if the id is absent from the row
   * layout, and castView fails the same way if the view's type does not match the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_appraise_sdv_head_portrait, "field 'mHeadPortrait'");
    target.mHeadPortrait = finder.castView(view, R.id.item_appraise_sdv_head_portrait, "field 'mHeadPortrait'");
    view = finder.findRequiredView(source, R.id.item_appraise_tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.item_appraise_tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.item_appraise_tv_get_appraise, "field 'mGetAppraise'");
    target.mGetAppraise = finder.castView(view, R.id.item_appraise_tv_get_appraise, "field 'mGetAppraise'");
    view = finder.findRequiredView(source, R.id.item_appraise_tv_appraise_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.item_appraise_tv_appraise_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.item_appraise_tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.item_appraise_tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.item_appraise_Lbl_tag, "field 'mTag'");
    target.mTag = finder.castView(view, R.id.item_appraise_Lbl_tag, "field 'mTag'");
  }

  /**
   * Sets every field that bind filled back to null, which drops the holder's references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.mHeadPortrait = null;
    target.mName = null;
    target.mGetAppraise = null;
    target.mContent = null;
    target.mTime = null;
    target.mTag = null;
  }
}
