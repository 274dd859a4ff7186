/*
 * Binds the single header field of ExtractSucceedActivity on bind and clears it on unbind.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class ExtractSucceedActivity$$ViewBinder<T extends ExtractSucceedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mHead = (HeadTitleView) finder.castView((View) finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'"), R.id.htv_headView, "field 'mHead'");
  }

  @Override public void unbind(T target) {
    target.mHead = null;
  }
}
