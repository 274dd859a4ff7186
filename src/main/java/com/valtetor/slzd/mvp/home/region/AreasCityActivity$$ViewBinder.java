/*
 * Binds the views of AreasCityActivity's layout to its fields, wires one click handler, and clears
 * those fields again. bind looks up each view by resource ID in the given source, casts it to the
 * field's type and assigns it to the target. unbind sets those same fields back to null. The
 * target must expose fields with exactly the names assigned here, and bind must run before any of
 * them is read.
 */
package com.valtetor.slzd.mvp.home.region;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class AreasCityActivity$$ViewBinder<T extends AreasCityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error that quotes its description string if the ID is
   * absent from the source. A layout missing any of these views therefore stops binding at that
   * view instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup overwrites it before it is read.
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.areas_province_city, "field 'mProvinceCity'");
    target.mProvinceCity = finder.castView(view, R.id.areas_province_city, "field 'mProvinceCity'");
    view = finder.findRequiredView(source, R.id.arrea_province_cityS, "field 'mProvinceCityS'");
    target.mProvinceCityS = finder.castView(view, R.id.arrea_province_cityS, "field 'mProvinceCityS'");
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
    // The description names both the field and the method because this view also gets the click
    // listener below. It is the only view bound here that has one.
    view = finder.findRequiredView(source, R.id.areas_tv_all, "field 'mAreasTvAll' and method 'onClick'");
    target.mAreasTvAll = finder.castView(view, R.id.areas_tv_all, "field 'mAreasTvAll'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.head_history_empty, "field 'mHeadHistoryEmpty'");
    target.mHeadHistoryEmpty = finder.castView(view, R.id.head_history_empty, "field 'mHeadHistoryEmpty'");
  }

  /**
   * Nulls every field that bind assigned, so the target stops holding those views. The click
   * listener set on the all-areas view is not removed here.
   */
  @Override public void unbind(T target) {
    target.mHeadView = null;
    target.mProvinceCity = null;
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
