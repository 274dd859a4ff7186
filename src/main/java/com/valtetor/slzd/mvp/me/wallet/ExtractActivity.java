/*
 * Handles withdrawal to an account typed by the user, on one of two channels chosen by the "type"
 * extra. Three text watchers keep a filled-or-empty flag for the amount, account and account name.
 * After any change, setButtonBg recolours the withdraw button and makes it clickable only when all
 * three flags are set. On click the amount is checked against the weekday and the cached balance;
 * a long account name asks for confirmation first, and withdraw then posts the request and opens
 * the success screen when the status is successful.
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
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.text.DecimalFormat;
import java.util.Calendar;

public class ExtractActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.extract_et_money)
    EditText mMoney;
    @Bind(R.id.extract_tv_balance)
    TextView mBalance;
    @Bind(R.id.extract_btn_extract)
    Button mExtractBtnExtract;
    @Bind(R.id.extract_et_account)
    EditText mAccount;
    @Bind(R.id.extract_et_account_name)
    EditText mAccountName;


    /**
     * Channel code sent with the request, set once in initView from the "type" extra.
     */
    private String mType;
    private int mBalanceNumber;
    /**
     * Each flag is true while its field holds at least one character, whitespace included. The
     * three are combined in setButtonBg.
     */
    private boolean isMoney;
    private boolean isInputAccount;
    private boolean isInputAccountName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // This must run after ButterKnife.bind in onCreate, because attaching the click listener
        // there made the button clickable. Calling it earlier would be undone.
        mExtractBtnExtract.setClickable(false);
        mHead.setTitleText("其他方式提现");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.hideRight(true);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBalanceNumber = CacheSPUtil.getInt("BALANCE", 0);
        setBalance(mBalanceNumber);
        // Type 0 picks channel "1" with its own hint and title. Any other value, including the -1
        // default when the extra is missing, picks channel "2".
        int type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            mAccount.setHint("请输入支付宝账号");
            mType = "1";
            mHead.setTitleText("支付宝提现");
            //支付宝
        } else {
            //微信
            mAccount.setHint("请输入微信账号");
            mType = "2";
            mHead.setTitleText("微信提现");
        }

        // Each watcher reacts in onTextChanged, so the button state follows every edit, including
        // clearing a field.
        mMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    isMoney = true;
                } else {
                    isMoney = false;
                }
                setButtonBg();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    isInputAccount = true;
                } else {
                    isInputAccount = false;
                }
                setButtonBg();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAccountName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    isInputAccountName = true;
                } else {
                    isInputAccountName = false;
                }
                setButtonBg();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The button starts grey and unclickable, and becomes orange and clickable only when all three
     * fields are non-empty.
     */
    private void setButtonBg() {
        if (isInputAccount && isInputAccountName && isMoney) {
            mExtractBtnExtract.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_orange));
            mExtractBtnExtract.setClickable(true);
        } else {
            mExtractBtnExtract.setClickable(false);
            mExtractBtnExtract.setBackground(UiUtil.getDrawable(R.drawable.shape_grey_bg_shen));
        }
    }

    @OnClick(R.id.extract_btn_extract)
    public void onClick() {
        // The amount is parsed as a whole number of display units, not hundredths; it is
        // multiplied by 100 in withdraw.
        final int money = Integer.parseInt(mMoney.getText().toString().trim());
        Calendar calendar = Calendar.getInstance();//日历对象
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 makes 0
        // Sunday and 6 Saturday. Both are refused before any amount check.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;        //得到指定日历字段的值,0代表周日  6 代表周六
        if (dayOfWeek == 0 || dayOfWeek == 6) {
            ToastUtil.showShort("今天是周六或者周天无法申请提现");
            return;
        }
        if (money <= 0) {
            ToastUtil.showShort("请输入正确值");
        } else if (money > mBalanceNumber / 100) {
            ToastUtil.showShort("您提现的余额已经超过可用余额");
        } else {
            final String account = mAccount.getText().toString().trim();
            final String accountName = mAccountName.getText().toString().trim();
            // The watchers count spaces as input, but trim here can leave these empty, and that
            // case shows the reminder dialog instead of sending.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(accountName)) {
                new ZaiHunAlertDialog(this).setTitle("提示")
                        .setMsg("爷,您有信息忘填了")
                        .hideCancel().setYesText("确定").setOnYesClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        }).show();
            } else {
                // A name longer than four characters is shown in a confirm dialog, and withdraw
                // runs only from its yes button. Shorter names are sent at once.
                if (accountName.length() > 4) {
                    new ZaiHunAlertDialog(this).setTitle("提示")
                            .setMsg("支付宝认证名：" + accountName)
                            .setYesText("确定").setOnYesClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    withdraw(money, accountName);
                                }
                            })
                            .setOnNoClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                } else {
                    withdraw(money, accountName);
                }
            }

        }
    }

    private void withdraw(int money, String accountName) {
        // As withdrawalAliActivity posts it: the typed account and name, the channel of "type", the amount in fen.
        // This screen asks for no pay password, so none is sent.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).balanceWithdraw(getDriverID(), getAPiToken(),
                mAccount.getText().toString().trim(), mType, "" + money * 100, accountName, null), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在为您进行提现申请");
            }

            @Override
            public void succeed(String response, boolean tag) {
                loadEnd();
                // A success status opens the success screen and leaves this activity on the back
                // stack. Failure and a false status only close the loading dialog.
                if (tag) {
                    startActivity(new Intent(mContext, ExtractSucceedActivity.class));
                }
            }

            @Override
            public void defeated(String str) {
                loadEnd();
            }
        });
    }

    private void setBalance(double balance) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // Divides by 100 and formats with two decimals, so a cached 1050 is shown as "10.50".
        String s = decimalFormat.format(balance / 100.0f);
        mBalance.setText("可用余额为" + s + "元");
    }
}
