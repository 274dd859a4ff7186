/*
 * Wires CargoIssueRouteActivity to its layout. Each required view is looked up by id in source,
 * cast, and stored in one of the target's fields. Five views get click listeners, and all of them
 * forward to the single target.onClick, which tells them apart by view id. unbind later clears the
 * stored fields, but the listeners stay on the views.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class CargoIssueRouteActivity$$ViewBinder<T extends CargoIssueRouteActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, so the layout must contain
        // every id bound here. The quoted string only names the member in that error message.
        view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
        target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
        view = finder.findRequiredView(source, R.id.cargo_issue_route_time, "field 'mRouteTime'");
        target.mRouteTime = finder.castView(view, R.id.cargo_issue_route_time, "field 'mRouteTime'");
        view = finder.findRequiredView(source, R.id.cargo_issue_route_lv_address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.cargo_issue_route_lv_address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.cargo_issue_route_tv_type_text, "field 'mTypeText'");
        target.mTypeText = finder.castView(view, R.id.cargo_issue_route_tv_type_text, "field 'mTypeText'");
        view = finder.findRequiredView(source, R.id.cargo_issue_route_tv_service_text, "field 'mServiceText'");
        target.mServiceText = finder.castView(view, R.id.cargo_issue_route_tv_service_text, "field 'mServiceText'");
        view = finder.findRequiredView(source, R.id.cargo_issue_route_tv_message_text, "field 'mMessageText'");
        target.mMessageText = finder.castView(view, R.id.cargo_issue_route_tv_message_text, "field 'mMessageText'");
        // The time text is both a field and a click target, so the same view is cast into mTime
        // and also given a listener.
        view = finder.findRequiredView(source, R.id.cargo_issue_route_lv_time, "field 'mTime' and method 'onClick'");
        target.mTime = finder.castView(view, R.id.cargo_issue_route_lv_time, "field 'mTime'");
        // DebouncingOnClickListener drops a click that arrives right after another handled click,
        // so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views are only click targets and no field keeps them, so unbind has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.cargo_issue_route_type, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cargo_issue_route_service, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cargo_issue_route_leave_message, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cargo_issue_route_issue, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the seven stored fields are reset to null, and the target must not use them after this
     * call.
     */
    @Override public void unbind(T target) {
        target.mHead = null;
        target.mRouteTime = null;
        target.mAddress = null;
        target.mTypeText = null;
        target.mServiceText = null;
        target.mMessageText = null;
        target.mTime = null;
    }
}
