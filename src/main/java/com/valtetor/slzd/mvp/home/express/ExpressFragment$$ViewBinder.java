/*
 * Binds nine ExpressFragment fields by resource id through ButterKnife's Finder: the empty-state
 * message and panel, the XListView of orders, the sort bar's type and time entries with their
 * badge images, the whole sort bar and the express-company label. Each lookup uses
 * findRequiredView, then castView to the field's declared type, with the field name quoted for
 * error messages. unbind sets the same nine fields to null, which is why the fragment's list
 * callback checks mContent for null before touching views.
 */
package com.valtetor.slzd.mvp.home.express;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class ExpressFragment$$ViewBinder<T extends ExpressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_empty_tv_msg, "field 'mOrderEmptyTvMsg'");
    target.mOrderEmptyTvMsg = finder.castView(view, R.id.order_empty_tv_msg, "field 'mOrderEmptyTvMsg'");
    view = finder.findRequiredView(source, R.id.order_empty, "field 'mOrderEmpty'");
    target.mOrderEmpty = finder.castView(view, R.id.order_empty, "field 'mOrderEmpty'");
    view = finder.findRequiredView(source, R.id.rbf_lv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.rbf_lv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.sort_seek_rrb_iv_type_badge, "field 'mTypeBadge'");
    target.mTypeBadge = finder.castView(view, R.id.sort_seek_rrb_iv_type_badge, "field 'mTypeBadge'");
    view = finder.findRequiredView(source, R.id.sort_seek_rrb_tv_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.sort_seek_rrb_tv_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.sort_seek_rrb_iv_time_badge, "field 'mTimeBadge'");
    target.mTimeBadge = finder.castView(view, R.id.sort_seek_rrb_iv_time_badge, "field 'mTimeBadge'");
    view = finder.findRequiredView(source, R.id.sort_seek_rrb_tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.sort_seek_rrb_tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.sort_seek_rrb_ll_all, "field 'mSortSeekAll'");
    target.mSortSeekAll = finder.castView(view, R.id.sort_seek_rrb_ll_all, "field 'mSortSeekAll'");
    view = finder.findRequiredView(source, R.id.sort_seek_rrb_tv_express_company, "field 'mExpressCompany'");
    target.mExpressCompany = finder.castView(view, R.id.sort_seek_rrb_tv_express_company, "field 'mExpressCompany'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; after it, every bound view
   * field is null.
   */
  @Override
  public void unbind(T target) {
    target.mOrderEmptyTvMsg = null;
    target.mOrderEmpty = null;
    target.mContent = null;
    target.mTypeBadge = null;
    target.mType = null;
    target.mTimeBadge = null;
    target.mTime = null;
    target.mSortSeekAll = null;
    target.mExpressCompany = null;
  }
}
