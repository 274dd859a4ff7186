/*
 * Generated binding for LookShareNumberActivity. bind resolves five required views by id, one by
 * one, casts each to its field's type and assigns it: header, swipe-refresh container, list, count
 * text and the empty-state layout. unbind nulls the same five fields.
 */
package com.valtetor.slzd.mvp.me.share;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.XListView;

public class LookShareNumberActivity$$ViewBinder<T extends LookShareNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_number_head, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.share_number_head, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.share_number_srl_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.share_number_srl_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.share_number_lv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.share_number_lv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.share_number_tv_number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.share_number_tv_number, "field 'mNumber'");
    // The empty-state view uses an id from the order screens' naming, but it is bound into this
    // activity exactly like the other views.
    view = finder.findRequiredView(source, R.id.order_empty_rl_all, "field 'mOrderEmptyAll'");
    target.mOrderEmptyAll = finder.castView(view, R.id.order_empty_rl_all, "field 'mOrderEmptyAll'");
  }

  @Override
  public void unbind(T target) {
    target.mHead = null;
    target.mRefresh = null;
    target.mContent = null;
    target.mNumber = null;
    target.mOrderEmptyAll = null;
  }
}
