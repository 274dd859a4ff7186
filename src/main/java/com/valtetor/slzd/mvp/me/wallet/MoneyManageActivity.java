/*
 * Shows the wallet management menu and turns a tap on any of its three rows into an Intent.
 * Routing depends on the cached moneyPass flag. While it is false, every row leads to the
 * password-setting action with passwordInput 0; once it is true, each row opens its own
 * destination.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.mvp.login.FindPasswordActivity;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.view.FinaSelectCase;
import com.valtetor.slzd.view.HeadTitleView;

public class MoneyManageActivity extends BaseActivity {
    @Bind(R.id.money_manage_head)
    HeadTitleView mHead;
    @Bind(R.id.money_manage_fsc_money_account)
    FinaSelectCase mMoneyAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_manage);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.money_manage_fsc_money_account, R.id.money_manage_fsc_money_pass,
            R.id.money_manage_fsc_money_find_pass})
    public void onViewClicked(View view) {
        // All three ids share one branch; the switch only filters out other views, and the id
        // itself is passed on to choose the destination.
        switch (view.getId()) {
            case R.id.money_manage_fsc_money_account:
            case R.id.money_manage_fsc_money_pass:
            case R.id.money_manage_fsc_money_find_pass: {
                toActivity(view.getId());
                break;
            }
        }
    }

    private void toActivity(int viewID) {
        startActivity(getToIntent(viewID));
    }

    private Intent getToIntent(int viewID) {
        Intent toIntent = null;
        // The flag is read on every tap, so a change saved by another screen applies on the next
        // tap without recreating this activity. Example: with the flag unset, tapping the account
        // row still yields the MoneyPasswordSetting intent.
        if (CacheSPUtil.getBoolean("moneyPass", false)) {
            switch (viewID) {
                case R.id.money_manage_fsc_money_account:
                    toIntent = toMoneyAccountIntent();
                    break;
                case R.id.money_manage_fsc_money_pass:
                    toIntent = toMoneyPassIntent();
                    break;
                case R.id.money_manage_fsc_money_find_pass:
                    toIntent = toMoneyFindPassIntent();
                    break;
            }
        } else {
            toIntent = toSettingPassIntent();
        }
        return toIntent;
    }

    private Intent toMoneyFindPassIntent() {
        Intent toIntent = new Intent(mContext, FindPasswordActivity.class);
        toIntent.putExtra("findPass", 2);
        return toIntent;
    }

    /**
     * Uses the same action as toSettingPassIntent, told apart only by the passwordInput extra: 2
     * here versus 0 there.
     */
    private Intent toMoneyPassIntent() {
        Intent toIntent = new Intent();
        toIntent.setAction("MoneyPasswordSetting");
        toIntent.putExtra("passwordInput", 2);
        return toIntent;
    }

    private Intent toMoneyAccountIntent() {
        // Carries no extras and is resolved by its action alone, so no target class is referenced
        // here.
        Intent toIntent = new Intent();
        toIntent.setAction("MoneyAccountSetting");
        return toIntent;
    }

    private Intent toSettingPassIntent() {
        Intent toIntent = new Intent();
        toIntent.setAction("MoneyPasswordSetting");
        toIntent.putExtra("passwordInput", 0);
        return toIntent;
    }
}
