/*
 * Connects the four text views of a payment-detail row to its holder. bind finds each id in
 * source, casts it and stores it on target, failing if an id is absent. unbind clears the same
 * fields to null.
 */
package com.valtetor.slzd.adapter;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class PayDetailListAdapter$ViewHolder$$ViewBinder<T extends PayDetailListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mType = finder.castView(finder.findRequiredView(source, R.id.item_pay_detail_tv_type, "field 'mType'"), R.id.item_pay_detail_tv_type, "field 'mType'");
        target.mBalance = finder.castView(finder.findRequiredView(source, R.id.item_pay_detail_tv_balance, "field 'mBalance'"), R.id.item_pay_detail_tv_balance, "field 'mBalance'");
        target.mTime = finder.castView(finder.findRequiredView(source, R.id.item_pay_detail_tv_time, "field 'mTime'"), R.id.item_pay_detail_tv_time, "field 'mTime'");
        target.mPic = finder.castView(finder.findRequiredView(source, R.id.item_pay_tv_pic, "field 'mPic'"), R.id.item_pay_tv_pic, "field 'mPic'");
    }

    @Override
    public void unbind(T target) {
        // After this the holder has no views until bind runs again.
        target.mType = null;
        target.mBalance = null;
        target.mTime = null;
        target.mPic = null;
    }
}
