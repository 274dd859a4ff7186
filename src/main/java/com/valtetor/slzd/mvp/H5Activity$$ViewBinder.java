/*
 * ButterKnife binder for H5Activity. bind looks up the title bar, the web view and the progress
 * bar by id, casts each one to its field's type and assigns it to the activity. unbind sets all
 * three fields to null so the activity no longer holds the views.
 */
package com.valtetor.slzd.mvp;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class H5Activity$$ViewBinder<T extends H5Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout that lacks any of these ids stops binding with an
        // error that names the field.
        view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
        target.mHeadView = (HeadTitleView) finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
        view = finder.findRequiredView(source, R.id.ht_wv_content, "field 'mContent'");
        target.mContent = (WebView) finder.castView(view, R.id.ht_wv_content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.H5_progress, "field 'mProgress'");
        target.mProgress = (ProgressBar) finder.castView(view, R.id.H5_progress, "field 'mProgress'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadView = null;
        target.mContent = null;
        target.mProgress = null;
    }
}
