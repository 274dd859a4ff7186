/*
 * Connects the about screen's header and version text fields, and routes clicks on three row views
 * to the activity's onClick. Each listener is ButterKnife's DebouncingOnClickListener, which
 * ignores a click that arrives right after another one. unbind clears only the two fields; the
 * click listeners stay on the views.
 */
package com.valtetor.slzd.mvp.me.asRegards;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class AsRegardsActivity$$ViewBinder<T extends AsRegardsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mHead = finder.castView(finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'"), R.id.htv_headView, "field 'mHead'");
		target.mVersions = finder.castView(finder.findRequiredView(source, R.id.as_regards_tv_versions, "field 'mVersions'"), R.id.as_regards_tv_versions, "field 'mVersions'");
		// One local variable is reused for each of the three required lookups. Each lookup throws
		// if the layout lacks that id.
		View view;
		view = finder.findRequiredView(source, R.id.ar_regards_rL_terrace, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All three rows call the same onClick, which tells them apart by view id.
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.as_regards_rl_me, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.as_regards_rl_versions, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mHead = null;
		target.mVersions = null;
	}
}
