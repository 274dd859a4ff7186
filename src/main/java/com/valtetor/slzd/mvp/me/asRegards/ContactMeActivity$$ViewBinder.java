/*
 * Connects the contact screen's header field, and sends clicks on its two rows to the activity's
 * onClick through debounced listeners that ignore rapid repeat clicks. unbind clears only the
 * header field.
 */
package com.valtetor.slzd.mvp.me.asRegards;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class ContactMeActivity$$ViewBinder<T extends ContactMeActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mHead = finder.castView(finder.findRequiredView(source, R.id.htv_headView, "field 'mHead'"), R.id.htv_headView, "field 'mHead'");
		View view;
		view = finder.findRequiredView(source, R.id.contact_me_wx, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The same local variable is reused for the second row. This required lookup also throws
		// if the id is missing.
		view = finder.findRequiredView(source, R.id.contact_me_rl_call, "method 'onClick'");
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
	}
}
