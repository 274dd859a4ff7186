/*
 * Alipay withdrawal screen. It reads the cached balance, kept in hundredths of a yuan, and shows
 * it in yuan. The extract button is enabled once the typed amount fits the balance. Pressing it
 * opens a pay-password dialog and then sends the withdrawal request. On success the amount is
 * subtracted from the cached balance and the success screen opens. Account and name are re-read
 * from the cache on every resume, so changes made on the account screen show up on return.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.PasswordCodeView;
import com.valtetor.slzd.view.PayPasswordDialog;

/**
 * 支付宝提现
 */
public class withdrawalAliActivity extends BaseActivity {


    @Bind(R.id.withdrawal_Ali_head)
    HeadTitleView mHead;
    @Bind(R.id.withdrawal_Ali_account_all)
    RelativeLayout mAccountAll;
    @Bind(R.id.withdrawal_Ali_et_money)
    EditText mInputMoney;
    @Bind(R.id.withdrawal_Ali_tv_balance)
    TextView mBalance;
    @Bind(R.id.withdrawal_Ali_btn_extract)
    Button mBtnExtract;
    @Bind(R.id.withdrawal_al_tv_account_name)
    TextView mAccountName;
    @Bind(R.id.withdrawal_al_tv_account_auth_name)
    TextView mAccountAuthName;
    private PayPasswordDialog mPayPasswordDialog;             // 支付密码 dialog
    /**
     * Balance in hundredths of a yuan, read from an int cache entry. Typed yuan amounts are
     * multiplied by 100 before every comparison with it.
     */
    private double mBalanceNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_ali);
        // Binding must happen before initView, because initView dereferences the bound fields.
        ButterKnife.bind(this);   // 绑定 View
        initView();
    }


    @SuppressLint("SetTextI18n")
    private void initView() {

        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawalAliActivity.this.onBackPressed();
            }
        });

        // Only the clickable flag is reset here; the text watcher below switches both the flag and
        // the background.
        mBtnExtract.setClickable(false);            // 开始时提现按钮为不可点击

        mBalanceNumber = CacheSPUtil.getInt("BALANCE",0);               // 获取可提现余额

        // mBalanceNumber is a double, so the division keeps the fraction; for example 12345
        // becomes 123.45 before formatting.
        mBalance.setText("可用余额" + UiUtil.setPicIntToDouble(mBalanceNumber/100) + "元");

        mInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A single character such as "5" keeps the button disabled. For "80" with a
                // balance of 10000, 10000 - 8000 = 2000 is at least 0, so the button turns orange
                // and becomes clickable.
                if (s.length() > 1){
                    if (mBalanceNumber - Double.valueOf(s.toString()) * 100 >= 0){
                        mBtnExtract.setClickable(true);
                        mBtnExtract.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_orange));
                    }
                }else {
                    mBtnExtract.setClickable(false);
                    mBtnExtract.setBackground(UiUtil.getDrawable(R.drawable.shape_grey_bg_shen));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        String accountALi = CacheSPUtil.getString("accountALi","");         // 提现账号
        String moneyALiAuthName = CacheSPUtil.getString("moneyALiAuthName","");         // 提现账号名字

        mAccountName.setText(accountALi);
        mAccountAuthName.setText(moneyALiAuthName);
    }

    /**
     * The generated binder attaches the debounced listeners that call this method.
     */
    @OnClick({R.id.withdrawal_Ali_account_all, R.id.withdrawal_Ali_btn_extract, R.id.withdrawal_Ali_all_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdrawal_Ali_account_all:                   // 选择转账账号
                toMoneyAccount();
                break;
            case R.id.withdrawal_Ali_all_money:                     // 全部
                // Fills in the balance minus 2 yuan. For example 10500 gives (10500 - 200) / 100 =
                // 103.0; a balance under 200 leaves the field unchanged.
                if (mBalanceNumber < 200) break;
                mInputMoney.setText(UiUtil.setPicIntToDouble( ((mBalanceNumber - 200) / 100 )));
                // Moves the cursor to the end of the filled-in amount.
                mInputMoney.setSelection(mInputMoney.getText().toString().length());
                break;
            case R.id.withdrawal_Ali_btn_extract:                   // 提现
                toPassDialog();
                break;
        }
    }


    private void toPassDialog() {

        Double money = Double.valueOf(mInputMoney.getText().toString());

        // The first check is against the whole balance; for example 150 yuan against a balance of
        // 10000 gives 15000 > 10000 and is refused.
        if (money*100 > mBalanceNumber){
            ToastUtil.showShort("提现金额超过余额");
            return;
        }

        int rrbauth = CacheSPUtil.getInt("rrbauth", 0);

        // For rrbauth 2 or 5, 2 yuan must stay in the balance. With a balance of 10000, an amount
        // of 99 gives 9900 > 9800 and is refused.
        if (rrbauth == 2 || rrbauth == 5){
            if (money*100 > mBalanceNumber - 200){
                ToastUtil.showShort("至少要保留2元可用余额");
                return;
            }
        }

        // Returns early while a dialog is already showing, so a second dialog is not stacked on
        // top.
        if (mPayPasswordDialog != null && mPayPasswordDialog.isShow())
            return;

        mPayPasswordDialog = new PayPasswordDialog(false);


        mPayPasswordDialog.setInputPassListener(new PasswordCodeView.OnCodeSizeListener() {
            @Override
            public void OnSizeListener(int size, String number) {

            }


            // Only a completed entry (isDone true) sends the typed password on to the request.
            @Override
            public void OnInputDone(boolean isDone, String number) {

                if (isDone){
                    commitWithdrawal(number);
                }
            }
        });

        // The dialog shows the amount being withdrawn.
        mPayPasswordDialog.setNumber(UiUtil.setPicIntToDouble(money));
        mPayPasswordDialog.show(getFragmentManager(),"AliPay");
    }


    /**
     *  申请提现请求
     */
    private void commitWithdrawal(String number) {

        // The amount is parsed from the input field again here, not passed in from toPassDialog.
        BaseService baseService = HttpUtil.create(BaseService.class);

        String accountALi = CacheSPUtil.getString("accountALi", "");         // 提现账号
        String moneyALiAuthName = CacheSPUtil.getString("moneyALiAuthName", "");         //  提现名字
        double money = Double.valueOf(mInputMoney.getText().toString());         //  提现金额

        // The amount is sent in hundredths and rounded. For example 12.34 becomes
        // Math.round(1234.0), which is cast back to a double, so the string "1234.0" is sent.
        HttpUtil.httpResponse(baseService.balanceWithdraw(
                getDriverID(),
                getAPiToken(),
                accountALi,
                "1",                            // 1 for  支付宝
                "" + (double) Math.round(money * 100),
                moneyALiAuthName,
                number), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在为您进行提现申请");
            }

            @Override
            public void succeed(String response, boolean tag) {
                loadEnd();
                // A true tag closes the dialog and ends the flow; a false tag keeps the dialog
                // open.
                if (tag){
                    mPayPasswordDialog.dismiss();

                    // 修改余额数 : 用户提现，余额减少相应的金额
                    int ballance = CacheSPUtil.getInt("BALANCE", -1);
                    // -1 marks a missing cache entry, and only a positive balance is updated. For
                    // example 10000 - round(50.5 * 100) = 4950.
                    if ( ballance != -1  && ballance > 0)
                        CacheSPUtil.putInt("BALANCE", (int) (ballance - Math.round(money * 100)));

                    // 提交成功显示界面
                    Intent intent = new Intent(mContext, ExtractSucceedActivity.class);
                    startActivity(intent);
                    // Passing 0, 0 switches to the success screen with no transition animation.
                    overridePendingTransition(0, 0);

                    // Finishing means Back from the success screen does not return to this form.
                    finish();
                }else {
                    // The digits are cleared so the password can be typed again in the same
                    // dialog.
                    mPayPasswordDialog.resetNumber();           // 清空密码
                }

            }

            @Override
            public void defeated(String str) {
                // A failed request only hides the loading indicator; the dialog and the typed
                // amount stay as they were.
                loadEnd();
            }
        });
    }



    /**
     *  跳转到选择提现账号页面
     */
    private void toMoneyAccount() {
        Intent intent = new Intent();
        // Implicit intent with a custom action; it opens whichever activity declares this action.
        intent.setAction("MoneyAccountSetting");                    // 跳转到选择提现账号界面
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference when the activity is destroyed.
        mPayPasswordDialog = null;
    }
}
