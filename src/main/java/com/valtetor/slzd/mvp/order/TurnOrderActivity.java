/*
 * Lets a driver search for another driver and hand the current order over to them. onCreate reads
 * the order id and type from the intent, builds the header and result list, and wires the
 * listeners. Typing in the search box is debounced through a Handler, so a search request goes out
 * only once input has paused for 500 ms. Results replace mData, the list the adapter displays, and
 * tapping a row's button opens a confirmation dialog whose yes button sends the transfer request.
 * A successful transfer passes the server's expire time and change state to
 * TurnOrderHelper.finishActivity.
 */
package com.valtetor.slzd.mvp.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.TurnOrderAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.TurnSeek;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.home.TurnOrderHelper;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TurnOrderActivity extends BaseActivity {
    public static final int ORDER_TYPE_EXPRESS = 1;
    public static final int ORDER_TYPE_RRB = 2;
    public static final int ORDER_TYPE_WL = 3;

    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.order_seek_head_ev_seek)
    EditText mSeek;
    @Bind(R.id.turn_order_rl_seek_content)
    RecyclerView mSeekContent;

    private TurnOrderAdapter mTurnOrderAdapter;
    private int mOrderID;
    private int mOrderType;
    /**
     * Last debounce message posted. It becomes non-null at the first keystroke; after that, each
     * keystroke removes the pending message before posting a new one.
     */
    private Message mMessage;
    private String mSeekContentText;
    /**
     * Message what 5 is the debounce tick. Empty text clears the list without a request; any other
     * text runs seekNetwork with the latest text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 5) {
                if (TextUtils.isEmpty(mSeekContentText)) {
                    mData.clear();
                    mTurnOrderAdapter.notifyDataSetChanged();
                } else {
                    seekNetwork();
                }
            }
        }
    };
    /**
     * Shared with TurnOrderAdapter, which displays it; every change is followed by
     * notifyDataSetChanged.
     */
    private List<TurnSeek.DataBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_order);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        TurnOrderHelper.OrderInfo info = TurnOrderHelper.setIdAndType(getIntent());
        mOrderID = info.getOrderId();
        mOrderType = info.getOrderType();
        TurnOrderHelper.orderEmpty(mOrderID, mOrderType, this);
        // Only types 1, 2 and 3 go on. Any other value leaves through onBackPressed and returns
        // before the header and list are set up.
        if (mOrderType != ORDER_TYPE_EXPRESS && mOrderType != ORDER_TYPE_RRB && mOrderType != ORDER_TYPE_WL) {
            onBackPressed();
            return;
        }
        mHeadView.setTitleText("转单");
        mHeadView.hideLeft(false);
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.hideRight(true);
        mSeek.setHint("请输入司机姓名或手机号");
        mSeekContent.setLayoutManager(new LinearLayoutManager(UiUtil.getContext()));
        mTurnOrderAdapter = new TurnOrderAdapter(mData);
        mSeekContent.setAdapter(mTurnOrderAdapter);
    }

    private void initListener() {
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mSeek.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onDestroy sets mHandler to null, so text changes after destruction start no
                // search.
                if (mHandler == null) {
                    return;
                }
                mSeekContentText = s.toString();
                // Example: typing a then b 200 ms apart posts a tick due at 500 ms, removes it at
                // 200 ms and posts another due at 700 ms, so a single search for ab runs.
                if (mMessage != null) {
                    mHandler.removeMessages(5);
                }
                mMessage = mHandler.obtainMessage(5);
                mHandler.sendMessageDelayed(mMessage, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTurnOrderAdapter.setButtonListener(new TurnOrderAdapter.TurnOrderListener() {
            @Override
            public void buttonClickListener(View view, final int pos) {
                // The tapped driver is taken from mData when the dialog opens, so the confirm click
                // sends that driver and the message names the same one.
                final TurnSeek.DataBean dataBean = mData.get(pos);
                new ZaiHunAlertDialog(TurnOrderActivity.this).setTitle("提示")
                        .setOnYesClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                turnOrder(dataBean);
                            }
                        })
                        .setOnNoClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .setNoText("取消")
                        .setYesText("确定")
                        .setMsg("你是否要将订单转给" + dataBean.getRealName())
                        .show();
            }
        });
    }

    /**
     * 转单
     *
     * @param pos adapter内的position
     */
    private void turnOrder(int pos) {
        turnOrder(mData.get(pos));
    }

    private void turnOrder(TurnSeek.DataBean dataBean) {
        // The order type, the target driver's id and the order id are sent as strings built by
        // concatenation.
        HttpUtil.httpResponse(
                HttpUtil.create(BaseService.class, "https://api.example/v428/")
                        .turnOrder(
                                getDriverID(),
                                mOrderType + "",
                                "1",
                                "" + dataBean.getDriverId(),
                                "" + mOrderID,
                                getAPiToken()),
                new HttpResponse2() {
                    @Override
                    public void start() {
                        loading("正在转单中");
                    }

                    @Override
                    public void succeed(String s, boolean isSucceed) {
                        // loadEnd runs on both success and failure, so the loading shown in start
                        // is closed in either outcome.
                        loadEnd();
                        // With a non-success flag, nothing beyond closing the loader happens. A
                        // malformed body only prints the JSONException, with no toast, and
                        // finishActivity is not called.
                        if (isSucceed) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                JSONObject data = jsonObject.getJSONObject("data");

                                TurnOrderHelper.finishActivity(data.getLong("expire_time"), data.getInt("change_state"), TurnOrderActivity.this);
                                ToastUtil.showShort("转单信息已发送，等待对方确定");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void defeated(String ex) {
                        loadEnd();
                    }
                }
        );
    }

    private void seekNetwork() {
        // Captures the text this request is for. The response is applied only if the box still
        // holds the same text, so a late reply to an older query cannot overwrite newer results.
        final String query = mSeekContentText;
        HttpUtil.httpResponse(
                HttpUtil.create(BaseService.class, "https://api.example/v428/")
                .turnSeekDriver(getDriverID(), mOrderType + "", getAPiToken(), mSeekContentText, "1", mOrderID + ""),
                new HttpResponse() {
                    @Override
                    public void succeed(String s, boolean isSucceed) {
                        if (isSucceed && TextUtils.equals(query, mSeekContentText)) {
                            TurnSeek turnSeek = GsonUtil.Json2bean(s, TurnSeek.class);
                            // Results replace the list rather than append to it.
                            mData.clear();
                            mData.addAll(turnSeek.getData());
                            mTurnOrderAdapter.notifyDataSetChanged();
                            if (mData == null || mData.size() == 0) {
                                ToastUtil.showShort("未搜索到数据.");
                            }
                        }
                    }

                    @Override
                    public void defeated(String ex) {
                        // A failure only shows its message as a toast; the previous results stay
                        // on screen.
                        ToastUtil.showShort(ex);
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and messages drops any pending debounce tick, so no search runs
        // after the activity is gone. Nulling the field makes the text watcher stop.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
