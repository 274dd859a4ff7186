/*
 * Connects TurnOrderDialog's twelve view fields to their views by id and routes clicks on the
 * order-info button to onViewClicked. bind looks up each id in the source with findRequiredView,
 * casts the view to the field's declared type and assigns it. This way the title, time, addresses,
 * goods, weight block, remark, hint labels and button are ready before initView runs. unbind sets
 * each of those fields back to null.
 */
package com.valtetor.slzd.mvp.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class TurnOrderDialog$$ViewBinder<T extends TurnOrderDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails, naming the quoted field, if the layout lacks that id, so the inflated
        // layout must contain all twelve.
        view = finder.findRequiredView(source, R.id.send_order_tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.send_order_tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.send_order_tv_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.send_order_tv_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.send_order_tv_start_address, "field 'mStartAddress'");
        target.mStartAddress = finder.castView(view, R.id.send_order_tv_start_address, "field 'mStartAddress'");
        view = finder.findRequiredView(source, R.id.send_order_tv_end_address, "field 'mEndAddress'");
        target.mEndAddress = finder.castView(view, R.id.send_order_tv_end_address, "field 'mEndAddress'");
        view = finder.findRequiredView(source, R.id.send_order_tv_goods, "field 'mGoods'");
        target.mGoods = finder.castView(view, R.id.send_order_tv_goods, "field 'mGoods'");
        // mWeightAll is cast to a LinearLayout rather than a TextView, because the cast follows
        // the field type.
        view = finder.findRequiredView(source, R.id.send_order_tv_weight_all, "field 'mWeightAll'");
        target.mWeightAll = finder.castView(view, R.id.send_order_tv_weight_all, "field 'mWeightAll'");
        view = finder.findRequiredView(source, R.id.send_order_tv_remark, "field 'mRemark'");
        target.mRemark = finder.castView(view, R.id.send_order_tv_remark, "field 'mRemark'");
        view = finder.findRequiredView(source, R.id.send_order_tv_time_hin, "field 'mTimeHin'");
        target.mTimeHin = finder.castView(view, R.id.send_order_tv_time_hin, "field 'mTimeHin'");
        view = finder.findRequiredView(source, R.id.send_order_tv_start_address_hint, "field 'mStartAddressHint'");
        target.mStartAddressHint = finder.castView(view, R.id.send_order_tv_start_address_hint, "field 'mStartAddressHint'");
        view = finder.findRequiredView(source, R.id.send_order_tv_end_address_hint, "field 'mEndAddressHint'");
        target.mEndAddressHint = finder.castView(view, R.id.send_order_tv_end_address_hint, "field 'mEndAddressHint'");
        view = finder.findRequiredView(source, R.id.send_order_tv_goods_hint, "field 'mGoodsHint'");
        target.mGoodsHint = finder.castView(view, R.id.send_order_tv_goods_hint, "field 'mGoodsHint'");
        // The description names both the field and the method because this view also gets a click
        // listener.
        view = finder.findRequiredView(source, R.id.send_order_btn_order_info, "field 'mSendOrderBtnOrderInfo' and method 'onViewClicked'");
        target.mSendOrderBtnOrderInfo = finder.castView(view, R.id.send_order_btn_order_info, "field 'mSendOrderBtnOrderInfo'");
        // DebouncingOnClickListener ignores a second tap that arrives before the first has been
        // handled, which keeps onViewClicked from running twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listener set in bind stays on the button; only the field references are
        // cleared.
        target.mTitle = null;
        target.mTime = null;
        target.mStartAddress = null;
        target.mEndAddress = null;
        target.mGoods = null;
        target.mWeightAll = null;
        target.mRemark = null;
        target.mTimeHin = null;
        target.mStartAddressHint = null;
        target.mEndAddressHint = null;
        target.mGoodsHint = null;
        target.mSendOrderBtnOrderInfo = null;
    }
}
