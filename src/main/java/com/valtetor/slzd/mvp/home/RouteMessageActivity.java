/*
 * Shows one trip or order: start and end addresses, time, the other party's profile and price, a
 * driving route on a Baidu map, and a bottom panel chosen by order status. onCreate binds the
 * views, then initView reads the intent type: types 1 and 2 draw a route from JSON passed in the
 * intent, while other types load the order by id over HTTP and fill the screen through
 * OrderSucceedSetData or OrderSucceedSetDataCargo. Each filler stores the coordinates and calls
 * initMap, whose driving search answers in the listener registered by initListener, and that
 * listener draws the first route line. mStatus and mType are read by the bottom-panel, call and
 * header logic, and the transfer fields mDid and mChange_status decide which TurnOrder callback
 * views the presenter's flow ends in.
 */
package com.valtetor.slzd.mvp.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.CargoOrderInfo;
import com.valtetor.slzd.bean.OrderInfo;
import com.valtetor.slzd.bean.OrderSucceedCargoInfo;
import com.valtetor.slzd.bean.order.OrderSucceedInfo;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.home.cargo.CargoAddressInfoActivity;
import com.valtetor.slzd.mvp.home.cargo.RouteMessageListener;
import com.valtetor.slzd.mvp.order.OrderCancelActivity;
import com.valtetor.slzd.mvp.order.OrderCancelFragment;
import com.valtetor.slzd.mvp.order.OrderDetailActivity;
import com.valtetor.slzd.mvp.order.OrderMessageBottomAppraiseFragment;
import com.valtetor.slzd.mvp.order.OrderMessageBottomButtonFragment;
import com.valtetor.slzd.utils.AnimationUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.DrivingRouteOverlay;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

/**
 * The presenter is built with this activity, so the TurnOrder methods below are how it reads order
 * data and switches the transfer views.
 */
public class RouteMessageActivity extends BaseActivity implements TurnOrder, RouteMessageListener {
    /**
     * 取消请求码
     */
    public static final int CANCEL_REQUEST_CODE = 291;
    /**
     * onActivityResult closes this screen only when a CANCEL_REQUEST_CODE request returns this
     * result; any other result from the cancel screen leaves it open.
     */
    public static final int CANCEL_RESULT_CODE = 307;
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.route_message_address)
    RelativeLayout mAddress;
    @Bind(R.id.route_message_map_view)
    MapView mMapView;

    @Bind(R.id.route_message_iv_arrows)
    ImageView mArrows;
    /**
     * Taken from mMapView in initView; the driving route overlay is drawn onto it.
     */
    private BaiduMap mMap;
    @Bind(R.id.activity_route_message_bottom)
    FrameLayout mBottom;
    @Bind(R.id.route_message_name)
    TextView mRouteMessageName;
    @Bind(R.id.route_message_head)
    RelativeLayout mMessageHead;
    @Bind(R.id.route_message_arrows)
    RelativeLayout mRouteMessageArrows;
    @Bind(R.id.activity_route_message)
    LinearLayout mActivityRouteMessage;
    @Bind(R.id.route_message_grade)
    TextView mRouteMessageGrade;
    @Bind(R.id.route_message_price)
    TextView mMessagePrice;
    @Bind(R.id.route_message_end_address)
    TextView mRouteMessageEndAddress;
    @Bind(R.id.route_message_number)
    TextView mRouteMessageNumber;
    @Bind(R.id.route_message_call)
    ImageView mRouteMessageCall;
    @Bind(R.id.route_message_message)
    ImageView mRouteMessageMessage;
    @Bind(R.id.route_message_time)
    TextView mRouteMessageTime;
    /**
     * Created in initView and destroyed in onDestroy; initListener registers the driving-result
     * callback on it, so it must exist before initListener runs.
     */
    private RoutePlanSearch mSearch;
    @Bind(R.id.route_message_start_Address)
    TextView mRouteMessageStartAddress;
    private LatLng mStartlatLng;
    private LatLng mEndlatLng;
    /**
     * Order status as a string: "0" to "5" pick the bottom panel in initBottom, and "-1" is also
     * handled in onClick. It stays null for intent types 1 and 2 unless setStatus is called.
     */
    private String mStatus;
    private String mOrderId;
    private String mStartName;
    private String mEndName;
    /**
     * Intent type that selects the flow: 1 and 2 show a route from intent JSON; initHttp loads 1,
     * 3, 5 and 9 as passenger orders and 2, 4, 6 and 10 as cargo orders; setType switches it to 5
     * or 6; and call treats 5, 6, 9 and 10 as closed.
     */
    private String mType;
    private String mItineraryId;
    private String mCargoInfo;
    private String mEid;
    private int mStar;
    /**
     * Base price as received, in hundredths of the amount shown; getPrice adds mThanks_fee to it
     * before dividing by 100.
     */
    private String mPrice;
    private String mStartPhone;
    private String mEndPhone;
    @Bind(R.id.item_home_head_portrait)
    SimpleDraweeView mItemHomeHeadPortrait;
    private int mUserId;
    private String mCancelMes;
    /**
     * Tags under which initBottom adds the bottom fragments, so initHttp and getButtonFragment can
     * find them again; the cancel fragment is added without a tag.
     */
    private final String APPRAISE_FRAGMENT = "appraise";
    private final String BUTTON_FRAGMENT = "button";
    @Bind(R.id.route_message_thank)
    TextView mMessageThank;
    /**
     * Raw passenger-order JSON returned by getOrderInfo; cargo loads keep their JSON in mCargoInfo
     * instead, so this stays null for them.
     */
    private String mOrderInfo;
    private TurnOrderHelper.TurnOrderPresenter mOrderPresenter;
    /**
     * Transfer state read from cargo order data: isTurnMe compares mDid with the current driver id
     * and treats mChange_status 1 as a pending transfer. turnOrderAcceptUI sets mChange_status to
     * 2, and onActivityResult sets it to 1 with mDid set to this driver.
     */
    private int mDid, mChange_status;
    @Bind(R.id.turn_order_tv_tip)
    TextView mTurnOrderTip;
    /**
     * Tip in the same hundredths unit as mPrice; only passenger loads set it, so for cargo orders
     * getPrice adds 0.
     */
    private int mThanks_fee = 0;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_message);
        // Binding must come before initView, which reads the bound views, and initView must come
        // before initListener, which registers on the mSearch instance that initView creates.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    public LatLng getStartlatLng() {
        return mStartlatLng;
    }

    @Override
    public LatLng getEndlatLng() {
        return mEndlatLng;
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * 订单状态改变
     *
     * @param status
     */
    @Override
    public void setStatus(String status) {
        // Rebuilds the bottom panel for the new status; for "2" it also calls hideRight2(false),
        // the same call cancelTurn makes when a transfer ends.
        mStatus = status;
        initBottom();
        if (status.equals("2")) {
            mHead.hideRight2(false);
        }
    }

    public String getType() {
        return mType;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getRouteId() {
        return mItineraryId;
    }

    /**
     * 获取订单用户ID
     *
     * @return
     */
    @Override
    public int getUserID() {
        return mUserId;
    }

    @Override
    public void turnOrderCountdown() {
        // When the transfer countdown runs out, the driver being offered the order sees the
        // timeout view, and the driver who started the transfer gets the normal buttons back
        // through cancelTurn.
        if (isTurnMe()) {
            exceedCountdownUI();
        } else {
            cancelTurn();
        }
    }

    /**
     * 判断是否为他人转给我的单（转单进行中）
     *
     * @return
     */
    @Override
    public boolean isTurnMe() {
        // True only when the transfer's driver id differs from this driver's and a transfer is
        // pending. Example: mDid 12, own id 15 and mChange_status 1 give true; after
        // onActivityResult sets mDid to the own id, it gives false.
        return mDid != Integer.valueOf(getDriverID()) && mChange_status == 1;
    }

    /**
     * 转单确认
     */
    @Override
    public void joinTurnConfirm() {
        // Passes 1 here, where the header's right-button handler passes 0 while isTurnMe holds;
        // both open the presenter's dialog for this order id.
        mOrderPresenter.dialogWindow(1, this, Integer.valueOf(mOrderId), 3);
    }

    @Override
    public void hideRight() {
        this.mHead.hideRight(true);
    }

    /**
     * 获取订单类型
     *
     * @return 2为货单  1为客单
     */
    public String getOrderType() {
        // Maps the intent type to the order kind: 1, 3 and 5 give "1", 2, 4 and 6 give "2", and
        // any other value, including 9 and 10, gives an empty string.
        String type = "";
        if (mType.equals("1") || mType.equals("3") || mType.equals("5")) {
            type = "1";
        } else if (mType.equals("2") || mType.equals("4") || mType.equals("6")) {
            type = "2";
        }
        return type;
    }

    /**
     * 提供订单的json数据
     *
     * @return
     */
    @Override
    public String getOrderInfo() {
        return mOrderInfo;
    }

    @Override
    public int getStar() {
        // An empty eid or "0" makes the result 0, even when mStar was set from the order data.
        if (TextUtils.isEmpty(mEid) || mEid.equals("0")) {
            return 0;
        }
        return mStar;
    }

    @Override
    public void setType(boolean isOrder) {
        // Sets 5 for a passenger order and 6 otherwise; call treats both types as closed, so after
        // this any call attempt shows the notice dialog instead of dialing.
        if (isOrder) {
            mType = "5";
        } else {
            mType = "6";
        }
    }

    public String getCancelMes() {
        return mCancelMes;
    }

    /**
     * 获取总金额
     *
     * @return
     */
    @Override
    public String getPrice() {
        // Adds the tip to the base price and divides by 100 before formatting: mPrice "1500" with
        // mThanks_fee 200 gives 17.0 for UiUtil.setPicIntToDouble. Returns null until a load has
        // set mPrice, which never happens for intent types 1 and 2.
        return mPrice != null ? UiUtil.setPicIntToDouble((Double.valueOf(mPrice) + Double.valueOf(mThanks_fee)) / 100) : null;
    }

    /**
     * 根据不同的状态选择加载Fragment
     */
    private void initBottom() {
        // Every branch uses replace on the same container, so each call swaps out whatever bottom
        // fragment was there; an empty status, or one outside "0" to "5", leaves the panel as it
        // is.
        if (!TextUtils.isEmpty(mStatus)) {
            if (mStatus.equals("1") ||
                    mStatus.equals("2") ||
                    mStatus.equals("3") ||
                    mStatus.equals("4")) {
                // Statuses 1 to 4 get the action-button fragment, which also receives the status.
                // Its tag lets getButtonFragment find it later, and that lookup returns null once
                // another status has replaced it.
                Bundle bundle = new Bundle();
                bundle.putString("order_id", mOrderId);
                bundle.putString("order_status", mStatus);
                bundle.putString("order_type", mType);
                OrderMessageBottomButtonFragment fragment = new OrderMessageBottomButtonFragment();
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.activity_route_message_bottom, fragment, BUTTON_FRAGMENT).commit();
            } else if (mStatus.equals("5")) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", mOrderId);
                bundle.putString("order_type", mType);
                OrderMessageBottomAppraiseFragment fragment = new OrderMessageBottomAppraiseFragment();
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.activity_route_message_bottom, fragment, APPRAISE_FRAGMENT).commit();
                // A finished order hides the price line; initHttp later calls dataOK on this
                // appraise fragment once the order data is stored.
                mMessagePrice.setVisibility(View.GONE);
            } else if (mStatus.equals("0")) {
                // A cancelled order also hides the price, and its cancel fragment is added without
                // a tag.
                mMessagePrice.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().replace(R.id.activity_route_message_bottom, new OrderCancelFragment()).commit();
            }
        }
    }

    /**
     * 监听事件初始化
     */
    private void initListener() {

        mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // A null result or any error returns here, so nothing is drawn for that search.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Draws only the first proposed route, using the custom start and end markers,
                    // then zooms the map so the whole route fits.
                    MyDrivingRouteOverlay drivingRouteOverlay = new MyDrivingRouteOverlay(mMap);
                    drivingRouteOverlay.setData(result.getRouteLines().get(0));
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 点击取消订单
        mHead.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a transfer from another driver is pending for this driver, the right
                // button, which lookTurnOrderView relabels, answers the transfer through the
                // presenter with 0 instead of opening the cancel screen.
                if (isTurnMe()) {
                    mOrderPresenter.dialogWindow(0, RouteMessageActivity.this,
                            Integer.valueOf(mOrderId), 3);
                } else {
                    cancelOrder();
                }

            }
        });
        mHead.onSetRight2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TurnOrderHelper's transfer screen for this order; onActivityResult reads a
                // countdown through TurnOrderHelper when request code 35139 returns RESULT_OK.
                TurnOrderHelper.startActivity(Integer.valueOf(mOrderId), 3, RouteMessageActivity.this);
            }
        });

    }

    /**
     * 初始化view控件
     */
    private void initView() {
        // Created first because the loaders, the header handlers and onDestroy all call the
        // presenter.
        mOrderPresenter = new TurnOrderHelper.TurnOrderPresenter(this);
        mHead.setRightText("取消订单");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.setTitleText("行程信息");
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        mMap = mMapView.getMap();
        mSearch = RoutePlanSearch.newInstance();
        Intent activity = getIntent();
        if (activity != null) {
            mType = activity.getStringExtra("type");
            // Types 1 and 2 show a route passed as JSON in the intent: the head and price rows and
            // the cancel button are hidden, and there is no status, bottom panel or HTTP load.
            if (mType.equals("1") || mType.equals("2")) {
                mHead.hideRight(true);
                String orderInfo = activity.getStringExtra("orderInfo");
                setRoute();
                if (mType.equals("1")) {
                    setOrderData(orderInfo);
                } else {
                    setCargoData(orderInfo);
                }
            } else {
                // Only type 4 shows the message icon, which opens the cargo details through
                // toCargoInfo.
                if (mType.equals("4")) {
                    mRouteMessageMessage.setVisibility(View.VISIBLE);
                }
                mOrderId = activity.getStringExtra("orderId");
                mStatus = activity.getStringExtra("status");
                // On entry the cancel button is shown only for status "3"; setStatus and the
                // transfer views change the header later.
                if (!TextUtils.isEmpty(mStatus) && mStatus.equals("3")) {
                    mHead.hideRight(false);
                } else {
                    mHead.hideRight(true);
                }
                // initBottom runs with the intent's status so the panel appears before the load
                // finishes; the loaders may run it again with the server's status.
                initBottom();
                initHttp();
            }

        }

    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Started for a result so onActivityResult can close this screen when the cancel screen
        // returns CANCEL_RESULT_CODE.
        Intent intent = UiUtil.creationIntent(OrderCancelActivity.class);
        intent.putExtra("order", mOrderId);
        intent.putExtra("type", mType);
        startActivityForResult(intent,CANCEL_REQUEST_CODE);
    }

    /**
     * 数据加载
     */
    private void initHttp() {
        final String orderType;
        BaseService service = HttpUtil.create(BaseService.class);
        // Order kind sent to the server: 1, 3, 5 and 9 send "1", 2, 4, 6 and 10 send "2", and any
        // other type sends an empty string.
        if (mType.equals("3") || mType.equals("1") || mType.equals("5") || mType.equals("9")) {
            orderType = "1";
        } else if (mType.equals("2") || mType.equals("4") || mType.equals("6") || mType.equals("10")) {
            orderType = "2";
        } else {
            orderType = "";
        }
        HttpUtil.httpResponse(service.OrderInfo(mOrderId, getDriverID(), getAPiToken(), orderType), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在加载订单信息");
            }

            @Override
            public void succeed(String json, boolean isSucceed) {
                loadEnd();
                // A reply marked unsuccessful closes the screen, while a failed request only ends
                // the loading state and leaves the screen as it is.
                if (isSucceed) {
                    if (mType.equals("3") || mType.equals("1") || mType.equals("5") || mType.equals("9")) {
                        mOrderInfo = json;
                        OrderSucceedSetData(json);
                        // For types 5 and 6 this relies on initBottom having added the appraise
                        // fragment under APPRAISE_FRAGMENT, then tells it that the order data is
                        // stored.
                        if (mType.equals("5")) {
                            OrderMessageBottomAppraiseFragment fragment = (OrderMessageBottomAppraiseFragment) getSupportFragmentManager().findFragmentByTag(APPRAISE_FRAGMENT);
                            fragment.dataOK();
                        }
                    } else {
                        OrderSucceedSetDataCargo(json);
                        if (mType.equals("6")) {
                            OrderMessageBottomAppraiseFragment fragment = (OrderMessageBottomAppraiseFragment) getSupportFragmentManager().findFragmentByTag(APPRAISE_FRAGMENT);
                            fragment.dataOK();
                        }
                    }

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

    /**
     * 货单
     *
     * @param info
     */
    private void OrderSucceedSetDataCargo(String info) {
        // Keeps the raw JSON so toCargoInfo can pass it to the details screen.
        mCargoInfo = info;
        OrderSucceedCargoInfo orderInfo = GsonUtil.Json2bean(info, OrderSucceedCargoInfo.class);
        OrderSucceedCargoInfo.DataBean data = orderInfo.getData();
        if (data != null) {
            mStartName = data.getStartName();
            mEndName = data.getEndName();
            mRouteMessageStartAddress.setText(mStartName);
            mRouteMessageEndAddress.setText(mEndName);
            mRouteMessageTime.setText(data.getDate());
            mRouteMessageName.setText(data.getNickname());
            // Gender 1 shows the man icon and any other value the woman icon; setBounds is needed
            // because setCompoundDrawables draws a drawable at the bounds already set on it.
            Drawable manOrWoman = data.getGender() == 1 ? UiUtil.getDrawable(R.drawable.sex_man) : UiUtil.getDrawable(R.drawable.sex_woman);
            manOrWoman.setBounds(0, 0, manOrWoman.getMinimumWidth(), manOrWoman.getMinimumHeight());
            mRouteMessageName.setCompoundDrawables(null, null, manOrWoman, null);
            int score = data.getEvaluationScore();
            // Integer division by 20: a score of 87 shows "4.0分", and any score below 20 shows
            // "0.0分".
            mRouteMessageGrade.setText(score / 20 + ".0分");
            mRouteMessageNumber.setVisibility(View.GONE);
            mItemHomeHeadPortrait.setImageURI(data.getHeadimg_path());
            // Price arrives in hundredths, so 1500 is shown as 15.0; mPrice keeps the raw value
            // for getPrice.
            UiUtil.setPicIntToDoubleSting((double) data.getBase_price() / 100, mMessagePrice);
            mPrice = data.getBase_price() + "";
            mStartPhone = data.getMobile();
            mEndPhone = data.getContactsMobile();
            mEid = data.getEid() + "";
            mStar = data.getStar();
            mUserId = data.getUserId();
            // The order id is replaced with the server's value, and the coordinates are parsed
            // with Double.valueOf before the route search starts.
            mOrderId = data.getOrderId() + "";
            mCancelMes = data.getReason();
            mStartlatLng = new LatLng(Double.valueOf(data.getStartLat()), Double.valueOf(data.getStartLng()));
            mEndlatLng = new LatLng(Double.valueOf(data.getEndLat()), Double.valueOf(data.getEndLng()));
            initMap(mStartlatLng, mEndlatLng);
            String state = String.valueOf(data.getStatus());
            // The panel is rebuilt only when the server status differs from the current one, so an
            // unchanged status keeps the existing fragment and its state.
            if (!state.equals(mStatus)) {
                mStatus = state;
                initBottom();
            }
            // Read on every cargo load; isTurnMe and the presenter's transfer views depend on
            // these values.
            mChange_status = data.getChange_state();
            mDid = data.getFuid();
            // Transfer state is only shown while the order is taken, as on the express screen.
            if (mStatus.equals("2")) {
                mOrderPresenter.initOrderChangeUI(mChange_status, mDid, data.getExpire_time(), data.getRealName());
            }
        }
    }

    /**
     * 客单数据
     *
     * @param info
     */
    private void OrderSucceedSetData(String info) {
        OrderSucceedInfo orderInfo = GsonUtil.Json2bean(info, OrderSucceedInfo.class);
        OrderSucceedInfo.DataBean data = orderInfo.getData();
        if (data != null) {
            mStartName = data.getStartName();
            mEndName = data.getEndName();
            mRouteMessageStartAddress.setText(mStartName);
            mRouteMessageEndAddress.setText(mEndName);
            mRouteMessageTime.setText(data.getDate());
            mRouteMessageName.setText(data.getNickname());
            Drawable manOrWoman = data.getGender() == 1 ? UiUtil.getDrawable(R.drawable.sex_man) : UiUtil.getDrawable(R.drawable.sex_woman);
            manOrWoman.setBounds(0, 0, manOrWoman.getMinimumWidth(), manOrWoman.getMinimumHeight());
            mRouteMessageName.setCompoundDrawables(null, null, manOrWoman, null);
            int score = data.getEvaluationScore();
            mRouteMessageGrade.setText(score / 20 + ".0分");
            // Unlike the cargo loader, this shows the trip count instead of hiding it.
            mRouteMessageNumber.setText("拼车" + data.getNumber() + "次");
            mItemHomeHeadPortrait.setImageURI(data.getHeadimg_path());
            UiUtil.setPicIntToDoubleSting((double) data.getBase_price() / 100, mMessagePrice);
            mThanks_fee = data.getThanks_fee();
            // The tip line appears only for a positive tip, shown in whole units by integer
            // division: 250 shows 2.
            if (mThanks_fee > 0) {
                mMessageThank.setVisibility(View.VISIBLE);
                mMessageThank.setText("打赏" + mThanks_fee / 100 + "元");
            }
            mPrice = data.getBase_price() + "";
            // Only the start phone is set for passenger orders; mEndPhone is left as it was, so
            // the status-4 branch in onClick dials only if a cargo load has set it.
            mStartPhone = data.getMobile();
            mEid = data.getEid() + "";
            mStar = data.getStar();
            mUserId = data.getUserId();
            mOrderId = data.getOrderId() + "";
            mCancelMes = data.getReason();
            mStartlatLng = new LatLng(Double.valueOf(data.getStartLat()), Double.valueOf(data.getStartLng()));
            mEndlatLng = new LatLng(Double.valueOf(data.getEndLat()), Double.valueOf(data.getEndLng()));
            initMap(mStartlatLng, mEndlatLng);
            // Unlike the cargo loader, the status is always overwritten and initBottom always
            // rerun, and no transfer fields are read.
            mStatus = String.valueOf(data.getStatus());
            initBottom();
        }
    }

    /**
     * 当该界面为发布订单时执行，隐藏头部信息和价格
     */
    private void setRoute() {
        mMessageHead.setVisibility(View.GONE);
        mMessagePrice.setVisibility(View.GONE);
    }

    @Override
    public String getStartName() {
        return mStartName;
    }

    @Override
    public String getEndName() {
        return mEndName;
    }

    private void setCargoData(String orderInfo) {
        CargoOrderInfo info = GsonUtil.Json2bean(orderInfo, CargoOrderInfo.class);
        CargoOrderInfo.DataBean data = info.getData();
        if (data != null) {
            // This is what getRouteId returns for the intent-supplied route types.
            mItineraryId = data.getItineraryId() + "";
            mRouteMessageStartAddress.setText(data.getStartName());
            mRouteMessageEndAddress.setText(data.getEndName());
            // A date of "0" is shown as departure at any time (随时出发) instead of the raw value.
            if (data.getDate().equals("0")) {
                mRouteMessageTime.setText("随时出发");
            } else {
                mRouteMessageTime.setText(data.getDate());
            }
            mStartlatLng = new LatLng(Double.valueOf(data.getStartLat()), Double.valueOf(data.getStartLng()));
            mEndlatLng = new LatLng(Double.valueOf(data.getEndLat()), Double.valueOf(data.getEndLng()));
            initMap(mStartlatLng, mEndlatLng);
        }
    }

    /**
     * Same flow as setCargoData, but the date is shown exactly as given, with no "0" check.
     */
    private void setOrderData(String orderInfo) {
        OrderInfo info = GsonUtil.Json2bean(orderInfo, OrderInfo.class);
        OrderInfo.DataBean data = info.getData();
        if (data != null) {
            mItineraryId = data.getItineraryId() + "";
            mRouteMessageStartAddress.setText(data.getStartName());
            mRouteMessageEndAddress.setText(data.getEndName());
            mRouteMessageTime.setText(data.getDate());
            mStartlatLng = new LatLng(Double.valueOf(data.getStartLat()), Double.valueOf(data.getStartLng()));
            mEndlatLng = new LatLng(Double.valueOf(data.getEndLat()), Double.valueOf(data.getEndLng()));
            initMap(mStartlatLng, mEndlatLng);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        // The map view has to receive the activity lifecycle: resume is passed before super, pause
        // after super, and onDestroy releases it.
        mMapView.onResume();
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 地图路线规划
     *
     * @param startlatLng 开始的经纬度
     * @param endlatLng　结束的经纬度
     */
    private void initMap(LatLng startlatLng, LatLng endlatLng) {
        // Builds a driving plan from the start location to the end location and starts the search;
        // the route is drawn later, when the result reaches onGetDrivingRouteResult from
        // initListener.
        DrivingRoutePlanOption mOption = new DrivingRoutePlanOption();
        PlanNode startNode = PlanNode.withLocation(startlatLng);
        PlanNode endNode = PlanNode.withLocation(endlatLng);
        mOption.from(startNode).to(endNode);
        mSearch.drivingSearch(mOption);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the route search and the map view, then calls the presenter's rmTurnOrder.
        mSearch.destroy();
        mMapView.onDestroy();
        mOrderPresenter.rmTurnOrder();
    }

    @OnClick({R.id.route_message_arrows, R.id.route_message_call, R.id.route_message_message})
    public void onClick(View view) {
        switch (view.getId()) {
//            显示隐藏地址消息
            case R.id.route_message_arrows:
                startAnimation();
                break;
//              点击拨打电话
            case R.id.route_message_call:
                // Status 2, 3 or -1 dials the start phone, status 4 dials the end phone, and
                // statuses 5 and 1 show a notice; any other status, or a missing number, does
                // nothing. For example, status 4 with an empty mEndPhone falls through every
                // branch.
                if ((mStatus.equals("2") || mStatus.equals("3") ||
                        mStatus.equals("-1")) && !TextUtils.isEmpty(mStartPhone)) {
                    call(mStartPhone);
                } else if (mStatus.equals("4") && !TextUtils.isEmpty(mEndPhone)) {
                    call(mEndPhone);
                } else if (mStatus.equals("5")) {
                    ToastUtil.showShort("订单已完成，拨打电话已关闭请联系客服。");
                } else if (mStatus.equals("1")) {
                    ToastUtil.showShort("还没有接单,不能拨打电话");
                }
                break;
//                查看货单信息
            case R.id.route_message_message:
                toCargoInfo();
                break;
        }
    }

    /**
     * 跳转货单信息
     */
    private void toCargoInfo() {
        // mCargoInfo is set only by a successful cargo load; without it the click shows a failure
        // notice and closes the screen.
        if (!TextUtils.isEmpty(mCargoInfo)) {
            Intent intent = UiUtil.creationIntent(CargoAddressInfoActivity.class);
            intent.putExtra("cargoInfo", mCargoInfo);
            startActivity(intent);
        } else {
            ToastUtil.showShort("订单获取失败");
            finish();
        }
    }

    /**
     * 取消转单的提示
     */
    @Override
    public void cancelTurn() {
        // Clears the button countdown and restores the normal buttons when the button fragment is
        // present, animates and hides the transfer tip, then calls hideRight2(false) and
        // hideRight(true). turnOrderAcceptUI and the initiator's countdown end both lead here.
        OrderMessageBottomButtonFragment buttonFragment = getButtonFragment();
        if (buttonFragment != null) {
            buttonFragment.setCountdownView(0, 0, false);
            buttonFragment.buttonShowUI();
        }
        TurnOrderHelper.setViewAnm(mTurnOrderTip);
        mTurnOrderTip.setVisibility(View.GONE);
        mHead.hideRight2(false);
        mHead.hideRight(true);
    }

    /**
     * Returns null when the current bottom fragment is not the button fragment, as happens for
     * status 0 or 5; cancelTurn and turnOrderCommitView check for that.
     */
    private OrderMessageBottomButtonFragment getButtonFragment() {
        return (OrderMessageBottomButtonFragment) getSupportFragmentManager()
                .findFragmentByTag(BUTTON_FRAGMENT);
    }

    /**
     * 转单发起人视图
     *
     * @param countdown 倒计时时间
     */
    @Override
    public void turnOrderCommitView(int countdown) {
        // Initiator's view: starts the countdown on the buttons (passing 0 where lookTurnOrderView
        // passes 1), shows a tip that confirmation is pending, and calls hideRight2(true).
        OrderMessageBottomButtonFragment buttonFragment = getButtonFragment();
        if (buttonFragment != null) {
            buttonFragment.setCountdownView(countdown, 0, true);
        }
        mTurnOrderTip.setVisibility(View.VISIBLE);
        mTurnOrderTip.setText("转单确认中(可持续配送此订单哦~)");
        mTurnOrderTip.setBackgroundColor(UiUtil.getColors(R.color.turn_order_tip_bg));
        mHead.hideRight2(true);
    }

    /**
     * 被转单者视图
     *
     * @param countdown 倒计时时间
     */
    @Override
    public void lookTurnOrderView(int countdown) {
        // Receiver's view: the bottom button is relabelled to accept, and the header's right
        // button is relabelled to reject; while isTurnMe holds, the right-click handler sends that
        // click to the presenter instead of cancelling.
        OrderMessageBottomButtonFragment buttonFragment = getButtonFragment();
        buttonFragment.setCountdownView(countdown, 1, true);
        buttonFragment.setButtonAndBg("接受此单", true);
        mHead.hideRight2(true);
        mHead.hideRight(false);
        mHead.setRightText("拒绝此单");
    }

    /**
     * 转单被拒绝的显示
     *
     * @param data 拒绝者
     */
    @Override
    public void turnOrderReject(String data) {
        // Shows the rejection tip with the rejecting party's name as passed in, on the rejection
        // background colour.
        mTurnOrderTip.setVisibility(View.VISIBLE);
        mTurnOrderTip.setBackgroundColor(UiUtil.getColors(R.color.turn_order_reject));
        mTurnOrderTip.setText("您的转单已被" + data + "拒绝");
    }

    /**
     * 关闭界面
     */
    @Override
    public void finishActivity() {
        // Goes through onBackPressed instead of calling finish directly.
        onBackPressed();
    }

    @Override
    public void loadState(boolean isLoading) {
        if (isLoading) {
            loading("数据正在加载中");
        } else {
            loadEnd();
        }
    }

    /**
     * 转单确认超时页面提示
     */
    @Override
    public void exceedCountdownUI() {
        // Labels the bottom button as timed out, passing false where lookTurnOrderView passes
        // true, and calls hideRight and hideRight2 with true.
        mTurnOrderTip.setText("您已超过确认接单时间");
        mTurnOrderTip.setVisibility(View.VISIBLE);
        getButtonFragment().setButtonAndBg("超时未确认", false);
        mHead.hideRight(true);
        mHead.hideRight2(true);
    }

    /**
     * 转单已被接受
     *
     * @param data 视图更改参数
     */
    @Override
    public void turnOrderAcceptUI(String data) {
        // Setting 2 ends the pending state, so isTurnMe is false before cancelTurn resets the
        // views.
        mChange_status = 2;
        cancelTurn();
    }


    /**
     * 拨打电话
     */
    private void call(final String phone) {
        // Closed types 5, 6, 9 and 10 never dial the other party; they show a notice whose
        // contact-support button dials a fixed service number, and whose confirm button has an
        // empty handler.
        if (mType.equals("5") || mType.equals("6") ||
                mType.equals("9") || mType.equals("10")) {
            new ZaiHunAlertDialog(this).setTitle("提示").setMsg("订单已关闭不能拨打电话").setOnNoClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }).setNoText("联系客服").setYesText("确定").setOnYesClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).show();
        } else {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 箭头点击时执行
     */
    public void startAnimation() {
        // Toggles the address panel. When it is shown, the arrow plays the up animation and the
        // panel is hidden with AnimationUtil.moveToViewBottom attached; otherwise the panel is
        // shown with moveToViewLocation and the arrow plays the down animation. setFillAfter keeps
        // the arrow at its end position after each animation.
        if (mAddress.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.route_message_up);
            animation.setFillAfter(true);
            mArrows.startAnimation(animation);
            mAddress.setVisibility(View.GONE);
            TranslateAnimation tr = AnimationUtil.moveToViewBottom();
            mAddress.setAnimation(tr);
        } else {
            TranslateAnimation tr = AnimationUtil.moveToViewLocation();
            mAddress.setAnimation(tr);
            mAddress.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.route_message_below);
            animation.setFillAfter(true);
            mArrows.startAnimation(animation);
        }

    }

    /**
     * Only ever collapses: with the panel already hidden this does nothing, whereas startAnimation
     * would open it.
     */
    public void hideAddress() {
        if (mAddress.getVisibility() == View.VISIBLE) {
            startAnimation();
        }
    }

    /**
     * 订单取消完成
     */
    @Override
    public void DoneOrderCancel() {
        // Returns result code 4 to the caller before closing.
        setResult(4);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == CANCEL_REQUEST_CODE && resultCode == CANCEL_RESULT_CODE) {
            finish();
        }else if(requestCode==35139&& resultCode == Activity.RESULT_OK){
            // A RESULT_OK for request code 35139 makes this driver the transfer initiator: mDid
            // becomes the own id, so isTurnMe stays false, and mChange_status 1 marks the transfer
            // as pending. The view update is skipped while the activity is finishing.
            int handleCountDown = TurnOrderHelper.getHandleCountDown(intent);
            mDid = Integer.valueOf(getDriverID());
            mChange_status = 1;
            if (!isFinishing()) turnOrderCommitView(handleCountDown);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void toPriceDetail() {
        // Fetches the price breakdown for this order and opens OrderDetailActivity with it; types
        // 1, 3 and 5 are sent as "1", and every other type, including 9 and 10, as "2".
        BaseService service = HttpUtil.create(BaseService.class);
        HttpUtil.httpResponse(service.orderDetailPic(getDriverID(), getAPiToken(), getOrderId()), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在获取价格数据");
            }

            @Override
            public void succeed(String json, boolean success) {
                LogUtil.Log_W("json", json);
                loadEnd();
                if (success) {
                    Intent intent = UiUtil.creationIntent(OrderDetailActivity.class);
                    String type1;
                    if (getType().equals("1") ||
                            getType().equals("3") || getType().equals("5")) {
                        type1 = "1";
                    } else {
                        type1 = "2";
                    }
                    intent.putExtra("type", type1);
                    intent.putExtra("orderPic", json);
                    startActivity(intent);
                }
            }

            @Override
            public void defeated(String info) {
                loadEnd();
            }
        });
    }

    /**
     * 自定义DrivingRouteOverlay,为了获取图标
     */
    class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        /**
         * Only the marker images change, to the app's start and end drawables; all other drawing
         * behaviour comes from DrivingRouteOverlay.
         */
        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.start_point);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.end_point);
        }
    }
}
