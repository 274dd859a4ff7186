/*
 * Wires ImageLargeActivity's pager and page-counter text fields to their layout views in bind, and
 * nulls both in unbind. A missing id makes findRequiredView fail, naming the quoted field.
 */
package com.valtetor.slzd.mvp.home.express;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class ImageLargeActivity$$ViewBinder<T extends ImageLargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_large_vp_content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.image_large_vp_content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.image_large_tv_size, "field 'mSize'");
        target.mSize = finder.castView(view, R.id.image_large_tv_size, "field 'mSize'");
    }

    @Override
    public void unbind(T target) {
        target.mContent = null;
        target.mSize = null;
    }
}
