/*
 * Drives one delivery order screen from loading to delivery. The order JSON arrives in the
 * launching intent or is fetched by id, and setDate parses it, fills every field and sets the
 * button and header from the numeric status. The bottom button advances the order through toJoin:
 * acceptance calls joinOrder, pickup calls HttpGetGoods and delivery calls orderDone, and each
 * updates mStatus and the photo helper on success. Pickup and delivery go ahead only after
 * uploadPhotoNew has stored a server path for the matching photo, and imType records which slot
 * that upload filled. A presenter runs order transfers through the TurnOrder callbacks, and
 * routeplanToNavi starts car or bike navigation according to a cached flag.
 */
package com.valtetor.slzd.mvp.home.rrb;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.luck.picture.lib.PictureSelector;
import com.valtetor.slzd.R;
import com.valtetor.slzd.application.ActivityManage;
import com.valtetor.slzd.application.SlzdApplication;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.RrbOrderDetails;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.BigPhotoActivity;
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
import com.valtetor.slzd.utils.PhotoUtil;
import com.valtetor.slzd.utils.StatusAndMsgUitl;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.CountdownView;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * @describe 帮我送
 */
public class HelpGiveActivity extends BaseActivity implements Navigation, TurnOrder {

    @Bind(R.id.htv_headView)
    HeadTitleView mHead;                    //标题栏
    @Bind(R.id.help_give_head_portrait)
    SimpleDraweeView mHeadPortrait;         //头像
    @Bind(R.id.help_give_tv_name)
    TextView mName;                         //姓名
    @Bind(R.id.help_give_tv_order_number)
    TextView mOrderNumber;                  //下单数
    @Bind(R.id.help_give_tv_goods)
    TextView mGoods;                        //商品类型
    @Bind(R.id.help_give_tv_time)
    TextView mTime;                         //发单时间
    @Bind(R.id.help_give_tv_start_address)
    TextView mStartAddress;                 //起点
    @Bind(R.id.help_give_tv_start_phone_name)
    TextView mStartPhoneName;               //起点姓名，手机号
    @Bind(R.id.help_give_tv_end_address)
    TextView mEndAddress;                   //终点
    @Bind(R.id.help_give_tv_end_phone_name)
    TextView mEndPhoneName;                 //终点姓名，手机号
    @Bind(R.id.help_give_tv_weight)
    TextView mWeight;                       //重量
    @Bind(R.id.help_give_tv_end_note)
    TextView mNote;                         //备注
    @Bind(R.id.help_give_tv_tip)
    TextView mTip;                          //小费
    @Bind(R.id.help_give_tv_pic)
    TextView mPic;                          //总价
    @Bind(R.id.help_give_tv_join)
    TextView mJoin;                         //接单按钮
    @Bind(R.id.help_give_tv_grade)
    TextView mGrade;                        //客户星级
    @Bind(R.id.help_give_tv_content_hint)
    TextView mContentHint;                  //倒计时UI，文本提醒
    @Bind(R.id.help_give_tv_content_hint_time)
    TextView mContentHintTime;             //计时时间
    @Bind(R.id.help_give_tv_all_content_hint)
    LinearLayout mContentHintAll;             //倒计时UI，文本外部背景
    @Bind(R.id.help_give_tv_orders_number)
    TextView mOrdersNumber;                 //订单号码
    @Bind(R.id.help_give_tv_mileage)
    TextView mMileage;                      //里程距离
    @Bind(R.id.help_give_tv_mileage_hint)
    TextView mHelpGiveTvMileageHint;        //里程提示
    @Bind(R.id.help_give_tv_get_address_hint)
    TextView mHelpGiveTvGetAddressHint;     //终点提示
    @Bind(R.id.help_give_tv_big_client)
    TextView mBigClient;                    //大客户标识
    @Bind(R.id.turn_order_tv_tip)
    TextView mTurnOrderTip;                 //转单提示
    @Bind(R.id.help_buy_ll_bottom)
    LinearLayout mHelpBuyAllBottom;
    @Bind(R.id.help_buy_cv_countdown)
    CountdownView mCountdown;

    @Bind(R.id.help_give_tv_weight_all)
    RelativeLayout mWeightAll;
    @Bind(R.id.help_give_tv_give_left_tip)
    TextView mLeftTip;
    @Bind(R.id.help_give_sdv_left_photo)
    SimpleDraweeView mLeftPhoto;
    @Bind(R.id.help_give_tv_give_right_tip)
    TextView mRightTip;
    @Bind(R.id.help_give_sdv_right_photo)
    SimpleDraweeView mRightPhoto;
    @Bind(R.id.help_give_ll_photo_all)
    LinearLayout mPhotoAll;
    @Bind(R.id.help_give_iv_sigh)
    ImageView mSigh;
    @Bind(R.id.help_give_iv_delete_ig)
    ImageView mDeleteIg;
    /**
     * Receives the photo-area views and the current status through setStatus; it is created before
     * the intent is read because setDate calls it.
     */
    private HelpGivePhotoUIHelper mHelpGivePhotoHelper;

    /**
     * Holds the intent's orderId extra, or -1 when that extra is absent; every order request sends
     * it as a string.
     */
    private int mOrderId;
    /**
     * Values handled in this class are 0, 1, 2, 3, 4, 5 and 8, and toJoin acts only on 2, 3 and 8.
     */
    private int mStatus;  //订单状态
    private String mPhoneNumber;  //手机号
    /**
     * Source of the left photo: a local file path right after capture, or a server URL once loaded
     * or uploaded; when it is empty, tapping the left photo opens the camera.
     */
    private String mPhotoPath;
    /**
     * Source of the right photo, filled only for statuses 4 and 5 from the order data or after
     * delivery succeeds.
     */
    private String mPhotoPath2;

    /**
     * Serves both as the tag passed to the navigation manager at init and as the bundle key that
     * carries the start node to the guide screen.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    /**
     * Set by initDirs; it stays null when external storage is not mounted, and in that case the
     * car navigation engine is never initialised.
     */
    private String mSDCardPath = null;

    private BNRoutePlanNode.CoordinateType mCoordinateType = BNRoutePlanNode.CoordinateType.BD09LL;
    /**
     * Set only in the engine's init-success callback; while it is false, routeplanToNavi refuses
     * car navigation.
     */
    private boolean hasInitSuccess = false;

    /**
     * Built in routeplanToNavi and read later by routePlanWithBikeParam, once the bike engine has
     * finished initialising.
     */
    private BikeNaviLaunchParam mBikeParam;
    //存储和定位权限请求码
    private static final int AUTH_BASE_ARR_CODE = 135;
    //电话权限请求码
    private static final int authComRequestCode = 136;

    //存储和定位权限组
    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    //电话权限组
    private static final String[] authComArr = {
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Works out from the transfer state and driver id whether a transfer is pending, and reports
     * back to this activity through the TurnOrder methods.
     */
    private TurnOrderHelper.TurnOrderPresenter mTurnOrderPresenter;

    //转单状态
    private int mChange_status;
    /**
     * Driver id taken from the order's fuid, replaced with this driver's own id after a transfer
     * is submitted; the presenter's checks compare against it.
     */
    private int mDid;
    /**
     * Limits the phone-state permission request to one per activity instance.
     */
    private boolean hasRequestComAuth;
    /**
     * Pickup and drop-off coordinates parsed in setDate; routeplanToNavi picks one of the two by
     * mIsStart.
     */
    private LatLng mStartLat;
    private LatLng mEndLat;
    /**
     * Overwritten only when the order carries a non-empty number, so a reload with a blank number
     * keeps the previous one.
     */
    private String mEndMobile;
    private String mStart_mobile;

    /**
     * Message 29 is a one-second ticker: each tick advances mTimeKeep, shows it through formTime
     * and schedules the next tick, so it runs until messages are removed. Messages 1 and 2 are
     * accepted and ignored. The same handler is also given to the navigation engine at init.
     */
    @SuppressLint("HandlerLeak")
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:

                    break;
                case 2:

                    break;
                case 29:
                    String time = formTime(++mTimeKeep);
                    mContentHintTime.setText(time);
                    // onDestroy nulls the field after removing queued messages, and this check
                    // keeps a tick that is already running from rescheduling itself.
                    if (ttsHandler != null)
                        ttsHandler.sendEmptyMessageDelayed(29, 1000);
                    break;
            }

        }
    };
    /**
     * True for the pickup address and false for the drop-off address; the two navigation clicks
     * set it before routeplanToNavi reads it.
     */
    private boolean mIsStart = true;
    /**
     * Elapsed seconds shown by the ticker; waitPayStatue seeds it from the order time.
     */
    private long mTimeKeep = 0L;
    /**
     * True when the order has source type 2 and a non-empty origin id; getGoodsUI then hides both
     * header actions.
     */
    private boolean isJDY = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_give);

        // Binding must come after setContentView because every view is required, and before
        // initView, which uses the views.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The presenter is created first so that the header-click and countdown listeners set
        // below can rely on it.
        mTurnOrderPresenter = new TurnOrderHelper.TurnOrderPresenter(this);
        mHead.setTitleText("帮我送/取");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.hideRight(true);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The photo helper must exist before getIntentDate runs, because setDate passes it the
        // status.
        Map<String, View> stringViewMap = initPhotoView();
        mHelpGivePhotoHelper = new HelpGivePhotoUIHelper(stringViewMap, 0);
        getIntentDate(getIntent());

        mHead.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a transfer offer is waiting for this driver, the right header action opens
                // the presenter's dialog in mode 0 instead of the cancel dialog; lookTurnOrderView
                // labels this action for rejecting the order.
                if (mTurnOrderPresenter.isAcceptTurn(mChange_status, mDid)) {
                    mTurnOrderPresenter.dialogWindow(0, HelpGiveActivity.this, mOrderId, 2);
                    return;
                }
                orderCancelDialog();
            }
        });
        mHead.setRightClick(true);
        //初始化导航
        if (initDirs()) {
            initNavi();
        }
        mHead.onSetRight2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second header action hands this order to TurnOrderHelper.startActivity with
                // the same type value 2 used in the presenter dialogs.
                TurnOrderHelper.startActivity(mOrderId, 2,HelpGiveActivity.this);
            }
        });

        //倒计时结束
        mCountdown.setCountdownZeroListener(new CountdownView.CountdownZeroListener() {
            @Override
            public void timeZeroListener() {
                // At zero, a transfer still in progress for mDid only removes the countdown UI;
                // otherwise the confirmation window has passed and the join button is disabled.
                if (mTurnOrderPresenter.isToTurnOrder(mDid)) {
                    cancelTurn();
                } else {
                    exceedCountdownUI();
                }
            }
        });

    }

    /**
     * The keys are the names the photo helper uses to look up these views, so they must match its
     * lookups exactly.
     */
    private Map<String, View> initPhotoView() {
        Map<String, View> stringViewMap = new HashMap<>();
        stringViewMap.put("PhotoAll", mPhotoAll);
        stringViewMap.put("photoLeft", mLeftPhoto);
        stringViewMap.put("photoLeftTop", mLeftTip);
        stringViewMap.put("photoRight", mRightPhoto);
        stringViewMap.put("photoRightTip", mRightTip);
        return stringViewMap;
    }

    //进入传递过来的数据（app源）
    private void getIntentDate(Intent intent) {
        int id = intent.getIntExtra("orderId", -1);
        String stringExtra = intent.getStringExtra("orderInfo");
        mOrderId = id;
        // Inline order JSON takes priority over the id. With JSON the screen renders at once, with
        // only an id it is fetched, and with neither the screen shows a toast and closes.
        if (!TextUtils.isEmpty(stringExtra)) {
            setDate(stringExtra);
        } else if (mOrderId != -1) {
            initHttp();
        } else {
            ToastUtil.showShort("未知错误");
            finish();
        }
    }

    //重新传入的Intent
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, and the order is then
        // reloaded from it in the same screen.
        setIntent(intent);
        getIntentDate(intent);
    }

//  订单详情网络请求
    private void initHttp() {
        // Fetches the order detail for this driver and token; the string "1" goes unchanged into
        // every order request in this class.
        Observable<ResponseBody> orderDetails = HttpUtil.create(BaseService.class, "https://api.example/v428/").getRRbOrderDetails(getDriverID(),
                "1", mOrderId+"", getAPiToken());

        HttpUtil.httpResponse(orderDetails, new HttpResponse2() {
            @Override
            public void start() {
                loading("正在加载订单数据");
            }

            @Override
            public void succeed(String data, boolean status) {
                loadEnd();
                // A false status closes the screen with no message, while a transport failure
                // shows a toast before closing.
                if (status) {
                    setDate(data);
                } else {
                    finish();
                }

            }

            @Override
            public void defeated(String response) {
                loadEnd();
                ToastUtil.showShort("加载出错，请稍后再试");
                finish();

            }
        });

    }

    /**
     * Parses the detail JSON and redraws the whole screen. It expects the data object and its
     * coordinate and price strings to be present, because a null data object or a non-numeric
     * string throws.
     */
    private void setDate(String data) {
        RrbOrderDetails bean = GsonUtil.Json2bean(data, RrbOrderDetails.class);
        Log.d("TAG",bean.toString());
        RrbOrderDetails.DataBean dataBean = bean.getData();
        // Set before the status switch so that getGoodsUI, which case 2 reaches, already sees the
        // right value.
        if (dataBean.getSource_type() == 2 && !TextUtils.isEmpty(dataBean.getOrigin_id())) {
            isJDY = true;
        } else {
            isJDY = false;
        }
        mStatus = dataBean.getStatus();
        // Status 1 and any value not listed leave the button and header unchanged, but the shared
        // fields below are still filled.
        switch (mStatus) {
            case 0:         //取消订单
                orderCancel();
                break;
            case 3:         //接单
                mContentHintAll.setVisibility(View.GONE);
                setJoinBgAndText("接单", UiUtil.getColors(R.color.orange_btn_bg));
                mHead.hideRight2(true);
                break;
            case 1:         //支付
                break;
            case 2:         //取件
                // In pickup state an existing before-image is shown on the left with its delete
                // icon, and tapping it opens the viewer instead of the camera.
                if (!TextUtils.isEmpty(dataBean.getBefore_image())) {
                    mLeftPhoto.setImageURI(dataBean.getBefore_image());
                    mPhotoPath = dataBean.getBefore_image();
                    mDeleteIg.setVisibility(View.VISIBLE);
                }
                getGoodsUI();
                break;
            case 4:         //点击送达以后
                mPhotoPath = dataBean.getBefore_image();
                mPhotoPath2 = dataBean.getAfter_image();
                mLeftPhoto.setImageURI(dataBean.getBefore_image());
                mRightPhoto.setImageURI(dataBean.getAfter_image());
                orderDoneState();

                break;
            case 8:         //点击取货以后
                // After pickup the left slot shows the after-image, because the delivery photo is
                // taken into that same left view.
                if (!TextUtils.isEmpty(dataBean.getAfter_image())) {
                    mLeftPhoto.setImageURI(dataBean.getAfter_image());
                    mPhotoPath = dataBean.getAfter_image();
                    mDeleteIg.setVisibility(View.VISIBLE);
                }
                payDone();
                break;
            case 5:
                mPhotoPath = dataBean.getBefore_image();
                mPhotoPath2 = dataBean.getAfter_image();
                mLeftPhoto.setImageURI(dataBean.getBefore_image());
                mRightPhoto.setImageURI(dataBean.getAfter_image());
                mContentHintAll.setVisibility(View.GONE);
                setJoinBgAndText("已完成", UiUtil.getColors(R.color.color_a2a2));
                mHead.hideRight2(true);
                break;
        }
        // The application-wide image fields are overwritten only with non-empty values, so images
        // from an earlier upload survive a reload whose fields are blank.
        if (!TextUtils.isEmpty(dataBean.getBefore_image())) {
            SlzdApplication.beforeImg = dataBean.getBefore_image();
        }
        if (!TextUtils.isEmpty(dataBean.getAfter_image())) {
            SlzdApplication.afterImg = dataBean.getAfter_image();
        }
        // The photo helper gets the status in every case except a delivered or finished order that
        // has no images at all.
        if ((mStatus != 4 && mStatus != 5) || !TextUtils.isEmpty(dataBean.getAfter_image()) || !TextUtils.isEmpty(dataBean.getBefore_image())) {
            mHelpGivePhotoHelper.setStatus(mStatus);
        }
        mHeadPortrait.setImageURI(dataBean.getUserimg());
        mName.setText(dataBean.getNickname());
        Drawable biggerImg;
        // Any gender value other than 2 gets the sex_woman icon.
        if (dataBean.getGender() != 2) {
            biggerImg = UiUtil.getDrawable(R.drawable.sex_woman);
        } else {
            biggerImg = UiUtil.getDrawable(R.drawable.sex_man);
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
        // minimum dimensions.
        biggerImg.setBounds(0, 0, biggerImg.getMinimumWidth(), biggerImg.getMinimumHeight());
        mName.setCompoundDrawables(null, null, biggerImg, null);
        mPhoneNumber = dataBean.getMobile();
        mNote.setText(dataBean.getRemark());
        mStartAddress.setText(dataBean.getStart_address());
        if (!TextUtils.isEmpty(dataBean.getStart_mobile())) {
            mStart_mobile = dataBean.getStart_mobile();
        }
        // The name and number are separated by two tab characters.
        mStartPhoneName.setText(dataBean.getStart_name() + "\t\t" + dataBean.getStart_mobile());
        mEndAddress.setText(dataBean.getEnd_address());
        if (!TextUtils.isEmpty(dataBean.getEnd_mobile())) {
            mEndMobile = dataBean.getEnd_mobile();
        }
        mEndPhoneName.setText(dataBean.getEnd_name() + "\t\t" + dataBean.getEnd_mobile());
        mTime.setText(dataBean.getShow_time());
        mWeight.setText(dataBean.getNumber() + "");
        mOrderNumber.setText(dataBean.getOrderNum() + "单");
        mTip.setText(dataBean.getShowtip() + "");
        DecimalFormat df = new DecimalFormat("#.##");
        // The price string is parsed and shown with at most two decimals, for example "8.456"
        // becomes 8.46 and "12.0" becomes 12.
        String format = (df.format(Double.valueOf(dataBean.getShowprice())));
        mPic.setText(format + "元");
        mGoods.setText(dataBean.getCategory_name());
        float evaluationScore = dataBean.getEvaluationScore();
        // The score is divided by 20 for display, so 90 shows as 4.5.
        mGrade.setText(evaluationScore / 20.0f + "");
        // Coordinates arrive as strings, and Double.valueOf throws on a null or non-numeric value.
        mStartLat = new LatLng(Double.valueOf(dataBean.getStart_lat()), Double.valueOf(dataBean.getStart_lng()));
        mEndLat = new LatLng(Double.valueOf(dataBean.getEnd_lat()), Double.valueOf(dataBean.getEnd_lng()));
        mOrdersNumber.setText(dataBean.getOrder_id());
        mMileage.setText(dataBean.getShow_mileage());
        // Source type 2 with an origin id gets a client label. When an order id is also present,
        // both header actions are hidden, the weight row is removed and the content text replaces
        // the category.
        if (dataBean.getSource_type() == 2 && !TextUtils.isEmpty(dataBean.getOrigin_id())) {
            mBigClient.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dataBean.getOrder_id())) {
                mBigClient.setText("今抖云");
                mHead.hideRight(true);
                mHead.hideRight2(true);
                mWeightAll.setVisibility(View.GONE);
                mGoods.setText(dataBean.getContent());
            }
        } else if (dataBean.getSource_type() == 2 && TextUtils.isEmpty(dataBean.getOrigin_id())) {
            mBigClient.setVisibility(View.VISIBLE);
            mBigClient.setText("大客户");
        } else if (dataBean.getSource_type() == 3) {
            mBigClient.setVisibility(View.VISIBLE);
            mBigClient.setText("饿了么");
            mWeightAll.setVisibility(View.GONE);
            mGoods.setText(dataBean.getContent());
        }
        // Transfer state and driver id are stored for every status, but the transfer UI is
        // initialised only in pickup state, using the order's expiry time and name.
        mChange_status = dataBean.getChange_state();
        mDid = dataBean.getFuid();
        if (mStatus == 2) {
            mTurnOrderPresenter.initOrderChangeUI(mChange_status,mDid,dataBean.getExpire_time(),dataBean.getRealName());
        }

    }

    /**
     * Shared base for the paid states: it shows the hint bar, labels the button and turns the
     * right header action into order cancellation.
     */
    private void payDone() {
        mContentHintAll.setVisibility(View.VISIBLE);
        mContentHint.setText("订单已支付，根据订单内容，尽快取/送。");
        setJoinBgAndText("完成", UiUtil.getColors(R.color.orange_btn_bg));
        mHead.hideRight2(true);
        mHead.setRightText("取消订单");
    }

    /**
     * Reuses payDone and then relabels the button for pickup; both header actions are hidden only
     * for isJDY orders.
     */
    private void getGoodsUI(){
        payDone();
        setJoinBgAndText("取货", UiUtil.getColors(R.color.orange_btn_bg));
        if (isJDY) {
            mHead.hideRight2(true);
            mHead.hideRight(true);
        } else {
            mHead.hideRight2(false);
            mHead.hideRight(false);
        }
    }

    //订单取消
    private void orderCancel() {
        mContentHintAll.setVisibility(View.GONE);
        setJoinBgAndText("订单已取消", UiUtil.getColors(R.color.color_a2a2));
        mHead.hideRight2(true);
    }

    /**
     * Waiting for the customer to confirm: both header actions are hidden and the button is greyed
     * out.
     */
    private void orderDoneState() {
        mContentHintAll.setVisibility(View.GONE);
        setJoinBgAndText("待客户确认", UiUtil.getColors(R.color.color_a2a2));
        mHead.hideRight2(true);
        mHead.hideRight(true);
    }


    // 等待支付时长计算
    private void waitPayStatue(long order_time) {
        // order_time is in epoch milliseconds. An order placed 90 000 ms ago gives 90 seconds, and
        // the first tick shows formTime(91) = "0:01:31". A zero time keeps the current count.
        if (order_time != 0) {
            mTimeKeep = (System.currentTimeMillis() - order_time) / 1000;
        }
        mContentHintAll.setVisibility(View.VISIBLE);
        setJoinBgAndText("待支付", UiUtil.getColors(R.color.orange_btn_bg));
        mContentHint.setText("接单后5分钟客户可取消,支付等待时间");
        ttsHandler.sendEmptyMessage(29);
    }


    //取货
    private void HttpGetGoods() {
        // Pickup needs the server path that uploadPhotoNew stored for the before-image; a local
        // capture on its own is not enough.
        if(TextUtils.isEmpty(fetchBeforeImage)){
            ToastUtil.showShort("照片有问题，请重新拍照");
            return;
        }
        BaseService service = HttpUtil.create(BaseService.class, "https://api.example/v428/");
        // Without a location fix, both coordinates are sent as 0.0.
        double logitude = 0.0;
        double latitude = 0.0;
        LocationData locationData = LocationData.getLocationData();
        LatLng latLng = locationData.getLatLng();
        if (latLng != null) {
            logitude = latLng.latitude;
            latitude = latLng.longitude;
        }

        Observable<ResponseBody> call = service.rrbGoGoods(mOrderId+"", getDriverID(), getAPiToken(), logitude + "", latitude + "", "1",fetchBeforeImage);

        HttpUtil.httpResponse(call, new HttpResponse2() {
            @Override
            public void start() {
                loading("加载中");

            }

            @Override
            public void succeed(String data, boolean status) {
                loadEnd();
                if (status) {
                    // Success moves the order to the after-pickup state and clears the left photo
                    // so the delivery photo can be taken into the same view.
                    mStatus = 8;
                    payDone();
                    mHelpGivePhotoHelper.setStatus(mStatus);
                    photoDelete();
                } else {
                    // When the server refuses with a message about photos, the warning icon
                    // appears; tapping it says which photo is needed.
                    isUpload(data);

                }


            }

            @Override
            public void defeated(String response) {
                loadEnd();
            }
        });


    }

    public void photoDelete() {
        // An empty Uri clears the image, and nulling mPhotoPath makes the next tap on the left
        // photo open the camera.
        Uri uri = new Uri.Builder().build();
        mLeftPhoto.setImageURI(uri);
        mDeleteIg.setVisibility(View.GONE);
        mPhotoPath = null;
    }

    public void isUpload(String data) {
        String msg = StatusAndMsgUitl.getMsg(data);
        // Matches either of two photo-related words in the server message; getMsg must return a
        // non-null string here.
        if (msg.contains("拍照") || msg.contains("相片")) {
            mSigh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats a count of seconds as hours:minutes:seconds, with minutes wrapped below 60. For
     * 3725: seconds 05, minutes 62 wrapped to 02, hours 01, giving "01:02:05". For 59 the result
     * is "0:00:59", because zero hours are not padded.
     */
    private String formTime(Long time) {
        String sec;
        Long date;
        date = time % 60;
        if (date < 10) {
            sec = "0" + date;
        } else {
            sec = date + "";
        }
        String min;
        date = time / 60;
        if (date >= 60) {
            // 超过60分钟时只保留不足一小时的分钟数
            date = date - (date / 60) * 60;
        }
        if (date < 10) {
            min = "0" + date;
        } else {
            min = date + "";
        }
        String hours;
        date = time / 3600;
        if (date < 10 && date > 0) {
            hours = "0" + date;
        } else {
            hours = date + "";
        }
        StringBuffer append = new StringBuffer();
        if (!TextUtils.isEmpty(hours)) {
            append.append(hours).append(":");
        }
        return append.append(min).append(":").append(sec).toString();
    }

    /**
     * res is an already resolved color int, not a resource id, because it goes straight to
     * setBackgroundColor.
     */
    private void setJoinBgAndText(String msg, int res) {
        mJoin.setText(msg);
        mJoin.setBackgroundColor(res);
    }

    /**
     * The ViewBinder wires each listed id to this method, so each case here must match an id bound
     * there.
     */
    @OnClick({R.id.help_give_iv_call_phon, R.id.help_give_tv_start_daohan,
            R.id.help_give_tv_end_daohan, R.id.help_give_tv_join,
            R.id.help_give_iv_ask, R.id.help_give_sdv_left_photo, R.id.help_give_sdv_right_photo,
            R.id.help_give_tv_start_phone_name, R.id.help_give_tv_end_phone_name,R.id.help_give_iv_sigh,R.id.help_give_iv_delete_ig})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help_give_tv_start_phone_name:
                callPhone(mStart_mobile);
                break;
            case R.id.help_give_tv_end_phone_name:
                callPhone(mEndMobile);
                break;
            case R.id.help_give_sdv_left_photo:

                // With no photo yet, the camera opens and its result comes back through
                // onActivityResult; otherwise the current photo opens full-size.
                if (TextUtils.isEmpty(mPhotoPath)) {
                    PhotoUtil.toPhotograph(this);
                } else {
                    Intent intent = new Intent(UiUtil.getContext(), BigPhotoActivity.class);
                    intent.putExtra("phPath", mPhotoPath);
                    startActivity(intent);
                }
                break;
            case R.id.help_give_sdv_right_photo:
                // The right photo always opens the viewer with whatever mPhotoPath2 holds.
                Intent intent = new Intent(UiUtil.getContext(), BigPhotoActivity.class);
                intent.putExtra("phPath", mPhotoPath2);
                startActivity(intent);
                break;
            case R.id.help_give_iv_call_phon:
                callPhone(mPhoneNumber);
                break;
            case R.id.help_give_tv_start_daohan:
                mIsStart = true;
                // The cached flag defaults to true, which means car navigation; the dialog offers
                // to switch modes before routing.
                boolean driverNav = CacheSPUtil.getBoolean("DriverNav", true);
                String msg;
                String pipe ;
                if (driverNav) {
                    msg = "现在使用车辆导航导航至：\n" + mStartAddress.getText().toString();
                    pipe = "切换成骑行导航";
                } else {
                    msg = "现在使用骑行导航导航至：\n" + mStartAddress.getText().toString();
                    pipe = "切换成车辆导航";
                }
                new ZaiHunAlertDialog(this)
                        .setTitle("提示")
                        .setNoText(pipe)
                        .setYesText("确定")
                        .setMsg(msg)
                        .setOnNoClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Switching flips the cached flag before routing, so
                                // routeplanToNavi reads the new mode and the choice persists for
                                // later trips.
                                CacheSPUtil.putBoolean("DriverNav", !driverNav);
                                routeplanToNavi();
                            }
                        }).setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        routeplanToNavi();
                    }
                }).show();
                break;
            case R.id.help_give_tv_end_daohan:
                // Same dialog as the pickup case, aimed at the drop-off address instead.
                mIsStart = false;
                boolean driverNav2 = CacheSPUtil.getBoolean("DriverNav", true);
                String msg2;
                String pipe2;
                if (driverNav2) {
                    msg2 = "现在使用车辆导航导航至：\n" + mEndAddress.getText().toString();
                    pipe2 = "切换成骑行导航";
                } else {
                    msg2 = "现在使用骑行导航导航至：\n" + mEndAddress.getText().toString();
                    pipe2 = "切换成车辆导航";
                }
                new ZaiHunAlertDialog(this)
                        .setTitle("提示")
                        .setNoText(pipe2)
                        .setYesText("确定")
                        .setMsg(msg2)
                        .setOnNoClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CacheSPUtil.putBoolean("DriverNav", !driverNav2);
                                routeplanToNavi();
                            }
                        }).setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        routeplanToNavi();
                    }
                }).show();
                break;
            case R.id.help_give_tv_join:
                // isFastClick filters rapid repeats on top of the binder's debouncing, because
                // each press may send a request.
                if (!isFastClick()) {
                    toJoin();
                }
                break;
            case R.id.help_give_iv_ask:
                ToastUtil.showShort("此图片用于处理因物品破损造成的纠纷。");
                break;
            case R.id.help_give_iv_sigh:
                if (mStatus == 2) {
                    ToastUtil.showShort("请上传取货图片。");
                }else {
                    ToastUtil.showShort("请上传送达图片。");
                }
                break;
            case R.id.help_give_iv_delete_ig:
                // imType, set by the last upload, decides which slot is cleared; before any upload
                // it is empty, so the after-image slot is the one cleared.
                if("driver_order_before_img".equals(imType)){
                    SlzdApplication.beforeImg="";
                    fetchBeforeImage="";
                }else {
                    SlzdApplication.afterImg="";
                    fetchAfterImage="";
                }

                photoDelete();
                break;
            default:
                break;
        }
    }

    private void callPhone(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent("android.intent.action.DIAL",
                Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void toJoin() {
        // Status 0 and statuses without a case do nothing, so the button stays inert for
        // cancelled, awaiting-confirmation and finished orders.
        switch (mStatus) {
            case 0:

                break;
            case 2:
                // When the presenter reports a transfer offer for this driver, its dialog opens in
                // mode 1 instead of pickup.
                if (mTurnOrderPresenter.isAcceptTurn(mChange_status, mDid)) {
                    mTurnOrderPresenter.dialogWindow(1, this, mOrderId, 2);
                    return;
                }
                HttpGetGoods();
                break;
            case 3:
                joinOrder();
                break;
            case 8:
                orderDone();
                break;
        }
    }

    //送达
    private void orderDone() {
        // Delivery needs the server path of the after-image stored by uploadPhotoNew.
        if(TextUtils.isEmpty(fetchAfterImage)){
            ToastUtil.showShort("照片有问题，请重新拍照");
            return;
        }
        BaseService service = HttpUtil.create(BaseService.class, "https://api.example/v428/");
        double logitude = 0.0;
        double latitude = 0.0;
        LocationData locationData = LocationData.getLocationData();
        LatLng latLng = locationData.getLatLng();
        if (latLng != null) {
            logitude = latLng.latitude;
            latitude = latLng.longitude;
        }
        String s = String.valueOf(mOrderId);
        Observable<ResponseBody> rrbFinishedOrder = service.rrbOrderDone(s, getDriverID(), "1",
                getAPiToken(), fetchAfterImage, logitude + "", latitude + "");


        // This callback type has no start hook, so no loading dialog is opened here, although
        // loadEnd is still called.
        HttpUtil.httpResponse(rrbFinishedOrder, new HttpResponse() {
            @Override
            public void succeed(String data, boolean swipe) {
                loadEnd();
                if (swipe) {
                    orderDoneState();
                    // On success the status becomes 4; the two images are shown side by side only
                    // when both application-wide URLs are set.
                    mStatus=4;
                    mHelpGivePhotoHelper.setStatus(mStatus);
                    if(!TextUtils.isEmpty(SlzdApplication.beforeImg)&&!TextUtils.isEmpty(SlzdApplication.afterImg)){
                        mLeftPhoto.setImageURI(SlzdApplication.beforeImg);
                        mRightPhoto.setImageURI(SlzdApplication.afterImg);
                        mPhotoPath = SlzdApplication.beforeImg;
                        mPhotoPath2 = SlzdApplication.afterImg;
                        mDeleteIg.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showShort("网络不佳，请稍后再试");
                }
            }

            @Override
            public void defeated(String response) {
                ToastUtil.showShort("网络不佳，请稍后再试!");
                loadEnd();
            }
        });
    }

    private void orderCancelDialog() {
        // Confirming opens the cancel-cause screen with request code 4, and a result code of 4
        // from it marks the order cancelled in onActivityResult.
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
                        intent.putExtra("type",1);
                        startActivityForResult(intent, 4);
                    }
                }).show();
    }


    /**
     * Accepts the order; on success the new status is read from data.status in the response.
     */
    private void joinOrder() {
        BaseService service = HttpUtil.create(BaseService.class, "https://api.example/v428/");
        String orderId = String.valueOf(mOrderId);

        Observable<ResponseBody> call = service.RrbJoinOrder(getDriverID(), orderId, "1", getAPiToken());

        HttpUtil.httpResponse(call, new HttpResponse2() {
            @Override
            public void start() {
                loading("正在为您提交数据");
            }

            @Override
            public void succeed(String data, boolean status) {
                LogUtil.Log_W("rrb", data);
                loadEnd();
                if (status) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject object = jsonObject.getJSONObject("data");
                        // If parsing fails, mStatus keeps its earlier value and the UI stays in
                        // the accept state.
                        mStatus = object.getInt("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    TurnOrderHelper.isInsurance(data,HelpGiveActivity.this);
                    if (mStatus == 2) {
                        getGoodsUI();
                    }
                    ToastUtil.showShort("接单成功");
                    mHelpGivePhotoHelper.setStatus(mStatus);
                }
                // Runs for both outcomes, so the balance check sees refusals as well as successes.
                TurnOrderHelper.dialogBalanceInsufficient(HelpGiveActivity.this,data);


            }

            @Override
            public void defeated(String response) {
                loadEnd();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancellation sets status 0, hides the transfer UI and stops the ticker before showing
        // the cancelled state.
        if (requestCode == 4 && resultCode == 4) {//取消订单
            mStatus = 0;
            cancelTurn();
            orderCancel();
            ttsHandler.removeCallbacksAndMessages(null);
            return;
        }
        if (requestCode == 35139 && resultCode == RESULT_OK) {//转单
            int countTime = TurnOrderHelper.getHandleCountDown(data);
            // After a transfer is submitted, the driver id becomes this driver's own, which the
            // presenter's later checks use; Integer.valueOf throws on a non-numeric id.
            mDid = Integer.valueOf(getDriverID());
            if(!isFinishing()){
                // The view update is skipped when the activity is already finishing.
                turnOrderCommitView(countTime);
            }
            return;
        }
        //拍照返回

        if (requestCode == 188 && resultCode == RESULT_OK){
            List<String> photoPaths = PhotoUtil.getPhotoPath(data);
            // An empty result list returns before any file is touched.
            if (photoPaths.isEmpty()) return;

            // The sizes of the original and compressed files are only logged; the file uploaded is
            // the first path from PhotoUtil.
            File file = new File(PictureSelector.obtainMultipleResult(data).get(0).getPath());
            long fileSize = getFileSize(file);
            transFileSize(fileSize);

            File file1 = new File(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
            long fileSize1 = getFileSize(file1);
            transFileSize(fileSize1);
            if (photoPaths.size() > 0) {
                mPhotoPath = photoPaths.get(0);
                uploadPhotoNew();
            }
        }

    }

    /**
     * Returns the byte count that FileInputStream.available reports, or 0 for a missing file or on
     * any exception; the stream is closed in finally.
     */
    public long getFileSize(File file) {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return size;
    }

    /**
     * Picks the largest unit that leaves a value under 1024 and formats it with two decimals, so
     * 1536 gives "1.50KB" and 500 gives "500.00B"; zero returns "0B".
     */
    public String transFileSize(long size) {
        String data = "";
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            data = "0B";
        } else if (size < 1024) {
            data = df.format(size) + "B";
        } else if (size < 1048576) {
            data = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            data = df.format((double) size / 1048576) + "MB";
        } else {
            data = df.format((double) size / 1073741824) + "GB";
        }
        LogUtil.d("FileSize",data);
        return data;
    }


    @Override
    public boolean initDirs() {
        // Returns false when external storage is not mounted; otherwise the app folder under it is
        // created on first use.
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
        // On API 23 and later, a missing storage or location permission triggers a request and
        // returns without initialising, which leaves hasInitSuccess false.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!isPermissionGranted(authBaseArr)) {
                requestPermission(authBaseArr, AUTH_BASE_ARR_CODE);
                return;
            }
        }

        // The engine receives ttsHandler and the play-state listener; initSuccess sets
        // hasInitSuccess and then applies the settings.
        BaiduNaviManager.getInstance().init(this, mSDCardPath, ROUTE_PLAN_NODE, new BaiduNaviManager.NaviInitListener() {

            @Override
            public void initSuccess() {

                hasInitSuccess = true;
                initSetting();
            }

            @Override
            public void initStart() {
            }

            @Override
            public void initFailed() {
                ToastUtil.showShort("百度导航引擎初始化失败");
            }

            @Override
            public void onAuthResult(int i, String s) {

            }
        }, null, ttsHandler, ttsPlayStateListener);
    }


    //播放状态回调
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {
        // Both callbacks are empty; the listener exists only to satisfy the init call, and as a
        // field initialiser it is already set when initNavi passes it.
        @Override
        public void playEnd() {

        }

        @Override
        public void playStart() {

        }
    };

    @Override
    public String getSdcardDir() {
        // Returns the external storage root only while storage is mounted for reading and writing.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }


    @Override
    public void initSetting() {
        // Applied once after a successful engine init; auto-quit ends guidance on arrival.
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setRealRoadCondition(1);

        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    /**
     * Server paths from uploadPhotoNew for the pickup and delivery photos. HttpGetGoods and
     * orderDone refuse to run while the matching path is empty, and the delete icon clears it.
     */
    private String fetchBeforeImage="";
    private String fetchAfterImage="";
    private void uploadPhotoNew() {
        BaseService service = HttpUtil.create(BaseService.class, "https://img.example/");
        // The slot follows the status at upload time: status 2 fills the before-image and any
        // other status fills the after-image.
        if (mStatus == 2) {
            imType = "driver_order_before_img";
        }else {
            imType = "driver_order_after_img";
        }
        RequestBody content = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), imType);
        File file = new File(mPhotoPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent as the form part upfile under its own name, with the slot type in a
        // separate part.
        MultipartBody.Part uPic = MultipartBody.Part.createFormData("upfile", file.getName(), requestFile);
        Observable<ResponseBody> call = service.uploadGiveImage(uPic,content);
        HttpUtil.httpResponse(call, new HttpResponse2() {
            @Override
            public void start() {
                loading("正在上传图片");
            }

            @Override
            public void succeed(String data, boolean del) {
                loadEnd();
                if (del) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // The response carries a displayable url and a path. The url goes to the
                        // application-wide field and the left photo, and the path is what pickup
                        // or delivery sends later.
                        String url = jsonObject.getString("url");
                        String path = jsonObject.getString("path");
                        if ("driver_order_before_img".equals(imType)) {
                            SlzdApplication.beforeImg = url;
                            fetchBeforeImage = path;
                        }else {
                            SlzdApplication.afterImg = url;
                            fetchAfterImage =path;
                        }
                        mLeftPhoto.setImageURI(url);
                        mSigh.setVisibility(View.GONE);
                        mDeleteIg.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.d("upload", "failed");
                    ToastUtil.showShort("上传图片失败，请稍后再试");
                    // A failed upload clears the local path so that tapping the left photo opens
                    // the camera again.
                    mPhotoPath = null;
                }
            }

            @Override
            public void defeated(String response) {
                LogUtil.d("upload", "failed：" + response);
                ToastUtil.showShort("上传图片失败，请稍后再试");
                mPhotoPath = null;
                loadEnd();
            }
        });

    }

    /**
     * Slot type of the latest upload; both upload methods write it, and the delete click reads it.
     */
    private String imType="";
    /**
     * Alternative upload that needs a location fix and sends the driver, token, order id and
     * coordinates with the file. Its response nests path under data, and only the application-wide
     * field and left photo are updated.
     */
    private void uploadPhoto() {
        LocationData locationData = LocationData.getLocationData();
        LatLng latLng = locationData.getLatLng();
        if (latLng == null) {
            ToastUtil.showShort("没有定位成功，你稍后重试");
            return;
        }
        BaseService service = HttpUtil.create(BaseService.class, "https://api.example/v428/");
        RequestBody driverId = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), getDriverID());
        if (mStatus == 2) {
            imType = "beforePickGoods";
        }else {
            imType = "afterPickGoods";
        }
        RequestBody typePic = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), "1");
        RequestBody content = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), imType);
        RequestBody token = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), getAPiToken());
        String s = String.valueOf(mOrderId);
        RequestBody orderId = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), s);
        RequestBody latRequst = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), latLng.latitude + "");
        RequestBody lngRequest = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), latLng.longitude + "");
        File file = new File(mPhotoPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
        Observable<ResponseBody> call = service.uploadGivePhoto(driverId, token, requestFile, content, typePic, orderId, latRequst, lngRequest);
        HttpUtil.httpResponse(call, new HttpResponse2() {
            @Override
            public void start() {
                loading("正在上传图片");
            }

            @Override
            public void succeed(String data, boolean del) {
                loadEnd();
                if (del) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        if ("beforePickGoods".equals(imType)) {
                            SlzdApplication.beforeImg = jsonObject1.getString("path");
                        }else {
                            SlzdApplication.afterImg = jsonObject1.getString("path");
                        }
                        mLeftPhoto.setImageURI(jsonObject1.getString("path"));
                        mSigh.setVisibility(View.GONE);
                        mDeleteIg.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.d("upload", "failed");
                    ToastUtil.showShort("上传图片失败，请稍后再试");
                    mPhotoPath = null;
                }
            }

            @Override
            public void defeated(String response) {
                LogUtil.d("upload", "defeated:" + response);
                ToastUtil.showShort("上传图片失败，请稍后再试");
                mPhotoPath = null;
                loadEnd();
            }
        });

    }

    @Override
    public void routeplanToNavi() {

        if (!hasInitSuccess) {
            ToastUtil.showShort("还未初始化");
            // Only car navigation needs the engine; bike navigation starts its own.
            if (CacheSPUtil.getBoolean("DriverNav", true)) return;
        }
        // 权限申请
        if (Build.VERSION.SDK_INT >= 23) {
            // The phone-state permission is requested at most once, and routing continues without
            // waiting for the answer.
            if (!isPermissionGranted(authComArr) && !hasRequestComAuth) {
                //保证不会重复提示
                hasRequestComAuth = true;
                requestPermission(authComArr, authComRequestCode);
            }
        }

        LocationData locationData = LocationData.getLocationData();
        LatLng latLng = locationData.getLatLng();
        if (latLng == null) {
            ToastUtil.showShort("定位出现故障无法导航至客户位置");
            return;
        }
        // These locals shadow the fields; the target is the pickup or drop-off point chosen by
        // mIsStart.
        LatLng mEndLat;
        String hint;
        if (mIsStart) {
            mEndLat = this.mStartLat;
            hint="地址起点地址异常无法导航";
        }else {
            mEndLat = this.mEndLat;
            hint="地址终点地址异常无法导航";
        }
        if (mEndLat==null){
            ToastUtil.showShort(hint);
            return;
        }
        // The loading dialog is closed by the route-plan callbacks, or by engine-init failure on
        // the bike path.
        loading("正在启动导航请稍后");
        boolean driverNav = CacheSPUtil.getBoolean("DriverNav", true);
        if (driverNav) {
            // The route runs from the current position to the target, both in BD09LL coordinates.
            BNRoutePlanNode startNode = new BNRoutePlanNode(latLng.longitude, latLng.latitude, "", null, mCoordinateType);
            BNRoutePlanNode sNode = new BNRoutePlanNode(mEndLat.longitude, mEndLat.latitude, "", null, mCoordinateType);
            List<BNRoutePlanNode> list = new ArrayList<>();
            list.add(startNode);
            list.add(sNode);
            // The listener keeps the start node so it can pass it on to the guide screen.
            BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true, new HelpGiveActivity.DemoRoutePlanListener(startNode), eventListerner);
        } else {
            BikeRouteNodeInfo mStartNodeInfo = new BikeRouteNodeInfo();
            mStartNodeInfo.setLocation(latLng);

            BikeRouteNodeInfo mEndNodeInfo = new BikeRouteNodeInfo();

            mEndNodeInfo.setLocation(mEndLat);
            mBikeParam = new BikeNaviLaunchParam().startNodeInfo(mStartNodeInfo).endNodeInfo(mEndNodeInfo);
            // Bike routing first initialises its own engine, and the route is planned only from
            // the success callback, which reads mBikeParam.
            try {

                // 初始化导航引擎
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
    }

    private void routePlanWithBikeParam() {
        // The loading dialog is closed before planning starts; the plan callbacks call loadEnd
        // again.
        loadEnd();
        BikeNavigateHelper.getInstance().routePlanWithRouteNode(mBikeParam, new IBRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {
            }

            @Override
            public void onRoutePlanSuccess() {
                // A planned route opens the bike guidance screen.
                loadEnd();
                Intent intent = new Intent();
                intent.setClass(UiUtil.getContext(), BNaviGuideActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRoutePlanFail(BikeRoutePlanError error) {
                loadEnd();
            }
        });

    }

    /**
     * Carries the start node from routeplanToNavi to the guide screen once routing reaches the
     * navigator.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {


            // No second guidance screen is opened while one named BNGuideActivity is running.
            if (ActivityManage.isActivity("BNGuideActivity")) {
                loadEnd();
                return;
            }

            // The start node is passed under ROUTE_PLAN_NODE, and the loading dialog closes after
            // the screen is launched.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Messages are removed before the handler is nulled so the ticker stops; the countdown is
        // then ended and the photo helper released.
        ttsHandler.removeCallbacksAndMessages(null);
        ttsHandler = null;
        mCountdown.countdownViewEnd(true);
        mHelpGivePhotoHelper=null;
    }

    BaiduNaviManager.NavEventListener eventListerner = new BaiduNaviManager.NavEventListener() {

        @Override
        public void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle) {
            // Navigation events are forwarded unchanged to the shared event handler.
            BNEventHandler.getInstance().handleNaviEvent(what, arg1, arg2, bundle);
        }

    };

    @Override
    public void turnOrderCommitView(int countTime) {
        // Shown after this driver submits a transfer: the countdown runs in mode 0, and the order
        // can still be delivered in the meantime.
        mTurnOrderTip.setText("转单确认中(可持续配送此订单哦~)");
        mTurnOrderTip.setVisibility(View.VISIBLE);
        mCountdown.setVisible(countTime, 0);
        mHead.hideRight2(true);
    }

    @Override
    public void lookTurnOrderView(int countTime) {
        // Shown to a driver receiving a transfer: the countdown runs in mode 1, the button offers
        // to accept, and the right header action offers to reject.
        mCountdown.setVisible(countTime, 1);
        mJoin.setText("接受此单");
        mHead.hideRight2(true);
        mHead.setRightText("拒绝此单");
        mHead.hideRight(false);
    }

    @Override
    public void turnOrderReject(String name) {
        // name is shown as the driver who rejected the transfer.
        mTurnOrderTip.setVisibility(View.VISIBLE);
        mTurnOrderTip.setBackgroundColor(UiUtil.getColors(R.color.turn_order_reject));
        mTurnOrderTip.setText("您的转单已被" + name + "拒绝");
    }

    @Override
    public void finishActivity() {
        // Presenter requests to close the screen go through onBackPressed.
        onBackPressed();
    }

    @Override
    public void loadState(boolean isLoad) {
        if (isLoad) {
            loading("正在加载中");
        } else {
            loadEnd();
        }
    }

    @Override
    public void exceedCountdownUI() {
        mTurnOrderTip.setText("您已超过确认接单时间");
        mTurnOrderTip.setVisibility(View.VISIBLE);
        // Stops the countdown and disables the join button, so toJoin can no longer be reached
        // from it.
        mCountdown.countdownViewEnd(true);
        mJoin.setBackgroundColor(UiUtil.getColors(R.color.color_a2a2));
        mJoin.setEnabled(false);
        mJoin.setText("超时未确认");
        mHead.hideRight2(true);
    }

    @Override
    public void turnOrderAcceptUI(String data) {
        // Clears the transfer UI, switches to pickup state and stores transfer state 2 before the
        // insurance check.
        cancelTurn();
        this.getGoodsUI();
        mChange_status = 2;
        TurnOrderHelper.isInsurance(data,HelpGiveActivity.this);
    }

    @Override
    public void cancelTurn() {
        // Hides and ends the countdown, then hides the transfer tip after its animation is set.
        mCountdown.setGone();
        mCountdown.countdownViewEnd(false);
        TurnOrderHelper.setViewAnm(mTurnOrderTip);
        mTurnOrderTip.setVisibility(View.GONE);
    }

    private void deleteImg(){
        // Asks the server to remove the image for the slot that matches the current status, using
        // the same slot names as uploadPhoto; both callbacks ignore the result.
        Observable<ResponseBody> stringCall = HttpUtil.create(BaseService.class, "https://api.example/v428/").giveDeleteImage(mStatus==2?"beforePickGoods":"afterPickGoods", "1",
                getDriverID(), getAPiToken(), mOrderId + "");
        HttpUtil.httpResponse(stringCall, new HttpResponse() {
            @Override
            public void succeed(String data, boolean status) {

            }

            @Override
            public void defeated(String response) {

            }
        });
    }

}
