/*
 * Shows one express-delivery order to a courier and moves it from acceptance through quoting,
 * payment, waybill entry and logistics lookup. Order JSON comes from the launching intent or from
 * the server, setOrderData parses it into fields, and a switch on mStatus picks which screen state
 * to draw. The main button's ButtonConfirm switches on the same mStatus to start the next network
 * call, and each success writes a new mStatus and redraws. Waybill numbers (typed, scanned or
 * printed) and network points come back through onActivityResult by request code. Navigation to
 * the sender uses Baidu car or bike navigation, and order-transfer state arrives through the
 * TurnOrder callbacks driven by TurnOrderHelper.
 */
package com.valtetor.slzd.mvp.home.express;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.valtetor.slzd.bean.ExpressOrderInfo;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.daohan.BNEventHandler;
import com.valtetor.slzd.mvp.daohan.BNGuideActivity;
import com.valtetor.slzd.mvp.daohan.BNaviGuideActivity;
import com.valtetor.slzd.mvp.home.TurnOrder;
import com.valtetor.slzd.mvp.home.TurnOrderHelper;
import com.valtetor.slzd.mvp.order.Navigation;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.MiUIUtils;
import com.valtetor.slzd.utils.StatusAndMsgUitl;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.ActionSheetDialog;
import com.valtetor.slzd.view.CountdownView;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The Navigation methods implemented here (initDirs, initNavi, getSdcardDir, initSetting,
 * routeplanToNavi) set up and launch turn-by-turn guidance. The TurnOrder methods
 * (turnOrderCommitView, cancelTurn, lookTurnOrderView, turnOrderReject, exceedCountdownUI,
 * turnOrderAcceptUI and others) are called back by the transfer presenter to redraw the screen.
 */
public class ExpressOrderInfoActivity extends BaseActivity implements Navigation, TurnOrder {
    @Bind(R.id.express_order_info_btn_offer)
    Button mOffer;
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.express_order_info_head_portrait)
    SimpleDraweeView mHeadPortrait;
    @Bind(R.id.express_order_info_tv_name)
    TextView mName;
    @Bind(R.id.express_order_info_tv_time)
    TextView mTime;
    @Bind(R.id.express_order_info_tv_fa_name)
    TextView mFaName;
    @Bind(R.id.express_order_info_tv_fa_address)
    TextView mFaAddress;
    @Bind(R.id.express_order_info_tv_shou_name)
    TextView mShouName;
    @Bind(R.id.express_order_info_tv_shou_address)
    TextView mShouAddress;
    @Bind(R.id.express_order_info_tv_goods_weight)
    TextView mGoodsWeight;
    @Bind(R.id.express_order_info_tv_goods_type)
    TextView mGoodsType;
    @Bind(R.id.express_order_info_tv_message)
    TextView mLeaveMessage;
    @Bind(R.id.express_order_info_tv_pic)
    TextView mPic;
    @Bind(R.id.express_order_info_tv_order_hint)
    TextView mOrderHint;
    @Bind(R.id.route_message_message)
    TextView mRouteMessageMessage;
    @Bind(R.id.express_order_info_ll_pic)
    LinearLayout mPicAll;
    @Bind(R.id.express_order_info_tv_pic_yuan)
    TextView mPicYuan;
    @Bind(R.id.express_order_info_tv_express_number_hint)
    TextView mExpressNumberHint;
    @Bind(R.id.express_order_info_tv_express_number)
    TextView mExpressNumber;
    @Bind(R.id.express_order_info_ll_order_all)
    LinearLayout mExpressNumberAll;
    @Bind(R.id.express_order_info_iv_daohang)
    ImageView mDaohang;
    @Bind(R.id.express_order_info_rl_send_info_all)
    RelativeLayout mSendInfoAll;
    @Bind(R.id.express_order_info_rl_income_info_all)
    RelativeLayout mIncomeInfoAll;
    @Bind(R.id.express_order_info_tv_support_value)
    TextView mSupportValue;
    @Bind(R.id.express_order_info_ll_support_value_all)
    LinearLayout mSupportValueAll;
    @Bind(R.id.express_order_info_tv_order_number)
    TextView mOrderNumber;
    @Bind(R.id.turn_order_tv_tip)
    TextView mTurnOrderTip;
    /**
     * Key used for two things: as the third argument to BaiduNaviManager.init, and as the bundle
     * key under which DemoRoutePlanListener hands the start node to BNGuideActivity.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    @Bind(R.id.express_order_info_ll_fa)
    LinearLayout mExpressOrderInfoLlFa;
    @Bind(R.id.express_order_info_iv_green)
    ImageView mExpressOrderInfoIvGreen;
    @Bind(R.id.express_order_info_ll_shouh)
    LinearLayout mExpressOrderInfoLlShouh;
    @Bind(R.id.express_order_info_ll_order_number)
    LinearLayout mExpressOrderInfoLlOrderNumber;

    @Bind(R.id.express_order_info_ll_bottom)
    LinearLayout mExpressAllBottom;
    /**
     * 骑行导航参数
     */
    private BikeNaviLaunchParam mBikeParam;

    /**
     * mPhoneNumber is the customer's mobile, dialed from the call button. mOrderInfo is the raw
     * order JSON; it is parsed by setOrderData and also forwarded unchanged to the print screen.
     */
    private String mPhoneNumber, mOrderInfo;
    /**
     * Waybill number from the server or from entry. In status 5, whether it is empty decides
     * between the input sheet and the logistics lookup, both when drawing and when clicking.
     */
    private String mExpressCode;
    /**
     * The quote/waybill dialog currently open. Keeping it lets toOffer close an older copy before
     * showing a new one, and lets toCommitPic close it after the quote succeeds.
     */
    private AlertDialog mShow;
    /**
     * -1 marks that the intent carried no order ID; initIntent closes the screen when this
     * coincides with missing JSON.
     */
    private int mOrderID = -1;
    /**
     * Drives both drawing and ButtonConfirm. Values 1 to 6 come from the server. 0 is set after a
     * local cancel, and 9 or 10 are set by setInputOrderNumberSucceed. HttpOrderDone success sets
     * 5, a successful quote sets 6, and a successful acceptance sets 2 or 6.
     */
    private int mStatus;
    /**
     * Network point ID returned by NetwordPointActivity; it is sent only with HttpOrderDone type
     * 1.
     */
    private String mCid;
    /**
     * Indexed directly by the server's goods type in setOrderData, so that value must lie between
     * 0 and 6; index 0 shows as an empty label.
     */
    String[] mGoods = {"", "文件", "数码产品", "生活用品", "服饰", "食品", "其他"};
    /**
     * Set once a waybill number has been scanned or typed. The status then becomes 10, where the
     * main button opens the floor-price dialog for non-part-time couriers. Cleared in onNewIntent.
     */
    private boolean isScan = false;

    /**
     * Camera permission checked before scanning; requests for it use code 6, which
     * perminssionSucceed and requestPermissionUnsucceed both match.
     */
    private String[] mPermissions = {Manifest.permission.CAMERA};
    /**
     * Recorded in getPremission so the denial dialog can send MIUI devices to their own permission
     * settings instead of asking again.
     */
    private boolean mIsmiui;
    /**
     * Folder name that initDirs creates under the external storage root before navigation starts.
     */
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";

    private String mSDCardPath = null;
    /**
     * Sender's pickup coordinates and address text. They are the destination for both car and bike
     * navigation and the text shown in the navigation prompt.
     */
    private LatLng mStartLatLng;
    private String mStartName;
    /**
     * mChange_status and mDid start from the server's change_state and fuid and are passed to the
     * transfer presenter to decide which transfer dialog or view applies. Locally they become 0
     * after a quote, 1 with the courier's own ID after a transfer request, 2 on acceptance and 3
     * when the countdown runs out.
     */
    private int mChange_status;
    private int mDid;
    private TurnOrderHelper.TurnOrderPresenter mTurnOrderPresenter;

    /**
     * Request codes for navigation permissions. 135 is matched in perminssionSucceed to retry
     * initNavi; 136 has no handler there, so routeplanToNavi does not wait for its answer.
     */
    private static final int AUTH_BASE_ARR_CODE = 135;
    private static final int authComRequestCode = 136;
    /**
     * Set the first time phone-state permission is requested in routeplanToNavi, so later
     * navigation starts in the same screen instance do not ask again.
     */
    private boolean hasRequestComAuth;
    private String mBegin_mobile;
    private String mEnd_mobile;
    /**
     * Estimated price in yuan with two decimals, for example guess "1250" becomes "12.50". It is
     * shown as the quote hint and replaced whenever changeWeigh gets a new estimate.
     */
    private String mDuess;
    @Bind(R.id.express_order_info_cv_countdown)
    CountdownView mCountdown;
    /**
     * Parcel weight in whole kilograms. It is shown by setWeight, prefilled in the quote dialog,
     * overwritten as the courier edits it, and sent with both the reprice request and the quote.
     */
    private int mWeight_high;
    /**
     * Android6.0以上权限
     */
    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Order price in yuan as text. Several views compare it with the exact string "0.00", and
     * commitDialog parses it with Double.valueOf. After a successful quote it holds the amount the
     * courier typed.
     */
    private String mBasePic;

    /**
     * BD09LL is used for both car-route nodes, matching the coordinates taken from LocationData
     * and the order.
     */
    private BNRoutePlanNode.CoordinateType mCoordinateType = BNRoutePlanNode.CoordinateType.BD09LL;
    /**
     * Floor price text typed in commitDialog; it is updated on every non-empty change of that
     * field and compared with mBasePic on submit.
     */
    private String mlowPic;
    private static final String[] authComArr = {
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * ButterKnife.bind must run before initView, because initView reads bound views and may draw
     * the order at once through initIntent. initListener runs after it, which is still before any
     * user input can reach the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_order_info);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    /**
     * Exposes the order ID to the transfer presenter's dialog in ButtonConfirm.
     */
    public int getOrderID() {
        return mOrderID;
    }

    /**
     * 从服务器获取订单详情
     */
    private void initHttp() {
        // Fetches the order by mOrderID with type "3". When the server reports success, the JSON
        // is stored and drawn by setOrderData; when the server reports failure the screen closes.
        // A transport failure only hides the loading indicator and leaves the screen as it was.
        BaseService orderInfo = HttpUtil.create(BaseService.class);
        HttpUtil.httpResponse(orderInfo.OrderInfo(mOrderID + "", getDriverID(), getAPiToken(), "3"), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在加载订单信息");
            }

            @Override
            public void succeed(String result, boolean isSuccess) {
                loadEnd();
                LogUtil.Log_W("ExpressPic", result);
                if (isSuccess) {
                    mOrderInfo = result;
                    setOrderData();
                } else {
                    finish();
                }
            }

            @Override
            public void defeated(String defeated) {
                LogUtil.Log_W("ExpressPic", defeated);
                loadEnd();
            }
        });
    }

    /**
     * 数据显示
     */
    private void setOrderData() {
        // Parses mOrderInfo into ExpressOrderInfo and copies what later steps need into fields
        // before drawing. The start latitude and longitude arrive as strings and are converted
        // with Double.valueOf.
        ExpressOrderInfo bean = GsonUtil.Json2bean(mOrderInfo, ExpressOrderInfo.class);
        ExpressOrderInfo.DataBean data = bean.getData();

        mStartLatLng = new LatLng(Double.valueOf(data.getStartLat()), Double.valueOf(data.getStartLng()));
        mStartName = data.getStartName();
        mHeadPortrait.setImageURI(data.getHeadimg_path());
        mName.setText(data.getNickname());
        Drawable drawable;
        // Gender 1 gets the male icon; every other value, including 0, gets the female icon.
        if (data.getGender() == 1) {
            drawable = UiUtil.getDrawable(R.drawable.sex_man);
        } else
            drawable = UiUtil.getDrawable(R.drawable.sex_woman);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here; with empty bounds the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mName.setCompoundDrawables(null, null, drawable, null);
        mPhoneNumber = data.getMobile();
        mExpressCode = data.getExpress_num();
        String time = data.getTime_text();
        mTime.setText(time);
        mRouteMessageMessage.setText(data.getExpressName());
        // Sender name and mobile share one line, separated by two tabs; the long-press copy reads
        // this same text back.
        mFaName.setText(data.getBegin_name() + "\t\t" + data.getBegin_mobile());
        mBegin_mobile = data.getBegin_mobile();

        mFaAddress.setText(mStartName);
        mShouName.setText(data.getEnd_name() + "\t\t" + data.getEnd_mobile());
        mEnd_mobile = data.getEnd_mobile();

        mShouAddress.setText(data.getEndName());
        mWeight_high = data.getWeight_high();

        setWeight();
        // Goods type picks its label straight from mGoods, e.g. type 3 shows the third non-empty
        // label.
        mGoodsType.setText(mGoods[data.getType()]);
        mAuthImg = data.getAuthImg();
        String note = data.getNote();
        if (TextUtils.isEmpty(note)) {
            mLeaveMessage.setText("无备注");
        } else {
            mLeaveMessage.setText(note);
        }
        // base_price is in cents and is divided by 100.0 before formatting, e.g. 1500 becomes 15.0
        // and is then turned into text by UiUtil.
        mBasePic = UiUtil.setPicIntToDouble(data.getBase_price() / 100.0);
        LogUtil.Log_W("ExpressPic", mBasePic);
        mStatus = data.getStatus();
        // Navigation is prepared only while the order is still active (statuses 1 to 5) and only
        // when initDirs finds external storage.
        if ((mStatus == 1 || mStatus == 2 || mStatus == 3 || mStatus == 4 || mStatus == 5) && initDirs()) {
            initNavi();
        }
        // Read before the switch because isPartTime, used in cases 3 and 4, depends on it. A
        // missing cache entry counts as 2, the part-time type.
        mExpressAuthType = CacheSPUtil.getInt("expressAuthType", 2);

        // Maps the status to a screen. 1 shows accept; 2 shows quote; 3 and 4 show network-point
        // entry for part-time couriers or waybill entry otherwise; 5 shows waybill entry when no
        // number exists yet, else the done view; 6 shows waiting for payment. Any other value
        // draws the cancelled view.
        switch (mStatus) {
            case 1:
                JoinOrder();
                break;
            case 2:
                offerPic();
                break;
            case 3:
            case 4:
                if (isPartTime()) {
                    inputNetworkPoint();
                } else {
                    payDon();
                    mHead.hideRight(false);
                }
                break;
            case 5:
                if (TextUtils.isEmpty(mExpressCode)) {
                    payDon();
                } else
                    orderDone();
                break;
            case 6:
                waitPay();
                break;
            default:
                orderCancel();
                break;
        }

        mOrderNumber.setText(data.getOrderCode());
        // Only the exact text "0.00" hides the insured-value row; any other text is shown with the
        // yuan suffix.
        if (data.getInsured().equals("0.00")) {
            mSupportValueAll.setVisibility(View.GONE);
        } else {
            mSupportValueAll.setVisibility(View.VISIBLE);
            mSupportValue.setText(data.getInsured() + "元");
        }
        // Estimated price: guess is parsed as a number of cents and formatted to two decimals,
        // e.g. "999" gives 9.99 and "1250" gives "12.50".
        mDuess = new DecimalFormat("#0.00").format((Double.valueOf(data.getGuess()) / 100.0));
        mChange_status = data.getChange_state();
        mDid = data.getFuid();
        // Transfer state is drawn only for status 2, after the status layout above, so the
        // presenter's changes are applied on top of offerPic.
        if (mStatus == 2)
            mTurnOrderPresenter.initOrderChangeUI(mChange_status, mDid, data.getExpire_time(), data.getRealName());
    }

    private void setWeight() {
        mGoodsWeight.setText(mWeight_high + "公斤");
    }

    /**
     * 弹出选择输入单号
     */
    private void showInputOrderExpress() {
        // Offers three ways to supply a waybill number: manual entry through toOffer(false),
        // camera scan after the permission check, or the print screen. All three end in
        // setInputOrderNumberSucceed, either directly or through onActivityResult.
        new ActionSheetDialog(this).builder()
                .addSheetItem("手动输入", ActionSheetDialog.SheetItemColor.black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        toOffer(false);
                    }
                }).addSheetItem("扫描输入", ActionSheetDialog.SheetItemColor.black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                getPremission();
            }
        }).addSheetItem("打印面单（仅支持汉印A300蓝牙打印机)", ActionSheetDialog.SheetItemColor.black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The print screen gets the order ID and raw JSON. Its answer comes back under
                // request code 8 and is read in onActivityResult's RESULT_OK branch as
                // expressCode.
                Intent intent = new Intent(mContext, PrintExpressActivity.class);

                intent.putExtra("orderid", mOrderID);
                intent.putExtra("orderInfo", mOrderInfo);
                startActivityForResult(intent, 8);
            }
        }).setCancelText("取消").show();
    }

    /**
     * 请求相机权限
     */
    private void getPremission() {
        // Checks whether the device runs MIUI before the permission check, so the denial dialog
        // knows which path to offer. With the camera granted it scans at once; otherwise it
        // requests with code 6.
        mIsmiui = MiUIUtils.getMIUIUtils().isMIUI();
        if (isPermissionGranted(mPermissions)) {
            scanCode();
        } else requestPermission(mPermissions, 6);
    }

    @Override
    public void perminssionSucceed(int requestCode) {
        // Code 6 continues to scanning. AUTH_BASE_ARR_CODE retries initNavi, which returned early
        // while waiting for these permissions.
        switch (requestCode) {
            case 6:
                scanCode();
                break;
            case AUTH_BASE_ARR_CODE:
                initNavi();
                break;
        }
    }

    /**
     * 权限申请失败
     *
     * @param requestCode 请求码
     */
    @Override
    public void requestPermissionUnsucceed(int requestCode) {
        // Only a denied camera request shows a dialog. Confirming either opens MIUI's permission
        // page or asks again through getPremission; cancelling does nothing.
        switch (requestCode) {
            case 6:
                new ZaiHunAlertDialog(this).setTitle("提示")
                        .setOnYesClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mIsmiui) {
                                    UiUtil.gotoMiuiPermission(ExpressOrderInfoActivity.this);
                                } else {
                                    getPremission();
                                }
                            }
                        })
                        .setOnNoClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setYesText("确定").setNoText("取消").setMsg("当前App需要申请拍照权限\n需要打开设置页面么?")
                        .show();
                break;
        }
    }

    // 待接单
    private void JoinOrder() {
        // Status 1 view. A zero price ("0.00") hides the price row; that same test later makes
        // ButtonConfirm use the free-negotiation accept call.
        mPic.setText(mBasePic);
        if (mBasePic.equals("0.00")) {
            mPicAll.setVisibility(View.GONE);
        } else {
            mPicAll.setVisibility(View.VISIBLE);
        }
        mOrderHint.setText("接单后，客户收到通知，快递员需在预约时间内去收包裹");
        mOffer.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_orange));
        mOffer.setText("接单");
        mExpressNumberAll.setVisibility(View.GONE);
    }

    // 订单取消
    private void orderCancel() {
        // Cancelled view: hides navigation, price, hint and waybill rows, and both header buttons,
        // and greys the main button. ButtonConfirm has no case for status 0, so the button does
        // nothing here.
        mDaohang.setVisibility(View.GONE);
        mOffer.setText("订单已取消");
        mPic.setText(mBasePic);
        mOrderHint.setVisibility(View.GONE);
        mPicAll.setVisibility(View.GONE);
        mHead.hideRight(true);
        mOffer.setBackground(UiUtil.getDrawable(R.drawable.shape_grey_color));
        mExpressNumberAll.setVisibility(View.GONE);
        mHead.hideRight2(true);
    }

    // 订单完成，能看到物流信息
    private void orderDone() {
        // Done view shown after a waybill is submitted: both header buttons hidden, price and
        // waybill number visible, and the button relabelled to fetch logistics. The screen closes
        // when no price text is present.
        if (TextUtils.isEmpty(mBasePic)) {
            finish();
            ToastUtil.showShort("未知问题");
        }
        mHead.hideRight2(true);
        mHead.hideRight(true);
        mOffer.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_orange));
        mPicAll.setVisibility(View.VISIBLE);
        mOrderHint.setVisibility(View.GONE);
        mPic.setText(mBasePic);
        mOffer.setText("查看物流信息");
        mExpressNumberAll.setVisibility(View.VISIBLE);
        mExpressNumberHint.setText("提交成功，快递单号：");
        mExpressNumber.setText(mExpressCode);
        mPic.setTextColor(UiUtil.getColors(R.color.font_text_color_black_88));
        mPicYuan.setTextColor(UiUtil.getColors(R.color.font_text_color_black_88));
    }

    // 支付完成
    private void payDon() {
        // Paid view that asks for a waybill number. It first shows the cancel button through
        // orderCancelText and then hides it again with hideRight(true) further down, so the cancel
        // button ends hidden.
        if (TextUtils.isEmpty(mBasePic)) {
            finish();
            ToastUtil.showShort("未知问题");
        }
        orderCancelText();
        mHead.hideRight(true);
        mPic.setTextColor(UiUtil.getColors(R.color.font_text_color_black_88));
        mPicYuan.setTextColor(UiUtil.getColors(R.color.font_text_color_black_88));
        SpannableString span = new SpannableString("订单已支付，扫描快递单条码，录入快递订单信息");
        // Colours the first five characters of the hint in the orange button colour; the span
        // range is fixed, so it must change together with the hint text.
        span.setSpan(new ForegroundColorSpan(UiUtil.getColors(R.color.orange_btn_bg)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mOrderHint.setText(span);
        mPic.setText(mBasePic);
        mPicAll.setVisibility(View.VISIBLE);

        mOffer.setText("录入快递单");
        mOffer.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_orange));
        mHead.hideRight2(true);
        // 隐藏取消按钮
        mHead.hideRight(true);
    }

    // 录入网点
    private void inputNetworkPoint() {
        // Paid view for part-time couriers, who enter a network point instead of a waybill. Unlike
        // payDon, it leaves the cancel button that orderCancelText showed.
        if (TextUtils.isEmpty(mBasePic)) {
            finish();
            ToastUtil.showShort("未知问题");
        }
        orderCancelText();
        mPic.setTextColor(UiUtil.getColors(R.color.font_text_color_black_88));
        mPicYuan.setTextColor(UiUtil.getColors(R.color.font_text_color_black_88));
        SpannableString span = new SpannableString("订单已支付，选择录入快递网点信息");
        span.setSpan(new ForegroundColorSpan(UiUtil.getColors(R.color.orange_btn_bg)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mOrderHint.setText(span);
        mPic.setText(mBasePic);
        mPicAll.setVisibility(View.VISIBLE);
        mOffer.setText("录入快递网点");
        mOffer.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_orange));

    }

    // 扫描完成
    private void scanCodeDone() {
        // Shown after a number is typed, scanned or printed; the button becomes Submit.
        // ButtonConfirm then sends it directly in status 9, or through the floor-price dialog or
        // network-point chooser in status 10.
        mOffer.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_orange));
        mPic.setTextColor(UiUtil.getColors(R.color.font_text_color_black_88));
        mPicYuan.setTextColor(UiUtil.getColors(R.color.font_text_color_black_88));

        mOrderHint.setVisibility(View.GONE);
        mExpressNumberAll.setVisibility(View.VISIBLE);
        //扫描或输入单号成功
        mExpressNumberHint.setText("扫描成功，快递单号：");
        mExpressNumber.setText(mExpressCode);
        mPic.setText(mBasePic);
        mPicAll.setVisibility(View.VISIBLE);
        mOffer.setText("提交");
        mHead.hideRight2(true);
    }

    /**
     * 订单录入成功
     */
    private void HttpOrderDone(final int type) {
        // Submits the order's completion with type "3". Type 0 and 2 send the waybill number as
        // express_num, and type 1 sends the chosen network point as cid. The type only changes the
        // loading text and what is drawn afterwards.
        BaseService expressOrderDone = HttpUtil.create(BaseService.class);
        Map<String, String> value = new HashMap<>();
        value.put("orderId", mOrderID + "");
        value.put("driverId", getDriverID());
        value.put("ApiToken", getAPiToken());
        value.put("type", "3");
        switch (type) {
            case 0:
                value.put("express_num", mExpressCode);
                break;
            case 1:
                value.put("cid", mCid);
                break;
            case 2:
                value.put("express_num", mExpressCode);
                break;
        }
        HttpUtil.httpResponse(expressOrderDone.orderExpressDone(value), new HttpResponse2() {
            @Override
            public void start() {
                switch (type) {
                    case 0:
                        loading("正在为您提交订单");
                        break;
                    case 1:
                        loading("正在为您提交网点");
                        break;
                    case 2:
                        loading("正在为您提交快递单号");
                        break;
                }
            }

            @Override
            public void succeed(String result, boolean isSuccess) {
                loadEnd();
                if (isSuccess) {
                    // On success, types 0 and 2 draw the done view and type 1 draws the
                    // waybill-entry view. All three set status 5, so the next click either asks
                    // for a waybill (none stored yet) or fetches logistics.
                    switch (type) {
                        case 0:
                            orderDone();
                            break;
                        case 1:
                            payDon();
                            break;
                        case 2:
                            orderDone();
                            break;
                    }
                    mStatus = 5;
                } else {
                    // On server failure, types 0 and 2 offer re-entry with the server's message;
                    // type 1 shows nothing.
                    switch (type) {
                        case 0:
                        case 2:
                            new ZaiHunAlertDialog(ExpressOrderInfoActivity.this).setTitle("提示").setMsg(StatusAndMsgUitl.getMsg(result) + "\n是否重新入录?")
                                    .setNoText("取消").setYesText("重新录入")
                                    .setOnYesClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // For type 2 the status returns to 5 and the number is
                                            // cleared first, so the retry starts from the
                                            // waybill-entry view and ButtonConfirm does not resend
                                            // the rejected number.
                                            if (type == 2) {
                                                mStatus = 5;
                                                mExpressCode = null;
                                                payDon();
                                            }
                                            showInputOrderExpress();
                                        }
                                    })
                                    .setOnNoClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .show();
                            break;
                        case 1:
                            break;
                    }
                }
            }

            @Override
            public void defeated(String defeated) {
                loadEnd();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the transfer countdown when the screen is destroyed; true here matches the call in
        // exceedCountdownUI, while cancelTurn passes false.
        mCountdown.countdownViewEnd(true);
    }

    // 等待支付
    private void waitPay() {
        // Status 6 view after a quote or a paid-price acceptance. The main button lets the courier
        // change the quote through ButtonConfirm's case 6, which shares the quote path with status
        // 2.
        orderCancelText();
        if (TextUtils.isEmpty(mBasePic)) {
            finish();
            ToastUtil.showShort("未知问题");
        }
        mPicAll.setVisibility(View.VISIBLE);
        if (mBasePic.equals("0.00")) {
            mOffer.setText("修改报价");
        } else {
            mOffer.setText("修改报价");
        }

        mOffer.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_orange));
        mOrderHint.setText("等待支付...");
        mPic.setText(mBasePic);

        mHead.hideRight2(true);
    }

    // 待报价
    private void offerPic() {
        // Status 2 view. It is also called from cancelTurn and turnOrderReject to return to
        // quoting after transfer UI. It shows the second header button, which opens the transfer
        // screen, and the cancel button through orderCancelText.
        mExpressNumberAll.setVisibility(View.GONE);
        orderCancelText();
        mOrderHint.setText("快递员需要当面清点包裹后，才能给客户提交报价");
        mOffer.setText("报价");
        mHead.hideRight2(false);
        mOrderHint.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the right header button as Cancel; lookTurnOrderView relabels the same button Reject.
     */
    private void orderCancelText() {
        mHead.hideRight(false);
        mHead.setRightText("取消");
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The presenter must exist before initIntent, because setOrderData calls it for status 2
        // when the intent already carries order JSON.
        mTurnOrderPresenter = new TurnOrderHelper.TurnOrderPresenter(this);
        mExpressNumber.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mHead.setTitleText("订单详情");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.hideRight(true);

        Intent intent = getIntent();
        initIntent(intent);
    }

    private void initListener() {
        // Second header button starts the transfer flow for this order with type 1.
        mHead.onSetRight2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TurnOrderHelper.startActivity(mOrderID, 1, ExpressOrderInfoActivity.this);
            }
        });
        // The right header button serves two roles. When the presenter says an incoming transfer
        // is awaiting this courier it opens the transfer dialog in mode 0 (ButtonConfirm uses mode
        // 1); otherwise it asks to cancel the order.
        mHead.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTurnOrderPresenter.isAcceptTurn(mChange_status, mDid)) {
                    mTurnOrderPresenter.dialogWindow(0, ExpressOrderInfoActivity.this, mOrderID, 1);
                } else {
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

        //长按收件人信息，复制内容
        mIncomeInfoAll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the receiver's name, phone and address. Returning false leaves the long
                // press unconsumed, so other long-click handling on the view still runs.
                clipboardData(mShouName.getText().toString() + "\t收货地址：" + mShouAddress.getText().toString());
                return false;
            }
        });
        //长按发件人信息，复制内容
        mSendInfoAll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clipboardData(mFaName.getText().toString() + "\t发货地址：" + mFaAddress.getText().toString());
                return false;
            }
        });
        mExpressNumber.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clipboardData(mExpressNumber.getText().toString());
                return false;
            }
        });

        // When the transfer countdown reaches zero, the presenter decides whether the timeout
        // returns the courier to quoting (change status 3) or locks the order as unconfirmed.
        mCountdown.setCountdownZeroListener(new CountdownView.CountdownZeroListener() {
            @Override
            public void timeZeroListener() {
                if (mTurnOrderPresenter.isToTurnOrder(mDid)) {
                    cancelTurn();
                    mChange_status = 3;
                } else
                    exceedCountdownUI();
            }
        });
    }

    /**
     * Confirming opens the cancellation-reason screen with request code 3. Only a result code of 3
     * from it is treated as a completed cancel in onActivityResult.
     */
    private void orderCancelDialog() {
        new ZaiHunAlertDialog(ExpressOrderInfoActivity.this).setTitle("取消快递订单").setMsg("确认取消快递订单?").setNoText("不取消")
                .setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setYesText("确定取消").setOnYesClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = UiUtil.creationIntent(ExpressCancelCauseActivity.class);
                intent.putExtra("orderId", mOrderID);
                startActivityForResult(intent, 3);
            }
        }).show();

    }

    /**
     * Puts the text on the system clipboard and confirms with a toast; the caller decides what
     * text is copied.
     */
    private void clipboardData(String info) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(info);
        ToastUtil.showShort("复制成功");
    }

    /**
     * Reads orderID and OrderInfo. With neither present, the screen closes. With only the ID it
     * loads from the server. With JSON present it draws the JSON as given, without a fetch.
     */
    private void initIntent(Intent intent) {
        if (intent != null) {
            mOrderID = intent.getIntExtra("orderID", -1);
            mOrderInfo = intent.getStringExtra("OrderInfo");
            boolean empty = TextUtils.isEmpty(mOrderInfo);
            if (empty && mOrderID == -1) {
                finish();
                ToastUtil.showShort("订单出现未知错误");
            } else if (empty) {
                initHttp();
            } else
                setOrderData();
        }
    }

    /**
     * 快递员认证类型，2 为兼职版
     */
    private int mExpressAuthType;
    private String mAuthImg;

    /**
     * Type 2, also the default when nothing is cached, selects the network-point flow instead of
     * the waybill flow for paid orders.
     */
    private boolean isPartTime() {
        return mExpressAuthType == 2;
    }

    /**
     * Single handler for the five views wired in the binder; each branch matches one ID.
     */
    @OnClick({R.id.route_message_call, R.id.express_order_info_btn_offer, R.id.express_order_info_iv_daohang, R.id.express_order_info_ll_fa, R.id.express_order_info_ll_shouh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.route_message_call:
                toCall(mPhoneNumber);
                break;
            case R.id.express_order_info_btn_offer:
                ButtonConfirm();
                break;
            case R.id.express_order_info_iv_daohang:
                //启动导航
                boolean b = CacheSPUtil.getBoolean("DriverNav", true);
                String content;
                String mode;
                if (b) {
                    //当前模式为车辆导航
                    content = "现在使用车辆导航导航至:\n" + mStartName;
                    mode = "切换成骑行导航";
                } else {
                    //当前模式为骑行导航
                    content = "现在使用骑行导航导航至:\n" + mStartName;
                    mode = "切换成车辆导航";
                }
                // The No button switches the stored mode and then navigates in the new mode; Yes
                // navigates in the current one.
                new ZaiHunAlertDialog(ExpressOrderInfoActivity.this).setTitle("提示").setNoText(mode).setYesText("确定").setMsg(content).setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CacheSPUtil.putBoolean("DriverNav", !b);
                        routeplanToNavi();
                    }
                }).setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        routeplanToNavi();
                    }
                }).show();
                break;
            //拨打发件人电话
            case R.id.express_order_info_ll_fa:
                toCall(mBegin_mobile);
                break;
            //拨打收件人电话
            case R.id.express_order_info_ll_shouh:
                toCall(mEnd_mobile);
                break;
        }
    }

    /**
     * Runs the next step of the order according to mStatus, mirroring the states drawn in
     * setOrderData and after each network success.
     */
    private void ButtonConfirm() {
        switch (mStatus) {
            case 1:
                // A free (zero price) order is accepted through the negotiation endpoint, which
                // leads to status 2 (quote). A priced order goes to status 6 (waiting for
                // payment).
                if (mBasePic.equals("0.00")) {
                    formerJoinOrderHttp();
                } else
                    JoinOrderHttp();

                break;
            case 2:
            case 6:

                // Quote and re-quote share this path unless an incoming transfer is pending, in
                // which case the transfer dialog in mode 1 comes first.
                if (mTurnOrderPresenter.isAcceptTurn(mChange_status, mDid)) {
                    mTurnOrderPresenter.dialogWindow(1, ExpressOrderInfoActivity.this, getOrderID(), 1);
                } else
                    toOffer(true);
                break;
            // Paid order: part-time couriers pick a network point. Others open the floor-price
            // dialog once a number is already entered, or else choose how to enter one.
            case 3:
            case 4:
                // 已支付，录入网点或快递单
                if (isPartTime())
                    getNetworkPoint();
                else {
                    if (isScan) commitDialog();
                    else showInputOrderExpress();
                }
                break;
            // With a waybill stored, status 5 fetches logistics; without one it asks for a number.
            case 5:
                if (TextUtils.isEmpty(mExpressCode)) {
                    showInputOrderExpress();
                } else
                    getLogisticsInfo();
                break;
            // Status 9 is reached by entering a number while in status 5, so the number is
            // submitted as type 2 without the floor-price dialog.
            case 9:
                //直接提交快递单号
                HttpOrderDone(2);
                break;
            case 10:
                // 兼职
                if (isPartTime()) {
                    // Part-time status 10 is gated by mIsShake. getNetworkPoint clears it, and a
                    // Timer task, running on the Timer's own thread (hence the volatile field),
                    // sets it back after 800 ms and stops that timer. A click runs the request
                    // only if the flag is already true.
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            mIsShake = true;
                            timer.cancel();
                        }
                    };
                    timer.schedule(task, 800);
                    if (mIsShake) {
                        getNetworkPoint();
                    }
                } else
                    commitDialog();
                break;
        }
    }

    /**
     * 防止多次点击
     */
    private volatile boolean mIsShake = true;

    // 获取附近网点
    private void getNetworkPoint() {
        // Clears the click gate, then needs a current location. Without one it toasts and returns
        // before any request. The nearby-outlet list is sent to NetwordPointActivity under request
        // code 8, and a chosen point comes back with result code 9.
        mIsShake = false;
        LatLng latLng = LocationData.getLocationData().getLatLng();
        if (latLng == null) {
            ToastUtil.showShort("您没有定位出来，请稍后重试....");
            return;
        }
        BaseService service = HttpUtil.create(BaseService.class);
        HttpUtil.httpResponse(service.getNearbyOutlets(getDriverID(), latLng.latitude + "", latLng.longitude + "", getAPiToken()), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在获取网点信息");
            }

            @Override
            public void succeed(String result, boolean isSuccess) {
                loadEnd();
                LogUtil.Log_W("network", result);
                if (isSuccess) {
                    Intent intent = new Intent(mContext, NetwordPointActivity.class);
                    intent.putExtra("network", result);
                    startActivityForResult(intent, 8);
                }
            }

            @Override
            public void defeated(String defeated) {
                loadEnd();
            }
        });
    }

    /**
     * Fetches tracking data for this order ID and passes the raw JSON to the logistics screen.
     * Server or transport failure only hides the loading indicator.
     */
    private void getLogisticsInfo() {
        BaseService service = HttpUtil.create(BaseService.class);
        HttpUtil.httpResponse(service.expressLogisticsInfo(mOrderID + ""), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在获取物流信息数据");
            }

            @Override
            public void succeed(String result, boolean isSuccess) {
                loadEnd();
                if (isSuccess) {
                    Intent intent = UiUtil.creationIntent(ExpressLogisticsInfoActivity.class);
                    intent.putExtra("info", result);
                    startActivity(intent);
                }
            }

            @Override
            public void defeated(String defeated) {
                loadEnd();
            }
        });
    }

    /**
     * 提交订单，是否确定快递单号
     */
    private void commitDialog() {
        // Floor-price confirmation before submitting the waybill as type 0. It shows the order
        // price, and Submit stays inert until a floor price is typed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LinearLayout.inflate(mContext, R.layout.dialog_express_order_commit, null);
        builder.setView(inflate);
        final AlertDialog dialog = builder.show();
        TextView dialogExpressCommitTvPrc = (TextView) inflate.findViewById(R.id.dialog_express_commit_tv_prc);

        final EditText mLowPrc = (EditText) inflate.findViewById(R.id.dialog_express_commit_tv_floor_prc);
        Button cancel = (Button) inflate.findViewById(R.id.dialog_express_commit_btn_cancel);
        final Button commit = (Button) inflate.findViewById(R.id.dialog_express_commit_btn_commit);
        dialogExpressCommitTvPrc.setText(mBasePic);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are parsed as doubles. With price 15.00 and floor 12, the waybill is
                // submitted and the dialog closes. With floor 18 only a toast appears and the
                // dialog stays open.
                if (Double.valueOf(mBasePic) >= Double.valueOf(mlowPic)) {
                    HttpOrderDone(0);
                    dialog.dismiss();
                } else
                    ToastUtil.showShort("小哥您的底价已高于报价哦");
            }
        });
        // Must follow setOnClickListener, because setting a click listener makes a view clickable
        // again; in the other order the button would accept clicks with an empty floor price.
        commit.setClickable(false);
        // 底价输入
        mLowPrc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables Submit and stores it as the floor price. Clearing the
                // field disables Submit again but keeps the last stored value.
                if (s.length() > 0) {
                    mlowPic = s.toString();
                    commit.setClickable(true);
                    commit.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_orange));
                } else {
                    commit.setClickable(false);
                    commit.setBackground(UiUtil.getDrawable(R.drawable.shape_grey_big));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 免费面议接单
     */
    private void formerJoinOrderHttp() {
        // Acceptance for zero-price orders. Success moves to status 2 and the quote view, because
        // the price is set later by quoting.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).orderJoinFormer(getDriverID(), getAPiToken(), mOrderID + "", "3"), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在为您接单");
            }

            @Override
            public void succeed(String result, boolean isSuccess) {
                loadEnd();
                if (isSuccess) {
                    LogUtil.Log_W("join", result);
                    ToastUtil.showShort("接单成功");
                    mStatus = 2;
                    offerPic();
                }

            }

            @Override
            public void defeated(String defeated) {

                loadEnd();
            }
        });
    }

    private void JoinOrderHttp() {
        // Acceptance for priced orders. Success moves straight to status 6 and the
        // waiting-for-payment view, skipping the quote step.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).orderJoin(getDriverID(), getAPiToken(), mOrderID + "", "3"), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在为您接单");
            }

            @Override
            public void succeed(String result, boolean isSuccess) {
                loadEnd();
                if (isSuccess) {
                    LogUtil.Log_W("join", result);
                    ToastUtil.showShort("接单成功");
                    mStatus = 6;
                    waitPay();
                }
            }

            @Override
            public void defeated(String defeated) {

                loadEnd();
            }
        });
    }

    /**
     * 报价dialog
     *
     * @param isOffer true 为报价，false 为输入快递单号
     */
    private void toOffer(boolean isOffer) {
        // Builds one dialog in two modes. isOffer true asks for a price, with the weight editable
        // and the estimate as hint; false reuses the same layout for a waybill number with the
        // weight and unit hidden. Because it is not cancelable, only its own buttons close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //如果不从Dialog上面关闭，就不往下执行
        builder.setCancelable(false);
        final View inflate = LinearLayout.inflate(mContext, R.layout.dialog_offer, null);
        TextView cancel = (TextView) inflate.findViewById(R.id.dialog_offer_cancel);
        final TextView commit = (TextView) inflate.findViewById(R.id.dialog_offer_commit);
        //报价输入框,快递单号
        final EditText editPic = (EditText) inflate.findViewById(R.id.dialog_offer_ed_pic);
        TextView title = (TextView) inflate.findViewById(R.id.dialog_offer_tv_title);
        final EditText weigh = (EditText) inflate.findViewById(R.id.dialog_offer_ed_weigh);
        if (isOffer) {
            // Numeric input with a decimal point, so the text reaching toCommitPic can be parsed
            // by Double.valueOf.
            editPic.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editPic.setHint(getWeighHint());
            weigh.setText(mWeight_high + "");
            weigh.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    LogUtil.Log_i("input", "输入");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    LogUtil.Log_i("input", "输入中");
                    //只保留最后一次重量变化
                    ttsHandler.removeMessages(5);
                    if (!TextUtils.isEmpty(s)) {

                        // The weight field itself is saved on each non-empty change, so the
                        // reprice request and a later quote both use the latest value.
                        mWeight_high = Integer.valueOf(String.valueOf(s));
                        //延迟按新重量重新获取预估价格
                        Message message = ttsHandler.obtainMessage();
                        message.obj = editPic;
                        message.what = 5;
                        ttsHandler.sendMessageDelayed(message, 500);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    LogUtil.Log_i("input", "输入完");
                }
            });
        } else {//单号输入

            //由于输入的是单号（或者非数字加密）所以需要重新定义输入框
            inflate.findViewById(R.id.dialog_offer_ed_weigh_all).setVisibility(View.GONE);
            inflate.findViewById(R.id.dialog_offer_tv_pic_unit).setVisibility(View.GONE);
            inflate.findViewById(R.id.dialog_offer_tv_line).setVisibility(View.GONE);

            title.setText("快递单号");
            editPic.setHint("输入快递单号");
            // Waybill numbers are limited to 20 characters; the input type is left as the layout's
            // default because numbers may contain letters.
            editPic.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }

        builder.setView(inflate);
        // Closes any previous dialog before mShow is replaced, so at most one copy stays reachable
        // through mShow.
        if (mShow != null && mShow.isShowing())
            mShow.dismiss();

        mShow = builder.show();
        //设置点击事件
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editPic.getText().toString();
                // Quote mode requires a weight and returns without closing the dialog when it is
                // empty. Waybill mode rejects text containing "http" with a toast, then closes the
                // dialog either way.
                if (isOffer) {
                    if (TextUtils.isEmpty(weigh.getText().toString())) {
                        ToastUtil.showShort("重量不能为空");
                        return;
                    }
                    mWeight_high = Integer.valueOf(weigh.getText().toString());
                    toCommitPic(s);
                } else {
                    //判断是输入的否是单号，其中一部分单号含有http字样，防止扫描二维码其他信息
                    if (s.contains("http")) {
                        ToastUtil.showShort("请输入正确快递单号");
                    } else setInputOrderNumberSucceed(s);
                }
                mShow.dismiss();
            }
        });
        // Disabled after setOnClickListener for the same reason as in commitDialog: setting the
        // listener makes the button clickable again.
        commit.setClickable(false);

        //输入内容的监听
        editPic.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    commit.setTextColor(UiUtil.getColors(R.color.orange_btn_bg));
                    commit.setClickable(true);
                } else {
                    commit.setTextColor(UiUtil.getColors(R.color.font_text_color_black_99));
                    commit.setClickable(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //force open keyboard
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));

        // Asks the input method to open the keyboard for the price or number field as soon as the
        // dialog shows.
        manager.showSoftInput(editPic, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShow.dismiss();
            }
        });
    }

    @NonNull
    private String getWeighHint() {
        // Hint text built from mDuess; changeWeigh calls it again after each new estimate so the
        // open dialog shows the current price.
        return "预估" + mDuess + "元";
    }


    /**
     * Sends the current weight and replaces the field's hint with a new estimate. The server's
     * data field is in cents, e.g. 800 becomes "8.00". On failure the loading hint text stays in
     * place.
     */
    private void changeWeigh(final EditText input) {

        LogUtil.Log_i("weigh", "要获取了");
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).settingWeigh(getAPiToken(), getDriverID(), mOrderID + "", mWeight_high + ""), new HttpResponse2() {
            @Override
            public void start() {
                input.setHint("正在重新获取价格..");
            }

            @Override
            public void succeed(String result, boolean isSuccess) {
                if (isSuccess) {
                    String money = new DecimalFormat("0.00").format(Double.valueOf(StatusAndMsgUitl.getData(result)) / 100.0);
                    mDuess = money;
                    input.setHint(getWeighHint());
                }
            }

            @Override
            public void defeated(String defeated) {

            }
        });
    }

    /**
     * 提交报价到服务器
     *
     * @param number 金额
     */
    private void toCommitPic(final String number) {
        //提交报价
        BaseService service = HttpUtil.create(BaseService.class);
        // The yuan amount is sent as rounded cents in double form, e.g. "12.345" gives 1234.5,
        // rounded to 1235, sent as "1235.0"; "15" is sent as "1500.0".
        Double aDouble = Double.valueOf(number);
        HttpUtil.httpResponse(service.expressOffer(getDriverID(), getAPiToken(), mOrderID + "", (double) Math.round(aDouble * 100) + "", mWeight_high + ""), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在提交报价");
            }

            @Override
            public void succeed(String result, boolean isSuccess) {
                loadEnd();
                if (isSuccess) {
                    if (mShow != null && mShow.isShowing())
                        mShow.dismiss();
                    // On success: the presenter is told, the transfer state resets to 0, and the
                    // typed amount becomes the shown price with status 6. cancelTurn redraws the
                    // quote view, so waitPay must follow it to leave the waiting-for-payment view
                    // on screen.
                    mTurnOrderPresenter.tipTurnOrderCancel(mChange_status, mDid, ExpressOrderInfoActivity.this);
                    mChange_status = 0;
                    setWeight();
                    mBasePic = number;
                    mStatus = 6;

                    cancelTurn();
                    waitPay();
                }
            }

            @Override
            public void defeated(String defeated) {
                loadEnd();
            }
        });
    }

    private void toCall(String phoneNumber) {
        // Direct dialing is allowed only in statuses 1, 2, 3, 4 and 6, and in 10, a paid order with
        // a waybill number entered but not yet submitted. Every other status offers the support
        // line instead. ACTION_DIAL only opens the dialer, so no call permission is needed.
        if (!(mStatus == 1 || mStatus == 2 || mStatus == 3 || mStatus == 4 || mStatus == 6 || mStatus == 10)) {
            new ZaiHunAlertDialog(this).setTitle("提示").setYesText("拨打客服").setMsg("您的订单已关闭无法拨打电话\n请联系客服!!").setNoText("取消").setOnNoClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).setOnYesClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "4000000000");
                    intent.setData(data);
                    startActivity(intent);
                }
            }).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNumber);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * 打开扫描界面
     */
    private void scanCode() {
        // Opens the barcode scanner; its result comes back under request code 9.
        Intent intent = new Intent(mContext, CaptureActivity.class);
        startActivityForResult(intent, 9);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses this screen for a new order. The intent is applied first, and the scanned flag is
        // reset so a new paid order starts with the entry sheet. The server is then queried by the
        // new ID, so the fetched data is drawn after anything initIntent drew.
        super.onNewIntent(intent);
        initIntent(intent);
        isScan = false;
        initHttp();
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理二维码扫描结果
        if (requestCode == 9 && resultCode == RESULT_OK) {
            // Scanner result: result_type 1 carries the decoded text for confirmation and 2 means
            // decoding failed. A result with no extras is ignored.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                showDialogScanSucceed(bundle.getString("result_string"));
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(this, "解析失败", Toast.LENGTH_LONG).show();
            }
            //取消快递订单
        } else if (requestCode == 3 && resultCode == 3) {
            // cancelTurn redraws the quote view, so orderCancel must follow it; status 0 then
            // leaves ButtonConfirm with no action.
            cancelTurn();
            orderCancel();
            mStatus = 0;
        } else if (requestCode == 8 && resultCode == 9) {
            // 网点信息
            if (data != null) {

                // Network point chosen under request code 8, result code 9. An empty cid submits
                // nothing.
                String cid = data.getStringExtra("cid");
                if (!TextUtils.isEmpty(cid)) {
                    mCid = cid;
                    HttpOrderDone(1);
                }
            }
        } else if (requestCode == 8 && resultCode == RESULT_OK) {
            // Print screen result, also request code 8 but RESULT_OK. The number is drawn as
            // entered, then submitted at once: as type 0 for part-time couriers, else as type 2.
            mExpressCode = data.getStringExtra("expressCode");
            if (TextUtils.isEmpty(mExpressCode)) return;
            setInputOrderNumberSucceed(mExpressCode);
            if (isPartTime())
                HttpOrderDone(0);
            else HttpOrderDone(2);
        } else if (requestCode == 35139 && resultCode == RESULT_OK) {
            // After a transfer request the courier's own ID becomes mDid with change status 1, and
            // the pending-transfer view starts its countdown from the returned data, unless the
            // screen is already finishing.
            mDid = Integer.valueOf(getDriverID());
            mChange_status = 1;
            if (!isFinishing())
                turnOrderCommitView(TurnOrderHelper.getHandleCountDown(data));
        }
        // Passed on after the local branches so the base class can handle any codes not matched
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean initDirs() {
        // Needs mounted external storage and then makes sure the app folder exists. Returns false
        // when storage is missing or folder creation throws; in that case setOrderData skips
        // navigation setup.
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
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

        // From API 23, missing storage or fine-location permission stops here after requesting it;
        // perminssionSucceed calls this method again on grant.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!isPermissionGranted(authBaseArr)) {
                requestPermission(authBaseArr, AUTH_BASE_ARR_CODE);
                return;
            }
        }

        // Passes ttsHandler and ttsPlayStateListener to the engine as well; only message 5 in that
        // handler has behaviour, and it belongs to the quote dialog.
        BaiduNaviManager.getInstance().init(this, mSDCardPath, ROUTE_PLAN_NODE, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
            }

            public void initStart() {
            }

            public void initSuccess() {
                // Settings are applied only after the engine reports a successful init.
                initSetting();
            }

            public void initFailed() {
                ToastUtil.showShort("百度导航引擎初始化失败");
            }


        }, null, ttsHandler, ttsPlayStateListener);
    }

    @Override
    public String getSdcardDir() {
        // Returns the external storage root only when the state is mounted, else null, which makes
        // initDirs fail.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    @Override
    public void initSetting() {
        // 显示全程路况条
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        // 设置语音播报模式
        BNaviSettingManager.setVoiceMode(1);

        // 实时路况
        BNaviSettingManager.setRealRoadCondition(1);
        // Guidance ends by itself on arrival at the sender.
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        Bundle bundle = new Bundle();
        // 语音播报的 AppId
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    @Override
    public void routeplanToNavi() {
        // Phone-state permission is requested at most once per screen and navigation continues
        // without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionGranted(authComArr) && !hasRequestComAuth) {
                hasRequestComAuth = true;
                requestPermission(authComArr, authComRequestCode);
            }
        }
        LocationData instants = LocationData.getLocationData();
        final LatLng clientLatLng = instants.getLatLng();
        // The courier's current location is the start point; without a location neither mode
        // starts and a toast explains it.
        if (clientLatLng != null) {
            final String name = instants.getAddress();
            loading("正在启动导航请稍后");
            //车辆导航或骑行导航
            if (CacheSPUtil.getBoolean("DriverNav", true)) {
                // BNRoutePlanNode takes longitude before latitude, so the order of arguments here
                // is intended.
                BNRoutePlanNode start_point = new BNRoutePlanNode(clientLatLng.longitude, clientLatLng.latitude, name, null, mCoordinateType);
                BNRoutePlanNode end_point = new BNRoutePlanNode(mStartLatLng.longitude, mStartLatLng.latitude, mStartName, null, mCoordinateType);
                List<BNRoutePlanNode> list = new ArrayList<>();
                list.add(start_point);
                list.add(end_point);
                // Car navigation from the courier's location to the sender. DemoRoutePlanListener
                // hides the loading indicator on both outcomes, and eventListerner forwards engine
                // events to BNEventHandler.
                BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true, new DemoRoutePlanListener(start_point), eventListerner);
            } else {
                // Bike navigation needs its engine started first; route planning runs only from
                // engineInitSuccess, and a failed init hides loading and shuts the engine down.
                BikeRouteNodeInfo startNode = new BikeRouteNodeInfo();
                startNode.setLocation(clientLatLng);
                BikeRouteNodeInfo endNode = new BikeRouteNodeInfo();
                endNode.setLocation(mStartLatLng);
                mBikeParam = new BikeNaviLaunchParam().startNodeInfo(startNode).endNodeInfo(endNode);
                try {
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

    private void routePlanWithBikeParam() {
        // Loading is hidden before planning starts. Success opens the bike guidance screen, and
        // failure shows nothing.
        loadEnd();
        BikeNavigateHelper.getInstance().routePlanWithRouteNode(mBikeParam, new IBRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {

            }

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
     * 通知扫描成功
     *
     * @param orderNumber 扫描到的快递单号
     */
    private void showDialogScanSucceed(final String orderNumber) {
        // Not cancelable, so the courier must either scan again or confirm. Confirming rejects
        // decoded text containing "http" (for example a web link), else records it as the waybill
        // number.
        new ZaiHunAlertDialog(this).setTitle("提示").setMsg("订单号：" + orderNumber).setCancel(false).setNoText("重新扫描").setYesText("确定")
                .setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scanCode();
                    }
                })
                .setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是输入的否是单号，其中一部分单号含有http字样，防止扫描二维码其他信息
                        if (orderNumber.contains("http")) {
                            ToastUtil.showShort("请扫描正确的订单号");
                        } else setInputOrderNumberSucceed(orderNumber);
                    }
                })
                .show();

    }

    /**
     * 单号录入成功
     *
     * @param expressCode 输入或扫描的快递单号
     */
    private void setInputOrderNumberSucceed(String expressCode) {
        // Stores the number, marks it as entered, and moves status 5 to 9 or any other status to
        // 10. ButtonConfirm then submits directly for 9, or goes through the floor price or
        // network point for 10.
        this.mExpressCode = expressCode;
        isScan = true;
        if (mStatus == 5) {
            mStatus = 9;
        } else mStatus = 10;
        scanCodeDone();
    }


    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and may touch the dialog's EditText. Message 5 carries that EditText in obj.
     */
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    break;
                //按新重量获取价格
                case 5:
                    changeWeigh((EditText) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };


    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playStart() {
        }

        @Override
        public void playEnd() {
        }

    };

    /**
     * Forwards every car-navigation event unchanged to the shared BNEventHandler.
     */
    BaiduNaviManager.NavEventListener eventListerner = new BaiduNaviManager.NavEventListener() {
        @Override
        public void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle) {
            BNEventHandler.getInstance().handleNaviEvent(what, arg1, arg2, bundle);
        }
    };


    /**
     * Inner class, so it can use the activity's loading helpers and context. It keeps the start
     * node for the guidance screen.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            // When a BNGuideActivity is already open only the loading indicator is cleared, so a
            // repeated route plan does not stack a second guidance screen.
            if (ActivityManage.isActivity("BNGuideActivity")) {
                loadEnd();
                return;
            }

            Intent intent = new Intent(mContext, BNGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ROUTE_PLAN_NODE, (BNRoutePlanNode) mBNRoutePlanNode);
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
     * 转单确认中
     *
     * @param countdown 倒计时
     */
    @Override
    public void turnOrderCommitView(int countdown) {
        // Shows the pending-transfer banner with countdown mode 0 and hides the order hint and the
        // transfer button while the transfer awaits confirmation.
        mTurnOrderTip.setText("转单确认中(可持续配送此订单哦~)");
        mTurnOrderTip.setVisibility(View.VISIBLE);
        mCountdown.setVisible(countdown, 0);
        mOrderHint.setVisibility(View.GONE);
        mHead.hideRight2(true);
        mTurnOrderTip.setBackground(UiUtil.getDrawable(R.color.turn_order_tip_bg));
    }

    /**
     * 取消转单显示
     */
    @Override
    public void cancelTurn() {
        // Hides the banner and countdown, stops the countdown without the flag used on destroy and
        // timeout, and redraws the quote view. Callers that need a different final view must draw
        // it after this.
        TurnOrderHelper.setViewAnm(mTurnOrderTip);
        mTurnOrderTip.setVisibility(View.GONE);
        mCountdown.setGone();
        mCountdown.countdownViewEnd(false);
        mOrderHint.setVisibility(View.VISIBLE);
        offerPic();
    }

    @Override
    public void lookTurnOrderView(int countdown) {
        // View for a transfer offered to this courier: countdown mode 1, right button relabelled
        // Reject, and the main button relabelled to accept. In ButtonConfirm statuses 2 and 6
        // route that click to the transfer dialog.
        mOrderHint.setVisibility(View.GONE);
        mCountdown.setVisible(countdown, 1);
        mHead.hideRight2(true);
        mHead.setRightText("拒绝");
        mOffer.setText("接收此单");
        mOffer.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_orange));
    }

    @Override
    public void turnOrderReject(String name) {
        // Shows who rejected the transfer with the reject colour and returns to the quote view,
        // leaving the banner visible.
        mTurnOrderTip.setText("您的转单已被" + name + "拒绝");
        mTurnOrderTip.setBackgroundColor(UiUtil.getColors(R.color.turn_order_reject));
        mTurnOrderTip.setVisibility(View.VISIBLE);
        offerPic();
    }

    @Override
    public void finishActivity() {
        // Closes the screen through the normal back handling, so any back-press behaviour in the
        // base class still runs.
        onBackPressed();
    }

    @Override
    public void loadState(boolean isLoad) {
        // Lets the presenter show or hide the same loading indicator used by this screen's own
        // requests.
        if (isLoad) {
            loading("数据加载中");
        } else {
            loadEnd();
        }
    }

    @Override
    public void exceedCountdownUI() {
        // Timeout view: stops and hides the countdown, hides both header buttons, and makes the
        // main button unclickable and grey.
        mTurnOrderTip.setText("您已超过确认接单时间");
        mTurnOrderTip.setVisibility(View.VISIBLE);
        mCountdown.setGone();
        mCountdown.countdownViewEnd(true);
        mOffer.setClickable(false);
        mOffer.setBackground(UiUtil.getDrawable(R.drawable.shape_grey_color));
        mHead.hideRight(true);
        mHead.hideRight2(true);
        mOffer.setText("超时未确认");
    }

    @Override
    public void turnOrderAcceptUI(String name) {
        // An accepted transfer clears the transfer UI back to quoting and records change status 2.
        cancelTurn();
        mChange_status = 2;
    }
}
