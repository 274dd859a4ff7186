/*
 * Connects RrbDialogActivity's layout views to its fields and click handler. bind looks up each
 * view by resource id in the source, casts it to the field's type, and assigns it straight to the
 * target. The cancel, take-order and call views also get a debouncing listener that forwards to
 * the target's single onClick, which then switches on the view id. unbind clears the view fields
 * so the target no longer holds them. The direct field assignments compile only because the
 * activity's bound fields are not private.
 */
package com.valtetor.slzd.mvp.home.rrb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class RrbDialogActivity$$ViewBinder<T extends RrbDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the field, and that text is used in the error raised
    // when the id is not found in the source.
    view = finder.findRequiredView(source, R.id.rrb_dialog_tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.rrb_dialog_tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rrb_dialog_tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.rrb_dialog_tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.rrb_dialog_tv_number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.rrb_dialog_tv_number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.rrb_dialog_tv_grade, "field 'mGrade'");
    target.mGrade = finder.castView(view, R.id.rrb_dialog_tv_grade, "field 'mGrade'");
    view = finder.findRequiredView(source, R.id.rrb_dialog_head_portrait, "field 'mHeadPortrait'");
    target.mHeadPortrait = finder.castView(view, R.id.rrb_dialog_head_portrait, "field 'mHeadPortrait'");
    view = finder.findRequiredView(source, R.id.rrb_dialog_tv_tiem, "field 'mTiem'");
    target.mTiem = finder.castView(view, R.id.rrb_dialog_tv_tiem, "field 'mTiem'");
    view = finder.findRequiredView(source, R.id.rrb_dialog_tv_start_address, "field 'mStartAddress'");
    target.mStartAddress = finder.castView(view, R.id.rrb_dialog_tv_start_address, "field 'mStartAddress'");
    view = finder.findRequiredView(source, R.id.rrb_dialog_tv_end_address, "field 'mEndAddress'");
    target.mEndAddress = finder.castView(view, R.id.rrb_dialog_tv_end_address, "field 'mEndAddress'");
    view = finder.findRequiredView(source, R.id.rrb_dialog_tv_goods, "field 'mGoods'");
    target.mGoods = finder.castView(view, R.id.rrb_dialog_tv_goods, "field 'mGoods'");
    // The description names both the field and the method because this one view fills mCancel and
    // also receives the click listener.
    view = finder.findRequiredView(source, R.id.rrb_dialog_btn_cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = finder.castView(view, R.id.rrb_dialog_btn_cancel, "field 'mCancel'");
    // The debouncing listener ignores taps that come in right after a previous one, so a double
    // tap leads to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rrb_dialog_btn_qu, "field 'mQu' and method 'onClick'");
    target.mQu = finder.castView(view, R.id.rrb_dialog_btn_qu, "field 'mQu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rrb_dialog_tv_tiem_hint, "field 'mTiemHint'");
    target.mTiemHint = finder.castView(view, R.id.rrb_dialog_tv_tiem_hint, "field 'mTiemHint'");
    view = finder.findRequiredView(source, R.id.rrb_dialog_tv_start_address_hint, "field 'mStartAddressHint'");
    target.mStartAddressHint = finder.castView(view, R.id.rrb_dialog_tv_start_address_hint, "field 'mStartAddressHint'");
    view = finder.findRequiredView(source, R.id.item_rrb_home_ll_start_address_all, "field 'mStartAddressAll'");
    target.mStartAddressAll = finder.castView(view, R.id.item_rrb_home_ll_start_address_all, "field 'mStartAddressAll'");
    view = finder.findRequiredView(source, R.id.rrb_dialog_tv_end_address_hint, "field 'mEndAddressHint'");
    target.mEndAddressHint = finder.castView(view, R.id.rrb_dialog_tv_end_address_hint, "field 'mEndAddressHint'");
    view = finder.findRequiredView(source, R.id.rrb_dialog_goods_hint, "field 'mGoodsHint'");
    target.mGoodsHint = finder.castView(view, R.id.rrb_dialog_goods_hint, "field 'mGoodsHint'");
    // The call view gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rrb_dialog_tv_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the fields; the click listeners set in bind stay attached to the views.
    target.mTitle = null;
    target.mName = null;
    target.mNumber = null;
    target.mGrade = null;
    target.mHeadPortrait = null;
    target.mTiem = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mGoods = null;
    target.mCancel = null;
    target.mQu = null;
    target.mTiemHint = null;
    target.mStartAddressHint = null;
    target.mStartAddressAll = null;
    target.mEndAddressHint = null;
    target.mGoodsHint = null;
  }
}
