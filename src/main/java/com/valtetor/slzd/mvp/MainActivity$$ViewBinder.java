/*
 * Binds MainActivity's content frame and its four tab icons, and sends clicks on each icon to the
 * activity's one onClick(View), which branches on the view id. bind must run before those fields
 * are read, and unbind only clears the five field references.
 */
package com.valtetor.slzd.mvp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted description names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.activity_main_content, "field 'mContent'");
    // The fields are assigned directly on the target, so MainActivity must keep them non-private.
    target.mContent = finder.castView(view, R.id.activity_main_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.activity_main_iv_home, "field 'mHome' and method 'onClick'");
    target.mHome = finder.castView(view, R.id.activity_main_iv_home, "field 'mHome'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Order, message and me repeat the home pattern, and all four listeners call the same
    // target.onClick.
    view = finder.findRequiredView(source, R.id.activity_main_iv_order, "field 'mOrder' and method 'onClick'");
    target.mOrder = finder.castView(view, R.id.activity_main_iv_order, "field 'mOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_iv_message, "field 'mMessage' and method 'onClick'");
    target.mMessage = finder.castView(view, R.id.activity_main_iv_message, "field 'mMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_iv_me, "field 'mMe' and method 'onClick'");
    target.mMe = finder.castView(view, R.id.activity_main_iv_me, "field 'mMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mContent = null;
    target.mHome = null;
    target.mOrder = null;
    target.mMessage = null;
    target.mMe = null;
  }
}
