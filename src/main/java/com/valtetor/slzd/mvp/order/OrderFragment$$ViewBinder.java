/*
 * Connects the order home layout to OrderFragment. bind looks up the header, the page container,
 * the tab strip and the three views of the transfer badge, casting each to its field's type, and
 * unbind clears all six fields. No click listeners are attached here; OrderFragment sets its own
 * after binding.
 */
package com.valtetor.slzd.mvp.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;

public class OrderFragment$$ViewBinder<T extends com.valtetor.slzd.mvp.order.OrderFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.order_vp_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.order_vp_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.order_tl_title, "field 'mOrderTlTitle'");
    target.mOrderTlTitle = finder.castView(view, R.id.order_tl_title, "field 'mOrderTlTitle'");
    // The badge views use home_ ids, so the order layout must contain views under those same ids
    // or bind fails.
    view = finder.findRequiredView(source, R.id.home_route_tv_number, "field 'mTurnNumber'");
    target.mTurnNumber = finder.castView(view, R.id.home_route_tv_number, "field 'mTurnNumber'");
    view = finder.findRequiredView(source, R.id.home_dis_rout, "field 'mNumberAll'");
    target.mNumberAll = finder.castView(view, R.id.home_dis_rout, "field 'mNumberAll'");
    view = finder.findRequiredView(source, R.id.home_route_tv_hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.home_route_tv_hint, "field 'mHint'");
  }

  /**
   * OrderFragment's network callback checks for these nulls to tell that its view is gone.
   */
  @Override public void unbind(T target) {
    target.mHeadView = null;
    target.mContent = null;
    target.mOrderTlTitle = null;
    target.mTurnNumber = null;
    target.mNumberAll = null;
    target.mHint = null;
  }
}
