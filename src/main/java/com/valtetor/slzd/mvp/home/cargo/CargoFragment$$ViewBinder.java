/*
 * Fills CargoFragment's view fields from its layout and sends clicks on four filter rows to the
 * fragment's onClick. bind looks up each view by resource ID in the given source through the
 * Finder, casts it to the field's type and stores it on the target. The city, more, end-point and
 * car-type rows also get a DebouncingOnClickListener that forwards to target.onClick. unbind nulls
 * the same eleven fields and leaves the click listeners on the views.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.XListView;

public class CargoFragment$$ViewBinder<T extends CargoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each assignment replaces the view from the step
    // before.
    View view;
    // findRequiredView throws if the ID is not found in source, and the quoted description goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.cargo_lv_order, "field 'mCargoOrder'");
    target.mCargoOrder = (XListView) finder.castView(view, R.id.cargo_lv_order, "field 'mCargoOrder'");
    view = finder.findRequiredView(source, R.id.sort_seek_parcel_tv_city_text, "field 'mCityText'");
    target.mCityText = (TextView) finder.castView(view, R.id.sort_seek_parcel_tv_city_text, "field 'mCityText'");
    view = finder.findRequiredView(source, R.id.sort_seek_parcel_tv_city_icon, "field 'mCityIcon'");
    target.mCityIcon = (ImageView) finder.castView(view, R.id.sort_seek_parcel_tv_city_icon, "field 'mCityIcon'");
    // The description names both a field and a method because this row is stored and also given a
    // click listener.
    view = finder.findRequiredView(source, R.id.sort_seek_parcel_ll_city, "field 'mCity' and method 'onClick'");
    target.mCity = (LinearLayout) finder.castView(view, R.id.sort_seek_parcel_ll_city, "field 'mCity'");
    // The debouncing listener ignores a click while an earlier one is still being handled on the
    // main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sore_seek_ll_end_point_text, "field 'mEndPointText'");
    target.mEndPointText = (TextView) finder.castView(view, R.id.sore_seek_ll_end_point_text, "field 'mEndPointText'");
    view = finder.findRequiredView(source, R.id.sore_seek_tv_car_type_text, "field 'mCarTypeText'");
    target.mCarTypeText = (TextView) finder.castView(view, R.id.sore_seek_tv_car_type_text, "field 'mCarTypeText'");
    view = finder.findRequiredView(source, R.id.sore_seek_iv_car_type_icon, "field 'mCarTypeIcon'");
    target.mCarTypeIcon = (ImageView) finder.castView(view, R.id.sore_seek_iv_car_type_icon, "field 'mCarTypeIcon'");
    view = finder.findRequiredView(source, R.id.sort_seek_ll_sort_all, "field 'mCarTypeAll'");
    target.mCarTypeAll = (LinearLayout) finder.castView(view, R.id.sort_seek_ll_sort_all, "field 'mCarTypeAll'");
    view = finder.findRequiredView(source, R.id.order_empty, "field 'mOrderEmpty'");
    target.mOrderEmpty = (LinearLayout) finder.castView(view, R.id.order_empty, "field 'mOrderEmpty'");
    view = finder.findRequiredView(source, R.id.sore_seek_ll_more, "field 'mSoreSeekLlMore' and method 'onClick'");
    target.mSoreSeekLlMore = (LinearLayout) finder.castView(view, R.id.sore_seek_ll_more, "field 'mSoreSeekLlMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_empty_tv_msg, "field 'mOrderEmptyTvMsg'");
    target.mOrderEmptyTvMsg = (TextView) finder.castView(view, R.id.order_empty_tv_msg, "field 'mOrderEmptyTvMsg'");
    // This row is bound only for its click, so no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.sore_seek_ll_end_point, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sore_seek_ll_car_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared, so a pending callback that reads one of them after unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.mCargoOrder = null;
    target.mCityText = null;
    target.mCityIcon = null;
    target.mCity = null;
    target.mEndPointText = null;
    target.mCarTypeText = null;
    target.mCarTypeIcon = null;
    target.mCarTypeAll = null;
    target.mOrderEmpty = null;
    target.mSoreSeekLlMore = null;
    target.mOrderEmptyTvMsg = null;
  }
}
