/*
 * Connects OrderBaseFragment's five view fields to the views of an inflated layout through
 * ButterKnife. bind looks up each view by resource id and casts it to the field's type, and unbind
 * clears the same five fields. The fragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, and ButterKnife routes those calls to these two methods.
 */
package com.valtetor.slzd.mvp.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.XListView;

public class OrderBaseFragment$$ViewBinder<T extends com.valtetor.slzd.mvp.order.OrderBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the field name when the id is absent from
    // source, so every id listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.all_order_srl_list, "field 'mOrderContent'");
    target.mOrderContent = finder.castView(view, R.id.all_order_srl_list, "field 'mOrderContent'");
    view = finder.findRequiredView(source, R.id.all_order_srl_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.all_order_srl_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.order_empty_tv_msg, "field 'mEmptyMsg'");
    target.mEmptyMsg = finder.castView(view, R.id.order_empty_tv_msg, "field 'mEmptyMsg'");
    view = finder.findRequiredView(source, R.id.order_empty, "field 'mOrderEmpty'");
    target.mOrderEmpty = finder.castView(view, R.id.order_empty, "field 'mOrderEmpty'");
    view = finder.findRequiredView(source, R.id.order_seek_head_ev_seek, "field 'mSeek'");
    target.mSeek = finder.castView(view, R.id.order_seek_head_ev_seek, "field 'mSeek'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, the fragment's response callbacks see mRefresh as null and return
    // early.
    target.mOrderContent = null;
    target.mRefresh = null;
    target.mEmptyMsg = null;
    target.mOrderEmpty = null;
    target.mSeek = null;
  }
}
