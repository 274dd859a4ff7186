/*
 * Binds the message screen's title bar, note input and character counter by id into
 * CargoLeaveMessageActivity's fields, with no click listeners. Each id is required, so a missing
 * one fails at bind time, and unbind sets the three fields back to null.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class CargoLeaveMessageActivity$$ViewBinder<T extends CargoLeaveMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
        target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
        view = finder.findRequiredView(source, R.id.cargo_leave_message_out_In, "field 'mOutIn'");
        target.mOutIn = finder.castView(view, R.id.cargo_leave_message_out_In, "field 'mOutIn'");
        view = finder.findRequiredView(source, R.id.cargo_leave_message_number, "field 'mNumber'");
        target.mNumber = finder.castView(view, R.id.cargo_leave_message_number, "field 'mNumber'");
    }

    @Override public void unbind(T target) {
        target.mHead = null;
        target.mOutIn = null;
        target.mNumber = null;
    }
}
