/*
 * Binds the route-publishing screen's views and click handling at runtime. bind looks up each view
 * by resource id, fails with the quoted description if one is absent, and casts the view into the
 * matching screen field. For five clickable views it also attaches a debouncing listener that
 * calls the screen's single onClick with the tapped view. unbind clears only the view fields, and
 * the listeners stay on the views.
 */
package com.valtetor.slzd.mvp.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class CityRouteActivity$$ViewBinder<T extends com.valtetor.slzd.mvp.home.CityRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument names the field or method in the error raised when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.city_route_tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.city_route_tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.city_route_et_start, "field 'mStart' and method 'onClick'");
    target.mStart = finder.castView(view, R.id.city_route_et_start, "field 'mStart'");
    // Debouncing drops rapid repeat taps; all clickable views share one onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_route_leave_message, "field 'mCityRouteLeaveMessage' and method 'onClick'");
    target.mCityRouteLeaveMessage = finder.castView(view, R.id.city_route_leave_message, "field 'mCityRouteLeaveMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_city_route, "field 'mActivityCityRoute'");
    target.mActivityCityRoute = finder.castView(view, R.id.activity_city_route, "field 'mActivityCityRoute'");
    view = finder.findRequiredView(source, R.id.city_route_ed_end, "field 'mEnd' and method 'onClick'");
    target.mEnd = finder.castView(view, R.id.city_route_ed_end, "field 'mEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_route_tv_leave_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.city_route_tv_leave_message, "field 'mMessage'");
    // The search and time rows are needed only for their clicks, so no field is assigned for them.
    view = finder.findRequiredView(source, R.id.city_route_seek, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_route_ll_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields bind assigned, which excludes the two click-only views.
    target.mHeadView = null;
    target.mTime = null;
    target.mStart = null;
    target.mCityRouteLeaveMessage = null;
    target.mActivityCityRoute = null;
    target.mEnd = null;
    target.mMessage = null;
  }
}
