/*
 * Shows the driver's wallet. Each onResume requests the balance, order count, total income and
 * today's figures, writes them into the text views and caches the balance. A balance above 100
 * counts up in 30 steps driven by a Handler; otherwise, and after a failure, the value is set
 * directly or taken from the cache. Taps open income and withdrawal details, a help page,
 * recharge, or withdrawal, which first checks the cached password flag and account.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.mvp.H5Activity;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMoneyActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    //余额
    @Bind(R.id.my_money_tv_balance)
    TextView mBalance;
    //累计订单量
    @Bind(R.id.my_money_tv_order_number)
    TextView mOrderNumber;
    //收入(元)
    @Bind(R.id.my_money_tv_income_number)
    TextView mIncomeNumber;
    //今日完成量
    @Bind(R.id.my_money_tv_today_number)
    TextView mTodayNumber;
    //今日收益
    @Bind(R.id.my_money_tv_today_income)
    TextView mTodayIncome;

    /**
     * The count-up uses mNumber steps spread over totalDelay ms; interval is computed once from
     * the two, giving 1000 / 30 = 33 ms in integer division.
     */
    private int mNumber = 30;

    private int totalDelay = 1000;

    private int interval = totalDelay / mNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money);
        ButterKnife.bind(this);
        initVeiw();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, so the figures refresh each time the screen comes back
        // to the front.
        initHttp();
    }


    private void initHttp() {

        BaseService service = HttpUtil.create(BaseService.class);
        HttpResponse httpResponse = new HttpResponse() {
            @Override
            public void succeed(String data, boolean value) {
                if (value) {
                    try {
                        JSONObject object = new JSONObject(data);
                        int balance;
                        JSONObject data1 = object.getJSONObject("data");
                        // Amounts arrive as integers and setBalance divides them by 100 for
                        // display, e.g. 12345 becomes 123.45 before UiUtil formats it.
                        balance = data1.getInt("balance");
                        mOrderNumber.setText(data1.getInt("orderNum") + "");
                        setBalance(data1.getInt("total"), mIncomeNumber);
                        mTodayNumber.setText(data1.getInt("today_count") + "");
                        setBalance(data1.getInt("today_money"), mTodayIncome);
                        // The balance is cached before the count-up starts because the handler's
                        // last step reads it back from the cache to show the exact figure.
                        CacheSPUtil.putInt("BALANCE", balance);

                        if (balance > 100) {
                            // Integer division drops the remainder. For example, 1000 / 30 = 33,
                            // so step 29 shows 957, and the last step shows the cached 1000 rather
                            // than the 990 that 33 × 30 would give.
                            mOnebalance = balance / mNumber;
                            mHandler.sendEmptyMessageDelayed(1, interval);
                            // step is never reset, so after the first count-up it is 31. On a
                            // later resume this branch shows the balance at once, and the handler
                            // ignores the message just sent.
                            if (step > mNumber) {
                                setBalance(balance, mBalance);
                            }
                        } else {
                            setBalance(balance, mBalance);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // After a parse failure, a false flag or a failed request, the last cached
                        // balance is shown. With nothing cached, the balance field is left empty.
                        showCachedBalance();
                    }
                } else {
                    showCachedBalance();
                }
            }

            @Override
            public void defeated(String data) {
                showCachedBalance();
            }
        };

        HttpUtil.httpResponse(service.getMyBalance(getDriverID(), getAPiToken()), httpResponse);
    }

    private void setBalance(double balance, TextView textView) {
        // The argument is a double, so the division keeps cents, e.g. 80 gives 0.8 rather than 0.
        String blance = UiUtil.setPicIntToDouble((double) (balance / 100));
        textView.setText(blance);
    }

    private void showCachedBalance() {
        // Integer.MIN_VALUE marks an absent entry, so a cached 0 or negative balance is still
        // shown.
        int cached = CacheSPUtil.getInt("BALANCE", Integer.MIN_VALUE);
        if (cached == Integer.MIN_VALUE) {
            mBalance.setText("");
        } else {
            setBalance(cached, mBalance);
        }
    }

    private void initVeiw() {
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.setTitleText("我的钱包");
        mHead.setRightText("提现管理");
        mHead.setRightColor(R.color.font_text_color_black_99);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHead.setRightTextSize(14);
        mHead.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("MoneyManage");
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.my_money_tix, R.id.my_money_cz, R.id.my_money_tv_income, R.id.my_money_tv_extract, R.id.my_money_tv_money_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_money_tv_income:
                toIncomeDetail();
                break;
            case R.id.my_money_tv_extract:
                toWithdraDetail();
                break;
            case R.id.my_money_tv_money_hint:
                toIssue();
                break;
            case R.id.my_money_cz:
                payWay(1);
                break;
            case R.id.my_money_tix:
                payWay(0);
                break;
        }
    }

    private void toWithdraDetail() {
        startActivity(new Intent(mContext, WithdrawDetailActivity.class));
    }

    private void toIncomeDetail() {
        startActivity(new Intent(mContext, PayDetailActivity.class));
    }


    private int mOnebalance;

    private int step = 1;

    /**
     * Each message 1 advances one step: steps 1 to 29 show mOnebalance × step, step 30 shows the
     * cached balance, and each step schedules the next after interval. Once step passes 30,
     * messages are ignored and the chain stops.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && step <= mNumber) {
                if (step == mNumber) {
                    setBalance(CacheSPUtil.getInt("BALANCE", -1), mBalance);
                } else {
                    setBalance(mOnebalance * step, mBalance);
                }
                step++;
                mHandler.sendEmptyMessageDelayed(1, interval);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the count-up chain from setting views after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void toIssue() {
        Intent intent = UiUtil.creationIntent(H5Activity.class);
        intent.putExtra("type", 9);
        startActivity(intent);
    }

    private void payWay(int type) {
        // Type 1 is recharge and goes straight to PayWayActivity with the type as its "way" extra;
        // anything else is withdrawal.
        if (type == 1) {
            Intent intent = UiUtil.creationIntent(PayWayActivity.class);
            intent.putExtra("way", type);
            startActivity(intent);
        } else {

            Intent intent = new Intent();
            // With no password flag, the password screen opens in SETTING_PASS mode. With the flag
            // but an empty cached name or account, the account setting action is started;
            // otherwise the MoneyWithdrawalAL action. MoneyPasswordSettingActivity writes the flag
            // after a successful set.
            boolean haveMoneyPass = CacheSPUtil.getBoolean("moneyPass", false);
            if (haveMoneyPass) {
                String aliName = CacheSPUtil.getString("moneyALiAuthName", "");
                String aliAccount = CacheSPUtil.getString("accountALi", "");

                if (TextUtils.isEmpty(aliName) || TextUtils.isEmpty(aliAccount)) {
                    intent.setAction("MoneyAccountSetting");
                } else {
                    intent.setAction("MoneyWithdrawalAL");
                }

            } else {

                intent.setAction("MoneyPasswordSetting");
                intent.putExtra(MoneyPasswordSettingActivity.PASS_KEY, MoneyPasswordSettingActivity.SETTING_PASS);
            }
            startActivity(intent);
        }
    }
}
