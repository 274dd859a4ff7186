/*
 * Connects the fragment's view fields and click handlers to views found by id in an inflated
 * layout. bind looks up each required view in source, casts it to the field's type and stores it
 * on target. For four ids it also installs debouncing click listeners, and every one of them calls
 * the same target.onClick, which switches on the view id. unbind clears the nine stored fields but
 * leaves the listeners on the views.
 */
package com.valtetor.slzd.mvp.home.region;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.XListView;

public class RideSharingFragment$$ViewBinder<T extends RideSharingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the id is missing
    // from source, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.home_ride_sharing_lv_order, "field 'mOrderContent'");
    target.mOrderContent = finder.castView(view, R.id.home_ride_sharing_lv_order, "field 'mOrderContent'");
    view = finder.findRequiredView(source, R.id.home_rl_viscous, "field 'mHomeRlViscous'");
    target.mHomeRlViscous = finder.castView(view, R.id.home_rl_viscous, "field 'mHomeRlViscous'");
    view = finder.findRequiredView(source, R.id.sort_ride_sharing_tv_capacity_text, "field 'mCapacityText'");
    target.mCapacityText = finder.castView(view, R.id.sort_ride_sharing_tv_capacity_text, "field 'mCapacityText'");
    view = finder.findRequiredView(source, R.id.sort_ride_sharing_iv_capacity_icon, "field 'mCapacityIcon'");
    target.mCapacityIcon = finder.castView(view, R.id.sort_ride_sharing_iv_capacity_icon, "field 'mCapacityIcon'");
    view = finder.findRequiredView(source, R.id.sort_ride_sharing_tv_city_text, "field 'mCityText'");
    target.mCityText = finder.castView(view, R.id.sort_ride_sharing_tv_city_text, "field 'mCityText'");
    view = finder.findRequiredView(source, R.id.sort_ride_sharing_tv_city_icon, "field 'mCityIcon'");
    target.mCityIcon = finder.castView(view, R.id.sort_ride_sharing_tv_city_icon, "field 'mCityIcon'");
    // The city container is looked up once for both its field and its click listener, so the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.sort_ride_sharing_ll_city, "field 'mCity' and method 'onClick'");
    target.mCity = finder.castView(view, R.id.sort_ride_sharing_ll_city, "field 'mCity'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_ride_sharing_tv_bourn_text, "field 'mBournText'");
    target.mBournText = finder.castView(view, R.id.sort_ride_sharing_tv_bourn_text, "field 'mBournText'");
    view = finder.findRequiredView(source, R.id.order_empty, "field 'mOrderEmpty'");
    target.mOrderEmpty = finder.castView(view, R.id.order_empty, "field 'mOrderEmpty'");
    // The capacity, bourn and issue-order views get listeners but no fields, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.sort_ride_sharing_ll_capacity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_ride_sharing_ll_bourn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ride_sharing_issue_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are dropped, so the fragment no longer points into the destroyed
   * hierarchy; listeners set in bind stay on those views.
   */
  @Override
  public void unbind(T target) {
    target.mOrderContent = null;
    target.mHomeRlViscous = null;
    target.mCapacityText = null;
    target.mCapacityIcon = null;
    target.mCityText = null;
    target.mCityIcon = null;
    target.mCity = null;
    target.mBournText = null;
    target.mOrderEmpty = null;
  }
}
