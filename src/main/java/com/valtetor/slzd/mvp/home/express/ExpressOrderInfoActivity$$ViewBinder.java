/*
 * Copies each view that ExpressOrderInfoActivity declares with @Bind from the inflated layout into
 * the activity's fields, and attaches the click handlers its @OnClick method lists. bind runs
 * once, after setContentView, because every lookup needs the layout's views to exist. It resolves
 * each view by resource ID, checks its type, then stores it. Five clickable views (the offer
 * button, the navigation icon, the sender block, the receiver block and the call button) all
 * forward to the one target.onClick, which branches on the view ID. unbind releases the stored
 * views.
 */
package com.valtetor.slzd.mvp.home.express;

import android.view.View;
import android.widget.Button;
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

public class ExpressOrderInfoActivity$$ViewBinder<T extends ExpressOrderInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The Finder together with source decides where views are looked up, and target is the
     * activity whose fields are filled. The String passed with each ID is only used to describe
     * the failure if the lookup or the cast does not succeed.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused scratch variable for each view that needs both a field assignment and a click
        // listener, so one lookup serves both.
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the ID.
        // castView fails the same way when the view is not the declared type, so a layout change
        // that renames or retypes a view shows up here and not later as a null field.
        target.mHead = (HeadTitleView) finder.castView((View) finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'"), R.id.htv_headView, "field 'mHead'");
        target.mHeadPortrait = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_head_portrait, "field 'mHeadPortrait'"), R.id.express_order_info_head_portrait, "field 'mHeadPortrait'");
        target.mName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_name, "field 'mName'"), R.id.express_order_info_tv_name, "field 'mName'");
        target.mTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_time, "field 'mTime'"), R.id.express_order_info_tv_time, "field 'mTime'");
        target.mFaName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_fa_name, "field 'mFaName'"), R.id.express_order_info_tv_fa_name, "field 'mFaName'");
        target.mFaAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_fa_address, "field 'mFaAddress'"), R.id.express_order_info_tv_fa_address, "field 'mFaAddress'");
        target.mShouName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_shou_name, "field 'mShouName'"), R.id.express_order_info_tv_shou_name, "field 'mShouName'");
        target.mShouAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_shou_address, "field 'mShouAddress'"), R.id.express_order_info_tv_shou_address, "field 'mShouAddress'");
        target.mGoodsWeight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_goods_weight, "field 'mGoodsWeight'"), R.id.express_order_info_tv_goods_weight, "field 'mGoodsWeight'");
        target.mGoodsType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_goods_type, "field 'mGoodsType'"), R.id.express_order_info_tv_goods_type, "field 'mGoodsType'");
        target.mLeaveMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_message, "field 'mLeaveMessage'"), R.id.express_order_info_tv_message, "field 'mLeaveMessage'");
        target.mPic = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_pic, "field 'mPic'"), R.id.express_order_info_tv_pic, "field 'mPic'");
        target.mOrderHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_order_hint, "field 'mOrderHint'"), R.id.express_order_info_tv_order_hint, "field 'mOrderHint'");
        // First combined binding: the view is found once, cast into mOffer, and the same instance
        // gets the click listener, so the field and the handler always refer to one view.
        view = (View) finder.findRequiredView(source, R.id.express_order_info_btn_offer, "field 'mOffer' and method 'onClick'");
        target.mOffer = (Button) finder.castView(view, R.id.express_order_info_btn_offer, "field 'mOffer'");
        // DebouncingOnClickListener drops repeated clicks that arrive before the next frame. This
        // keeps a double tap on the offer button from starting two network submissions in
        // ButtonConfirm.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this method calls the same target.onClick with the clicked
                // view, and that method switches on getId to choose the action.
                target.onClick(p0);
            }
        });
        // Plain field bindings resume here; these views only show data and have no click handler.
        target.mRouteMessageMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.route_message_message, "field 'mRouteMessageMessage'"), R.id.route_message_message, "field 'mRouteMessageMessage'");
        target.mPicAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_ll_pic, "field 'mPicAll'"), R.id.express_order_info_ll_pic, "field 'mPicAll'");
        target.mPicYuan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_pic_yuan, "field 'mPicYuan'"), R.id.express_order_info_tv_pic_yuan, "field 'mPicYuan'");
        target.mExpressNumberHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_express_number_hint, "field 'mExpressNumberHint'"), R.id.express_order_info_tv_express_number_hint, "field 'mExpressNumberHint'");
        target.mExpressNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_express_number, "field 'mExpressNumber'"), R.id.express_order_info_tv_express_number, "field 'mExpressNumber'");
        target.mExpressNumberAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_ll_order_all, "field 'mExpressNumberAll'"), R.id.express_order_info_ll_order_all, "field 'mExpressNumberAll'");
        // Navigation icon: bound to mDaohang and wired to onClick, which opens the car or bike
        // navigation prompt.
        view = (View) finder.findRequiredView(source, R.id.express_order_info_iv_daohang, "field 'mDaohang' and method 'onClick'");
        target.mDaohang = (ImageView) finder.castView(view, R.id.express_order_info_iv_daohang, "field 'mDaohang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSendInfoAll = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_rl_send_info_all, "field 'mSendInfoAll'"), R.id.express_order_info_rl_send_info_all, "field 'mSendInfoAll'");
        target.mIncomeInfoAll = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_rl_income_info_all, "field 'mIncomeInfoAll'"), R.id.express_order_info_rl_income_info_all, "field 'mIncomeInfoAll'");
        target.mSupportValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_support_value, "field 'mSupportValue'"), R.id.express_order_info_tv_support_value, "field 'mSupportValue'");
        target.mSupportValueAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_ll_support_value_all, "field 'mSupportValueAll'"), R.id.express_order_info_ll_support_value_all, "field 'mSupportValueAll'");
        target.mOrderNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_tv_order_number, "field 'mOrderNumber'"), R.id.express_order_info_tv_order_number, "field 'mOrderNumber'");
        target.mTurnOrderTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.turn_order_tv_tip, "field 'mTurnOrderTip'"), R.id.turn_order_tv_tip, "field 'mTurnOrderTip'");
        // Sender block: clicks dial the sender's mobile through onClick. The same field also holds
        // the view for later use by the activity.
        view = (View) finder.findRequiredView(source, R.id.express_order_info_ll_fa, "field 'mExpressOrderInfoLlFa' and method 'onClick'");
        target.mExpressOrderInfoLlFa = (LinearLayout) finder.castView(view, R.id.express_order_info_ll_fa, "field 'mExpressOrderInfoLlFa'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mExpressOrderInfoIvGreen = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_iv_green, "field 'mExpressOrderInfoIvGreen'"), R.id.express_order_info_iv_green, "field 'mExpressOrderInfoIvGreen'");
        // Receiver block: clicks dial the receiver's mobile through onClick.
        view = (View) finder.findRequiredView(source, R.id.express_order_info_ll_shouh, "field 'mExpressOrderInfoLlShouh' and method 'onClick'");
        target.mExpressOrderInfoLlShouh = (LinearLayout) finder.castView(view, R.id.express_order_info_ll_shouh, "field 'mExpressOrderInfoLlShouh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mExpressOrderInfoLlOrderNumber = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_ll_order_number, "field 'mExpressOrderInfoLlOrderNumber'"), R.id.express_order_info_ll_order_number, "field 'mExpressOrderInfoLlOrderNumber'");
        target.mExpressAllBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_ll_bottom, "field 'mExpressAllBottom'"), R.id.express_order_info_ll_bottom, "field 'mExpressAllBottom'");
        target.mCountdown = (CountdownView) finder.castView((View) finder.findRequiredView(source, R.id.express_order_info_cv_countdown, "field 'mCountdown'"), R.id.express_order_info_cv_countdown, "field 'mCountdown'");
        // Call button is bound for its click only; no field is assigned, so it is not touched in
        // unbind and the description names just the method.
        view = (View) finder.findRequiredView(source, R.id.route_message_call, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets to null the 33 fields that bind filled, one for one, so the views can be released once
     * the activity is done. Click listeners set in bind are not removed here; only the field
     * references are cleared.
     */
    @Override
    public void unbind(T target) {
        target.mHead = null;
        target.mHeadPortrait = null;
        target.mName = null;
        target.mTime = null;
        target.mFaName = null;
        target.mFaAddress = null;
        target.mShouName = null;
        target.mShouAddress = null;
        target.mGoodsWeight = null;
        target.mGoodsType = null;
        target.mLeaveMessage = null;
        target.mPic = null;
        target.mOrderHint = null;
        target.mOffer = null;
        target.mRouteMessageMessage = null;
        target.mPicAll = null;
        target.mPicYuan = null;
        target.mExpressNumberHint = null;
        target.mExpressNumber = null;
        target.mExpressNumberAll = null;
        target.mDaohang = null;
        target.mSendInfoAll = null;
        target.mIncomeInfoAll = null;
        target.mSupportValue = null;
        target.mSupportValueAll = null;
        target.mOrderNumber = null;
        target.mTurnOrderTip = null;
        target.mExpressOrderInfoLlFa = null;
        target.mExpressOrderInfoIvGreen = null;
        target.mExpressOrderInfoLlShouh = null;
        target.mExpressOrderInfoLlOrderNumber = null;
        target.mExpressAllBottom = null;
        target.mCountdown = null;
    }
}
