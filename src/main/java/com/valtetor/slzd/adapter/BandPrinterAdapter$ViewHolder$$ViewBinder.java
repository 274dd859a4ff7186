/*
 * Fills the two text views of a BandPrinterAdapter row holder from the printer row layout by id,
 * and clears them again in unbind. ButterKnife.bind in the holder's constructor runs this binder.
 */
package com.valtetor.slzd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtetor.slzd.R;

public class BandPrinterAdapter$ViewHolder$$ViewBinder<T extends com.valtetor.slzd.adapter.BandPrinterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Either lookup fails with the quoted field description if the id is missing from the layout or
   * the view is not a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_printer_tv_printerName, "field 'mPrinterName'");
    target.mPrinterName = finder.castView(view, R.id.item_printer_tv_printerName, "field 'mPrinterName'");
    view = finder.findRequiredView(source, R.id.item_printer_tv_handle, "field 'mHandle'");
    target.mHandle = finder.castView(view, R.id.item_printer_tv_handle, "field 'mHandle'");
  }

  /**
   * Nulls both fields so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.mPrinterName = null;
    target.mHandle = null;
  }
}
