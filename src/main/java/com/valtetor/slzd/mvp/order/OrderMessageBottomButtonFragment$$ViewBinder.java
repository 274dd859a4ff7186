/*
 * Attaches the three views of the bottom-button layout to the fragment's fields. Clicks on the
 * main button and on the navigation text both go to the fragment's onClick, which tells them apart
 * by view id. unbind nulls the same fields, and the fragment's null checks in onDestroyView and
 * setButtonAndBg rely on that.
 */
package com.valtetor.slzd.mvp.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.CountdownView;

public class OrderMessageBottomButtonFragment$$ViewBinder<T extends OrderMessageBottomButtonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, so binding fails at once
    // rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.fragment_order_message_bottom_button, "field 'mButton' and method 'onClick'");
    target.mButton = finder.castView(view, R.id.fragment_order_message_bottom_button, "field 'mButton'");
    // DebouncingOnClickListener suppresses a repeat click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_order_message_bottom_tv_daohang, "field 'mDaohang' and method 'onClick'");
    target.mDaohang = finder.castView(view, R.id.fragment_order_message_bottom_tv_daohang, "field 'mDaohang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The countdown view gets no click listener here; the fragment sets its zero callback itself.
    view = finder.findRequiredView(source, R.id.fragment_order_message_bottom_cv_countdown, "field 'mCountdown'");
    target.mCountdown = finder.castView(view, R.id.fragment_order_message_bottom_cv_countdown, "field 'mCountdown'");
  }

  @Override
  public void unbind(T target) {
    target.mButton = null;
    target.mDaohang = null;
    target.mCountdown = null;
  }
}
