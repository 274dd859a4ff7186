/*
 * Connects GoodsTypeActivity's views for ButterKnife. bind finds the header and the two goods type
 * check boxes by id, stores them in the target's fields and gives the commit button a debounced
 * listener that calls onClick. unbind nulls the three view fields.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class GoodsTypeActivity$$ViewBinder<T extends GoodsTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.goods_type_cb_common, "field 'mCommon'");
    target.mCommon = finder.castView(view, R.id.goods_type_cb_common, "field 'mCommon'");
    view = finder.findRequiredView(source, R.id.goods_type_cb_len, "field 'mLen'");
    target.mLen = finder.castView(view, R.id.goods_type_cb_len, "field 'mLen'");
    // The commit button is looked up only to attach its listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.goods_type_btn_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHead = null;
    target.mCommon = null;
    target.mLen = null;
  }
}
