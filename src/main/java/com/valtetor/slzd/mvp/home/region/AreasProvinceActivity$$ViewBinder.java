/*
 * Connects AreasProvinceActivity to its layout. bind looks up each view by resource id in source,
 * casts it to the field's type and stores it on the target. unbind sets the same fields back to
 * null. bind must run after the layout is in place, because every lookup is required. The
 * areas_tv_all view also gets a click listener that forwards to the activity's onClick.
 */
package com.valtetor.slzd.mvp.home.region;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class AreasProvinceActivity$$ViewBinder<T extends com.valtetor.slzd.mvp.home.region.AreasProvinceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field when the id is missing from source.
   * castView throws when the view is not of the field's type. So a layout that lacks any of these
   * fourteen views, or holds the wrong widget type, stops binding at that view, and only the
   * fields assigned before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = (HeadTitleView) finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.areas_province_city, "field 'mProvinceCityName'");
    target.mProvinceCityName = (TextView) finder.castView(view, R.id.areas_province_city, "field 'mProvinceCityName'");
    view = finder.findRequiredView(source, R.id.arrea_province_cityS, "field 'mProvinceCityS'");
    target.mProvinceCityS = (GridView) finder.castView(view, R.id.arrea_province_cityS, "field 'mProvinceCityS'");
    view = finder.findRequiredView(source, R.id.areas_history_tx_address, "field 'mAreasHistoryTxAddress'");
    target.mAreasHistoryTxAddress = (TextView) finder.castView(view, R.id.areas_history_tx_address, "field 'mAreasHistoryTxAddress'");
    view = finder.findRequiredView(source, R.id.areas_history_tx_address1, "field 'mAreasHistoryTxAddress1'");
    target.mAreasHistoryTxAddress1 = (TextView) finder.castView(view, R.id.areas_history_tx_address1, "field 'mAreasHistoryTxAddress1'");
    view = finder.findRequiredView(source, R.id.areas_history_tx_address2, "field 'mAreasHistoryTxAddress2'");
    target.mAreasHistoryTxAddress2 = (TextView) finder.castView(view, R.id.areas_history_tx_address2, "field 'mAreasHistoryTxAddress2'");
    view = finder.findRequiredView(source, R.id.areas_history_ll_line1, "field 'mAreasHistoryLlLine1'");
    target.mAreasHistoryLlLine1 = (LinearLayout) finder.castView(view, R.id.areas_history_ll_line1, "field 'mAreasHistoryLlLine1'");
    view = finder.findRequiredView(source, R.id.areas_history_tx_address3, "field 'mAreasHistoryTxAddress3'");
    target.mAreasHistoryTxAddress3 = (TextView) finder.castView(view, R.id.areas_history_tx_address3, "field 'mAreasHistoryTxAddress3'");
    view = finder.findRequiredView(source, R.id.areas_history_tx_address4, "field 'mAreasHistoryTxAddress4'");
    target.mAreasHistoryTxAddress4 = (TextView) finder.castView(view, R.id.areas_history_tx_address4, "field 'mAreasHistoryTxAddress4'");
    view = finder.findRequiredView(source, R.id.areas_history_tx_address5, "field 'mAreasHistoryTxAddress5'");
    target.mAreasHistoryTxAddress5 = (TextView) finder.castView(view, R.id.areas_history_tx_address5, "field 'mAreasHistoryTxAddress5'");
    view = finder.findRequiredView(source, R.id.areas_history_ll_line2, "field 'mAreasHistoryLlLine2'");
    target.mAreasHistoryLlLine2 = (LinearLayout) finder.castView(view, R.id.areas_history_ll_line2, "field 'mAreasHistoryLlLine2'");
    view = finder.findRequiredView(source, R.id.areas_history_ll_all, "field 'mAreasHistoryLlAll'");
    target.mAreasHistoryLlAll = (LinearLayout) finder.castView(view, R.id.areas_history_ll_all, "field 'mAreasHistoryLlAll'");
    // The description names both the field and onClick because this one view is used for both. The
    // same view object then receives the listener below.
    view = finder.findRequiredView(source, R.id.areas_tv_all, "field 'mAreasTvAll' and method 'onClick'");
    target.mAreasTvAll = (TextView) finder.castView(view, R.id.areas_tv_all, "field 'mAreasTvAll'");
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.head_history_empty, "field 'mHeadHistoryEmpty'");
    target.mHeadHistoryEmpty = (TextView) finder.castView(view, R.id.head_history_empty, "field 'mHeadHistoryEmpty'");
  }

  /**
   * Clears each field that bind assigned, so the activity no longer refers to those views. The
   * click listener stays attached to the areas_tv_all view itself.
   */
  @Override public void unbind(T target) {
    target.mHeadView = null;
    target.mProvinceCityName = null;
    target.mProvinceCityS = null;
    target.mAreasHistoryTxAddress = null;
    target.mAreasHistoryTxAddress1 = null;
    target.mAreasHistoryTxAddress2 = null;
    target.mAreasHistoryLlLine1 = null;
    target.mAreasHistoryTxAddress3 = null;
    target.mAreasHistoryTxAddress4 = null;
    target.mAreasHistoryTxAddress5 = null;
    target.mAreasHistoryLlLine2 = null;
    target.mAreasHistoryLlAll = null;
    target.mAreasTvAll = null;
    target.mHeadHistoryEmpty = null;
  }
}
