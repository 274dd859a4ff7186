/*
 * Wires ExpressLogisticsInfoActivity's header and list fields to their layout views when bind
 * runs, and clears them again in unbind. findRequiredView fails with the quoted field name if
 * either id is absent from the inflated layout.
 */
package com.valtetor.slzd.mvp.home.express;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class ExpressLogisticsInfoActivity$$ViewBinder<T extends ExpressLogisticsInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
        target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
        view = finder.findRequiredView(source, R.id.logistics_info_lv_content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.logistics_info_lv_content, "field 'mContent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the activity's references to the views once they are no longer
        // bound.
        target.mHead = null;
        target.mContent = null;
    }
}
