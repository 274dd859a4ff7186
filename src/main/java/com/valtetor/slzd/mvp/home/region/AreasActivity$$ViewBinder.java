/*
 * Binds the AreasActivity layout's views to the activity's fields and wires its one click handler.
 * bind looks up each id in source through the ButterKnife Finder, casts the view to the field's
 * type and stores it on target, so every field is ready as soon as bind returns. It then attaches
 * a debounced listener to areas_tv_all that forwards to target.onClick(). unbind nulls the same
 * eighteen fields so the activity stops holding view references, but it leaves that click listener
 * on its view.
 */
package com.valtetor.slzd.mvp.home.region;

import android.view.View;

import com.valtetor.slzd.R;

public class AreasActivity$$ViewBinder<T extends com.valtetor.slzd.mvp.home.region.AreasActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted description when the id is
   * missing from source, and castView fails with the same description when the view is not of the
   * field's declared type. So a layout change that drops or retypes one of these views stops
   * binding at that field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header view becomes mHead, which AreasActivity.initView configures right after binding.
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.areas_huabei, "field 'mHuabei'");
    target.mHuabei = finder.castView(view, R.id.areas_huabei, "field 'mHuabei'");
    view = finder.findRequiredView(source, R.id.areas_huadong, "field 'mHuadong'");
    target.mHuadong = finder.castView(view, R.id.areas_huadong, "field 'mHuadong'");
    view = finder.findRequiredView(source, R.id.areas_xibei, "field 'mXibei'");
    target.mXibei = finder.castView(view, R.id.areas_xibei, "field 'mXibei'");
    view = finder.findRequiredView(source, R.id.areas_huanan, "field 'mHuanan'");
    target.mHuanan = finder.castView(view, R.id.areas_huanan, "field 'mHuanan'");
    view = finder.findRequiredView(source, R.id.areas_xinan, "field 'mXinan'");
    target.mXinan = finder.castView(view, R.id.areas_xinan, "field 'mXinan'");
    view = finder.findRequiredView(source, R.id.areas_huazhong, "field 'mHuazhong'");
    target.mHuazhong = finder.castView(view, R.id.areas_huazhong, "field 'mHuazhong'");
    view = finder.findRequiredView(source, R.id.areas_dongbei, "field 'mDongbei'");
    target.mDongbei = finder.castView(view, R.id.areas_dongbei, "field 'mDongbei'");
    // The six history text views and the three history containers bound below are the ones
    // setHistoryData shows and fills from the cached city list.
    view = finder.findRequiredView(source, R.id.areas_history_tx_address, "field 'mAreasHistoryTxAddress'");
    target.mAreasHistoryTxAddress = finder.castView(view, R.id.areas_history_tx_address, "field 'mAreasHistoryTxAddress'");
    view = finder.findRequiredView(source, R.id.areas_history_tx_address1, "field 'mAreasHistoryTxAddress1'");
    target.mAreasHistoryTxAddress1 = finder.castView(view, R.id.areas_history_tx_address1, "field 'mAreasHistoryTxAddress1'");
    view = finder.findRequiredView(source, R.id.areas_history_tx_address2, "field 'mAreasHistoryTxAddress2'");
    target.mAreasHistoryTxAddress2 = finder.castView(view, R.id.areas_history_tx_address2, "field 'mAreasHistoryTxAddress2'");
    view = finder.findRequiredView(source, R.id.areas_history_ll_line1, "field 'mAreasHistoryLlLine1'");
    target.mAreasHistoryLlLine1 = finder.castView(view, R.id.areas_history_ll_line1, "field 'mAreasHistoryLlLine1'");
    view = finder.findRequiredView(source, R.id.areas_history_tx_address3, "field 'mAreasHistoryTxAddress3'");
    target.mAreasHistoryTxAddress3 = finder.castView(view, R.id.areas_history_tx_address3, "field 'mAreasHistoryTxAddress3'");
    view = finder.findRequiredView(source, R.id.areas_history_tx_address4, "field 'mAreasHistoryTxAddress4'");
    target.mAreasHistoryTxAddress4 = finder.castView(view, R.id.areas_history_tx_address4, "field 'mAreasHistoryTxAddress4'");
    view = finder.findRequiredView(source, R.id.areas_history_tx_address5, "field 'mAreasHistoryTxAddress5'");
    target.mAreasHistoryTxAddress5 = finder.castView(view, R.id.areas_history_tx_address5, "field 'mAreasHistoryTxAddress5'");
    view = finder.findRequiredView(source, R.id.areas_history_ll_line2, "field 'mAreasHistoryLlLine2'");
    target.mAreasHistoryLlLine2 = finder.castView(view, R.id.areas_history_ll_line2, "field 'mAreasHistoryLlLine2'");
    view = finder.findRequiredView(source, R.id.areas_history_ll_all, "field 'mAreasHistoryLlAll'");
    target.mAreasHistoryLlAll = finder.castView(view, R.id.areas_history_ll_all, "field 'mAreasHistoryLlAll'");
    view = finder.findRequiredView(source, R.id.head_history_empty, "field 'mHeadHistoryEmpty'");
    target.mHeadHistoryEmpty = finder.castView(view, R.id.head_history_empty, "field 'mHeadHistoryEmpty'");
    // This view is not stored in a field; it is only looked up so the click handler can be
    // attached.
    view = finder.findRequiredView(source, R.id.areas_tv_all, "method 'onClick'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view p0 is not passed on, because the target's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  /**
   * Clears exactly the fields set in bind. Any field read after this, including by a listener that
   * is still attached, is null.
   */
  @Override public void unbind(T target) {
    target.mHead = null;
    target.mHuabei = null;
    target.mHuadong = null;
    target.mXibei = null;
    target.mHuanan = null;
    target.mXinan = null;
    target.mHuazhong = null;
    target.mDongbei = null;
    target.mAreasHistoryTxAddress = null;
    target.mAreasHistoryTxAddress1 = null;
    target.mAreasHistoryTxAddress2 = null;
    target.mAreasHistoryLlLine1 = null;
    target.mAreasHistoryTxAddress3 = null;
    target.mAreasHistoryTxAddress4 = null;
    target.mAreasHistoryTxAddress5 = null;
    target.mAreasHistoryLlLine2 = null;
    target.mAreasHistoryLlAll = null;
    target.mHeadHistoryEmpty = null;
  }
}
