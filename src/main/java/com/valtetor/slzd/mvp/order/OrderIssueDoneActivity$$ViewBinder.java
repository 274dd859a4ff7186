/*
 * Connects an OrderIssueDoneActivity's annotated view fields to the views of its layout, and later
 * releases them. bind looks up each id in the given source through the Finder, casts the view to
 * the field's declared type and stores it on the target. It also wires the cancel-order button to
 * target.onClick(). unbind clears the same seventeen fields so the activity stops holding the view
 * tree.
 */
package com.valtetor.slzd.mvp.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

/**
 * The bound T extends OrderIssueDoneActivity, so one binder serves subclasses too, since it only
 * writes fields declared on that activity.
 */
public class OrderIssueDoneActivity$$ViewBinder<T extends OrderIssueDoneActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * The quoted text passed with each id names the field or method, so a failed lookup or cast
	 * reports which binding broke. Every view here is required: if the layout lacks any of these
	 * ids, binding stops with an exception at that step and never leaves the field null.
	 */
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.order_issue_toobar_head, "field 'mHead'");
		target.mHead = finder.castView(view, R.id.order_issue_toobar_head, "field 'mHead'");
		view = finder.findRequiredView(source, R.id.order_issue_im1, "field 'mIm1'");
		target.mIm1 = finder.castView(view, R.id.order_issue_im1, "field 'mIm1'");
		view = finder.findRequiredView(source, R.id.order_issue_im2, "field 'mIm2'");
		target.mIm2 = finder.castView(view, R.id.order_issue_im2, "field 'mIm2'");
		view = finder.findRequiredView(source, R.id.order_issue_im3, "field 'mIm3'");
		target.mIm3 = finder.castView(view, R.id.order_issue_im3, "field 'mIm3'");
		view = finder.findRequiredView(source, R.id.order_issue_done_none, "field 'mOrderIssueDoneNone'");
		target.mOrderIssueDoneNone = finder.castView(view, R.id.order_issue_done_none, "field 'mOrderIssueDoneNone'");
		view = finder.findRequiredView(source, R.id.order_issue_done_have, "field 'mOrderIssueDoneHave'");
		target.mOrderIssueDoneHave = finder.castView(view, R.id.order_issue_done_have, "field 'mOrderIssueDoneHave'");
		view = finder.findRequiredView(source, R.id.activity_order_issue_done, "field 'mActivityOrderIssueDone'");
		target.mActivityOrderIssueDone = finder.castView(view, R.id.activity_order_issue_done, "field 'mActivityOrderIssueDone'");
		view = finder.findRequiredView(source, R.id.order_issue_done_tv_time, "field 'mTime'");
		target.mTime = finder.castView(view, R.id.order_issue_done_tv_time, "field 'mTime'");
		view = finder.findRequiredView(source, R.id.order_issue_done_tv_start_address, "field 'mStartAddress'");
		target.mStartAddress = finder.castView(view, R.id.order_issue_done_tv_start_address, "field 'mStartAddress'");
		view = finder.findRequiredView(source, R.id.order_issue_done_tv_end_address, "field 'mEndAddress'");
		target.mEndAddress = finder.castView(view, R.id.order_issue_done_tv_end_address, "field 'mEndAddress'");
		view = finder.findRequiredView(source, R.id.order_issue_done_tv_price, "field 'mPrice'");
		target.mPrice = finder.castView(view, R.id.order_issue_done_tv_price, "field 'mPrice'");
		view = finder.findRequiredView(source, R.id.order_issue_done_tv_inform, "field 'mInform'");
		target.mInform = finder.castView(view, R.id.order_issue_done_tv_inform, "field 'mInform'");
		view = finder.findRequiredView(source, R.id.order_issue_done_xiao_b, "field 'mXiaoTitle'");
		target.mXiaoTitle = finder.castView(view, R.id.order_issue_done_xiao_b, "field 'mXiaoTitle'");
		view = finder.findRequiredView(source, R.id.order_issue_tv_empty, "field 'mEmpty'");
		target.mEmpty = finder.castView(view, R.id.order_issue_tv_empty, "field 'mEmpty'");
		view = finder.findRequiredView(source, R.id.order_issue_done_lv_equal_route, "field 'mEqualRoute'");
		target.mEqualRoute = finder.castView(view, R.id.order_issue_done_lv_equal_route, "field 'mEqualRoute'");
		view = finder.findRequiredView(source, R.id.order_issue_tv_find, "field 'mFind'");
		target.mFind = finder.castView(view, R.id.order_issue_tv_find, "field 'mFind'");
		view = finder.findRequiredView(source, R.id.order_issue_tv_hint, "field 'mHint'");
		target.mHint = finder.castView(view, R.id.order_issue_tv_hint, "field 'mHint'");
		// The cancel button is looked up only to attach a listener and is kept in no field, so
		// unbind has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.order_issue_cancel_order, "method 'onClick'");
		// DebouncingOnClickListener drops a second click that arrives before the first has been
		// handled, so a quick double tap opens the cancel dialog once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick();
			}
		});
	}

	/**
	 * Nulls the fields in the same order bind set them. The click listener stays attached to the
	 * button view.
	 */
	@Override public void unbind(T target) {
		target.mHead = null;
		target.mIm1 = null;
		target.mIm2 = null;
		target.mIm3 = null;
		target.mOrderIssueDoneNone = null;
		target.mOrderIssueDoneHave = null;
		target.mActivityOrderIssueDone = null;
		target.mTime = null;
		target.mStartAddress = null;
		target.mEndAddress = null;
		target.mPrice = null;
		target.mInform = null;
		target.mXiaoTitle = null;
		target.mEmpty = null;
		target.mEqualRoute = null;
		target.mFind = null;
		target.mHint = null;
	}
}
