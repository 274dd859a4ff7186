/*
 * Copies nine views out of the source into the activity's fields by their layout ids. bind looks
 * up each view with findRequiredView and then casts it to the field's type with castView. unbind
 * sets the same nine fields back to null. The activity's fields stay null until bind has run, so
 * they can't be read before it.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class CargoAddressInfoActivity$$ViewBinder<T extends com.valtetor.slzd.mvp.home.cargo.CargoAddressInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string given with each id names the field. It is used in the error raised when
   * a required view is missing from the layout or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup. It only carries a found view into the castView
    // call on the next line.
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.cargo_address_tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.cargo_address_tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.cargo_address_tv_sr_name_phone, "field 'mSrNamePhone'");
    target.mSrNamePhone = finder.castView(view, R.id.cargo_address_tv_sr_name_phone, "field 'mSrNamePhone'");
    view = finder.findRequiredView(source, R.id.cargo_address_tv_st_address, "field 'mStAddress'");
    target.mStAddress = finder.castView(view, R.id.cargo_address_tv_st_address, "field 'mStAddress'");
    view = finder.findRequiredView(source, R.id.cargo_address_tv_end_name_phone, "field 'mEndNamePhone'");
    target.mEndNamePhone = finder.castView(view, R.id.cargo_address_tv_end_name_phone, "field 'mEndNamePhone'");
    view = finder.findRequiredView(source, R.id.cargo_address_tv_end_address, "field 'mEndAddress'");
    target.mEndAddress = finder.castView(view, R.id.cargo_address_tv_end_address, "field 'mEndAddress'");
    view = finder.findRequiredView(source, R.id.cargo_address_tv_weight, "field 'mWeight'");
    target.mWeight = finder.castView(view, R.id.cargo_address_tv_weight, "field 'mWeight'");
    view = finder.findRequiredView(source, R.id.cargo_address_tv_remark, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.cargo_address_tv_remark, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.cargo_address_tv_meter, "field 'mMeter'");
    target.mMeter = finder.castView(view, R.id.cargo_address_tv_meter, "field 'mMeter'");
  }

  /**
   * This clears exactly the fields that bind assigned, so the activity stops holding references to
   * views from its old layout.
   */
  @Override public void unbind(T target) {
    target.mHeadView = null;
    target.mTime = null;
    target.mSrNamePhone = null;
    target.mStAddress = null;
    target.mEndNamePhone = null;
    target.mEndAddress = null;
    target.mWeight = null;
    target.mRemark = null;
    target.mMeter = null;
  }
}
