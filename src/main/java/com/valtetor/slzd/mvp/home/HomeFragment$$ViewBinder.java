/*
 * Connects HomeFragment's annotated view fields and its click handler to the inflated layout. bind
 * looks up each required view in the source by id, casts it to the field's type and stores it on
 * the target. The two clickable views get debouncing listeners that forward to the target's
 * onClick. unbind clears the same nine fields, so the fragment must bind again before it uses
 * them.
 */
package com.valtetor.slzd.mvp.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field so that
    // the failure points at it.
    view = finder.findRequiredView(source, R.id.home_sort, "field 'mHomeSort'");
    target.mHomeSort = finder.castView(view, R.id.home_sort, "field 'mHomeSort'");
    view = finder.findRequiredView(source, R.id.home_route_tv_number, "field 'mHomeRouteNumber'");
    target.mHomeRouteNumber = finder.castView(view, R.id.home_route_tv_number, "field 'mHomeRouteNumber'");
    view = finder.findRequiredView(source, R.id.home_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.home_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.home_sv_scroll, "field 'mScroll'");
    target.mScroll = finder.castView(view, R.id.home_sv_scroll, "field 'mScroll'");
    view = finder.findRequiredView(source, R.id.Home_ty_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.Home_ty_title, "field 'mTitle'");
    // This view is both a stored field and a click source, so one lookup serves both, and the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.home_dis_rout, "field 'mHomeDisRout' and method 'onClick'");
    target.mHomeDisRout = finder.castView(view, R.id.home_dis_rout, "field 'mHomeDisRout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_fl_order_user, "field 'mUser'");
    target.mUser = finder.castView(view, R.id.home_fl_order_user, "field 'mUser'");
    view = finder.findRequiredView(source, R.id.home_tv_address_selection, "field 'mAddressSelection'");
    target.mAddressSelection = finder.castView(view, R.id.home_tv_address_selection, "field 'mAddressSelection'");
    // The call button is never stored on the target and only gets a listener, which is why unbind
    // has no matching line.
    view = finder.findRequiredView(source, R.id.home_right_tv_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHomeSort = null;
    target.mHomeRouteNumber = null;
    target.mRefresh = null;
    target.convenientBanner = null;
    target.mScroll = null;
    target.mTitle = null;
    target.mHomeDisRout = null;
    target.mUser = null;
    target.mAddressSelection = null;
  }
}
