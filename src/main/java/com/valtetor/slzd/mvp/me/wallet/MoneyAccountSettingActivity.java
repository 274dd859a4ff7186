/*
 * Lets the user view or enter the payout account and the verified name used for withdrawals. On
 * start, a cached account and name decide between a read-only summary row and an input form;
 * tapping the summary switches to the form, and back switches it back. Two text watchers enable
 * the commit button only when both inputs are long enough. Committing checks the account format,
 * may ask for confirmation, then opens a payment-password dialog whose completed input sends the
 * pair to the server, and a successful response caches the pair and closes the screen.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.MatcherUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.PasswordCodeView;
import com.valtetor.slzd.view.PayPasswordDialog;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

public class MoneyAccountSettingActivity extends BaseActivity {

    @Bind(R.id.money_account_setting_et_input_account)
    EditText mInputAccount;
    @Bind(R.id.money_account_setting_head)
    HeadTitleView mHead;
    @Bind(R.id.withdrawal_Ali_account_all)
    RelativeLayout mAccountAll;
    @Bind(R.id.money_account_setting_input_all)
    RelativeLayout mAccountInputAll;
    @Bind(R.id.money_account_setting_et_commit)
    Button mCommit;
    @Bind(R.id.withdrawal_al_tv_account_name)
    TextView mAccountName;
    @Bind(R.id.money_account_setting_et_account_name)
    EditText mAccountIdName;
    @Bind(R.id.money_account_setting_et_account_name_all)
    RelativeLayout mAccountNameAll;
    @Bind(R.id.withdrawal_al_tv_account_auth_name)
    TextView mAccountAuthName;
    /**
     * Set by the account watcher: true once the account field holds more than six characters.
     */
    private boolean isAccount;
    /**
     * Set by the name watcher: true once the name field holds more than one character; both flags
     * must be true for the commit button to be clickable.
     */
    private boolean isAccountName;
    /**
     * Kept so toPayDialog can avoid opening a second dialog while one is showing, and so the
     * success callback can dismiss it.
     */
    private PayPasswordDialog mPayPasswordDialog;
    /**
     * Snapshots of the inputs taken in accountUploading; the password dialog, the request and the
     * cache write all read these values.
     */
    private String mAccount;
    private String mAccountPayName;
    // 0 while the account input form is shown, -1 otherwise
    private int mType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_account_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initListener();
        String account = CacheSPUtil.getString("accountALi", "");
        String name = CacheSPUtil.getString("moneyALiAuthName", "");
        // Both cached values must be non-empty to show the saved summary. If either is missing,
        // the summary row is hidden and the form stays visible with mType left at -1, so back
        // exits the screen.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(name)) {
            mAccountInputAll.setVisibility(View.GONE);
            mCommit.setVisibility(View.GONE);
            mAccountNameAll.setVisibility(View.GONE);
            mAccountAuthName.setText(name);
            mAccountName.setText(account);
        } else {
            mAccountAll.setVisibility(View.GONE);
        }
        // The button starts unclickable; only setCommitBtnStatus turns it on, once both watchers
        // report valid lengths.
        mCommit.setClickable(false);
    }


    private void initListener() {
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mInputAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: an 11-digit phone number has length 11 and passes, while six characters
                // do not. This is a raw length check; the account format is checked only at
                // commit.
                isAccount = s.length() > 6;
                setCommitBtnStatus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mAccountIdName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single character fails and two pass; the text is not trimmed, so spaces count
                // toward the length.
                isAccountName = s.length() > 1;
                setCommitBtnStatus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setCommitBtnStatus() {
        if (isAccount && isAccountName) {
            mCommit.setBackground(UiUtil.getDrawable(R.drawable.shape_orange_big));
            mCommit.setClickable(true);
        } else {
            mCommit.setBackground(UiUtil.getDrawable(R.drawable.shape_grey_big));
            mCommit.setClickable(false);
        }
    }

    @Override
    public void onBackPressed() {
        // While the form was opened from the summary row, back restores the summary with the
        // cached account instead of leaving the screen; text typed into the form is kept but
        // hidden.
        if (mType == 0) {
            String account = CacheSPUtil.getString("accountALi", "");
            mAccountAll.setVisibility(View.VISIBLE);
            mAccountInputAll.setVisibility(View.GONE);
            mCommit.setVisibility(View.GONE);
            mAccountNameAll.setVisibility(View.GONE);
            mAccountName.setText(account);
            mType = -1;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the input form and hides the summary; setting mType to 0 is what makes onBackPressed
     * return to the summary.
     */
    private void visibilityInputAccount() {
        mAccountInputAll.setVisibility(View.VISIBLE);
        mAccountNameAll.setVisibility(View.VISIBLE);
        mCommit.setVisibility(View.VISIBLE);
        mAccountAll.setVisibility(View.GONE);
        mType = 0;
    }

    @OnClick({R.id.withdrawal_Ali_account_all, R.id.money_account_setting_et_commit,
            R.id.money_account_setting_et_account_name_delete,
            R.id.money_account_setting_iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdrawal_Ali_account_all:
                visibilityInputAccount();
                break;
            case R.id.money_account_setting_et_commit:
                accountUploading();
                break;
            case R.id.money_account_setting_iv_delete:
                mInputAccount.setText("");
                break;
            case R.id.money_account_setting_et_account_name_delete:
                mAccountIdName.setText("");
                break;
        }
    }

    private void accountUploading() {
        mAccount = mInputAccount.getText().toString().trim();
        mAccountPayName = mAccountIdName.getText().toString();
        // The confirmation dialog appears when the account is neither an email nor a phone number,
        // or the name length falls outside 2 to 4. Example: account "abc" with name "Lee" puts
        // only the account line in the message, and a valid phone with a five-character name puts
        // only the name line. Otherwise the password dialog opens directly.
        if (!(MatcherUtil.isEmail(mAccount) || MatcherUtil.isPhone(mAccount)) || mAccountPayName.length() >= 5 || mAccountPayName.length() <= 1) {
            String message = "";
            if (!(MatcherUtil.isPhone(mAccount) || MatcherUtil.isEmail(mAccount))) {
                message = message + "你支付宝账号为：" + mAccount + "\n";
            }
            if (mAccountPayName.length() > 4) {
                message = message + "您支付宝认证名为:" + mAccountPayName;
            }
            new ZaiHunAlertDialog(MoneyAccountSettingActivity.this)
                    .setTitle("提示").setMsg(message)
                    .setOnNoClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setOnYesClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming goes on with the same values; cancelling does nothing and leaves
                    // the form as it was.
                    toPayDialog();
                }
            }).setNoText("取消").setYesText("确定").show();
        } else {
            toPayDialog();
        }
    }

    private void toPayDialog() {
        // A new dialog is built only when none exists or the previous one is no longer showing, so
        // repeated commits do not stack dialogs.
        if (mPayPasswordDialog == null || !mPayPasswordDialog.isShow()) {
            mPayPasswordDialog = new PayPasswordDialog(true);
            mPayPasswordDialog.setAccountName(mAccount, mAccountPayName);
            mPayPasswordDialog.setInputPassListener(new PasswordCodeView.OnCodeSizeListener() {
                @Override
                public void OnSizeListener(int sizeByte, String pass) {

                }

                @Override
                public void OnInputDone(boolean isCode, String pass) {
                    if (isCode) {
                        commitAccount(mAccount, mAccountPayName, pass);
                    }
                }
            });
            mPayPasswordDialog.show(getFragmentManager(), "accountName");
        }
    }

    private void commitAccount(String account, String payName, String pass) {
        String driverID = getDriverID();
        String apiToken = getAPiToken();
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class)
                .settingPayAccount(driverID, account, apiToken, payName, pass), new HttpResponse2() {

            @Override
            public void start() {
                loading("正在检验密码");
            }

            @Override
            public void succeed(String msg, boolean isFinish) {
                loadEnd();
                // When the server reports the operation unfinished, only the loading indicator is
                // cleared; the password dialog stays open and nothing is cached.
                if (!isFinish) {
                    return;
                }
                // This check must run before accountSave. Both cached values being empty marks a
                // first-time setup, which also starts whatever is registered for the
                // MoneyWithdrawalAL action; after saving, the check could never pass.
                String account = CacheSPUtil.getString("accountALi", "");
                String name = CacheSPUtil.getString("moneyALiAuthName", "");
                if (TextUtils.isEmpty(account) && TextUtils.isEmpty(name)) {
                    Intent toIntent = new Intent();
                    toIntent.setAction("MoneyWithdrawalAL");
                    MoneyAccountSettingActivity.this.startActivity(toIntent);
                }
                accountSave(mAccount, mAccountPayName);
                ToastUtil.showShort("账号设置成功");
                mPayPasswordDialog.dismiss();
                finish();
            }

            @Override
            public void defeated(String msg) {
                // On failure the dialog stays open, nothing is cached and no message is shown from
                // here.
                loadEnd();
            }
        });
    }

    private void accountSave(String account, String payName) {
        CacheSPUtil.putString("accountALi", account);
        CacheSPUtil.putString("moneyALiAuthName", payName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPayPasswordDialog = null;
    }
}
