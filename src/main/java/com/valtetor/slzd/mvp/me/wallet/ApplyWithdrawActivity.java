/*
 * Builds the bank-transfer withdrawal form and posts it to the server. The balance cached under
 * "BALANCE" is read once, in hundredths of the displayed unit, and shown as a hint. Picking the
 * bank row opens a list dialog that fills the bank text. Commit checks the fields in order,
 * converts the typed amount to hundredths and sends it with channel "3". On a success status it
 * opens ExtractSucceedActivity.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.valtetor.slzd.view.ApproveDialogSelect;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.Listener.ApproveDialogSelectListener;

import java.text.DecimalFormat;
import java.util.Arrays;

public class ApplyWithdrawActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.apply_withdraw_et_balance)
    EditText mBalance;
    @Bind(R.id.apply_withdraw_tv_bank)
    TextView mBank;
    @Bind(R.id.apply_withdraw_tv_bank_address)
    EditText mBankAddress;
    @Bind(R.id.apply_withdraw_ev_bank_card)
    EditText mBankCard;
    @Bind(R.id.apply_withdraw_ed_bank_name)
    EditText mBankName;
    /**
     * Cached balance in hundredths (1050 means 10.50), read in initView and used both for the hint
     * and as the upper limit in toCommit.
     */
    private int mBalanceNumber;

    /**
     * Choices shown by the bank picker; selecting one copies its text into mBank.
     */
    String[] mAllBank = {"工商银行", "农业银行", "中国银行", "建设银行", "交通银行"
                                , "中信实业银行", "光大银行", "华夏银行股份有限公司", "民生银行股份有限公司", "上海浦东发展银行"
                                , "兴业银行股份有限公司", "招商银行", "广东发展银行", "深圳发展银行"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_withdraw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.setTitleText("申请提现");
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mHead.hideRight(true);

        // Defaults to 0 when nothing is cached, so the hint reads 0.00 and any positive amount
        // fails the limit check in toCommit.
        mBalanceNumber = CacheSPUtil.getInt("BALANCE", 0);
        setBalance(mBalanceNumber);
    }

    private void setBalance(double mBalance1) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // Divides by 100 and keeps exactly two decimals with at least one integer digit, so 1050
        // gives "10.50" and 5 gives "0.05".
        mBalance.setHint("当前可提现" + decimalFormat.format(mBalance1 / 100) + "元");
    }

    @OnClick({R.id.apply_withdraw_btn_commit, R.id.apply_withdraw_rl_bank})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_withdraw_btn_commit:
                toCommit();
                break;
            case R.id.apply_withdraw_rl_bank:
                // The selected index is ignored; only the chosen text is written to mBank, and
                // that text is what toCommit sends as the bank.
                new ApproveDialogSelect(this).builder().setTitle("银行").setData(Arrays.asList(mAllBank)).setSelectListener(new ApproveDialogSelectListener() {
                    @Override
                    public void selectDate(int where, String data) {
                        mBank.setText(data);
                    }
                }).show();
                break;
        }
    }

    private void toCommit() {
        // Only address, card, name and amount are checked before sending; the bank text is sent as
        // it stands.
        String bank = mBank.getText().toString();
        String address = mBankAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort("请输入开户行网点");
            return;
        }
        String card = mBankCard.getText().toString();
        if (!isBankCard(card)) {
            ToastUtil.showShort("请正确填写储蓄卡");
            return;
        }
        String name = mBankName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort("请填写开户人姓名");
            return;
        }
        String s = mBalance.getText().toString();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showShort("请输入提现金额");
            return;
        }
        Double balance;
        try {
            // Converts the typed amount to hundredths and rounds away floating error, so "12.34"
            // becomes 1234.0. Text that is not a number falls into the catch and gets the same
            // prompt as an empty field.
            balance = (double) Math.round(Double.valueOf(s) * 100);
        } catch (NumberFormatException e) {
            ToastUtil.showShort("请输入提现金额");
            return;
        }
        // Compares hundredths with hundredths. With 1050 cached, "10.6" gives 1060 and is refused,
        // while "10.50" gives 1050 and passes.
        if (balance > mBalanceNumber) {
            ToastUtil.showShort("你提现的金额已经超过余额请重写输入");
            return;
        }
        // The amount goes out as balance + "", which for 1234.0 is the string "1234.0". "3" is the
        // channel code used by this form.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class)
                        .balanceWithdraw(getDriverID(), getAPiToken(), card, "3", balance + "", bank, name, address)
                , new HttpResponse2() {
                    @Override
                    public void start() {
                        loading("正在为您提交");
                    }

                    @Override
                    public void succeed(String message, boolean IsSuccessStatusCode) {
                        loadEnd();
                        // The dialog is closed in every outcome. Only a success status moves on to
                        // the success screen, this activity stays on the back stack, and a failed
                        // status shows nothing here.
                        if (IsSuccessStatusCode) {
                            Intent intent = new Intent(mContext, ExtractSucceedActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void defeated(String message) {
                        loadEnd();
                    }
                });
    }

    // Accepts only 16- or 19-digit card numbers
    private boolean isBankCard(String bankCard) {
        return bankCard.matches("^(\\d{16}|\\d{19})$");
    }
}
