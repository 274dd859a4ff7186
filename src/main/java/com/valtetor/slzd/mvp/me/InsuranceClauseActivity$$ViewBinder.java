/*
 * Binds the insurance clause screen's title bar and image view into the activity's fields. It sets
 * no click listeners, and unbind only clears the two fields.
 */
package com.valtetor.slzd.mvp.me;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class InsuranceClauseActivity$$ViewBinder<T extends InsuranceClauseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with an error quoting its description string if the id is absent.
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.insurance_clause_ssiv, "field 'mInsuranceClauseSsiv'");
    target.mInsuranceClauseSsiv = finder.castView(view, R.id.insurance_clause_ssiv, "field 'mInsuranceClauseSsiv'");
  }

  @Override
  public void unbind(T target) {
    target.mHeadView = null;
    target.mInsuranceClauseSsiv = null;
  }
}
