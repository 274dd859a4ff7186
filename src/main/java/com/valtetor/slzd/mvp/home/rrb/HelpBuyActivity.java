/*
 * Shows one order's details to the driver and lets them accept it, mark it done, cancel it, phone
 * the customer and start bike navigation to the order's end point. Order data comes either as JSON
 * in the launching intent or from a server request by order id. setDate parses that data, stores
 * the status in mStatus and switches the bottom button and hint area to match. mStatus is the
 * shared state: toJoin reads it to pick the next server call, and the accept, done and cancel
 * paths overwrite it. While the order awaits payment, ttsHandler ticks once a second to show how
 * long the wait has lasted, and onDestroy stops it.
 */
package com.valtetor.slzd.mvp.home.rrb;

import android.Manifest;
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
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.RrbOrderDetails;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.daohan.BNEventHandler;
import com.valtetor.slzd.mvp.daohan.BNaviGuideActivity;
import com.valtetor.slzd.mvp.home.express.ExpressCancelCauseActivity;
import com.valtetor.slzd.mvp.order.Navigation;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 驾驶端 帮买 订单详情
 */

public class HelpBuyActivity extends BaseActivity implements Navigation {

    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.help_buy_head_portrait)
    SimpleDraweeView mHeadPortrait;
    @Bind(R.id.help_buy_tv_name)
    TextView mName;
    @Bind(R.id.help_buy_tv_star)
    TextView mStar;
    @Bind(R.id.help_buy_tv_order_number)
    TextView mOrderNumber;
    @Bind(R.id.help_buy_tv_call_phone)
    ImageView mCallPhone;
    @Bind(R.id.help_buy_tv_content)
    TextView mContent;
    @Bind(R.id.help_buy_tv_note)
    TextView mNote;
    @Bind(R.id.help_buy_tv_address)
    TextView mAddress;
    @Bind(R.id.help_buy_tv_phone_and_name)
    TextView mPhoneAndName;
    @Bind(R.id.help_buy_tv_work_time)
    TextView mWorkTime;
    @Bind(R.id.help_buy_tv_tip)
    TextView mTip;
    @Bind(R.id.help_buy_tv_pic)
    TextView mPic;
    @Bind(R.id.help_buy_tv_join)
    TextView mJoin;
    @Bind(R.id.help_bug_tv_content_hint)
    TextView mContentHint;
    @Bind(R.id.help_bug_tv_content_hint_time)
    TextView mContentHintTime;
    @Bind(R.id.help_bug_tv_all_content_hint)
    LinearLayout mContentHintAll;
    /**
     * The customer number from the last loaded order; it is null until setDate runs and is used by
     * the phone button.
     */
    private String mPhone;

    /**
     * Read from the intent extra and -1 when the extra is absent; every server call sends it as a
     * string.
     */
    private int mOrderId;
    /**
     * The order status last seen from the server or set after a local action; toJoin branches on
     * it, using the codes listed in setDate.
     */
    private int mStatus;
    /**
     * Handed to the navigation init; both of its callbacks do nothing.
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
     * Set before the first phone-state request, so routeplanToNavi asks for that permission at
     * most once per activity instance.
     */
    private boolean hasRequestComAuth;   //是否已申请设备信息权限

    BaiduNaviManager.NavEventListener eventListerner = new BaiduNaviManager.NavEventListener() {

        @Override
        public void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle) {
            BNEventHandler.getInstance().handleNaviEvent(what, arg1, arg2, bundle);
        }
    };
    /**
     * The external storage root, set by initDirs and passed to the navigation init as its working
     * path.
     */
    private String mSDCardPath = null;
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private BNRoutePlanNode.CoordinateType mCoordinateType = BNRoutePlanNode.CoordinateType.BD09LL;
    private static final int authComRequestCode = 136;
    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private static final String[] authComArr = {Manifest.permission.READ_PHONE_STATE};
    private static final int AUTH_BASE_ARR_CODE = 135;
    /**
     * Built in routeplanToNavi from the current location and mEndLatLng, then read by
     * routePlanWithBikeParam once the bike engine is ready.
     */
    private BikeNaviLaunchParam mBikeParam;
    /**
     * The order's end point; it is null until setDate runs, and routeplanToNavi refuses to start
     * without it.
     */
    private LatLng mEndLatLng;
    /**
     * Becomes true only in the navigation init's success callback.
     */
    private boolean hasInitSuccess = false;

    /**
     * Binding must come before initView, because initView and the data load it starts write into
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_buy);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Fetches the order by mOrderId and passes the raw response text to setDate only when the
     * response is reported as successful; on failure it just hides the loading indicator.
     */
    private void initHttp() {
        // 加载订单信息
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class, "https://api.example/v428/")
                        .getRRbOrderDetails(getDriverID(), "1", mOrderId + "", getAPiToken()),
                new HttpResponse2() {
                    @Override
                    public void succeed(String date, boolean is) {
                        loadEnd();
                        if (is) {
                            setDate(date);
                        }
                    }

                    @Override
                    public void start() {
                        loading("正在加载数据");
                    }

                    @Override
                    public void defeated(String reason) {
                        loadEnd();
                    }
                });
    }

    /**
     * Parses the order JSON into RrbOrderDetails and fills every text view. The status switch runs
     * first and sets the button, the hint area and the header's right-hand cancel action; a status
     * outside 0 to 5 leaves those as they were.
     */
    private void setDate(String date) {
        RrbOrderDetails.DataBean data = GsonUtil.Json2bean(date, RrbOrderDetails.class).getData();
        mStatus = data.getStatus();
        //0，已取消。1，待接单。2，待支付。3，已支付。4，待客户确认。5，已完成
        switch (mStatus) {
            case 1:
                mContentHintAll.setVisibility(View.GONE);
                setJoinBgAndText("接单", UiUtil.getColors(R.color.orange_btn_bg));
                mHead.hideRight(true);
                break;
            case 2:
                // time2 is multiplied by 1000, turning a seconds value into the milliseconds that
                // waitPayStatue compares with the current time.
                waitPayStatue(data.getTime2() * 1000L);
                break;
            case 3:
                payDone();
                break;
            case 4:
                orderDoneState();
                break;
            case 5:
                mContentHintAll.setVisibility(View.GONE);
                setJoinBgAndText("已完成", UiUtil.getColors(R.color.color_a2a2));
                mHead.hideRight(true);

                break;
            case 0:
                orderCancel();
                break;
        }
        mHeadPortrait.setImageURI(data.getUserimg());
        mName.setText(data.getNickname());
        Drawable drawable;
        // Gender 1 picks the woman icon; any other value picks the man icon.
        if (data.getGender() == 1) {
            drawable = UiUtil.getDrawable(R.drawable.sex_woman);
        } else {
            drawable = UiUtil.getDrawable(R.drawable.sex_man);
        }
        // Both bounds use the minimum height, so the icon is drawn as a square whose side is its
        // height.
        drawable.setBounds(0, 0, drawable.getMinimumHeight(), drawable.getMinimumHeight());
        mName.setCompoundDrawables(null, null, drawable, null);
        mOrderNumber.setText(data.getOrderNum() + "单");
        mContent.setText(data.getCategory_name());
        mNote.setText(data.getContent());
        mAddress.setText(data.getStart_address());
        mPhoneAndName.setText(data.getEnd_name() + "\t" + data.getEnd_mobile());
        // Kept as the destination for bike navigation.
        mEndLatLng = new LatLng(Double.valueOf(data.getEnd_lat()), Double.valueOf(data.getEnd_lng()));
        mWorkTime.setText(data.getShowtime());
        mTip.setText(data.getShowtip() + "");
        mPic.setText(data.getShowprice() + "元");
        mPhone = data.getMobile();
        // The score is divided by 20 as a float, so 90 shows as 4.5 and 100 as 5.0.
        mStar.setText(Float.valueOf(data.getEvaluationScore()) / 20 + "");

    }


    /**
     * The paid state keeps the hint area as it was, changes only its text, and offers completion
     * on the button. Like the wait-payment state, it passes false to hideRight, while the other
     * states pass true.
     */
    private void payDone() {
        mContentHint.setText("订单已支付,根据订单内容,完成业务");
        setJoinBgAndText("完成", UiUtil.getColors(R.color.orange_btn_bg));
        mHead.hideRight(false);
    }

    private void orderCancel() {
        mContentHintAll.setVisibility(View.GONE);
        setJoinBgAndText("订单已取消", UiUtil.getColors(R.color.color_a2a2));
        mHead.hideRight(true);
    }

    private void orderDoneState() {
        mContentHintAll.setVisibility(View.GONE);
        setJoinBgAndText("待客户确认", UiUtil.getColors(R.color.color_a2a2));
        mHead.hideRight(true);
    }

    private void setJoinBgAndText(String text, int bg) {
        mJoin.setText(text);
        mJoin.setBackgroundColor(bg);
    }

    /**
     * Seconds shown by the payment-wait timer. Each tick increments it before formatting, so the
     * first tick after a value of 0 shows 0:00:01.
     */
    private long mTimeKeep = 0;

    /**
     * A nonzero server time in milliseconds starts the counter from the seconds already elapsed: a
     * time 90 s ago gives mTimeKeep 90, and the first tick shows 0:01:31. With 0, as after
     * accepting, the counter keeps its current value.
     */
    private void waitPayStatue(long long1) {
        if (long1 != 0) {
            mTimeKeep = (System.currentTimeMillis() - long1) / 1000;
        }

        mContentHintAll.setVisibility(View.VISIBLE);
        setJoinBgAndText("待支付", UiUtil.getColors(R.color.orange_btn_bg));
        mContentHint.setText("接单后5分钟客户可取消,支付等待时间");
        mHead.hideRight(false);
        // Starts the once-a-second tick chain that ttsHandler keeps going.
        ttsHandler.sendEmptyMessage(29);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are dropped and the field is nulled, so a tick already being handled sees
        // null and does not schedule another.
        ttsHandler.removeCallbacksAndMessages(null);
        ttsHandler = null;
    }

    /**
     * Also passed to the navigation init. Only what 29 has an effect: it advances the wait timer
     * and reposts itself one second later; 1, 2 and any other value are ignored.
     */
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                case 2:
                    break;
                case 29:
                    mContentHintTime.setText(formTime((long) ++mTimeKeep));
                    if (ttsHandler != null) {
                        ttsHandler.sendEmptyMessageDelayed(29, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Turns a count of seconds into a clock string with zero-padded minutes and seconds. The
     * minutes wrap at 60. For example, 3725 gives h=1, m=62→2, s=5, so "01:02:05". An hour of 0
     * is not padded, so 125 gives "0:02:05".
     */
    private String formTime(Long suit) {
        String min, second, hour;
        long s = suit % 60;
        if (s < 10) {
            second = "0" + s;
        } else {
            second = "" + s;
        }
        long m = suit / 60;
        if (m >= 60) {
            m = m - (m / 60 * 60);
        }
        if (m < 10) {
            min = "0" + m;
        } else {
            min = "" + m;
        }

        long h = suit / 3600;
        // Only hours 1 to 9 get a leading zero; hours are not wrapped, so 36000 s gives "10".
        if (h < 10 && h > 0) {
            hour = "0" + h;
        } else {
            hour = "" + h;
        }
        StringBuffer timeSb = new StringBuffer();
        // hour is never empty at this point, so the hour part and its colon are always written.
        if (!TextUtils.isEmpty(hour)) {
            timeSb.append(hour);
            timeSb.append(":");
        }
        timeSb.append(min);
        timeSb.append(":");
        timeSb.append(second);
        return timeSb.toString();
    }

    /**
     * Sets up the header, then loads the order from the intent before wiring the cancel action.
     * The navigation engine is started only when the storage folder is available.
     */
    private void initView() {
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.setRightText("取消");
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mHead.setRightClick(true);
        mHead.setTitleText("帮我办");
        getIntentDate(getIntent());
        mHead.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderCancelDialog();
            }
        });
        if (initDirs()) {
            initNavi();
        }
    }

    /**
     * Inline JSON takes priority and needs no request; otherwise the id drives a server fetch, and
     * a missing id (-1) closes the screen after a toast. When JSON is present, mOrderId may still
     * be -1.
     */
    private void getIntentDate(Intent intent) {
        int orderId = intent.getIntExtra("orderId", -1);
        String json = intent.getStringExtra("orderInfo");
        mOrderId = orderId;
        if (!TextUtils.isEmpty(json)) {
            setDate(json);
        } else {

            if (mOrderId != -1) {
                initHttp();
            } else {
                ToastUtil.showShort("未知错误");
                finish();
            }
        }
    }

    /**
     * Yes does not cancel directly: it opens the cause screen with request code 4, and
     * onActivityResult applies the cancel when that screen returns result code 4. The No listener
     * is empty, so the dialog simply closes.
     */
    private void orderCancelDialog() {
        new ZaiHunAlertDialog(this).setTitle("取消人人订单")
                .setMsg("确认取消订单?")
                .setNoText("不取消")
                .setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setYesText("确定取消")
                .setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent cancelCause = UiUtil.creationIntent(ExpressCancelCauseActivity.class);
                        cancelCause.putExtra("orderId", mOrderId);
                        cancelCause.putExtra("type", 1);
                        startActivityForResult(cancelCause, 4);
                    }
                }).show();
    }


    /**
     * Shared by the three views wired in the ViewBinder, which already debounces them; the
     * accept/done button is guarded by isFastClick as well.
     */
    @OnClick({R.id.help_buy_tv_call_phone,
            R.id.help_buy_tv_daohang,
            R.id.help_buy_tv_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help_buy_tv_call_phone:
                callPhone(mPhone);
                break;
            case R.id.help_buy_tv_daohang:
                routeplanToNavi();
                break;
            case R.id.help_buy_tv_join:
                if (!isFastClick()) {
                    toJoin();
                }
                break;

        }
    }

    /**
     * Only status 1 (accept) and status 3 (mark done) send a request; 2, 4 and any other value do
     * nothing.
     */
    private void toJoin() {
        switch (mStatus) {
            case 1:
                joinOrder();
                break;
            case 2:
                break;
            case 3:
                orderDone();
                break;
            case 4:
                break;
        }
    }

    //完成订单
    private void orderDone() {
        // On success the status becomes 4 and the screen shows the wait-for-customer state; a
        // response reported as unsuccessful closes the screen.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class, "https://api.example/v428/").rrbOrderDone(
                mOrderId + "", getDriverID(), "1", getAPiToken(), "", "", ""), new HttpResponse() {
            @Override
            public void succeed(String data, boolean is) {
                loadEnd();
                if (is) {
                    orderDoneState();
                    mStatus = 4;
                } else {
                    finish();
                }
            }

            @Override
            public void defeated(String reason) {
                loadEnd();
            }
        });
    }

    //接单
    private void joinOrder() {
        // Accepts the order and then moves the screen to whichever state the server returns.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class, "https://api.example/v428/")
                        .RrbJoinOrder(getDriverID(), mOrderId + "", "1", getAPiToken()),
                new HttpResponse2() {
                    @Override
                    public void succeed(String data, boolean is) {
                        loadEnd();
                        ToastUtil.showShort(data);
                        if (is) {
                            // mStatus defaults to 2 and is then replaced by data.status from the
                            // response; if parsing throws, it stays 2. Status 2 starts the wait
                            // timer with no server time, 3 goes straight to the paid state, and
                            // any other value leaves the screen unchanged.
                            mStatus = 2;
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                mStatus = jsonObject1.getInt("status");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (mStatus == 2) {
                                waitPayStatue(0);
                            } else if (mStatus == 3) {
                                payDone();
                            }
                            ToastUtil.showShort("接单成功");
                        }
                    }

                    @Override
                    public void start() {
                        loading("正在为您提交数据");
                    }

                    @Override
                    public void defeated(String reason) {
                        loadEnd();
                    }
                });
    }

    private void callPhone(String mPhone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so placing the call is left
        // to the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * A reused instance reloads the order from the new intent's extras, the same way initView
     * does.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentDate(intent);
    }

    /**
     * Request code 4 belongs to the cancel-cause screen started from the confirm dialog. Result
     * code 4 from that screen marks the order cancelled locally and stops the wait timer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == 4) {
            orderCancel();
            mStatus = 0;
            ttsHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns false when external storage is not mounted or when creating the folder throws; a
     * folder that already exists counts as success.
     */
    @Override
    public boolean initDirs() {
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

    /**
     * On API 23 and up, missing storage or location permission triggers a request, and the method
     * returns without initialising. Init success sets hasInitSuccess and applies initSetting; init
     * failure shows a toast.
     */
    @Override
    public void initNavi() {
        // 申请权限
        if (Build.VERSION.SDK_INT >= 23) {
            if (!isPermissionGranted(authBaseArr)) {
                requestPermission(authBaseArr, AUTH_BASE_ARR_CODE);
                return;
            }
        }
        BaiduNaviManager.getInstance().init(this, mSDCardPath, ROUTE_PLAN_NODE, new
                BaiduNaviManager.NaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                    }
                    @Override
                    public void initStart() {
                    }
                    @Override
                    public void initSuccess() {
                        hasInitSuccess = true;
                        initSetting();
                    }
                    @Override
                    public void initFailed() {
                        ToastUtil.showShort("百度导航引擎初始化失败");
                    }
                }, null, ttsHandler, ttsPlayStateListener);
    }

    /**
     * Returns the external storage root only while it is mounted, and null otherwise, which makes
     * initDirs fail.
     */
    @Override
    public String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    @Override
    public void initSetting() {
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        // 实时路况条
        BNaviSettingManager.setRealRoadCondition(1);
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    @Override
    public void routeplanToNavi() {
        if (mEndLatLng==null) {
            ToastUtil.showShort("用户坐标出现");
            return;
        }
        if (!hasInitSuccess) {
            ToastUtil.showShort("还未初始化");
        }

        // 申请权限  phone
        if (Build.VERSION.SDK_INT >= 23) {
            if (!isPermissionGranted(authComArr) && !hasRequestComAuth) {
                hasRequestComAuth = true;
                requestPermission(authComArr, authComRequestCode);
            }
        }
        LocationData locationData = LocationData.getLocationData();
        LatLng latLng = locationData.getLatLng();
        // Without a current location no route is built, and a toast is shown instead.
        if (latLng != null) {
            locationData.getAddress();
            loading("正在启动导航请稍后");
            BikeRouteNodeInfo startNode = new BikeRouteNodeInfo();
            startNode.setLocation(latLng);
            BikeRouteNodeInfo endNode = new BikeRouteNodeInfo();
            endNode.setLocation(new LatLng(mEndLatLng.latitude,mEndLatLng.longitude));
            mBikeParam = new BikeNaviLaunchParam().startNodeInfo(startNode).endNodeInfo(endNode);
            try {
                // Route planning can only start once the bike engine reports it is ready, so it
                // runs from the success callback; a failed init releases the engine.
                BikeNavigateHelper.getInstance().initNaviEngine(this, new IBEngineInitListener() {
                    @Override
                    public void engineInitSuccess() {
                        routePlanWithBikeParam();
                    }

                    @Override
                    public void engineInitFail() {
                        BikeNavigateHelper.getInstance().unInitNaviEngine();
                        loadEnd();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            ToastUtil.showShort("定位出现故障无法导航至客户位置");
        }
    }

    /**
     * Reads mBikeParam, which routeplanToNavi sets before starting the engine; a successfully
     * planned route opens the guidance screen.
     */
    private void routePlanWithBikeParam() {
        BikeNavigateHelper.getInstance().routePlanWithRouteNode(mBikeParam, new IBRoutePlanListener() {
            @Override
            public void onRoutePlanStart() {
            }

            @Override
            public void onRoutePlanSuccess() {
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

}
