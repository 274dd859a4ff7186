/*
 * Fills the four view fields of the remark list fragment from its inflated layout: the empty
 * message, the empty container, the list and the refresh wrapper. bind fails through
 * findRequiredView if any id is missing. unbind nulls the same fields and is reached when the
 * fragment calls ButterKnife.unbind in onDestroyView.
 */
package com.valtetor.slzd.mvp.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class RemarkItemFragment$$ViewBinder<T extends RemarkItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_empty_tv_msg, "field 'mEmptyMsg'");
    target.mEmptyMsg = finder.castView(view, R.id.order_empty_tv_msg, "field 'mEmptyMsg'");
    view = finder.findRequiredView(source, R.id.order_empty, "field 'mOrderEmpty'");
    target.mOrderEmpty = finder.castView(view, R.id.order_empty, "field 'mOrderEmpty'");
    view = finder.findRequiredView(source, R.id.remark_list_rl_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.remark_list_rl_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.remark_item_srl_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.remark_item_srl_refresh, "field 'mRefresh'");
  }

  @Override public void unbind(T target) {
    target.mEmptyMsg = null;
    target.mOrderEmpty = null;
    target.mContent = null;
    target.mRefresh = null;
  }
}
