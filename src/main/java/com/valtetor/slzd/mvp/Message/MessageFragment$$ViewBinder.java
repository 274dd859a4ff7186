/*
 * Looks up the three views that MessageFragment's layout must contain and stores each in the
 * fragment's matching field, cast to that field's type. unbind sets the same fields back to null,
 * so the fragment no longer holds views from a destroyed layout.
 */
package com.valtetor.slzd.mvp.Message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.MyListSlide;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name is the label ButterKnife uses in its error if the id is missing or
        // the cast fails.
        view = (View) finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
        target.mHead = (HeadTitleView) finder.castView(view, R.id.htv_headView, "field 'mHead'");
        view = (View) finder.findRequiredView(source, R.id.message_lv_content, "field 'mContent'");
        target.mContent = (MyListSlide) finder.castView(view, R.id.message_lv_content, "field 'mContent'");
        view = (View) finder.findRequiredView(source, R.id.message_srl_refresh, "field 'mRefresh'");
        target.mRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.message_srl_refresh, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Called through ButterKnife.unbind, which MessageFragment runs in onDestroyView.
        target.mHead = null;
        target.mContent = null;
        target.mRefresh = null;
    }
}
