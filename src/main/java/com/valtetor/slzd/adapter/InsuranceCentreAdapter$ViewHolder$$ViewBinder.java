/*
 * Fills the three TextView fields of an InsuranceCentreAdapter.ViewHolder from an inflated
 * item_insurance_centre row, and clears them again. bind looks up each id in the source and casts
 * the view, failing with the quoted field name if the view is missing or of another type. unbind
 * nulls the same fields.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class InsuranceCentreAdapter$ViewHolder$$ViewBinder<T extends InsuranceCentreAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Reached through ButterKnife.bind in the holder's constructor, after super has stored the
     * item view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_insurance_centre_tv_insurance_order, "field 'mInsuranceOrder'");
        target.mInsuranceOrder = finder.castView(view, R.id.item_insurance_centre_tv_insurance_order, "field 'mInsuranceOrder'");
        view = finder.findRequiredView(source, R.id.item_insurance_centre_tv_order_number, "field 'mOrderNumber'");
        target.mOrderNumber = finder.castView(view, R.id.item_insurance_centre_tv_order_number, "field 'mOrderNumber'");
        view = finder.findRequiredView(source, R.id.item_insurance_centre_tv_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.item_insurance_centre_tv_time, "field 'mTime'");
    }

    @Override public void unbind(T target) {
        target.mInsuranceOrder = null;
        target.mOrderNumber = null;
        target.mTime = null;
    }
}
