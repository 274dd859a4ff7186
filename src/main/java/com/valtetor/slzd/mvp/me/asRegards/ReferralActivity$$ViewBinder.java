/*
 * Generated binding for ReferralActivity: bind looks up the required header view by id, casts it
 * and stores it in mHead, and unbind clears that field again.
 */
package com.valtetor.slzd.mvp.me.asRegards;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class ReferralActivity$$ViewBinder<T extends ReferralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the field drops the activity's reference to the header view after unbinding.
    target.mHead = null;
  }
}
