/*
 * Binds the five views of a CargoIssueRouteAdapter row: the top and bottom connector lines, the
 * centre point image, the address field and the right-hand button. unbind clears them again.
 * ButterKnife.bind in the holder's constructor runs this binder.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class CargoIssueRouteAdapter$ViewHolder$$ViewBinder<T extends com.valtetor.slzd.adapter.CargoIssueRouteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the id is not in the row layout or the
   * view's type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_cargo_lssue_route_top_line, "field 'mTopLine'");
    target.mTopLine = finder.castView(view, R.id.item_cargo_lssue_route_top_line, "field 'mTopLine'");
    view = finder.findRequiredView(source, R.id.item_cargo_lssue_route_bottom_line, "field 'mBottomLine'");
    target.mBottomLine = finder.castView(view, R.id.item_cargo_lssue_route_bottom_line, "field 'mBottomLine'");
    view = finder.findRequiredView(source, R.id.item_cargo_lssue_route_iv_centre, "field 'mCentre'");
    target.mCentre = finder.castView(view, R.id.item_cargo_lssue_route_iv_centre, "field 'mCentre'");
    view = finder.findRequiredView(source, R.id.item_cargo_issue_route_et_outIn, "field 'mOutIn'");
    target.mOutIn = finder.castView(view, R.id.item_cargo_issue_route_et_outIn, "field 'mOutIn'");
    view = finder.findRequiredView(source, R.id.item_cargo_issue_route_right, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.item_cargo_issue_route_right, "field 'mRight'");
  }

  /**
   * Clears all five fields so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.mTopLine = null;
    target.mBottomLine = null;
    target.mCentre = null;
    target.mOutIn = null;
    target.mRight = null;
  }
}
