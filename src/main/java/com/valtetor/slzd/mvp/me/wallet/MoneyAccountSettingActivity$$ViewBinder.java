/*
 * Connects MoneyAccountSettingActivity to its inflated layout. bind looks up each view by resource
 * id in the source, casts it to the type of the matching field and stores it on the target. It
 * also attaches click forwarding for the four views that the activity handles in onViewClicked.
 * unbind clears the stored fields so the activity no longer holds view references, and bind must
 * run after the layout is set because every lookup is required.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class MoneyAccountSettingActivity$$ViewBinder<T extends com.valtetor.slzd.mvp.me.wallet.MoneyAccountSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the description string when the id is absent
        // from the layout, so a layout that drops any of these ids breaks binding at startup
        // rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.money_account_setting_et_input_account, "field 'mInputAccount'");
        target.mInputAccount = finder.castView(view, R.id.money_account_setting_et_input_account, "field 'mInputAccount'");
        view = finder.findRequiredView(source, R.id.money_account_setting_head, "field 'mHead'");
        target.mHead = finder.castView(view, R.id.money_account_setting_head, "field 'mHead'");
        view = finder.findRequiredView(source, R.id.withdrawal_Ali_account_all, "field 'mAccountAll' and method 'onViewClicked'");
        target.mAccountAll = finder.castView(view, R.id.withdrawal_Ali_account_all, "field 'mAccountAll'");
        // The debouncing listener drops clicks that arrive in quick succession, which keeps a
        // double tap from running onViewClicked twice; the same method receives every click and
        // tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.money_account_setting_input_all, "field 'mAccountInputAll'");
        target.mAccountInputAll = finder.castView(view, R.id.money_account_setting_input_all, "field 'mAccountInputAll'");
        view = finder.findRequiredView(source, R.id.money_account_setting_et_commit, "field 'mCommit' and method 'onViewClicked'");
        target.mCommit = finder.castView(view, R.id.money_account_setting_et_commit, "field 'mCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.withdrawal_al_tv_account_name, "field 'mAccountName'");
        target.mAccountName = finder.castView(view, R.id.withdrawal_al_tv_account_name, "field 'mAccountName'");
        view = finder.findRequiredView(source, R.id.money_account_setting_et_account_name, "field 'mAccountIdName'");
        target.mAccountIdName = finder.castView(view, R.id.money_account_setting_et_account_name, "field 'mAccountIdName'");
        view = finder.findRequiredView(source, R.id.money_account_setting_et_account_name_all, "field 'mAccountNameAll'");
        target.mAccountNameAll = finder.castView(view, R.id.money_account_setting_et_account_name_all, "field 'mAccountNameAll'");
        view = finder.findRequiredView(source, R.id.withdrawal_al_tv_account_auth_name, "field 'mAccountAuthName'");
        target.mAccountAuthName = finder.castView(view, R.id.withdrawal_al_tv_account_auth_name, "field 'mAccountAuthName'");
        // The two delete icons are looked up only to attach a listener and are not stored on any
        // field, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.money_account_setting_iv_delete, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.money_account_setting_et_account_name_delete, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the nine stored fields are nulled here; the click listeners stay attached to the
        // views themselves.
        target.mInputAccount = null;
        target.mHead = null;
        target.mAccountAll = null;
        target.mAccountInputAll = null;
        target.mCommit = null;
        target.mAccountName = null;
        target.mAccountIdName = null;
        target.mAccountNameAll = null;
        target.mAccountAuthName = null;
    }
}
