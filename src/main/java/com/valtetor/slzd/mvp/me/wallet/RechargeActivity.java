/*
 * Lets the user top up their account through Alipay or WeChat Pay. The launching intent's "type"
 * picks the channel, and typed text enables the recharge button. A tap turns the amount into a
 * long a hundred times larger and posts it with the channel to addBalance. The server response
 * then goes to the matching SDK: Alipay runs on a worker thread and reports back through mHandler,
 * while WeChat completion arrives as a broadcast. Each success path ends in paySuccessBack, and
 * onDestroy unregisters the receiver and clears the handler.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.AliPayResult;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * -------------------------------------
 * -------充值---------
 * -------------------------------------
 */

public class RechargeActivity extends BaseActivity {

  /**
   * The value the Alipay thread puts in Message.what, so handleMessage knows that obj is the SDK's
   * result map.
   */
  private static final int SDK_PAY_FLAG = 1;
  /**
   * mWay holds one of these two values. It is sent to the server as the pay channel and also
   * decides in commit which SDK gets the response.
   */
  private final String WAY_ALI_PAY = "alipay";
  private final String WAY_WX_PAY = "wx";
  @Bind(R.id.htv_headView) HeadTitleView mHeadView;
  @Bind(R.id.recharge_iv_icon) ImageView mRechargeIcon;
  @Bind(R.id.recharge_tv_pay_name) TextView mName;
  @Bind(R.id.recharge_btn_recharge) Button mRecharge;
  @Bind(R.id.recharge_et_in_put) EditText mInPut;
  private String mWay;
  private Handler mHandler = null;
  private IWXAPI mApi;
  private BroadcastReceiver mBroadcastReceiver;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recharge);
    // Must run before initView, which uses the bound fields.
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    initHandler();
    mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    // This runs after ButterKnife.bind because binding sets a click listener, which makes the
    // button clickable. Until text is typed, taps are ignored.
    mRecharge.setClickable(false);
    mHeadView.setTitleText("账号充值");
    mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
    mHeadView.onSetLeftClick(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    mHeadView.hideRight(true);
    // 0 selects Alipay. Any other value, including -1 when the extra is absent, selects WeChat
    // Pay.
    int type = getIntent().getIntExtra("type", -1);
    if (type == 0) {
      mRechargeIcon.setImageDrawable(UiUtil.getDrawable(R.drawable.pay_ali));
      mName.setText("支付宝");
      mWay = WAY_ALI_PAY;
    } else {
      mRechargeIcon.setImageDrawable(UiUtil.getDrawable(R.drawable.pay_wx));
      mName.setText("微信");
      mWay = WAY_WX_PAY;
    }
    mInPut.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This only checks that some text exists. Whether it is a valid positive integer is
        // decided on click.
        if (s.length() > 0) {
          mRecharge.setClickable(true);
          mRecharge.setBackgroundResource(R.drawable.btn_bg_orange);
        } else {
          mRecharge.setClickable(false);
          mRecharge.setBackgroundResource(R.drawable.shape_grey_bg_ec);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    initBroadcastReceiver();
  }

  private void initHandler() {
    // Created on the main thread during onCreate, so messages sent from the Alipay worker thread
    // are handled there and may touch the UI and call finish.
    mHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case SDK_PAY_FLAG: {
            @SuppressWarnings("unchecked") AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            int cond = -1;
            // Maps the SDK status string to a case number. A status not listed here leaves cond at
            // -1, which matches no case below, so no toast is shown and the screen stays open.
            switch (resultStatus) {
              case "9000":
                cond = 0;
                break;
              case "4000":
                cond = 1;
                break;
              case "5000":
                cond = 2;
                break;
              case "6001":
                cond = 3;
                break;
              case "6002":
                cond = 4;
                break;
            }
            switch (cond) {
              case 0:
                ToastUtil.showShort("支付成功");
                paySuccessBack();
                break;
              case 1:
                ToastUtil.showShort("支付失败");
                break;
              case 2:
                ToastUtil.showShort("重复请求");
                break;
              case 3:
                ToastUtil.showShort("支付已取消");
                break;
              case 4:
                ToastUtil.showShort("网络连接错误");
                break;
            }
            break;
          }
          default:
            break;
        }
      }
    };
  }

  private void initBroadcastReceiver() {
    // Closes the screen when the "com.valtetor.slzd.payOk" broadcast arrives. This is the only path
    // after payWx that finishes the activity, because sendReq returns no result here.
    mBroadcastReceiver = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        paySuccessBack();
      }
    };
    IntentFilter intentFilter = new IntentFilter("com.valtetor.slzd.payOk");
    registerReceiver(mBroadcastReceiver, intentFilter);
  }

  private void paySuccessBack() {
    finish();
  }

  @OnClick(R.id.recharge_btn_recharge) public void onClick() {
    if (TextUtils.isEmpty(mWay)) {
      finish();
    }
    String s = mInPut.getText().toString();
    try {
      // Non-numeric text, decimals, spaces and values beyond int range (e.g. "3000000000") all
      // throw NumberFormatException and reach the catch below.
      int i = Integer.parseInt(s);
      if (i <= 0) {
        ToastUtil.showShort("请输入正确价格");
        return;
      }
      // The multiplication is done in long arithmetic, so even the largest int cannot overflow.
      // For example, an input of "25" sends "2500".
      commit(100L * i);
    } catch (NumberFormatException e) {
      ToastUtil.showShort("您输入的金额有问题");
    }
  }

  /**
   * A loading indicator covers the request. Only a success result continues into payment; a
   * failure just hides the indicator.
   */
  private void commit(long total) {
    HttpUtil.httpResponse(HttpUtil.create(BaseService.class)
        .addBalance(getDriverID(), getAPiToken(), mWay, "" + total), new HttpResponse2() {
      @Override public void start() {
        loading("正在启动支付");
      }

      @Override public void succeed(String response, boolean isSuccess) {
        loadEnd();
        if (isSuccess) {
          // Any mWay other than the WeChat value goes to Alipay.
          if (WAY_WX_PAY.equals(mWay)) {
            payWx(response);
          } else {
            payAli(response);
          }
        }
      }

      @Override public void defeated(String error) {
        loadEnd();
      }
    });
  }

  private void payAli(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // The whole "data" string is passed unchanged to the Alipay SDK.
      final String data = jsonObject.getString("data");
      Runnable payRunnable = new Runnable() {
        @Override public void run() {
          PayTask alipay = new PayTask(RechargeActivity.this);
          Map<String, String> result = alipay.payV2(data, true);
          Message msg = new Message();
          msg.what = SDK_PAY_FLAG;
          msg.obj = result;
          // the handler is cleared in onDestroy
          Handler handler = mHandler;
          if (handler != null) {
            handler.sendMessage(msg);
          }
        }
      };

      // A new thread is started for each payment. If the activity is gone when payV2 returns, the
      // null check on the handler drops the result.
      Thread payThread = new Thread(payRunnable);
      payThread.start();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void payWx(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // Each field below is read with getString, so a missing key throws JSONException: the trace
      // is printed and no request reaches WeChat.
      JSONObject data = jsonObject.getJSONObject("data");
      PayReq req = new PayReq();
      req.appId = data.getString("appid");
      req.partnerId = data.getString("partnerid");
      req.prepayId = data.getString("prepayid");
      req.packageValue = data.getString("package");
      req.nonceStr = data.getString("noncestr");
      req.timeStamp = data.getString("timestamp");
      req.sign = data.getString("sign");
      mApi.sendReq(req);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registerReceiver call in initBroadcastReceiver, which runs once per onCreate.
    unregisterReceiver(mBroadcastReceiver);
    mHandler = null;
  }
}
