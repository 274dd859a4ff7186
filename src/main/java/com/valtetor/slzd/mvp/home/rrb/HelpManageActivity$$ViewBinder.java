/*
 * Finds each view the help-manage screen uses, casts it to the field's type and stores it in the
 * matching HelpManageActivity field. It also gives six of those views debounced click listeners
 * that all forward to the activity's single onClick method. bind must run before the activity
 * reads any of these fields, and unbind later sets the same fields back to null. Every lookup is
 * required, so binding fails if one of these ids is missing from the layout.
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
 * T is bounded by HelpManageActivity so every assignment below can write the target's fields
 * directly. Those fields therefore have to stay non-private, or this class stops compiling.
 */
public class HelpManageActivity$$ViewBinder<T extends HelpManageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * When the activity calls ButterKnife.bind(this), both source (where views are searched) and
     * target (where fields are written) are that activity.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup; each result is only needed long enough to
        // cast it and, for clickable views, attach the listener.
        View view;
        // The quoted description is the text ButterKnife puts into the exception when the id is
        // missing or the cast fails, so it names the Java field rather than the id.
        view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
        target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
        view = finder.findRequiredView(source, R.id.help_manage_head_portrait, "field 'mHeadPortrait'");
        target.mHeadPortrait = finder.castView(view, R.id.help_manage_head_portrait, "field 'mHeadPortrait'");
        view = finder.findRequiredView(source, R.id.help_manage_tv_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.help_manage_tv_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.help_manage_tv_order_number, "field 'mOrderNumber'");
        target.mOrderNumber = finder.castView(view, R.id.help_manage_tv_order_number, "field 'mOrderNumber'");
        // The description names both the field and onClick because this view is stored and also
        // made clickable. The listener below goes on the local view, which is the same object just
        // cast into mCallPhone.
        view = finder.findRequiredView(source, R.id.help_manage_iv_call_phon, "field 'mCallPhone' and method 'onClick'");
        target.mCallPhone = finder.castView(view, R.id.help_manage_iv_call_phon, "field 'mCallPhone'");
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still being handled, so a quick double tap reaches onClick once. doClick passes the
        // clicked view on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help_manage_tv_note, "field 'mNote'");
        target.mNote = finder.castView(view, R.id.help_manage_tv_note, "field 'mNote'");
        view = finder.findRequiredView(source, R.id.help_manage_tv_start_address, "field 'mStartAddress'");
        target.mStartAddress = finder.castView(view, R.id.help_manage_tv_start_address, "field 'mStartAddress'");
        view = finder.findRequiredView(source, R.id.help_manage_tv_start_phone_name, "field 'mStartPhoneName'");
        target.mStartPhoneName = finder.castView(view, R.id.help_manage_tv_start_phone_name, "field 'mStartPhoneName'");
        view = finder.findRequiredView(source, R.id.help_manage_tv_end_address, "field 'mEndAddress'");
        target.mEndAddress = finder.castView(view, R.id.help_manage_tv_end_address, "field 'mEndAddress'");
        view = finder.findRequiredView(source, R.id.help_manage_tv_end_phone_name, "field 'mEndPhoneName' and method 'onClick'");
        target.mEndPhoneName = finder.castView(view, R.id.help_manage_tv_end_phone_name, "field 'mEndPhoneName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help_manage_tv_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.help_manage_tv_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.help_manage_tv_pic, "field 'mPic'");
        target.mPic = finder.castView(view, R.id.help_manage_tv_pic, "field 'mPic'");
        // The start-address container is kept as a field because setDate shows or hides the whole
        // block depending on whether the order has a start address.
        view = finder.findRequiredView(source, R.id.help_manage_rl_start_address_all, "field 'mStartAddressAll'");
        target.mStartAddressAll = finder.castView(view, R.id.help_manage_rl_start_address_all, "field 'mStartAddressAll'");


        // mJoin is the button that drives the order's state changes. It is stored so the activity
        // can change its text, colour and clickability, and it is also routed to onClick.
        view = finder.findRequiredView(source, R.id.help_manage_tv_join, "field 'mJoin' and method 'onClick'");
        target.mJoin = finder.castView(view, R.id.help_manage_tv_join, "field 'mJoin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help_manage_tv_grade, "field 'mGrade'");
        target.mGrade = finder.castView(view, R.id.help_manage_tv_grade, "field 'mGrade'");
        view = finder.findRequiredView(source, R.id.help_manage_tv_content_hint, "field 'mContentHint'");
        target.mContentHint = finder.castView(view, R.id.help_manage_tv_content_hint, "field 'mContentHint'");
        view = finder.findRequiredView(source, R.id.help_manage_tv_content_hint_time, "field 'mContentHintTime'");
        target.mContentHintTime = finder.castView(view, R.id.help_manage_tv_content_hint_time, "field 'mContentHintTime'");

        view = finder.findRequiredView(source, R.id.help_manage_tv_all_content_hint, "field 'mContentHintAll'");
        target.mContentHintAll = finder.castView(view, R.id.help_manage_tv_all_content_hint, "field 'mContentHintAll'");
        view = finder.findRequiredView(source, R.id.help_manage_tv_start_address_hint, "field 'mHelpManageTvStartAddressHint'");
        target.mHelpManageTvStartAddressHint = finder.castView(view, R.id.help_manage_tv_start_address_hint, "field 'mHelpManageTvStartAddressHint'");
        // The start navigation label is both stored and clickable; its tap makes the activity
        // navigate to the start coordinates.
        view = finder.findRequiredView(source, R.id.help_manage_tv_start_daohang, "field 'mHelpManageTvStartDaohang' and method 'onClick'");
        target.mHelpManageTvStartDaohang = finder.castView(view, R.id.help_manage_tv_start_daohang, "field 'mHelpManageTvStartDaohang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help_manage_tv_address_hint, "field 'mHelpManageTvAddressHint'");
        target.mHelpManageTvAddressHint = finder.castView(view, R.id.help_manage_tv_address_hint, "field 'mHelpManageTvAddressHint'");
        view = finder.findRequiredView(source, R.id.help_manage_tv_orders_number, "field 'mOrdersNumber'");
        target.mOrdersNumber = finder.castView(view, R.id.help_manage_tv_orders_number, "field 'mOrdersNumber'");
        view = finder.findRequiredView(source, R.id.help_manage_iv_buy_type, "field 'mBuyType'");
        target.mBuyType = finder.castView(view, R.id.help_manage_iv_buy_type, "field 'mBuyType'");
        view = finder.findRequiredView(source, R.id.help_manage_tv_mileage, "field 'mMileage'");
        target.mMileage = finder.castView(view, R.id.help_manage_tv_mileage, "field 'mMileage'");
        //底部提示文本
        view = finder.findRequiredView(source, R.id.help_buy_tv_tip_hint, "field 'mTipHint'");
        target.mTipHint = finder.castView(view, R.id.help_buy_tv_tip_hint, "field 'mTipHint'");

        view = finder.findRequiredView(source, R.id.help_manage_tv_remark, "field 'mRemark'");
        target.mRemark = finder.castView(view, R.id.help_manage_tv_remark, "field 'mRemark'");
        //转单提示
        view = finder.findRequiredView(source, R.id.turn_order_tv_tip, "field 'mTurnOrderTip'");
        target.mTurnOrderTip = finder.castView(view, R.id.turn_order_tv_tip, "field 'mTurnOrderTip'");

        view = finder.findRequiredView(source, R.id.help_manage_rl_all_bottom, "field 'mHelpManageBottom'");
        target.mHelpManageBottom = finder.castView(view, R.id.help_manage_rl_all_bottom, "field 'mHelpManageBottom'");
        //倒计时布局
        view = finder.findRequiredView(source, R.id.help_manage_rl_cv_countdown, "field 'mCountdown'");
        // The countdown view is stored because the turn-order callbacks show, hide and end it, and
        // onDestroy ends it.
        target.mCountdown = finder.castView(view, R.id.help_manage_rl_cv_countdown, "field 'mCountdown'");


        ((View) finder.findRequiredView(source, R.id.help_manage_tv_end_daohang, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The end-address navigation view has no field; only its click is wired, and onClick
            // uses it to start navigation to the end point.
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        ((View) finder.findRequiredView(source, R.id.help_manage_ll_start_address, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The start-address row is also click-only. Its tap dials the start contact's phone,
            // not navigation, so it differs from the start navigation label.
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * unbind clears every field assigned in bind, in the same order. The click listeners set in
     * bind are left on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mHead = null;
        target.mHeadPortrait = null;
        target.mName = null;
        target.mOrderNumber = null;
        target.mCallPhone = null;
        target.mNote = null;
        target.mStartAddress = null;
        target.mStartPhoneName = null;
        target.mEndAddress = null;
        target.mEndPhoneName = null;
        target.mTime = null;
        target.mPic = null;
        target.mStartAddressAll = null;

        target.mJoin = null;
        target.mGrade = null;
        target.mContentHint = null;
        target.mContentHintTime = null;
        target.mContentHintAll = null;
        target.mHelpManageTvStartAddressHint = null;
        target.mHelpManageTvStartDaohang = null;
        target.mHelpManageTvAddressHint = null;
        target.mOrdersNumber = null;
        target.mBuyType = null;
        target.mMileage = null;
        target.mTipHint = null;
        target.mRemark = null;
        target.mTurnOrderTip = null;
        target.mHelpManageBottom = null;
        //倒计时布局
        target.mCountdown = null;
    }
}
