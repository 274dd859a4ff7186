/*
 * Populates the view fields of a HelpGiveActivity from its inflated layout and routes clicks on
 * eleven views to the activity's single onClick(View) handler. Every lookup is required, so bind
 * must run after the layout is set, and it fails fast on any missing id. Each click view gets a
 * debouncing listener. unbind clears only the field references, so it belongs after the activity
 * stops touching its views, and the listeners stay attached to the views.
 */
package com.valtetor.slzd.mvp.home.rrb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.view.CountdownView;
import com.valtetor.slzd.view.HeadTitleView;

/**
 * Typed on T so a subclass of HelpGiveActivity can reuse these bindings; the fields are assigned
 * directly, so they cannot be private in the activity.
 */
public class HelpGiveActivity$$ViewBinder<T extends HelpGiveActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root handed to the finder, which is the activity itself when bound through
     * ButterKnife.bind(this); view is a scratch variable reused for each lookup, so a listener
     * block always attaches to the view found just before it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is absent, so a layout
        // missing any of these ids fails at bind time rather than later with a null field.
        view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
        // castView checks the found view against the field's declared type; a layout that uses
        // another class for this id, for example a plain ImageView where a SimpleDraweeView is
        // expected, fails here.
        target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
        view = finder.findRequiredView(source, R.id.help_give_head_portrait, "field 'mHeadPortrait'");
        target.mHeadPortrait = finder.castView(view, R.id.help_give_head_portrait, "field 'mHeadPortrait'");
        view = finder.findRequiredView(source, R.id.help_give_tv_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.help_give_tv_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.help_give_tv_order_number, "field 'mOrderNumber'");
        target.mOrderNumber = finder.castView(view, R.id.help_give_tv_order_number, "field 'mOrderNumber'");
        view = finder.findRequiredView(source, R.id.help_give_tv_goods, "field 'mGoods'");
        target.mGoods = finder.castView(view, R.id.help_give_tv_goods, "field 'mGoods'");
        view = finder.findRequiredView(source, R.id.help_give_tv_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.help_give_tv_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.help_give_tv_start_address, "field 'mStartAddress'");
        target.mStartAddress = finder.castView(view, R.id.help_give_tv_start_address, "field 'mStartAddress'");
        // The description names both the field and the handler because this one view is shown as
        // text and is also a click target.
        view = finder.findRequiredView(source, R.id.help_give_tv_start_phone_name, "field 'mStartPhoneName' and method 'onClick'");
        target.mStartPhoneName = finder.castView(view, R.id.help_give_tv_start_phone_name, "field 'mStartPhoneName'");
        // The debouncing listener ignores a click that arrives before an earlier debounced click
        // has been released on the main thread, so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same onClick, which branches on the view id, so a new
                // click target here needs a matching case there.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help_give_tv_end_address, "field 'mEndAddress'");
        target.mEndAddress = finder.castView(view, R.id.help_give_tv_end_address, "field 'mEndAddress'");
        view = finder.findRequiredView(source, R.id.help_give_tv_end_phone_name, "field 'mEndPhoneName' and method 'onClick'");
        target.mEndPhoneName = finder.castView(view, R.id.help_give_tv_end_phone_name, "field 'mEndPhoneName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help_give_tv_weight, "field 'mWeight'");
        target.mWeight = finder.castView(view, R.id.help_give_tv_weight, "field 'mWeight'");
        view = finder.findRequiredView(source, R.id.help_give_tv_end_note, "field 'mNote'");
        target.mNote = finder.castView(view, R.id.help_give_tv_end_note, "field 'mNote'");
        view = finder.findRequiredView(source, R.id.help_give_tv_tip, "field 'mTip'");
        target.mTip = finder.castView(view, R.id.help_give_tv_tip, "field 'mTip'");
        view = finder.findRequiredView(source, R.id.help_give_tv_pic, "field 'mPic'");
        target.mPic = finder.castView(view, R.id.help_give_tv_pic, "field 'mPic'");
        // mJoin is both a status-driven action button and a click target; its label comes from the
        // activity and its taps reach toJoin through onClick.
        view = finder.findRequiredView(source, R.id.help_give_tv_join, "field 'mJoin' and method 'onClick'");
        target.mJoin = finder.castView(view, R.id.help_give_tv_join, "field 'mJoin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help_give_tv_grade, "field 'mGrade'");
        target.mGrade = finder.castView(view, R.id.help_give_tv_grade, "field 'mGrade'");
        view = finder.findRequiredView(source, R.id.help_give_tv_content_hint, "field 'mContentHint'");
        target.mContentHint = finder.castView(view, R.id.help_give_tv_content_hint, "field 'mContentHint'");
        view = finder.findRequiredView(source, R.id.help_give_tv_content_hint_time, "field 'mContentHintTime'");
        target.mContentHintTime = finder.castView(view, R.id.help_give_tv_content_hint_time, "field 'mContentHintTime'");
        view = finder.findRequiredView(source, R.id.help_give_tv_all_content_hint, "field 'mContentHintAll'");
        target.mContentHintAll = finder.castView(view, R.id.help_give_tv_all_content_hint, "field 'mContentHintAll'");
        view = finder.findRequiredView(source, R.id.help_give_tv_orders_number, "field 'mOrdersNumber'");
        target.mOrdersNumber = finder.castView(view, R.id.help_give_tv_orders_number, "field 'mOrdersNumber'");
        view = finder.findRequiredView(source, R.id.help_give_tv_mileage, "field 'mMileage'");
        target.mMileage = finder.castView(view, R.id.help_give_tv_mileage, "field 'mMileage'");
        view = finder.findRequiredView(source, R.id.help_give_tv_mileage_hint, "field 'mHelpGiveTvMileageHint'");
        target.mHelpGiveTvMileageHint = finder.castView(view, R.id.help_give_tv_mileage_hint, "field 'mHelpGiveTvMileageHint'");
        view = finder.findRequiredView(source, R.id.help_give_tv_get_address_hint, "field 'mHelpGiveTvGetAddressHint'");
        target.mHelpGiveTvGetAddressHint = finder.castView(view, R.id.help_give_tv_get_address_hint, "field 'mHelpGiveTvGetAddressHint'");
        view = finder.findRequiredView(source, R.id.help_give_tv_big_client, "field 'mBigClient'");
        target.mBigClient = finder.castView(view, R.id.help_give_tv_big_client, "field 'mBigClient'");
        view = finder.findRequiredView(source, R.id.turn_order_tv_tip, "field 'mTurnOrderTip'");
        target.mTurnOrderTip = finder.castView(view, R.id.turn_order_tv_tip, "field 'mTurnOrderTip'");
        view = finder.findRequiredView(source, R.id.help_buy_ll_bottom, "field 'mHelpBuyAllBottom'");
        target.mHelpBuyAllBottom = finder.castView(view, R.id.help_buy_ll_bottom, "field 'mHelpBuyAllBottom'");
        // CountdownView is a custom class, so this cast also confirms that the layout uses that
        // class for the countdown id.
        view = finder.findRequiredView(source, R.id.help_buy_cv_countdown, "field 'mCountdown'");
        target.mCountdown = finder.castView(view, R.id.help_buy_cv_countdown, "field 'mCountdown'");
        view = finder.findRequiredView(source, R.id.help_give_tv_weight_all, "field 'mWeightAll'");
        target.mWeightAll = finder.castView(view, R.id.help_give_tv_weight_all, "field 'mWeightAll'");
        view = finder.findRequiredView(source, R.id.help_give_tv_give_left_tip, "field 'mLeftTip'");
        target.mLeftTip = finder.castView(view, R.id.help_give_tv_give_left_tip, "field 'mLeftTip'");
        view = finder.findRequiredView(source, R.id.help_give_sdv_left_photo, "field 'mLeftPhoto' and method 'onClick'");
        target.mLeftPhoto = finder.castView(view, R.id.help_give_sdv_left_photo, "field 'mLeftPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help_give_tv_give_right_tip, "field 'mRightTip'");
        target.mRightTip = finder.castView(view, R.id.help_give_tv_give_right_tip, "field 'mRightTip'");
        view = finder.findRequiredView(source, R.id.help_give_sdv_right_photo, "field 'mRightPhoto' and method 'onClick'");
        target.mRightPhoto = finder.castView(view, R.id.help_give_sdv_right_photo, "field 'mRightPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The photo container and the two photo views below are handed to the activity's photo
        // helper, keyed by name, after binding.
        view = finder.findRequiredView(source, R.id.help_give_ll_photo_all, "field 'mPhotoAll'");
        target.mPhotoAll = finder.castView(view, R.id.help_give_ll_photo_all, "field 'mPhotoAll'");
        view = finder.findRequiredView(source, R.id.help_give_iv_sigh, "field 'mSigh' and method 'onClick'");
        target.mSigh = finder.castView(view, R.id.help_give_iv_sigh, "field 'mSigh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help_give_iv_delete_ig, "field 'mDeleteIg' and method 'onClick'");
        target.mDeleteIg = finder.castView(view, R.id.help_give_iv_delete_ig, "field 'mDeleteIg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four ids are click targets only; no field holds them, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.help_give_iv_call_phon, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help_give_tv_start_daohan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help_give_tv_end_daohan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help_give_iv_ask, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the field references so the activity no longer holds its views; the click listeners
     * set in bind stay on the views and still reference target.
     */
    @Override
    public void unbind(T target) {
        target.mHead = null;
        target.mHeadPortrait = null;
        target.mName = null;
        target.mOrderNumber = null;
        target.mGoods = null;
        target.mTime = null;
        target.mStartAddress = null;
        target.mStartPhoneName = null;
        target.mEndAddress = null;
        target.mEndPhoneName = null;
        target.mWeight = null;
        target.mNote = null;
        target.mTip = null;
        target.mPic = null;
        target.mJoin = null;
        target.mGrade = null;
        target.mContentHint = null;
        target.mContentHintTime = null;
        target.mContentHintAll = null;
        target.mOrdersNumber = null;
        target.mMileage = null;
        target.mHelpGiveTvMileageHint = null;
        target.mHelpGiveTvGetAddressHint = null;
        target.mBigClient = null;
        target.mTurnOrderTip = null;
        target.mHelpBuyAllBottom = null;
        target.mCountdown = null;
        target.mWeightAll = null;
        target.mLeftTip = null;
        target.mLeftPhoto = null;
        target.mRightTip = null;
        target.mRightPhoto = null;
        target.mPhotoAll = null;
        target.mSigh = null;
        target.mDeleteIg = null;
    }
}
