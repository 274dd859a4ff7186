/*
 * Finds the ad image and countdown text that AdPageActivity's layout must contain and assigns them
 * to its fields, cast to their types; unbind clears both fields.
 */
package com.valtetor.slzd.mvp.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class AdPageActivity$$ViewBinder<T extends AdPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_ad, "field 'ivAd'");
        target.ivAd = (ImageView) finder.castView(view, R.id.iv_ad, "field 'ivAd'");
        view = (View) finder.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown'");
        target.tvCountdown = (TextView) finder.castView(view, R.id.tv_countdown, "field 'tvCountdown'");
    }

    @Override
    public void unbind(T target) {
        // The views stay in the layout; only the activity's references are dropped.
        target.ivAd = null;
        target.tvCountdown = null;
    }
}
