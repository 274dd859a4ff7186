/*
 * Connects the pay-screen layout to the fields of a ClientPayActivity and sends taps on three of
 * its views to that activity's onClick. bind finds each view by resource id in the given source,
 * casts it to the field's declared type and stores it on the target. unbind sets those same fields
 * back to null. The text arguments only name the field or method in the error raised when a
 * required view is missing or has the wrong type.
 */
package com.valtetor.slzd.mvp.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;

/**
 * The type is bounded by ClientPayActivity so the binder can write that activity's package-visible
 * view fields directly.
 */
public class ClientPayActivity$$ViewBinder<T extends ClientPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup. Each pair of lines below finds a view,
        // then casts it and assigns it to its field.
        View view;
        // findRequiredView throws instead of returning null. Every id listed here must therefore
        // exist in whatever layout the target has inflated, or binding fails at the first missing
        // one.
        view = finder.findRequiredView(source, R.id.client_pay_pay_time, "field 'mPayTime'");
        target.mPayTime = finder.<TextView>castView(view, R.id.client_pay_pay_time, "field 'mPayTime'");
        view = finder.findRequiredView(source, R.id.client_pay_tv_name, "field 'mName'");
        target.mName = finder.<TextView>castView(view, R.id.client_pay_tv_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.client_pay_head_portrait, "field 'mHeadPortrait'");
        target.mHeadPortrait = finder.<SimpleDraweeView>castView(view, R.id.client_pay_head_portrait, "field 'mHeadPortrait'");
        view = finder.findRequiredView(source, R.id.client_pay_tv_time, "field 'mTime'");
        target.mTime = finder.<TextView>castView(view, R.id.client_pay_tv_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.client_pay_tv_start_address, "field 'mStartAddress'");
        target.mStartAddress = finder.<TextView>castView(view, R.id.client_pay_tv_start_address, "field 'mStartAddress'");
        view = finder.findRequiredView(source, R.id.client_pay_tv_end_address, "field 'mEndAddress'");
        target.mEndAddress = finder.<TextView>castView(view, R.id.client_pay_tv_end_address, "field 'mEndAddress'");
        view = finder.findRequiredView(source, R.id.client_pay_number, "field 'mNumber'");
        target.mNumber = finder.<TextView>castView(view, R.id.client_pay_number, "field 'mNumber'");
        view = finder.findRequiredView(source, R.id.client_pay_number_fen, "field 'mPayNumberFen'");
        target.mPayNumberFen = finder.<TextView>castView(view, R.id.client_pay_number_fen, "field 'mPayNumberFen'");
        // The message names both the field and onClick because this view also gets the click
        // listener set just below.
        view = finder.findRequiredView(source, R.id.client_pay_btn_qu, "field 'mBtnQu' and method 'onClick'");
        target.mBtnQu = finder.<Button>castView(view, R.id.client_pay_btn_qu, "field 'mBtnQu'");
        // Each of the three clickable views gets its own debouncing wrapper that forwards the
        // tapped view to target.onClick. onClick tells the views apart by id. Repeated taps in
        // quick succession are dropped before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.clien_pay_ll_pya_time, "field 'mLLTime'");
        target.mLLTime = finder.<LinearLayout>castView(view, R.id.clien_pay_ll_pya_time, "field 'mLLTime'");
        view = finder.findRequiredView(source, R.id.client_pay_call, "field 'mClientPayCall' and method 'onClick'");
        target.mClientPayCall = finder.<ImageView>castView(view, R.id.client_pay_call, "field 'mClientPayCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.client_pay_btn_cancel, "field 'mClientPayBtnCancel' and method 'onClick'");
        target.mClientPayBtnCancel = finder.<Button>castView(view, R.id.client_pay_btn_cancel, "field 'mClientPayBtnCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.activity_client_pay, "field 'mActivityClientPay'");
        target.mActivityClientPay = finder.<LinearLayout>castView(view, R.id.activity_client_pay, "field 'mActivityClientPay'");
        view = finder.findRequiredView(source, R.id.client_pay_tv_time_q, "field 'mTimeQ'");
        target.mTimeQ = finder.<TextView>castView(view, R.id.client_pay_tv_time_q, "field 'mTimeQ'");
        view = finder.findRequiredView(source, R.id.client_pay_tv_express, "field 'mExpressType'");
        target.mExpressType = finder.<TextView>castView(view, R.id.client_pay_tv_express, "field 'mExpressType'");
    }

    /**
     * Clears every field set in bind so the activity no longer holds its views. The click
     * listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.mPayTime = null;
        target.mName = null;
        target.mHeadPortrait = null;
        target.mTime = null;
        target.mStartAddress = null;
        target.mEndAddress = null;
        target.mNumber = null;
        target.mPayNumberFen = null;
        target.mBtnQu = null;
        target.mLLTime = null;
        target.mClientPayCall = null;
        target.mClientPayBtnCancel = null;
        target.mActivityClientPay = null;
        target.mTimeQ = null;
        target.mExpressType = null;
    }
}
