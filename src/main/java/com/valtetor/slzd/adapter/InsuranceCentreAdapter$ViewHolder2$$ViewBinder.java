/*
 * Binds the two TextView fields of an InsuranceCentreAdapter.ViewHolder2, the month header row,
 * and clears them in unbind. Both ids must exist in the header layout, or findRequiredView fails
 * naming the field. The holder's constructor hides mInsuranceInfo only after this binding has
 * filled it.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class InsuranceCentreAdapter$ViewHolder2$$ViewBinder<T extends InsuranceCentreAdapter.ViewHolder2>
        implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.insurance_centre_tv_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.insurance_centre_tv_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.insurance_centre_tv_insurance_info, "field 'mInsuranceInfo'");
        target.mInsuranceInfo = finder.castView(view, R.id.insurance_centre_tv_insurance_info, "field 'mInsuranceInfo'");
    }

    @Override public void unbind(T target) {
        target.mTime = null;
        target.mInsuranceInfo = null;
    }
}
