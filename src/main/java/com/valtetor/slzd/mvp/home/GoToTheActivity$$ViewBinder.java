/*
 * Binds GoToTheActivity's views: each required view is looked up in the source by id, cast into
 * the matching field of the target, and, for the commit, back and seek views, given a debounced
 * click listener that routes to target.onClick. bind must run before the activity uses any of
 * these fields. unbind nulls the four fields but leaves the listeners on the views.
 */
package com.valtetor.slzd.mvp.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.valtetor.slzd.R;

public class GoToTheActivity$$ViewBinder<T extends GoToTheActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_go_to_the_map, "field 'mMap'");
    target.mMap = finder.castView(view, R.id.activity_go_to_the_map, "field 'mMap'");
    view = finder.findRequiredView(source, R.id.go_to_the_lv_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.go_to_the_lv_address, "field 'mAddress'");
    // The same found view is stored as mCommit and then gets the listener, so the commit button is
    // both a field and a click source.
    view = finder.findRequiredView(source, R.id.go_to_the_tv_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = finder.castView(view, R.id.go_to_the_tv_commit, "field 'mCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.go_to_the_tv_go_what, "field 'mWhat'");
    target.mWhat = finder.castView(view, R.id.go_to_the_tv_go_what, "field 'mWhat'");
    // The back and seek views get only a click listener and no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.go_to_the_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.go_to_the_fl_seek, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mMap = null;
    target.mAddress = null;
    target.mCommit = null;
    target.mWhat = null;
  }
}
