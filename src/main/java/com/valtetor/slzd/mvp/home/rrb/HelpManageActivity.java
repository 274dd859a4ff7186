/*
 * Shows one help-me-buy order to the driver and moves it through its states. The order JSON comes
 * with the launching intent or is fetched by id, setDate fills the views and stores status,
 * phones, coordinates and turn-order fields, and initStatusUI sets the bottom button from mStatus.
 * Each button tap goes through toJoin, which calls the server step for the current status and, on
 * success, updates mStatus and redraws. As Navigation it starts car or bike navigation; as
 * TurnOrder it receives TurnOrderPresenter's callbacks that redraw the countdown and transfer
 * views.
 */
package com.valtetor.slzd.mvp.home.rrb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.bikenavi.params.BikeRouteNodeInfo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.application.ActivityManage;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.RrbOrderDetails;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.daohan.BNEventHandler;
import com.valtetor.slzd.mvp.daohan.BNGuideActivity;
import com.valtetor.slzd.mvp.daohan.BNaviGuideActivity;
import com.valtetor.slzd.mvp.home.TurnOrder;
import com.valtetor.slzd.mvp.home.TurnOrderHelper;
import com.valtetor.slzd.mvp.home.express.ExpressCancelCauseActivity;
import com.valtetor.slzd.mvp.order.Navigation;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.StatusAndMsgUitl;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.CountdownView;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.PasswordCodeView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpManageActivity extends BaseActivity implements Navigation, TurnOrder {

    /**
     * These fields are filled by HelpManageActivity$$ViewBinder during ButterKnife.bind in
     * onCreate. They must stay non-private, because the binder assigns them directly.
     */
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.help_manage_head_portrait)
    SimpleDraweeView mHeadPortrait;
    @Bind(R.id.help_manage_tv_name)
    TextView mName;
    @Bind(R.id.help_manage_tv_order_number)
    TextView mOrderNumber;
    @Bind(R.id.help_manage_iv_call_phon)
    ImageView mCallPhone;
    @Bind(R.id.help_manage_tv_note)
    TextView mNote;
    @Bind(R.id.help_manage_tv_start_address)
    TextView mStartAddress;
    @Bind(R.id.help_manage_tv_start_phone_name)
    TextView mStartPhoneName;
    @Bind(R.id.help_manage_tv_end_address)
    TextView mEndAddress;
    @Bind(R.id.help_manage_tv_end_phone_name)
    TextView mEndPhoneName;
    @Bind(R.id.help_manage_tv_time)
    TextView mTime;
    @Bind(R.id.help_manage_tv_pic)
    TextView mPic;

    @Bind(R.id.help_manage_rl_start_address_all)
    RelativeLayout mStartAddressAll;

    @Bind(R.id.help_manage_tv_join)
    TextView mJoin;
    @Bind(R.id.help_manage_tv_grade)
    TextView mGrade;
    @Bind(R.id.help_manage_tv_content_hint)
    TextView mContentHint;
    @Bind(R.id.help_manage_tv_content_hint_time)
    TextView mContentHintTime;

    @Bind(R.id.help_manage_tv_all_content_hint)
    LinearLayout mContentHintAll;

    @Bind(R.id.help_manage_tv_start_address_hint)
    TextView mHelpManageTvStartAddressHint;
    @Bind(R.id.help_manage_tv_start_daohang)
    TextView mHelpManageTvStartDaohang;
    @Bind(R.id.help_manage_tv_address_hint)
    TextView mHelpManageTvAddressHint;
    @Bind(R.id.help_manage_tv_orders_number)
    TextView mOrdersNumber;
    @Bind(R.id.help_manage_iv_buy_type)
    TextView mBuyType;
    @Bind(R.id.help_manage_tv_mileage)
    TextView mMileage;
    @Bind(R.id.help_buy_tv_tip_hint)
    TextView mTipHint;
    @Bind(R.id.help_manage_tv_remark)
    TextView mRemark;
    // 转单提示文本
    @Bind(R.id.turn_order_tv_tip)
    TextView mTurnOrderTip;
    @Bind(R.id.help_manage_rl_all_bottom)
    RelativeLayout mHelpManageBottom;
    //倒计时
    @Bind(R.id.help_manage_rl_cv_countdown)
    CountdownView mCountdown;
    /**
     * -1 means no order id. getIntentDate treats it as missing and closes the screen when no
     * inline order JSON came either; every request sends this value as a string.
     */
    private int mOrderId = -1;
    /**
     * Time of the last bottom-button tap that toJoin accepted. For example, if the last tap was at
     * 10 000 ms and another comes at 10 300 ms, then 10 000 + 500 > 10 300 and the new tap is
     * ignored.
     */
    private long mCurrentTimeMillis;
    /**
     * Number dialled by the call icon and by the ask-customer button after completion; it is
     * filled from the order's mobile field in setDate.
     */
    private String mPhone;
    /**
     * Dialled when the start-address row is tapped; setDate only assigns it when the order has a
     * start address.
     */
    private String mStart_mobile;
    /**
     * Dialled when the end contact label is tapped; setDate only replaces it when the order
     * carries a non-empty end mobile.
     */
    private String mEnd_mobile;
    /**
     * Order status that both initStatusUI and toJoin switch on. The values are 0 cancelled, 1, 3
     * or 6 awaiting acceptance, 2 accepted, 4 awaiting customer confirmation, 5 completed, 7 at
     * merchant awaiting pickup and 8 picked up. Successful requests advance it locally without
     * reloading the order.
     */
    private int mStatus;
    /**
     * Read from the order in setDate and passed with mDid to TurnOrderPresenter. Local flows also
     * overwrite it: 1 in onActivityResult, 2 in turnOrderAcceptUI and 3 when the countdown reaches
     * zero in the isToTurnOrder case.
     */
    private int mChange_status;// 订单转单状态
    private int mDid;// 转单对象id
    /**
     * Both coordinates stay null until setDate parses them. routeplanToNavi picks one of them by
     * mIsStart and refuses to navigate when the chosen one is null.
     */
    private LatLng mEndLat;
    private LatLng mStartLat;

    /**
     * Receives this activity as its TurnOrder view, so its decisions come back through the
     * TurnOrder methods at the end of this class.
     */
    private TurnOrderHelper.TurnOrderPresenter mTurnOrderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be inflated before ButterKnife can find views, and
        // initView reads the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_manage);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // Must be created before getIntentDate below, because an inline order runs setDate right
        // away, and setDate and initStatusUI call the presenter.
        mTurnOrderPresenter = new TurnOrderHelper.TurnOrderPresenter(this);

        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.setTitleText("帮我买");
        // The right header button stays hidden until an accepted state shows it, through
        // joinSucceed or setGetGoodsUI.
        mHead.hideRight(true);

        getIntentDate(getIntent());

        mHead.setRightText("取消");
        // One header button serves two roles. While a transfer is offered to this driver
        // (isAcceptTurn), its tap opens the presenter dialog with type 0, and lookTurnOrderView
        // relabels it. Otherwise it asks to cancel the order.
        mHead.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTurnOrderPresenter.isAcceptTurn(mChange_status, mDid)) {
                    mTurnOrderPresenter.dialogWindow(0, HelpManageActivity.this, mOrderId, 2);
                } else {
                    //确认取消人人帮订单
                    orderCancelDialog();
                }
            }
        });

        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The navigation engine is only initialised when the storage folder exists or can be
        // created. Otherwise hasInitSuccess stays false and car navigation stops with a toast.
        if (initDirs()) {
            initNavi();
        }

        // The second right button opens the transfer flow for this order with type 2, the same
        // type passed to dialogWindow. joinSucceed shows it, and storeEvent and orderDoneState
        // hide it.
        mHead.onSetRight2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TurnOrderHelper.startActivity(mOrderId, 2, HelpManageActivity.this);
            }
        });

        // When the countdown reaches zero, isToTurnOrder(mDid) decides the outcome. If true,
        // cancelTurn restores the delivery view and the change status becomes 3; if false,
        // exceedCountdownUI shows the timed-out view.
        mCountdown.setCountdownZeroListener(new CountdownView.CountdownZeroListener() {
            @Override
            public void timeZeroListener() {
                if (mTurnOrderPresenter.isToTurnOrder(mDid)) {
                    cancelTurn();
                    mChange_status = 3;
                } else {
                    exceedCountdownUI();
                }
            }
        });

    }

    /**
     * 初始化请求详情
     */
    private void initHttp() {
        BaseService api = HttpUtil.create(BaseService.class, "https://api.example/v428/");
        // Fetches the order details by id. start shows the loader; a success answer is parsed by
        // setDate exactly like inline JSON; a non-success answer closes the screen; a network
        // failure only hides the loader.
        HttpUtil.httpResponse(api.getRRbOrderDetails(getDriverID(), "1", "" + mOrderId, getAPiToken()), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在加载订单数据");
            }

            @Override
            public void succeed(String info, boolean isSucceed) {
                loadEnd();
                if (isSucceed) {
                    setDate(info);
                } else {
                    finish();
                }
            }

            @Override
            public void defeated(String info) {
                loadEnd();
            }
        });
    }

    private void orderCancelDialog() {
        // The No button does nothing beyond closing the dialog. Yes opens the cancel-reason screen
        // with type 1 and request code 4, and onActivityResult treats result code 4 as a completed
        // cancellation.
        new ZaiHunAlertDialog(this)
                .setTitle("取消人人订单")
                .setMsg("确认取消订单?")
                .setNoText("不取消")
                .setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setYesText("确定取消")
                .setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = UiUtil.creationIntent(ExpressCancelCauseActivity.class);
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 4);
                    }
                }).show();
    }

    /**
     * 新的intent获取参数
     *
     * @param intent
     */
    private void getIntentDate(Intent intent) {
        // Precedence: inline order JSON is used first, then a fetch by id. When neither is present
        // the screen shows a toast and closes. mOrderId is set before either path, because setDate
        // and initHttp both read it.
        int order = intent.getIntExtra("orderId", -1);
        String info = intent.getStringExtra("orderInfo");
        mOrderId = order;
        if (!TextUtils.isEmpty(info)) {
            setDate(info);
        } else if (mOrderId != -1) {
            initHttp();
        } else {
            ToastUtil.showShort("未知错误");
            finish();
        }
    }

    /**
     * A new intent for this instance reloads from scratch, so a newer order's JSON or id replaces
     * the current views and fields.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentDate(intent);
    }

    private void setDate(String info) {
        // Assumes the JSON wraps the order in a data object. mStatus is set first because
        // initStatusUI, called next, switches on it.
        RrbOrderDetails details = GsonUtil.Json2bean(info, RrbOrderDetails.class);
        RrbOrderDetails.DataBean data = details.getData();
        //状态
        mStatus = data.getStatus();
        // Buy type 3 marks a merchant purchase. That changes the accepted flow (arrive at
        // merchant, then pick up) and the tip text under the price.
        isMerchant = data.getBuy_type() == 3;

        initStatusUI();

        mHeadPortrait.setImageURI(data.getUserimg());
        mName.setText(data.getNickname());
        Drawable drawable;
        if (data.getGender() == 1) {
            //女
            drawable = UiUtil.getDrawable(R.drawable.sex_woman);
        } else {
            drawable = UiUtil.getDrawable(R.drawable.sex_man);
        }
        // setCompoundDrawables uses the drawable's bounds as given, so they must be set here or
        // the sex icon would not be drawn at the right size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        mMileage.setText(data.getShow_mileage());

        mName.setCompoundDrawables(null, null, drawable, null);
        mBuyType.setText(data.getCategory_name() + "(" + data.getShowbuy_type() + ")");
        mOrderNumber.setText(data.getOrderNum() + "单");
        mNote.setText(data.getContent());
        String start_address = data.getStart_address();
        // The whole start block, including its phone, only appears when the order has a start
        // address; without one the section is hidden.
        if (!TextUtils.isEmpty(start_address)) {
            mStartAddressAll.setVisibility(View.VISIBLE);
            mStartAddress.setText(start_address);
            mStart_mobile = data.getStart_mobile();
            mStartPhoneName.setText(data.getStart_name() + "\t" + data.getStart_mobile());
        } else {
            mStartAddressAll.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getRemark())) {
            mRemark.setText("备注：" + data.getRemark());
        }

        mEndAddress.setText(data.getEnd_address());
        // The label below is built from the raw end fields even when the mobile is empty.
        if (!TextUtils.isEmpty(data.getEnd_mobile())) {
            mEnd_mobile = data.getEnd_mobile();
        }
        mEndPhoneName.setText(data.getEnd_name() + "\t" + data.getEnd_mobile());
        mTime.setText(data.getShow_time());
        if (isMerchant) {
            mTipHint.setText("该费用已支付给商家");
        } else {
            //当面结算
            mTipHint.setText("订单不包含物品费用,物品费用请当面结算");
        }
        mPic.setText(data.getShowprice() + "元");
        float score = data.getEvaluationScore();
        // The score is a float, so the division keeps fractions: a score of 90 shows as 4.5 and
        // 100 as 5.0.
        mGrade.setText(score / 20 + "");
        mPhone = data.getMobile();
        // LatLng takes latitude before longitude. Double.valueOf throws NumberFormatException when
        // a coordinate string is not numeric.
        mEndLat = new LatLng(Double.valueOf(data.getEnd_lat()), Double.valueOf(data.getEnd_lng()));
        mStartLat = new LatLng(Double.valueOf(data.getStart_lat()), Double.valueOf(data.getStart_lng()));
        mOrdersNumber.setText(data.getOrder_id());
        mChange_status = data.getChange_state();
        mDid = data.getFuid();
        //该状态才进行转单处理
        if (mStatus == 2) {
            // The presenter receives the change status, the counterpart id, the expiry time and a
            // real name, and picks which TurnOrder view method to call.
            mTurnOrderPresenter.initOrderChangeUI(mChange_status, mDid, data.getExpire_time(), data.getRealName());
        }

    }


    /**
     * 初始化UI状态
     */
    private void initStatusUI() {
        // Only the display is chosen here; toJoin switches on the same codes to decide what a tap
        // does. Codes not listed leave the views unchanged.
        switch (mStatus) {
            case 0:
                // 已取消
                orderCancel();
                break;
            case 1:
            case 3:
            case 6:
                // 待接单
                orderJoinSuccess();
                break;
            case 2:
                // In status 2, a transfer this driver may accept opens the presenter dialog with
                // type 1 instead of the normal accepted view.
                if (mTurnOrderPresenter.isAcceptTurn(mChange_status, mDid)) {
                    //转单处理
                    mTurnOrderPresenter.dialogWindow(1, this, mOrderId, 2);
                } else {
                    //正常接单状态
                    joinSucceed();
                }
                break;
            case 4:
                // 待客户确认
                orderDoneState();
                break;
            case 5:
                // 已完成
                orderDoneUI();
                break;
            case 7:
                // 已到达商户，待取货
                setGetGoodsUI();
                break;
            case 8:
                // 已取货
                payDone();
                break;
            default:
                break;
        }

    }

    /**
     * 接单成功
     */
    private void joinSucceed() {
        // Shows the transfer and cancel header buttons, then sets the next step. Merchant orders
        // get the arrive-at-merchant button; other orders go straight to the complete button.
        // cancelTurn also ends here, so leaving a transfer restores this view.
        mHead.hideRight2(false);
        mHead.hideRight(false);
        if (isMerchant) {
            //代买
            setMerchantUI();
        } else {
            //帮我买物品费用当面结算
            payDone();
        }
    }

    /**
     * 订单完成状态
     */
    private void orderDoneUI() {
        mContentHintAll.setVisibility(View.GONE);
        setJoinBgAndText("已完成", UiUtil.getColors(R.color.color_a2a2));
    }

    /**
     * 第一次接单状态
     */
    private void orderJoinSuccess() {
        mContentHintAll.setVisibility(View.GONE);
        setJoinBgAndText("接单", UiUtil.getColors(R.color.orange_btn_bg));
    }

    /**
     * 完成按钮状态
     * 状态用 色值判断
     */
    private void payDone() {
        // For non-merchant orders joinSucceed calls this right after showing the right header
        // button, so hideRight(true) leaves it hidden. The orange colour makes the button
        // clickable through setJoinBgAndText.
        setJoinBgAndText("完成", UiUtil.getColors(R.color.orange_btn_bg));
        mHead.setRightText("取消");
        mHead.hideRight(true);
        mContentHintAll.setVisibility(View.VISIBLE);
    }

    /**
     * 订单取消状态
     */
    private void orderCancel() {
        // The grey colour makes the button unclickable, and the hidden cancel button leaves a
        // cancelled order with no action on this screen.
        mContentHintAll.setVisibility(View.GONE);
        mHead.hideRight(true);
        setJoinBgAndText("订单已取消", UiUtil.getColors(R.color.color_a2a2));
    }

    /**
     * 订单完成未完成状态
     */
    private void orderDoneState() {
        // Both header buttons are hidden and the grey button is disabled, so nothing can change
        // the order while the customer confirms.
        mHead.hideRight2(true);
        mHead.hideRight(true);
        mContentHintAll.setVisibility(View.GONE);
        setJoinBgAndText("待客户确认", UiUtil.getColors(R.color.color_a2a2));
        //底部按钮视图变动
    }

    @OnClick({R.id.help_manage_tv_join, R.id.help_manage_iv_call_phon, R.id.help_manage_tv_end_phone_name, R.id.help_manage_tv_end_daohang, R.id.help_manage_tv_start_daohang, R.id.help_manage_ll_start_address})
    public void onClick(View view) {
        String cancelState;
        // cancelState is shared by both navigation cases and holds the label for the button that
        // switches modes.
        switch (view.getId()) {
            // Each contact view dials its own number. The start-address row dials the start
            // contact, not the start navigation.
            case R.id.help_manage_tv_end_phone_name:
                callPhone(mEnd_mobile);
                break;
            case R.id.help_manage_ll_start_address:
                callPhone(mStart_mobile);
                break;
            case R.id.help_manage_iv_call_phon:
                callPhone(mPhone);
                break;
            case R.id.help_manage_tv_join:
                // The join button passes isFastClick here and then toJoin's own 500 ms check.
                if (!isFastClick()) {
                    toJoin();
                }
                break;
            case R.id.help_manage_tv_end_daohang:
                // mIsStart is set before the dialog appears because routeplanToNavi reads it only
                // when a dialog button is pressed.
                mIsStart = false;
                // DriverNav defaults to true, meaning car navigation; false means bike navigation.
                boolean isDriverNav = CacheSPUtil.getBoolean("DriverNav", true);
                String navigationText;
                if (isDriverNav) {
                    navigationText = "现在使用车辆导航导航至：\n" + mEndAddress.getText().toString();
                    cancelState = "切换成骑行导航";
                } else {
                    navigationText = "现在使用骑行导航导航至：\n" + mEndAddress.getText().toString();
                    cancelState = "切换成车辆导航";
                }
                new ZaiHunAlertDialog(this)
                        .setTitle("提示")
                        .setNoText(cancelState)
                        .setYesText("确定")
                        .setMsg(navigationText)
                        .setOnNoClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The No button saves the opposite mode before navigating.
                                // routeplanToNavi reads DriverNav again, so the trip uses the new
                                // mode; Yes keeps the current one.
                                CacheSPUtil.putBoolean("DriverNav", !isDriverNav);
                                routeplanToNavi();
                            }
                        })
                        .setOnYesClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                routeplanToNavi();
                            }
                        })
                        .show();
                break;
            case R.id.help_manage_tv_start_daohang:
                // Same dialog as the end case, but it targets mStartLat and shows the start
                // address text.
                mIsStart = true;
                boolean isDriverDrive = CacheSPUtil.getBoolean("DriverNav", true);
                String preText;
                if (isDriverDrive) {
                    preText = "现在使用车辆导航导航至：\n" + mStartAddress.getText().toString();
                    cancelState = "切换成骑行导航";
                } else {
                    preText = "现在使用骑行导航导航至：\n" + mStartAddress.getText().toString();
                    cancelState = "切换成车辆导航";
                }
                new ZaiHunAlertDialog(this)
                        .setTitle("提示")
                        .setNoText(cancelState)
                        .setYesText("确定")
                        .setMsg(preText)
                        .setOnNoClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CacheSPUtil.putBoolean("DriverNav", !isDriverDrive);
                                routeplanToNavi();
                            }
                        })
                        .setOnYesClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                routeplanToNavi();
                            }
                        })
                        .show();
                break;
        }

    }

    /**
     * Formats a count of seconds as hours:minutes:seconds. For 3725, the seconds are 5 ("05"), the
     * minutes 62 reduced to 2 ("02") and the hours 1 ("01"), giving "01:02:05". For 65, the hours
     * are 0, so hourText is "0" and the result is "0:01:05".
     */
    private String formTime(Long times) {
        long second = times % 60;
        String secondText = second < 10 ? "0" + second : "" + second;
        long minute = times / 60;

        // Keeps only the minutes inside the current hour: 62 minutes become 62 − 60 = 2.
        if (minute >= 60) {

            minute = minute - ((minute / 60) * 60);
        }
        String minuteText = minute < 10 ? "0" + minute : "" + minute;

        long hour = times / 3600;
        String hourText;
        if (hour < 10 && hour > 0) {
            hourText = "0" + hour;
        } else {
            hourText = "" + hour;
        }
        StringBuffer buffer = new StringBuffer();
        // hourText is always at least one digit, so the hour part and its colon are always
        // written.
        if (!TextUtils.isEmpty(hourText)) {
            buffer.append(hourText);
            buffer.append(":");
        }
        return buffer.append(minuteText).append(":").append(secondText).toString();
    }

    /**
     * The button's clickability follows its colour: the orange button colour makes it clickable
     * and any other colour makes it unclickable. Callers choose enabled or disabled states by the
     * colour they pass.
     */
    private void setJoinBgAndText(String text, int colorInt) {
        mJoin.setText(text);
        mJoin.setBackgroundColor(colorInt);
        if (UiUtil.getColors(R.color.orange_btn_bg) == colorInt) {
            mJoin.setClickable(true);
        } else {
            mJoin.setClickable(false);
        }
    }

    /**
     * 反馈状态
     */
    private void toJoin() {
        //防快速点击
        if (mCurrentTimeMillis + 500 > System.currentTimeMillis()) {
            return;
        }
        mCurrentTimeMillis = System.currentTimeMillis();
        // Status 0 does nothing, and statuses 4 and 5 have no case, so taps in those states are
        // ignored.
        switch (mStatus) {
            case 0:

                break;
            case 1:
            case 3:
            case 6:

                joinOrder();

                break;

            case 2:
                // Status 2 has three outcomes. A pending transfer for this driver reopens the
                // presenter dialog; otherwise merchant orders report arrival at the merchant, and
                // other orders complete directly.
                if (mTurnOrderPresenter.isAcceptTurn(mChange_status, mDid)) {
                    //转单处理
                    mTurnOrderPresenter.dialogWindow(1, this, mOrderId, 2);
                } else {
                    if (isMerchant) {
                        //到达商户 请求
                        httpMerchant();
                    } else {
                        //完成状态
                        orderDone();
                    }

                }
                break;
            case 7:
                HttpGetGoods();
                break;
            case 8:
                orderDone();
                break;
        }
    }

    /**
     * 到达商户，拿货
     */
    private void HttpGetGoods() {
        BaseService api = HttpUtil.create(BaseService.class, "https://api.example/v428/");
        // Without a location fix the request sends 0 for both coordinates instead of skipping the
        // call.
        LatLng latLng = LocationData.getLocationData().getLatLng();
        double latitude = 0;
        double longitude = 0;
        if (latLng != null) {
            latitude = latLng.latitude;
            longitude = latLng.longitude;
        }
        HttpUtil.httpResponse(api.rrbGoGoods(mOrderId + "", getDriverID(),
                getAPiToken(), latitude + "", longitude + "", "1", ""
        ), new HttpResponse2() {
            @Override
            public void start() {
                loading("加载中");
            }

            @Override
            public void succeed(String info, boolean isSucceed) {
                loadEnd();
                // Only success moves the order to picked up (8) and shows the complete button; on
                // failure the status and button stay unchanged.
                if (isSucceed) {
                    mStatus = 8;
                    payDone();
                }
            }

            @Override
            public void defeated(String info) {
                loadEnd();
            }
        });
    }

    /**
     * 到达商户请求接口
     */
    private void httpMerchant() {
        BaseService api = HttpUtil.create(BaseService.class, "https://api.example/v428/");

        LatLng latLng = LocationData.getLocationData().getLatLng();
        double latitude = 0;
        double longitude = 0;
        if (latLng != null) {
            latitude = latLng.latitude;
            longitude = latLng.longitude;
        }
        HttpUtil.httpResponse(api.toStore(mOrderId + "", getDriverID(),
                getAPiToken(), latitude + "", longitude + "", "1"
        ), new HttpResponse2() {
            @Override
            public void start() {
                loading("加载中");
            }

            @Override
            public void succeed(String info, boolean isSucceed) {
                loadEnd();
                if (isSucceed) {
                    storeEvent();
                } else {
                    // On a non-success answer, only that specific code or a message containing
                    // that text opens the code-entry dialog; other failures change nothing.
                    int code = StatusAndMsgUitl.getCode(info);
                    String msg = StatusAndMsgUitl.getMsg(info);
                    if (code == 10010 || msg.contains("附近")) {
                        //抵达商户的范围，弹框补录暗号
                        inputCode(true);
                    }
                }
            }

            @Override
            public void defeated(String info) {
                loadEnd();
            }
        });
    }

    /**
     * Marks arrival at the merchant. cancelTurn runs joinSucceed, which for a merchant order draws
     * the arrive-at-merchant button, so setGetGoodsUI must come last to replace it with the pickup
     * button. hideRight2 then removes the transfer option.
     */
    public void storeEvent() {
        //到达商户成功
        mStatus = 7;
        mTurnOrderPresenter.tipTurnOrderCancel(mChange_status, mDid, this);
        cancelTurn();
        mHead.hideRight2(true);
        // Shows the cancel header button again, so an order at the merchant can still be cancelled
        // before pickup.
        setGetGoodsUI();
    }

    /**
     * 到达商户状态
     */
    private void setGetGoodsUI() {
        setJoinBgAndText("取货", UiUtil.getColors(R.color.orange_btn_bg));
        mHead.hideRight(false);
    }

    private void orderDone() {
        // orderDoneHttp's callback overrides no start method, so the loader is shown here and
        // hidden in that callback's succeed or defeated.
        orderDoneHttp();
        //修改  订单完成状态为  待用户确认
        loading("正在加载");

    }

    /**
     * 到达商户按钮状态
     */
    private void setMerchantUI() {
        setJoinBgAndText("到达商户", UiUtil.getColors(R.color.orange_btn_bg));
        mHead.setRightText("取消");
        mContentHintAll.setVisibility(View.VISIBLE);
    }

    /**
     * 请求 完成订单
     */
    private void orderDoneHttp() {
        BaseService baseService = HttpUtil.create(BaseService.class, "https://api.example/v428/");
        // The three empty strings are sent as they are. Only a success answer runs orderDoneEvent;
        // a failure just hides the loader and keeps the complete button.
        HttpUtil.httpResponse(baseService.rrbOrderDone(mOrderId + "", getDriverID(),
                "1", getAPiToken(), "", "", ""), new HttpResponse() {

            @Override
            public void succeed(String info, boolean isSucceed) {
                loadEnd();
                if (isSucceed) {
                    orderDoneEvent();
                }
            }

            @Override
            public void defeated(String info) {
                loadEnd();
            }
        });

    }

    public void orderDoneEvent() {
        // cancelTurn redraws the accepted view through joinSucceed. Status 4 and orderDoneState
        // must follow it so the final view is the grey awaiting-customer state.
        cancelTurn();
        mStatus = 4;
        orderDoneState();
        new ZaiHunAlertDialog(this).setTitle("提示")
                .setMsg("已经通知客户已完成等待客户确认")
                .setNoText("确定")
                .setYesText("询问客户")
                .setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setOnYesClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(mPhone);
            }
        }).show();
    }

    /**
     * 输入暗号补录
     *
     * @param isInput
     */
    public void inputCode(boolean isInput) {
        // isInput is true on the first prompt after the arrival request and false when
        // sendInputCode reopens the dialog after a rejected code.
        final InputCodeDialog dialogFragment = (InputCodeDialog) InputCodeDialog.newInstance();
        dialogFragment.show(getSupportFragmentManager(), "input");

        dialogFragment.inputDoneListener(new PasswordCodeView.OnCodeSizeListener() {
            @Override
            public void OnInputDone(boolean isDone, String s) {
                // Only a fully entered code is sent. The dialog closes at once, and a rejected
                // code opens a new one.
                if (isDone) {
                    //调用请求验证码接口
                    sendInputCode(s);
                    dialogFragment.dismiss();
                }
            }

            @Override
            public void OnSizeListener(int size, String code) {
            }
        });
        dialogFragment.setInput(isInput);
    }

    /**
     * 验证码验证
     *
     * @param code
     */
    private void sendInputCode(String code) {
        BaseService baseService = HttpUtil.create(BaseService.class, "https://api.example/v428/");
        HttpUtil.httpResponse(baseService.verifyGiveCode("1", getDriverID(), getAPiToken(), mOrderId + "", code), new HttpResponse2() {
            @Override
            public void start() {
                loading("加载中");
            }

            @Override
            public void succeed(String info, boolean isSucceed) {
                loadEnd();
                if (isSucceed) {
                    //处理流程,到达商家成功
                    storeEvent();
                } else {
                    // A rejected code opens the dialog again, so the driver can retry until the
                    // code is accepted or the dialog is left.
                    inputCode(false);
                }
            }

            @Override
            public void defeated(String info) {
                loadEnd();
            }
        });
    }

    /**
     * 接单请求
     */
    private void joinOrder() {

        BaseService api = HttpUtil.create(BaseService.class, "https://api.example/v428/");
        // dialogBalanceInsufficient below runs after both success and non-success answers and gets
        // the raw response to decide for itself.
        HttpUtil.httpResponse(api.RrbJoinOrder(getDriverID(), mOrderId + "", "1", getAPiToken()), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在为您提交数据");
            }

            @Override
            public void succeed(String info, boolean isSucceed) {
                LogUtil.Log_W("daigou", info);
                loadEnd();
                if (isSucceed) {
                    // Starts from 2 and takes the server's data.status when present. A JSON error
                    // leaves 2, which toJoin and initStatusUI treat as accepted.
                    mStatus = 2;
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        JSONObject data = jsonObject.getJSONObject("data");
                        mStatus = data.getInt("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //判断弹框
                    TurnOrderHelper.isInsurance(info, HelpManageActivity.this);
                    joinSucceed();
                    ToastUtil.showShort("接单成功");
                }
                //余额不足的弹框
                TurnOrderHelper.dialogBalanceInsufficient(HelpManageActivity.this, info);
            }

            @Override
            public void defeated(String info) {
                loadEnd();
            }
        });
    }

    private void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a completed cancellation. cancelTurn redraws the accepted view, so orderCancel
        // must follow to leave the grey cancelled state. The tick messages are cleared, and status
        // 0 makes later button taps do nothing.
        if (requestCode == 4 && resultCode == 4) {
            //人人帮取消
            cancelTurn();
            orderCancel();
            ttsHandler.removeCallbacksAndMessages(null);
            mStatus = 0;
        } else if (requestCode == 35139 && resultCode == Activity.RESULT_OK) {
            mDid = Integer.valueOf(getDriverID());
            mChange_status = 1;
            int handleCountDown = TurnOrderHelper.getHandleCountDown(data);
            if (!isFinishing()) {
                turnOrderCommitView(handleCountDown);
            }
        }
    }


    @Override
    public boolean initDirs() {
        // A null path means external storage is not mounted. The engine then gets no folder and
        // initView skips initNavi.
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        // The folder is created directly under the storage root; an exception during creation
        // makes this return false.
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Override
    public void initNavi() {

        // 申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without storage and fine-location permission this call only requests them and
            // returns, so the engine is not initialised and hasInitSuccess stays false.
            if (!isPermissionGranted(authBaseArr)) {
                requestPermission(authBaseArr, AUTH_BASE_ARR_CODE);
                return;
            }
        }
        // ttsHandler and ttsPlayStateListener are handed to the engine. The flag is set only in
        // initSuccess, and routeplanToNavi checks it.
        BaiduNaviManager.getInstance().init(this, mSDCardPath, ROUTE_PLAN_NODE, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
            }

            @Override
            public void initStart() {
            }

            @Override
            public void initSuccess() {
                hasInitSuccess = true;
                // 百度导航引擎初始化成功
                initSetting();
            }

            @Override
            public void initFailed() {
                ToastUtil.showShort("百度导航引擎初始化失败");
            }
        }, null, ttsHandler, ttsPlayStateListener);
    }

    @Override
    public String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Coordinate type given to both route nodes built for car navigation.
     */
    private BNRoutePlanNode.CoordinateType mCoordinateType = BNRoutePlanNode.CoordinateType.BD09LL;
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    private boolean hasInitSuccess = false;
    /**
     * Requested in initNavi before engine init; AUTH_BASE_ARR_CODE is the request code for that
     * prompt.
     */
    private static final String authBaseArr[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int AUTH_BASE_ARR_CODE = 0x87;
    /**
     * Requested from routeplanToNavi; hasRequestComAuth limits this to once per activity instance.
     */
    private static final String authComArr[] = {Manifest.permission.READ_PHONE_STATE};
    private static final int authComRequestCode = 0x88;
    private boolean hasRequestComAuth = false;
    /**
     * Passed to the engine's init and also used as the extras key for the start node given to
     * BNGuideActivity.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private String mSDCardPath = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is emptied and set to null so the one-second tick stops posting itself. The
        // countdown is ended and the presenter's transfer state is removed.
        ttsHandler.removeCallbacksAndMessages(null);
        ttsHandler = null;
        mCountdown.countdownViewEnd(true);
        mTurnOrderPresenter.rmTurnOrder();
    }

    @Override
    public void initSetting() {
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setRealRoadCondition(1);
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }


    /**
     * Also given to the navigation engine. Message 29 is the elapsed-time tick: each one
     * increments mTimeKeep, shows formTime of it, and posts another 29 a second later. For
     * example, 59 becomes 60 and shows "0:01:00".
     */
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                // 每秒刷新计时
                case 29:
                    mContentHintTime.setText(formTime(++mTimeKeep));
                    // After onDestroy sets the field to null, a tick still being handled does not
                    // post another, which ends the loop.
                    if (ttsHandler != null) {
                        ttsHandler.sendEmptyMessageDelayed(29, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Chooses the navigation target in routeplanToNavi: true means the start coordinates, false
     * means the end coordinates.
     */
    private boolean mIsStart = true;
    /**
     * Seconds counted by the message-29 tick; it is not reset when the order changes.
     */
    private long mTimeKeep = 0;
    /**
     * 商户代买订单
     */
    private boolean isMerchant = false;

    /**
     * TTS播报状态回调
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }
    };

    /**
     * Passed to launchNavigator; every navigation event is forwarded to the BNEventHandler
     * singleton.
     */
    BaiduNaviManager.NavEventListener eventListerner = new BaiduNaviManager.NavEventListener() {

        @Override
        public void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle) {
            BNEventHandler.getInstance().handleNaviEvent(what, arg1, arg2, bundle);
        }
    };


    @Override
    public void routeplanToNavi() {
        // Without engine init a toast is always shown, but only car navigation stops here.
        if (!hasInitSuccess) {
            ToastUtil.showShort("还未初始化");
            // Only car navigation needs the engine; bike navigation starts its own.
            if (CacheSPUtil.getBoolean("DriverNav", true)) return;
        }
        // 权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 保证导航功能完备
            if (!isPermissionGranted(authComArr)) {
                // Missing phone-state permission is requested once per instance, and navigation
                // continues in the same call either way.
                if (!hasRequestComAuth) {
                    hasRequestComAuth = true;
                    requestPermission(authComArr, authComRequestCode);
                }
            }
        }


        // The current location is the route start; without a fix, a toast explains that navigation
        // cannot start.
        LocationData locationData = LocationData.getLocationData();
        LatLng latLng = locationData.getLatLng();
        if (latLng != null) {
            locationData.getAddress();
            LatLng mLatLng;
            if (mIsStart) {
                mLatLng = mStartLat;
            } else {
                mLatLng = mEndLat;
            }
            // A null target means setDate has not set coordinates yet.
            if (mLatLng == null) {
                ToastUtil.showShort((mIsStart ? "地址起点地址异常无法导航" : "地址终点地址异常无法导航"));
                return;
            }

            // The loader is hidden by DemoRoutePlanListener for car navigation, and by
            // routePlanWithBikeParam or engineInitFail for bike navigation.
            loading("正在启动导航请稍后");
            if (CacheSPUtil.getBoolean("DriverNav", true)) {
                // BNRoutePlanNode takes longitude before latitude, the reverse of LatLng.
                BNRoutePlanNode sNode = new BNRoutePlanNode(latLng.longitude, latLng.latitude, "", null, mCoordinateType);
                BNRoutePlanNode eNode = new BNRoutePlanNode(mLatLng.longitude, mLatLng.latitude, "", null, mCoordinateType);
                List<BNRoutePlanNode> list = new ArrayList<>();
                list.add(sNode);
                list.add(eNode);
                // The start node is kept in the listener so it can be passed to the guide screen.
                BaiduNaviManager.getInstance()
                        .launchNavigator(this, list, 1, true, new DemoRoutePlanListener(sNode), eventListerner);
            } else {

                BikeRouteNodeInfo start = new BikeRouteNodeInfo();
                start.setLocation(latLng);
                BikeRouteNodeInfo end = new BikeRouteNodeInfo();
                end.setLocation(mLatLng);

                // Stored in a field because the plan is run later from engineInitSuccess.
                mBikeParam = new BikeNaviLaunchParam().startNodeInfo(start).endNodeInfo(end);
                try {
                    // An exception from the engine init is only printed. In that case the loader
                    // shown above is not hidden by this path.
                    BikeNavigateHelper.getInstance().initNaviEngine(this, new IBEngineInitListener() {
                        @Override
                        public void engineInitSuccess() {
                            routePlanWithBikeParam();
                        }

                        @Override
                        public void engineInitFail() {
                            loadEnd();
                            BikeNavigateHelper.getInstance().unInitNaviEngine();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtil.showShort("定位出现故障无法导航至客户位置");
        }

    }

    private BikeNaviLaunchParam mBikeParam;

    private void routePlanWithBikeParam() {
        loadEnd();
        // The loader is hidden before planning. A planning failure shows nothing to the user.
        BikeNavigateHelper.getInstance().routePlanWithRouteNode(mBikeParam, new IBRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {
            }

            // Opens the bike guide screen once the route is planned.
            @Override
            public void onRoutePlanSuccess() {
                Intent intent = new Intent();
                intent.setClass(UiUtil.getContext(), BNaviGuideActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRoutePlanFail(BikeRoutePlanError error) {
            }

        });
    }

    /**
     * An inner class, so it can call the activity's startActivity and loadEnd. It keeps the start
     * node for the guide screen.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            // Skips the launch when ActivityManage reports BNGuideActivity, so repeated plans
            // do not stack guide screens.
            if (ActivityManage.isActivity("BNGuideActivity")) {
                // The guide screen is not opened again when it is already running, but the loader
                // is still hidden.
                loadEnd();
                return;
            }
            Intent intent = new Intent(mContext, BNGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ROUTE_PLAN_NODE, mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);
            loadEnd();
        }

        @Override
        public void onRoutePlanFailed() {
            loadEnd();
            ToastUtil.showShort("算路失败");
        }

    }

    /**
     * 转单倒计时配送中UI
     *
     * @param countdown 倒计时时间
     */
    @Override
    public void turnOrderCommitView(int countdown) {
        // The countdown is shown in mode 0, the driver's committed-transfer view; the hint text
        // and content block are hidden.
        mTurnOrderTip.setText("转单确认中(可持续配送此订单哦~)");
        mTurnOrderTip.setVisibility(View.VISIBLE);
        mContentHint.setVisibility(View.GONE);
        mCountdown.setVisible(countdown, 0);
        mContentHintAll.setVisibility(View.GONE);
    }

    /**
     * Returns to the normal delivery view. hideRight(true) is overridden by joinSucceed at the
     * end: merchant orders end with the right header button shown, others have it hidden again by
     * payDone. Callers that need a different final state must set it after this call.
     */
    @Override
    public void cancelTurn() {
        //取消倒计时
        mCountdown.setGone();
        mHead.hideRight2(false);
        mHead.hideRight(true);
        mTurnOrderTip.setVisibility(View.GONE);
        TurnOrderHelper.setViewAnm(mTurnOrderTip);

        mCountdown.countdownViewEnd(false);
        joinSucceed();

    }

    /**
     * 转单倒计时界面
     *
     * @param countdown 过期时间
     */
    @Override
    public void lookTurnOrderView(int countdown) {
        // Mode 1 shows the countdown for a transfer offered to this driver. The right header
        // button becomes the reject button, which routes to dialogWindow(0) through the header
        // click in initView.
        mCountdown.setVisible(countdown, 1);
        mTurnOrderTip.setVisibility(View.GONE);
        mHead.setRightText("拒绝");
        mHead.hideRight(false);
        mHead.hideRight2(true);
        mJoin.setText("接受此单");
        mContentHintAll.setVisibility(View.GONE);
    }

    /**
     * 转单拒绝界面处理
     *
     * @param info 拒绝方
     */
    @Override
    public void turnOrderReject(String info) {
        // Only the tip view changes; the order's status, button and header stay as they were.
        mTurnOrderTip.setVisibility(View.VISIBLE);
        mTurnOrderTip.setBackgroundColor(UiUtil.getColors(R.color.turn_order_reject));
        mTurnOrderTip.setText("您的转单已被" + info + "拒绝");
    }

    @Override
    public void finishActivity() {
        // Closes through onBackPressed, so the activity's normal back handling applies.
        onBackPressed();
    }

    @Override
    public void loadState(boolean load) {
        if (load) {
            loading("正在加载中");
        } else {
            loadEnd();
        }
    }

    /**
     * 超时倒计时界面
     */
    @Override
    public void exceedCountdownUI() {
        mTurnOrderTip.setText("您已超过确认接单时间");
        mTurnOrderTip.setVisibility(View.VISIBLE);
        mCountdown.countdownViewEnd(true);
        mJoin.setBackgroundColor(UiUtil.getColors(R.color.color_a2a2));
        // The button is disabled through setEnabled rather than by colour, so a later
        // setJoinBgAndText call does not undo this.
        mJoin.setEnabled(false);
        mJoin.setText("超时未确认");
    }

    /**
     * 转单接受时候界面的变化
     *
     * @param info
     */
    @Override
    public void turnOrderAcceptUI(String info) {
        // cancelTurn restores the delivery view first. Only then is the change status set to 2 and
        // the content block shown.
        cancelTurn();
        mChange_status = 2;
        //小三行界面展示
        mContentHintAll.setVisibility(View.VISIBLE);
        //判断弹框
        TurnOrderHelper.isInsurance(info, this);
    }
}
