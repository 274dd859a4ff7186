/*
 * Connects the views of the rrb fragment's layout to its fields. bind looks up each of eight view
 * IDs in the source, casts each view to its field's type and stores it on the target. unbind later
 * sets the same eight fields back to null. RrbFragment calls bind from onCreateView and unbind
 * from onDestroyView, so the fields are non-null only between those two calls.
 */
package com.valtetor.slzd.mvp.home.rrb;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class RrbFragment$$ViewBinder<T extends RrbFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the ID is missing from
        // the layout, so a removed or renamed view shows up at bind time rather than as a null
        // field later.
        view = finder.findRequiredView(source, R.id.order_empty_tv_msg, "field 'mOrderEmptyMsg'");
        target.mOrderEmptyMsg = finder.castView(view, R.id.order_empty_tv_msg, "field 'mOrderEmptyMsg'");
        view = finder.findRequiredView(source, R.id.order_empty, "field 'mOrderEmpty'");
        target.mOrderEmpty = finder.castView(view, R.id.order_empty, "field 'mOrderEmpty'");
        view = finder.findRequiredView(source, R.id.rbf_lv_content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.rbf_lv_content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.sort_seek_rrb_iv_type_badge, "field 'mTypeBadge'");
        target.mTypeBadge = finder.castView(view, R.id.sort_seek_rrb_iv_type_badge, "field 'mTypeBadge'");
        view = finder.findRequiredView(source, R.id.sort_seek_rrb_tv_type, "field 'mTypeAll'");
        target.mTypeAll = finder.castView(view, R.id.sort_seek_rrb_tv_type, "field 'mTypeAll'");
        view = finder.findRequiredView(source, R.id.sort_seek_rrb_iv_time_badge, "field 'mTimeBadge'");
        target.mTimeBadge = finder.castView(view, R.id.sort_seek_rrb_iv_time_badge, "field 'mTimeBadge'");
        view = finder.findRequiredView(source, R.id.sort_seek_rrb_tv_time, "field 'mTimeAll'");
        target.mTimeAll = finder.castView(view, R.id.sort_seek_rrb_tv_time, "field 'mTimeAll'");
        view = finder.findRequiredView(source, R.id.sort_seek_rrb_ll_all, "field 'mSortSeekAll'");
        target.mSortSeekAll = finder.castView(view, R.id.sort_seek_rrb_ll_all, "field 'mSortSeekAll'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these references is what lets the fragment's network callbacks see, by a null
        // check, that the views are gone.
        target.mOrderEmptyMsg = null;
        target.mOrderEmpty = null;
        target.mContent = null;
        target.mTypeBadge = null;
        target.mTypeAll = null;
        target.mTimeBadge = null;
        target.mTimeAll = null;
        target.mSortSeekAll = null;
    }
}
