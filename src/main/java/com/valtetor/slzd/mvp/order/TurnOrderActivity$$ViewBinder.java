/*
 * Connects TurnOrderActivity's header, search box and result list fields to their views. bind
 * looks each id up in the source, casts the view to the field's type and assigns it, and unbind
 * sets the same three fields back to null.
 */
package com.valtetor.slzd.mvp.order;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class TurnOrderActivity$$ViewBinder<T extends TurnOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the layout lacks the id, so all
        // three views must exist.
        view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
        target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
        view = finder.findRequiredView(source, R.id.order_seek_head_ev_seek, "field 'mSeek'");
        target.mSeek = finder.castView(view, R.id.order_seek_head_ev_seek, "field 'mSeek'");
        view = finder.findRequiredView(source, R.id.turn_order_rl_seek_content, "field 'mSeekContent'");
        target.mSeekContent = finder.castView(view, R.id.turn_order_rl_seek_content, "field 'mSeekContent'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadView = null;
        target.mSeek = null;
        target.mSeekContent = null;
    }
}
