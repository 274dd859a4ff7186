/*
 * Attaches NetwordPointActivity's header, list and tip text fields to their views. It also routes
 * taps on the commit button to the activity's onClick. Unbind clears only the three fields.
 */
package com.valtetor.slzd.mvp.home.express;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class NetwordPointActivity$$ViewBinder<T extends NetwordPointActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.network_point_head, "field 'mHead'");
        target.mHead = finder.castView(view, R.id.network_point_head, "field 'mHead'");
        view = finder.findRequiredView(source, R.id.network_point_lv_content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.network_point_lv_content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.network_point_btn_tip, "field 'mNetworkPointBtnTip'");
        target.mNetworkPointBtnTip = finder.castView(view, R.id.network_point_btn_tip, "field 'mNetworkPointBtnTip'");
        // The commit button is looked up for its listener only and is not stored in a field.
        view = finder.findRequiredView(source, R.id.network_point_btn_commit, "method 'onClick'");
        // The debouncing listener calls doClick and drops a second tap arriving in the same frame,
        // so a double tap cannot return a result twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mHead = null;
        target.mContent = null;
        target.mNetworkPointBtnTip = null;
    }
}
