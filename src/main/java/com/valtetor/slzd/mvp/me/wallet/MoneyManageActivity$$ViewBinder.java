/*
 * Connects MoneyManageActivity to its layout. bind looks up the header and the account row by id
 * and stores them on the target. Clicks on the account, password and find-password rows are routed
 * to onViewClicked through debouncing listeners that drop rapid repeat taps.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtetor.slzd.R;

public class MoneyManageActivity$$ViewBinder<T extends com.valtetor.slzd.mvp.me.wallet.MoneyManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with an error that quotes the description
        // string.
        view = finder.findRequiredView(source, R.id.money_manage_head, "field 'mHead'");
        target.mHead = finder.castView(view, R.id.money_manage_head, "field 'mHead'");
        view = finder.findRequiredView(source, R.id.money_manage_fsc_money_account, "field 'mMoneyAccount' and method 'onViewClicked'");
        target.mMoneyAccount = finder.castView(view, R.id.money_manage_fsc_money_account, "field 'mMoneyAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two password rows only get listeners and are never stored, so unbind clears just the
        // header and account fields.
        view = finder.findRequiredView(source, R.id.money_manage_fsc_money_pass, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.money_manage_fsc_money_find_pass, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mHead = null;
        target.mMoneyAccount = null;
    }
}
