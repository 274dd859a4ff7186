/*
 * Connects the seven annotated view fields of the vehicle model screen to their layout views, and
 * later clears them. bind looks up each id with a required lookup, which throws when the layout
 * lacks that id, and casts the view to the field's declared type. unbind sets the same seven
 * fields back to null, so the activity stops holding the views.
 */
package com.valtetor.slzd.mvp.me.approve;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class VehicleModelActivity$$ViewBinder<T extends VehicleModelActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each call passes the same id to the lookup and the cast, with the field name as the text
		// for either failure.
		target.mHead = finder.castView(finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'"), R.id.htv_headView, "field 'mHead'");
		target.mModelMain = finder.castView(finder.findRequiredView(source, R.id.activity_vehicle_model_main, "field 'mModelMain'"), R.id.activity_vehicle_model_main, "field 'mModelMain'");
		target.mModelType = finder.castView(finder.findRequiredView(source, R.id.activity_vehicle_model_type, "field 'mModelType'"), R.id.activity_vehicle_model_type, "field 'mModelType'");
		target.mSlide = finder.castView(finder.findRequiredView(source, R.id.activity_vehicle_model_dl_slide, "field 'mSlide'"), R.id.activity_vehicle_model_dl_slide, "field 'mSlide'");
		target.mSort = finder.castView(finder.findRequiredView(source, R.id.activity_vehicle_model_sb_, "field 'mSort'"), R.id.activity_vehicle_model_sb_, "field 'mSort'");
		target.mDialog = finder.castView(finder.findRequiredView(source, R.id.activity_vehicle_model_tv_dialog, "field 'mDialog'"), R.id.activity_vehicle_model_tv_dialog, "field 'mDialog'");
		target.mSeek = finder.castView(finder.findRequiredView(source, R.id.activity_vehicle_model_et_seek, "field 'mSeek'"), R.id.activity_vehicle_model_et_seek, "field 'mSeek'");
	}

	@Override
	public void unbind(T target) {
		// These are the fields that bind sets; no listeners were attached, so clearing the fields
		// undoes the whole binding.
		target.mHead = null;
		target.mModelMain = null;
		target.mModelType = null;
		target.mSlide = null;
		target.mSort = null;
		target.mDialog = null;
		target.mSeek = null;
	}
}
