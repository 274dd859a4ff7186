/*
 * Binds the printer-binding screen's header, device list and search button into the activity's
 * fields, and sends clicks on the search button to onViewClicked. unbind clears the same three
 * fields.
 */
package com.valtetor.slzd.mvp.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class BandPrinterActivity$$ViewBinder<T extends BandPrinterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.band_printer_lv_bluetooth_printer, "field 'mBluetoothPrinter'");
    target.mBluetoothPrinter = finder.castView(view, R.id.band_printer_lv_bluetooth_printer, "field 'mBluetoothPrinter'");
    // One lookup of the search button serves both the field and the click listener. The debouncing
    // listener drops a repeated click that comes in before the debounce resets.
    view = finder.findRequiredView(source, R.id.band_printer_lv_seek, "field 'mSeek' and method 'onViewClicked'");
    target.mSeek = finder.castView(view, R.id.band_printer_lv_seek, "field 'mSeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity holding these views after unbinding. The click
    // listener set in bind stays attached to the button.
    target.mHeadView = null;
    target.mBluetoothPrinter = null;
    target.mSeek = null;
  }
}
