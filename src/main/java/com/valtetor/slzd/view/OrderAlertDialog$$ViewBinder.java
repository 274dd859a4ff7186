/*
 * Binds the popup layout's views onto the fields of an OrderAlertDialog and routes two of those
 * views to its onClick method. bind finds each view by resource id inside source, casts it to the
 * type of its field and stores it on the target. unbind clears the same fourteen fields so the
 * target stops holding the views. bind has to run before any code reads these fields.
 */
package com.valtetor.slzd.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;

public class OrderAlertDialog$$ViewBinder<T extends OrderAlertDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout that lacks one of these ids fails
     * inside bind instead of leaving a null field. The quoted description names the field in that
     * failure message. The single local view is reused for each id in turn.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_home_head_portrait, "field 'mHeadPortrait'");
        // castView turns the found View into the declared field type, here a SimpleDraweeView, so
        // a layout view of another class fails at this step rather than later.
        target.mHeadPortrait = finder.castView(view, R.id.item_home_head_portrait, "field 'mHeadPortrait'");
        view = finder.findRequiredView(source, R.id.item_home_tv_nickname, "field 'mINickname'");
        target.mINickname = finder.castView(view, R.id.item_home_tv_nickname, "field 'mINickname'");
        view = finder.findRequiredView(source, R.id.item_home_tv_luggage, "field 'mItemHomeTvLuggage'");
        target.mItemHomeTvLuggage = finder.castView(view, R.id.item_home_tv_luggage, "field 'mItemHomeTvLuggage'");
        view = finder.findRequiredView(source, R.id.item_home_created_time, "field 'mCreatedTime'");
        target.mCreatedTime = finder.castView(view, R.id.item_home_created_time, "field 'mCreatedTime'");
        view = finder.findRequiredView(source, R.id.item_home_tv_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.item_home_tv_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.item_home_tv_start_point, "field 'mStartPoint'");
        target.mStartPoint = finder.castView(view, R.id.item_home_tv_start_point, "field 'mStartPoint'");
        view = finder.findRequiredView(source, R.id.item_home_tv_end_point, "field 'mEndPoint'");
        target.mEndPoint = finder.castView(view, R.id.item_home_tv_end_point, "field 'mEndPoint'");
        view = finder.findRequiredView(source, R.id.item_home_tv_pri, "field 'mPri'");
        target.mPri = finder.castView(view, R.id.item_home_tv_pri, "field 'mPri'");
        view = finder.findRequiredView(source, R.id.order_info_thank, "field 'mThank'");
        target.mThank = finder.castView(view, R.id.order_info_thank, "field 'mThank'");
        // The join row is both stored in a field and given a click listener, which is why its
        // description names a field and a method together.
        view = finder.findRequiredView(source, R.id.dialog_grab_order_ll_join_order, "field 'mJoinOrder' and method 'onClick'");
        target.mJoinOrder = finder.castView(view, R.id.dialog_grab_order_ll_join_order, "field 'mJoinOrder'");
        // DebouncingOnClickListener ignores quick repeat taps and then calls doClick. Both
        // listeners pass on the tapped view, so onClick can tell the join row and the close icon
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The close icon shares the same onClick target. The id of p0 decides which branch runs
        // there.
        view = finder.findRequiredView(source, R.id.dialog_grab_order_close, "field 'DialogGrabOrderClose' and method 'onClick'");
        target.DialogGrabOrderClose = finder.castView(view, R.id.dialog_grab_order_close, "field 'DialogGrabOrderClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_grab_order_tv_owner, "field 'mOwner'");
        target.mOwner = finder.castView(view, R.id.dialog_grab_order_tv_owner, "field 'mOwner'");
        view = finder.findRequiredView(source, R.id.dialog_grab_order_tv_order_type, "field 'mOrderType'");
        target.mOrderType = finder.castView(view, R.id.dialog_grab_order_tv_order_type, "field 'mOrderType'");
        view = finder.findRequiredView(source, R.id.dialog_grab_order_tv_meter, "field 'mMeter'");
        target.mMeter = finder.castView(view, R.id.dialog_grab_order_tv_meter, "field 'mMeter'");
    }

    /**
     * Clears every field that bind set, including the two clickable views. The click listeners
     * attached to the views themselves are not removed here.
     */
    @Override public void unbind(T target) {
        target.mHeadPortrait = null;
        target.mINickname = null;
        target.mItemHomeTvLuggage = null;
        target.mCreatedTime = null;
        target.mTime = null;
        target.mStartPoint = null;
        target.mEndPoint = null;
        target.mPri = null;
        target.mThank = null;
        target.mJoinOrder = null;
        target.DialogGrabOrderClose = null;
        target.mOwner = null;
        target.mOrderType = null;
        target.mMeter = null;
    }
}
