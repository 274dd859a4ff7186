/*
 * Connects each field of a HomeAdapter.ViewHolder to its view in an inflated home list row, and
 * releases those references again. ButterKnife.bind in the holder's constructor leads to bind,
 * which looks up every view by resource id in the source and casts it to the field's declared
 * type. unbind nulls the same nine fields so the holder no longer holds the row's views.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;

/**
 * The bound on T lets this binder fill the holder type or a subclass of it. The fields are
 * assigned directly, so none of them can be private.
 */
public class HomeAdapter$ViewHolder$$ViewBinder<T extends HomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails instead of returning null
        // when an id is not in the layout, and the quoted description names the field in that
        // failure.
        View view;
        view = finder.findRequiredView(source, R.id.item_home_head_portrait, "field 'mHeadPortrait'");
        // castView converts to the type inferred from the assignment, here SimpleDraweeView. A
        // layout view of another type fails in this call, with the same field description.
        target.mHeadPortrait = finder.castView(view, R.id.item_home_head_portrait, "field 'mHeadPortrait'");
        view = finder.findRequiredView(source, R.id.item_home_tv_nickname, "field 'mNickname'");
        target.mNickname = finder.castView(view, R.id.item_home_tv_nickname, "field 'mNickname'");
        view = finder.findRequiredView(source, R.id.item_home_created_time, "field 'mCreatedTime'");
        target.mCreatedTime = finder.castView(view, R.id.item_home_created_time, "field 'mCreatedTime'");
        view = finder.findRequiredView(source, R.id.item_home_tv_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.item_home_tv_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.item_home_tv_start_point, "field 'mStartPoint'");
        target.mStartPoint = finder.castView(view, R.id.item_home_tv_start_point, "field 'mStartPoint'");
        view = finder.findRequiredView(source, R.id.item_home_tv_end_point, "field 'mEndPoint'");
        target.mEndPoint = finder.castView(view, R.id.item_home_tv_end_point, "field 'mEndPoint'");
        view = finder.findRequiredView(source, R.id.item_home_tv_pri, "field 'mTvPri'");
        target.mTvPri = finder.castView(view, R.id.item_home_tv_pri, "field 'mTvPri'");
        view = finder.findRequiredView(source, R.id.item_home_tv_luggage, "field 'mLuggage'");
        target.mLuggage = finder.castView(view, R.id.item_home_tv_luggage, "field 'mLuggage'");
        // This id has an order_info prefix unlike the others, but item_home must still contain a
        // view with it.
        view = finder.findRequiredView(source, R.id.order_info_thank, "field 'mThank'");
        target.mThank = finder.castView(view, R.id.order_info_thank, "field 'mThank'");
    }
    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, in the same order.
        target.mHeadPortrait = null;
        target.mNickname = null;
        target.mCreatedTime = null;
        target.mTime = null;
        target.mStartPoint = null;
        target.mEndPoint = null;
        target.mTvPri = null;
        target.mLuggage = null;
        target.mThank = null;
    }
}
