/*
 * Fills the five fields of a LogisticsInfoAdapter.ViewHolder from an inflated item_logistics_info
 * row, and clears them in unbind. The two line views, the circle, the content and the time are
 * each looked up by id and cast to their field type: TextView for all but the ImageView circle. A
 * missing id or a view of the wrong type fails with the quoted field name.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class LogisticsInfoAdapter$ViewHolder$$ViewBinder<T extends LogisticsInfoAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Reached from ButterKnife.bind in the holder's constructor, once per inflated row. A recycled
     * row keeps the references set here.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_logistics_info_tv_s_line, "field 'mSLine'");
        target.mSLine = finder.castView(view, R.id.item_logistics_info_tv_s_line, "field 'mSLine'");
        view = finder.findRequiredView(source, R.id.item_logistics_info_iv_circle, "field 'mCircle'");
        target.mCircle = finder.castView(view, R.id.item_logistics_info_iv_circle, "field 'mCircle'");
        view = finder.findRequiredView(source, R.id.item_logistics_info_tv_x_line, "field 'mXLine'");
        target.mXLine = finder.castView(view, R.id.item_logistics_info_tv_x_line, "field 'mXLine'");
        view = finder.findRequiredView(source, R.id.item_logistics_info_tv_content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.item_logistics_info_tv_content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.item_logistics_info_tv_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.item_logistics_info_tv_time, "field 'mTime'");
    }

    /**
     * Nulls exactly the fields that bind set.
     */
    @Override public void unbind(T target) {
        target.mSLine = null;
        target.mCircle = null;
        target.mXLine = null;
        target.mContent = null;
        target.mTime = null;
    }
}
