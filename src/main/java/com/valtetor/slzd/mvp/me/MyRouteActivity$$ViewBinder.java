/*
 * Connects MyRouteActivity's five @Bind fields (header, list, refresh layout, empty view and its
 * message) to layout views. Each view is looked up by id in the source and cast to the field's
 * type, and unbind clears the fields again.
 */
package com.valtetor.slzd.mvp.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class MyRouteActivity$$ViewBinder<T extends MyRouteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups are required, so the layout must contain every id or binding fails with the quoted
   * field name in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.my_route_lv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.my_route_lv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.my_route_srl_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.my_route_srl_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.order_empty, "field 'mOrderEmpty'");
    target.mOrderEmpty = finder.castView(view, R.id.order_empty, "field 'mOrderEmpty'");
    view = finder.findRequiredView(source, R.id.order_empty_tv_msg, "field 'mOrderEmptyMsg'");
    target.mOrderEmptyMsg = finder.castView(view, R.id.order_empty_tv_msg, "field 'mOrderEmptyMsg'");
  }

  /**
   * Nulling the fields leaves the activity holding no views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mHeadView = null;
    target.mContent = null;
    target.mRefresh = null;
    target.mOrderEmpty = null;
    target.mOrderEmptyMsg = null;
  }
}
