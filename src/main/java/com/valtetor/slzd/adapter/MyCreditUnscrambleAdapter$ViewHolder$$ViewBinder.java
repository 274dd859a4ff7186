/*
 * Connects the three text fields of a credit history row holder to the views with matching
 * resource ids, and nulls them on unbind. Each lookup is required, so a layout that lacks one of
 * these ids fails with an error naming the field.
 */
package com.valtetor.slzd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class MyCreditUnscrambleAdapter$ViewHolder$$ViewBinder<T extends MyCreditUnscrambleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_my_credit_cause, "field 'mCreditCause'");
    target.mCreditCause = finder.castView(view, R.id.item_my_credit_cause, "field 'mCreditCause'");
    view = finder.findRequiredView(source, R.id.item_my_credit_time, "field 'mCreditTime'");
    target.mCreditTime = finder.castView(view, R.id.item_my_credit_time, "field 'mCreditTime'");
    view = finder.findRequiredView(source, R.id.item_my_credit_add, "field 'mCreditAdd'");
    target.mCreditAdd = finder.castView(view, R.id.item_my_credit_add, "field 'mCreditAdd'");
  }

  @Override public void unbind(T target) {
    target.mCreditCause = null;
    target.mCreditTime = null;
    target.mCreditAdd = null;
  }
}
