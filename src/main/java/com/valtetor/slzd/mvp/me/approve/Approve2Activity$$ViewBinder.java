/*
 * Wires Approve2Activity's layout views into its fields and click handling. bind looks up each
 * view by id in the source and casts it into the matching field. For clickable views it also
 * installs a listener that forwards to the activity's single onClick, which then branches on the
 * view id. unbind belongs after bind and clears only the seven fields that bind set.
 */
package com.valtetor.slzd.mvp.me.approve;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class Approve2Activity$$ViewBinder<T extends com.valtetor.slzd.mvp.me.approve.Approve2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.activity_approve2_tv_plate, "field 'mPlate' and method 'onClick'");
    target.mPlate = finder.castView(view, R.id.activity_approve2_tv_plate, "field 'mPlate'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // opens one picker or sends one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_approve2, "field 'mActivityApprove2'");
    target.mActivityApprove2 = finder.castView(view, R.id.activity_approve2, "field 'mActivityApprove2'");
    view = finder.findRequiredView(source, R.id.activity_approve2_vehicle_type, "field 'mVehicleType' and method 'onClick'");
    target.mVehicleType = finder.castView(view, R.id.activity_approve2_vehicle_type, "field 'mVehicleType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_approve2_vehicle_color, "field 'mVehicleColor' and method 'onClick'");
    target.mVehicleColor = finder.castView(view, R.id.activity_approve2_vehicle_color, "field 'mVehicleColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_approve2_ev_brand, "field 'mBrand'");
    target.mBrand = finder.castView(view, R.id.activity_approve2_ev_brand, "field 'mBrand'");
    view = finder.findRequiredView(source, R.id.activity_approve2_ed_plate, "field 'mEdPlate'");
    target.mEdPlate = finder.castView(view, R.id.activity_approve2_ed_plate, "field 'mEdPlate'");
    // The next button and the brand icon are bound for clicks only; they have no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.activity_approve2_btn_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_approve2_icon_brand, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHead = null;
    target.mPlate = null;
    target.mActivityApprove2 = null;
    target.mVehicleType = null;
    target.mVehicleColor = null;
    target.mBrand = null;
    target.mEdPlate = null;
  }
}
