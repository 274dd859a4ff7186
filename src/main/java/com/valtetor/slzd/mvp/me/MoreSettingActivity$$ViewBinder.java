/*
 * Wires MoreSettingActivity's layout to its fields and click handler for ButterKnife. bind looks
 * up each view by resource id in the given source and stores three of them in the activity's
 * fields. It also routes clicks on ten views to the activity's single onClick, which tells them
 * apart by view id; unbind clears the three fields again. Every lookup is required, so a layout
 * missing any of these ids makes bind fail with the description string that names the field or
 * method. The debouncing listeners suppress a second click delivered before the first has been
 * handled.
 */
package com.valtetor.slzd.mvp.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class MoreSettingActivity$$ViewBinder<T extends MoreSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides whether source is an Activity, View or Dialog. The one view variable is
   * reused for each lookup, so each listener is attached to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.htv_headView, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.htv_headView, "field 'mHeadView'");
    // The logout view is both stored in mOutLogin and given a click listener, so its description
    // names both the field and the method, and a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.activity_more_setting_out_login, "field 'mOutLogin' and method 'onClick'");
    target.mOutLogin = finder.castView(view, R.id.activity_more_setting_out_login, "field 'mOutLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_more_setting, "field 'mActivityMoreSetting'");
    target.mActivityMoreSetting = finder.castView(view, R.id.activity_more_setting, "field 'mActivityMoreSetting'");
    // From here on the ids are bound only for clicks. No field keeps them, which is why unbind has
    // nothing to clear for these views.
    view = finder.findRequiredView(source, R.id.more_setting_fs_as_regards, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_setting_fs_contact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_setting_user_safety, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_setting_fsc_user_deal, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_setting_fsc_fl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_setting_fsc_good_reputation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_setting_fs_push, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_setting_fs_push_detection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_setting_fs_bind_printer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three stored fields are nulled; the listeners set in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.mHeadView = null;
    target.mOutLogin = null;
    target.mActivityMoreSetting = null;
  }
}
