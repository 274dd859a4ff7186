/*
 * ButterKnife binder: bind fills BigPhotoActivity's photo view by id, and unbind nulls it again.
 */
package com.valtetor.slzd.mvp;

import android.view.View;

import butterknife.ButterKnife;

import com.luck.picture.lib.photoview.PhotoView;
import com.valtetor.slzd.R;

public class BigPhotoActivity$$ViewBinder<T extends BigPhotoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a wrong view type makes binding fail, with an error that names this
        // field.
        view = finder.findRequiredView(source, R.id.big_photo_pv_content, "field 'mBigPhotoPvContent'");
        target.mBigPhotoPvContent = (PhotoView) finder.castView(view, R.id.big_photo_pv_content, "field 'mBigPhotoPvContent'");
    }

    @Override
    public void unbind(T target) {
        target.mBigPhotoPvContent = null;
    }
}
