/*
 * Binds the four views of the push-detection screen into the activity's fields and sends clicks on
 * the three check rows to one handler. bind looks each view up by id, which fails if the view is
 * absent, then casts it into its field. For the push, network and location rows it also attaches a
 * click listener that calls onViewClicked. unbind clears the same four fields, so the activity
 * stops holding views after teardown.
 */
package com.valtetor.slzd.mvp.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.PushDetectionSelectView;

public class PushDetectionActivity$$ViewBinder<T extends PushDetectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.htv_headView, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.detection_psv_push, "field 'mPush' and method 'onViewClicked'");
    target.mPush = finder.castView(view, R.id.detection_psv_push, "field 'mPush'");
    // ButterKnife's debouncing listener ignores a click that comes too soon after the previous
    // one. All three rows share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detection_psv_network, "field 'mNetwork' and method 'onViewClicked'");
    target.mNetwork = finder.castView(view, R.id.detection_psv_network, "field 'mNetwork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detection_psv_location, "field 'mLocation' and method 'onViewClicked'");
    target.mLocation = finder.castView(view, R.id.detection_psv_location, "field 'mLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mHead = null;
    target.mPush = null;
    target.mNetwork = null;
    target.mLocation = null;
  }
}
