/*
 * Copies the view references for one order-list row into its holder and clears them again. bind
 * looks up each id inside source, casts the result to the field's declared type and stores it on
 * target. unbind sets the same eleven fields back to null. The quoted field name is passed along
 * so that a failed lookup can report which field it was for.
 */
package com.valtetor.slzd.adapter;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

/**
 * The bound on T lets this binder serve the holder class and any subclass of it.
 */
public class NewOderListAdapter$ViewHolder$$ViewBinder<T extends NewOderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails rather than returning null when the layout lacks an id. Every id
        // here must therefore exist in the inflated row layout, including the one cast to the
        // LinearLayout in mStartAddressAll.
        target.mPrice = finder.castView(finder.findRequiredView(source, R.id.item_order_tv_price, "field 'mPrice'"), R.id.item_order_tv_price, "field 'mPrice'");
        target.mTime = finder.castView(finder.findRequiredView(source, R.id.item_order_tv_time, "field 'mTime'"), R.id.item_order_tv_time, "field 'mTime'");
        target.mRemark = finder.castView(finder.findRequiredView(source, R.id.item_order_tv_remark, "field 'mRemark'"), R.id.item_order_tv_remark, "field 'mRemark'");
        target.mStartAddress = finder.castView(finder.findRequiredView(source, R.id.item_order_tv_start_address, "field 'mStartAddress'"), R.id.item_order_tv_start_address, "field 'mStartAddress'");
        target.mMeDis = finder.castView(finder.findRequiredView(source, R.id.item_order_tv_me_dis, "field 'mMeDis'"), R.id.item_order_tv_me_dis, "field 'mMeDis'");
        target.mEndAddress = finder.castView(finder.findRequiredView(source, R.id.item_order_tv_end_address, "field 'mEndAddress'"), R.id.item_order_tv_end_address, "field 'mEndAddress'");
        target.mHint = finder.castView(finder.findRequiredView(source, R.id.item_order_tv_hint, "field 'mHint'"), R.id.item_order_tv_hint, "field 'mHint'");
        target.mOrderDis = finder.castView(finder.findRequiredView(source, R.id.item_order_tv_order_dis, "field 'mOrderDis'"), R.id.item_order_tv_order_dis, "field 'mOrderDis'");
        target.mTypeName = finder.castView(finder.findRequiredView(source, R.id.item_order_tv_type_name, "field 'mTypeName'"), R.id.item_order_tv_type_name, "field 'mTypeName'");
        target.mStartAddressAll = finder.castView(finder.findRequiredView(source, R.id.item_order_tv_start_address_all, "field 'mStartAddressAll'"), R.id.item_order_tv_start_address_all, "field 'mStartAddressAll'");
        target.mReachTime = finder.castView(finder.findRequiredView(source, R.id.item_order_tv_reach_time, "field 'mReachTime'"), R.id.item_order_tv_reach_time, "field 'mReachTime'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the row views be released. The holder must be bound again
        // before its fields are used.
        target.mPrice = null;
        target.mTime = null;
        target.mRemark = null;
        target.mStartAddress = null;
        target.mMeDis = null;
        target.mEndAddress = null;
        target.mHint = null;
        target.mOrderDis = null;
        target.mTypeName = null;
        target.mStartAddressAll = null;
        target.mReachTime =  null;
    }
}
