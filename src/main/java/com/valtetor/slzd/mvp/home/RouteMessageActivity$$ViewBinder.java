/*
 * Wires the views of RouteMessageActivity's layout into its package-visible fields, connects three
 * of them to the activity's onClick, and can clear those fields again. bind looks up each id with
 * findRequiredView against the source, casts the view to the field's type and assigns it. unbind
 * nulls the same twenty fields so the activity no longer holds the views. bind needs the layout to
 * be in place already, which the activity ensures by calling ButterKnife.bind right after
 * setContentView in onCreate. The ids and field names here must stay in step with the @Bind and
 * @OnClick annotations in the activity.
 */
package com.valtetor.slzd.mvp.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

// Generated code from Butter Knife. Do not modify!
public class RouteMessageActivity$$ViewBinder<T extends com.valtetor.slzd.mvp.home.RouteMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from the inflated layout, findRequiredView fails
   * rather than leaving the field null, and the quoted description names the field in that
   * failure. One local view is reused for every id, so a click listener has to be attached right
   * after its own lookup, before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.route_message_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.route_message_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.route_message_map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.route_message_map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.route_message_iv_arrows, "field 'mArrows'");
    target.mArrows = finder.castView(view, R.id.route_message_iv_arrows, "field 'mArrows'");
    view = finder.findRequiredView(source, R.id.activity_route_message_bottom, "field 'mBottom'");
    target.mBottom = finder.castView(view, R.id.activity_route_message_bottom, "field 'mBottom'");
    view = finder.findRequiredView(source, R.id.route_message_name, "field 'mRouteMessageName'");
    target.mRouteMessageName = finder.castView(view, R.id.route_message_name, "field 'mRouteMessageName'");
    view = finder.findRequiredView(source, R.id.route_message_head, "field 'mMessageHead'");
    target.mMessageHead = finder.castView(view, R.id.route_message_head, "field 'mMessageHead'");
    // The description names both the field and the method because this view is a bound field and
    // also a click source.
    view = finder.findRequiredView(source, R.id.route_message_arrows, "field 'mRouteMessageArrows' and method 'onClick'");
    target.mRouteMessageArrows = finder.castView(view, R.id.route_message_arrows, "field 'mRouteMessageArrows'");
    // The debouncing wrapper forwards the click to target.onClick, where the view id picks the
    // action; only the arrow strip, the call icon and the message icon get it, matching the ids in
    // the activity's @OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_route_message, "field 'mActivityRouteMessage'");
    target.mActivityRouteMessage = finder.castView(view, R.id.activity_route_message, "field 'mActivityRouteMessage'");
    view = finder.findRequiredView(source, R.id.route_message_grade, "field 'mRouteMessageGrade'");
    target.mRouteMessageGrade = finder.castView(view, R.id.route_message_grade, "field 'mRouteMessageGrade'");
    view = finder.findRequiredView(source, R.id.route_message_price, "field 'mMessagePrice'");
    target.mMessagePrice = finder.castView(view, R.id.route_message_price, "field 'mMessagePrice'");
    view = finder.findRequiredView(source, R.id.route_message_end_address, "field 'mRouteMessageEndAddress'");
    target.mRouteMessageEndAddress = finder.castView(view, R.id.route_message_end_address, "field 'mRouteMessageEndAddress'");
    view = finder.findRequiredView(source, R.id.route_message_number, "field 'mRouteMessageNumber'");
    target.mRouteMessageNumber = finder.castView(view, R.id.route_message_number, "field 'mRouteMessageNumber'");
    view = finder.findRequiredView(source, R.id.route_message_call, "field 'mRouteMessageCall' and method 'onClick'");
    target.mRouteMessageCall = finder.castView(view, R.id.route_message_call, "field 'mRouteMessageCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.route_message_message, "field 'mRouteMessageMessage' and method 'onClick'");
    target.mRouteMessageMessage = finder.castView(view, R.id.route_message_message, "field 'mRouteMessageMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.route_message_time, "field 'mRouteMessageTime'");
    target.mRouteMessageTime = finder.castView(view, R.id.route_message_time, "field 'mRouteMessageTime'");
    view = finder.findRequiredView(source, R.id.route_message_start_Address, "field 'mRouteMessageStartAddress'");
    target.mRouteMessageStartAddress = finder.castView(view, R.id.route_message_start_Address, "field 'mRouteMessageStartAddress'");
    view = finder.findRequiredView(source, R.id.item_home_head_portrait, "field 'mItemHomeHeadPortrait'");
    target.mItemHomeHeadPortrait = finder.castView(view, R.id.item_home_head_portrait, "field 'mItemHomeHeadPortrait'");
    view = finder.findRequiredView(source, R.id.route_message_thank, "field 'mMessageThank'");
    target.mMessageThank = finder.castView(view, R.id.route_message_thank, "field 'mMessageThank'");
    view = finder.findRequiredView(source, R.id.turn_order_tv_tip, "field 'mTurnOrderTip'");
    target.mTurnOrderTip = finder.castView(view, R.id.turn_order_tv_tip, "field 'mTurnOrderTip'");
  }

  /**
   * Nulls exactly the fields assigned in bind, in the same order. The click listeners set in bind
   * are not removed from the views here, and any activity code that runs after unbind will find
   * these fields null.
   */
  @Override public void unbind(T target) {
    target.mHead = null;
    target.mAddress = null;
    target.mMapView = null;
    target.mArrows = null;
    target.mBottom = null;
    target.mRouteMessageName = null;
    target.mMessageHead = null;
    target.mRouteMessageArrows = null;
    target.mActivityRouteMessage = null;
    target.mRouteMessageGrade = null;
    target.mMessagePrice = null;
    target.mRouteMessageEndAddress = null;
    target.mRouteMessageNumber = null;
    target.mRouteMessageCall = null;
    target.mRouteMessageMessage = null;
    target.mRouteMessageTime = null;
    target.mRouteMessageStartAddress = null;
    target.mItemHomeHeadPortrait = null;
    target.mMessageThank = null;
    target.mTurnOrderTip = null;
  }
}
