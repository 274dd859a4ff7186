/*
 * Wires the price-rules screen's views into its fields and sends three views' clicks to one
 * handler, in ButterKnife's binder form. bind looks up each id in the source and fails with the
 * quoted description if the id is missing. It casts each found view into the matching field.
 * Clicks on the base-price text and on the left and right arrows are wrapped in debouncing
 * listeners that all call onViewClicked. unbind nulls the seven view fields so the activity drops
 * its view references; the click listeners stay on the views.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class PriceDisciplineActivity$$ViewBinder<T extends PriceDisciplineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.price_discepline_vp_car_type, "field 'mCarType'");
    target.mCarType = finder.castView(view, R.id.price_discepline_vp_car_type, "field 'mCarType'");
    view = finder.findRequiredView(source, R.id.price_discepline_tv_load, "field 'mLoad'");
    target.mLoad = finder.castView(view, R.id.price_discepline_tv_load, "field 'mLoad'");
    view = finder.findRequiredView(source, R.id.price_discepline_tv_bulk, "field 'mBulk'");
    target.mBulk = finder.castView(view, R.id.price_discepline_tv_bulk, "field 'mBulk'");
    view = finder.findRequiredView(source, R.id.price_discepline_tv_volume, "field 'mVolume'");
    target.mVolume = finder.castView(view, R.id.price_discepline_tv_volume, "field 'mVolume'");
    // The base-price view is both a field and a click target, so it gets a cast and a listener,
    // and its lookup message names both.
    view = finder.findRequiredView(source, R.id.price_discepline_tv_base_price, "field 'mBasePrice' and method 'onViewClicked'");
    target.mBasePrice = finder.castView(view, R.id.price_discepline_tv_base_price, "field 'mBasePrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.price_discepline_tv_surpassprice, "field 'mSurpassprice'");
    target.mSurpassprice = finder.castView(view, R.id.price_discepline_tv_surpassprice, "field 'mSurpassprice'");
    // The left and right arrows have no field; they are looked up only to attach a listener.
    // DebouncingOnClickListener drops a click that comes too soon after the previous one.
    view = finder.findRequiredView(source, R.id.price_discepline_tv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.price_discepline_tv_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHead = null;
    target.mCarType = null;
    target.mLoad = null;
    target.mBulk = null;
    target.mVolume = null;
    target.mBasePrice = null;
    target.mSurpassprice = null;
  }
}
