/*
 * Drives the bottom action bar of an order screen: a main button whose label and click action
 * follow the order status string, a navigation text, and a countdown view. Status and type come
 * from the fragment arguments in onAttach, buttonShowUI maps the status to a label, and onClick
 * sends the matching HTTP request. A successful reply flagged isMqtt moves the status on and
 * reports it to the host activity, which must implement RouteMessageListener. Navigation runs in
 * two stages: onViewCreated prepares a storage folder and starts the asynchronous Baidu engine
 * init, and only after initSuccess can the navigation dialog plan a route. Permission results
 * re-enter initNavi or Nav, chosen by request code.
 */
package com.valtetor.slzd.mvp.order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.valtetor.slzd.R;
import com.valtetor.slzd.application.ActivityManage;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.daohan.BNEventHandler;
import com.valtetor.slzd.mvp.daohan.BNGuideActivity;
import com.valtetor.slzd.mvp.home.CityRouteActivity;
import com.valtetor.slzd.mvp.home.cargo.RouteMessageListener;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.utils.VoiceUtil;
import com.valtetor.slzd.view.ActionSheetDialog;
import com.valtetor.slzd.view.CountdownView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The host activity supplies the route endpoints and receives status changes through
 * RouteMessageListener. The Navigation methods below are the init and route-planning steps.
 */
public class OrderMessageBottomButtonFragment extends BaseFragment implements Navigation {
    /**
     * Filled by the ViewBinder during onCreateView and set back to null by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.fragment_order_message_bottom_button)
    Button mButton;
    @Bind(R.id.fragment_order_message_bottom_tv_daohang)
    TextView mDaohang;
    @Bind(R.id.fragment_order_message_bottom_cv_countdown)
    CountdownView mCountdown;

    /**
     * Request code for the storage and location request. permissionSucceed and permissionUnSucceed
     * tell it apart from authComRequestCode (136) by equality, so the two values must differ.
     */
    private static final int AUTH_BASE_ARR_CODE = 135;
    /**
     * The engine cannot be initialised without these; on Android 6.0 and later initNavi asks for
     * them first.
     */
    private static final String[] authBaseArr = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Asked for only at route-planning time, and at most once per fragment instance because of
     * hasRequestComAuth.
     */
    private static final String[] authComArr = {"android.permission.READ_PHONE_STATE"};
    /**
     * Folder created under external storage and handed to the engine as its working directory.
     */
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    /**
     * Extras key under which the start node is passed to BNGuideActivity.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private String mOrderId;
    private String mType;
    private String mStatus;
    /**
     * Written by initDirs and read by initNavi. It is null when external storage is not mounted,
     * and in that case initNavi is never called.
     */
    private String mSDCardPath = null;
    /**
     * Only the engine's initSuccess callback sets this flag; routeplanToNavi refuses to plan a
     * route until then.
     */
    private boolean hasInitSuccess = false;
    /**
     * Both route nodes are built with this coordinate type, so the LatLng values from LocationData
     * and from the listener are read as BD09LL.
     */
    private BNRoutePlanNode.CoordinateType mCoordinateType = BNRoutePlanNode.CoordinateType.BD09LL;
    /**
     * The attached activity, cast in onAttach. Every status change and every endpoint lookup goes
     * through it.
     */
    private RouteMessageListener mRouteMessageListener;
    /**
     * Set before the phone-state request so a denial does not trigger the request again. The next
     * attempt then plans the route without that permission.
     */
    private boolean hasRequestComAuth;
    private int authComRequestCode = 136;

    /**
     * Passed to launchNavigator; it forwards each navigation event unchanged to the BNEventHandler
     * singleton.
     */
    BaiduNaviManager.NavEventListener eventListerner = new BaiduNaviManager.NavEventListener() {
        @Override
        public void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle) {
            BNEventHandler.getInstance().handleNaviEvent(what, arg1, arg2, bundle);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_order_message_bottom_button, container, false);
        // Binding here fills mButton, mDaohang and mCountdown, which onViewCreated and
        // buttonShowUI use straight away.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments are read in onAttach so that mStatus and mType are set before
        // onViewCreated calls buttonShowUI.
        Bundle arguments = getArguments();
        mType = arguments.getString("order_type");
        mStatus = arguments.getString("order_status");
        mOrderId = arguments.getString("order_id");

        // The activity must implement RouteMessageListener. Otherwise attaching fails at once with
        // a RuntimeException, instead of failing later on a click.
        if (context instanceof RouteMessageListener) {
            mRouteMessageListener = (RouteMessageListener) context;
        } else {
            throw new RuntimeException("需要实现routeMessage接口");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The label is set before navigation init, because init may return early to wait for a
        // permission result.
        buttonShowUI();
        BNOuterLogUtil.setLogSwitcher(false);
        // Without a mounted external storage directory the engine is not initialised,
        // hasInitSuccess stays false, and navigation only shows a toast.
        if (initDirs()) {
            initNavi();
        }

        //倒计时结束监听
        mCountdown.setCountdownZeroListener(new CountdownView.CountdownZeroListener() {
            @Override
            public void timeZeroListener() {
                // When the countdown reaches zero, the host activity decides what happens to the
                // order; this fragment keeps no state for that event.
                mRouteMessageListener.turnOrderCountdown();
            }
        });
    }

    public void buttonShowUI() {
        // Statuses other than 1 to 4 leave the label as the layout defines it. Example: status "3"
        // with type "4" goes through fromType to "2", so the goods-loaded label appears and the
        // navigation text is shown.
        if (mStatus.equals("1")) {
            //未接单,信息界面
            joinUI();
        } else if (mStatus.equals("3")) {
            //正在接驾途中
            userPayDone();
        } else if (mStatus.equals("4")) {
            //出行
            routeStart();
        } else if (mStatus.equals("2")) {
            waitPay();
        }
    }

    private void joinUI() {
        mButton.setText("接单");
    }

    /**
     * 出行
     */
    private void routeStart() {
        // The navigation text is made visible here and in userPayDone, the two statuses that
        // routeplanToNavi can route.
        mDaohang.setVisibility(View.VISIBLE);
        if (fromType(mType).equals("1")) {
            mButton.setText("乘客已到达");
        } else {
            mButton.setText("货物已到达");
        }
    }

    /**
     * 用户已支付,接驾途中
     */
    private void userPayDone() {
        mDaohang.setVisibility(View.VISIBLE);
        if (fromType(mType).equals("1")) {
            mButton.setText("乘客已上车");
        } else {
            mButton.setText("货物已装车");
        }
    }

    /**
     * 待支付
     */
    private void waitPay() {
        mButton.setText("取消订单（用户暂未支付）");
    }

    @Override
    public void onDestroyView() {
        // The countdown is stopped before unbinding, because unbind nulls mCountdown; the null
        // check skips a view that is not bound.
        super.onDestroyView();
        if (mCountdown != null) {
            mCountdown.setGone();
            mCountdown.countdownViewEnd(true);
        }
        ButterKnife.unbind(this);
    }

    private String fromType(String type) {
        // Collapses the order type to "1" (passenger wording) or "2" (goods wording), and every
        // value outside 1 to 6 falls back to "1". Example: "5" gives "1", "6" gives "2", "7" gives
        // "1". The result is also the type sent with each order request.
        if (type.equals("1") || type.equals("3") || type.equals("5")) {
            return "1";
        } else if (type.equals("2") || type.equals("4") || type.equals("6")) {
            return "2";
        }
        return "1";
    }

    @OnClick({R.id.fragment_order_message_bottom_button, R.id.fragment_order_message_bottom_tv_daohang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_order_message_bottom_button:
                // The same button does different work per status, so these branches mirror the
                // labels set in buttonShowUI.
                if (mStatus.equals("2")) {
                    //待支付状态--->取消订单
                    if (mRouteMessageListener.isTurnMe()) {
                        //轮询到自己了的时候点击
                        mRouteMessageListener.joinTurnConfirm();
                    } else {
                        showCancelOrderDialog();
                    }
                } else if (mStatus.equals("1")) {
                    //抢单状态
                    orderJoin();
                } else if (mStatus.equals("3")) {
                    //接驾途中
                    getOnCar();
                } else if (mStatus.equals("4")) {
                    //完成订单
                    orderDone();
                }
                break;
            case R.id.fragment_order_message_bottom_tv_daohang:
                //导航的点击
                Nav();
                break;
        }
    }

    private void orderJoin() {
        // The request carries the collapsed type from fromType, not the raw mType.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).orderJoin(getDriverID(), getAPiToken(), mOrderId, fromType(mType)), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在抢单中");
            }

            @Override
            public void succeed(String msg, boolean isMqtt) {
                loadEnd();
                // The UI switches to waiting for payment only when the reply is flagged isMqtt.
                // Otherwise only the loading indicator is cleared and the status stays "1".
                if (isMqtt) {
                    waitPay();
                    mStatus = "2";
                    mRouteMessageListener.setStatus("2");
                }
            }

            @Override
            public void defeated(String errorMsg) {
                loadEnd();
            }
        });
    }

    private void orderDone() {
        // The prompt wording follows the passenger or goods split from fromType.
        String msg = fromType(mType).equals("1") ? "您已到达乘客目的地？" : "您已到达包裹收件地？";
        new ZaiHunAlertDialog(getActivity()).setTitle("提示").setMsg(msg).setNoText("点错了").setYesText("已到达").setOnYesClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only after the driver confirms arrival in the dialog;
                // choosing no does nothing.
                HttpUtil.httpResponse(HttpUtil.create(BaseService.class).orderDone(mOrderId, getDriverID(), getAPiToken(), fromType(mType)), new HttpResponse2() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void succeed(String msg, boolean isMqtt) {
                        if (isMqtt) {
                            if (fromType(mType).equals("1")) {
                                VoiceUtil.getVoice().setText("乘客已到达目的地，行程结束。");
                            } else {
                                VoiceUtil.getVoice().setText("货物已送达,行程结束");
                            }
                            // Status "5" is reported to the host, but mStatus here is left
                            // unchanged; the host then moves on to the price detail screen.
                            mRouteMessageListener.setStatus("5");
                            mRouteMessageListener.toPriceDetail();
                        }
                    }

                    @Override
                    public void defeated(String msg) {

                    }
                });
            }
        }).setOnNoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed before the handler is cleared, so nothing queued on it
        // reaches a destroyed fragment.
        ttsHandler.removeCallbacksAndMessages(null);
        ttsHandler = null;
        super.onDestroy();
    }

    private void getOnCar() {
        String msg = fromType(mType).equals("1") ? "您确定接到乘客？" : "您确定拿到包裹？";
        new ZaiHunAlertDialog(getActivity()).setTitle("提示").setMsg(msg).setNoText("未接到").setYesText("已接到").setOnYesClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sent only after the driver confirms the pickup in the dialog.
                HttpUtil.httpResponse(HttpUtil.create(BaseService.class).orderStartPoint(mOrderId, getDriverID(), getAPiToken(), fromType(mType)), new HttpResponse2() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void succeed(String msg, boolean isMqtt) {
                        // On an isMqtt reply the order moves to status "4". Local state and host
                        // are updated together, so the next click runs orderDone and navigation
                        // targets the destination.
                        if (isMqtt) {
                            mRouteMessageListener.hideRight();
                            mStatus = "4";
                            mRouteMessageListener.setStatus(mStatus);
                            mButton.setText("已到达");
                            if (fromType(mType).equals("1")) {
                                VoiceUtil.getVoice().setText("乘客已上车,请乘客系好安全带。");
                            } else {
                                VoiceUtil.getVoice().setText("货物已收取");
                            }
                        }
                    }

                    @Override
                    public void defeated(String msg) {

                    }
                });
            }
        }).setOnNoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    private void orderConfirm() {
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).orderConfirm(mOrderId, getDriverID(), getAPiToken(), fromType(mType)), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在为您预约该行程");
            }

            @Override
            public void succeed(String msg, boolean isMqtt) {
                loadEnd();
                if (isMqtt) {
                    VoiceUtil.getVoice().setText("预约成功等待对方付款");
                    ToastUtil.showShort("预约成功等待对方付款");
                    mStatus = "2";
                    waitPay();
                }
            }

            @Override
            public void defeated(String errorMsg) {
                loadEnd();
            }
        });
    }

    private void showCancelOrderDialog() {
        // Offers two cancellations: the first passes 2 and then reopens the route screen, and the
        // second passes 1 and only cancels.
        ActionSheetDialog builder = new ActionSheetDialog(getActivity()).builder().setTitle("取消太快了，乘客还没打开手机，在等一会吧");
        builder.addSheetItem("重新下单", ActionSheetDialog.SheetItemColor.black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                orderCancel(2);
            }
        });
        builder.addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                orderCancel(1);
            }
        });
        builder.setCancelTextColor(UiUtil.getColors(R.color.font_text_color_black_44));
        builder.show();
    }

    /**
     * @param cancelType 取消的类型
     */
    private void orderCancel(final int cancelType) {
        // cancelType is not part of the request. Both choices send the same cancellation and
        // differ only in the success handling below.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).orderSucceedCancel(mOrderId, getDriverID(), "", getAPiToken(), fromType(mType)), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在为您取消订单");
            }

            @Override
            public void succeed(String msg, boolean isMqtt) {
                loadEnd();
                if (isMqtt) {
                    // For type 2 the route screen is started before the host's DoneOrderCancel
                    // runs.
                    if (cancelType == 2) {
                        //重新下单
                        startActivity(UiUtil.creationIntent(CityRouteActivity.class));
                    }
                    ToastUtil.showShort("订单取消成功");
                    mRouteMessageListener.DoneOrderCancel();
                }
            }

            @Override
            public void defeated(String errorMsg) {
                loadEnd();
            }
        });

    }
/******************************百度导航操作方法***********************************/
    /******************************
     * 百度导航初始化
     *******************************/
    /**
     * 获取或者创建导航施放的文件夹
     */
    @Override
    public boolean initDirs() {
        // Returns false only when storage is not mounted or mkdir throws; a folder that already
        // exists counts as ready.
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
     * 初始化导航引擎
     */
    @Override
    public void initNavi() {
        // On Android 6.0 and later, missing storage or location permission stops init here.
        // permissionSucceed with code 135 calls initNavi again, while a denial only shows a toast
        // and leaves the engine uninitialised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionGranted(authBaseArr)) {
                MyRequestPermission(authBaseArr, AUTH_BASE_ARR_CODE);
                return;
            }
        }
        // Init is asynchronous: hasInitSuccess is set and the settings applied only in
        // initSuccess, and a failure just shows a toast. The handler and the play-state listener
        // receive the engine's speech callbacks.
        BaiduNaviManager.getInstance().init(getActivity(), mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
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
     * 返回SD卡目录
     */
    @Override
    public String getSdcardDir() {
        // Only mounted external storage yields a path; any other state returns null, so initDirs
        // gives up.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * 百度地图SDK的一些属性设置
     */
    @Override
    public void initSetting() {
        // Applied once the engine reports success; the values are passed to the SDK as they stand.
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setRealRoadCondition(1);
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    /******************************
     * 百度导航算路与开始导航
     *******************************/
    /**
     * 算路导航的开始
     */
    @Override
    public void routeplanToNavi() {
        // Guards against a click that comes before the asynchronous init has finished, or after
        // init was skipped.
        if (!hasInitSuccess) {
            ToastUtil.showShort("还未初始化");
            return;
        }

        //6.0 权限问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The phone-state request interrupts planning once. Both permission outcomes call Nav
            // again, and on that second pass hasRequestComAuth lets planning go ahead whether or
            // not the permission was granted.
            if (!isPermissionGranted(authComArr) && !hasRequestComAuth) {
                hasRequestComAuth = true;
                MyRequestPermission(authComArr, authComRequestCode);
                return;
            }
        }

        LatLng endlatLng = null;
        String endName = "";
        // The start point is the driver's last known location; without one no route can be
        // planned.
        LocationData locationData = LocationData.getLocationData();
        LatLng startLatLng = locationData.getLatLng();
        String startName = locationData.getAddress();
        if (startLatLng == null) {
            ToastUtil.showShort("定位出现故障无法导航至客户位置");
            return;
        }

        // The end point depends on status: "3" routes to the passenger's pickup point and "4" to
        // the destination. Any other status stops with a toast, so both LatLng values are non-null
        // after this switch.
        switch (mStatus) {
            case "3":
                //目的地为乘客上车位置(接驾途中)
                LatLng passengerLatLng = mRouteMessageListener.getStartlatLng();
                if (passengerLatLng != null) {
                    endlatLng = passengerLatLng;
                    endName = mRouteMessageListener.getStartName();
                } else {
                    ToastUtil.showShort("起点信息暂未收到，请等稍后重试");
                    return;
                }
                break;
            case "4":
                //终点为乘客终点位置
                endlatLng = mRouteMessageListener.getEndlatLng();
                if (endlatLng == null) {
                    //终点数据未收到
                    ToastUtil.showShort("起点信息暂未收到，请等稍后重试");
                    return;
                }
                endName = mRouteMessageListener.getEndName();
                break;
            default:
                ToastUtil.showShort("未知问题无法导航");
                return;
        }
        // The loading indicator opened here is closed by DemoRoutePlanListener whether planning
        // succeeds or fails.
        loading("正在启动导航请稍后");
        // 起终点位置
        BNRoutePlanNode sNode = new BNRoutePlanNode(startLatLng.longitude, startLatLng.latitude, startName, null, mCoordinateType);
        BNRoutePlanNode eNode = new BNRoutePlanNode(endlatLng.longitude, endlatLng.latitude, endName, null, mCoordinateType);

        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(sNode);
        list.add(eNode);
        // The listener keeps the start node so it can hand it to the guide screen; eventListerner
        // receives the events during guidance.
        BaiduNaviManager.getInstance().launchNavigator(getActivity(), list, 1, true, new DemoRoutePlanListener(sNode), eventListerner);
    }

    @Override
    protected void permissionSucceed(int requestCode) {
        // Code 135 resumes engine init. Any other code, here the phone-state request, reopens the
        // navigation dialog.
        if (AUTH_BASE_ARR_CODE == requestCode) {
            initNavi();
        } else {
            Nav();
        }
    }

    private void Nav() {
        String msg = "";
        // The prompt names the pickup point for status 3 and the destination for status 4. Other
        // statuses add no place name, and routeplanToNavi then refuses with a toast.
        if (mStatus.equals("3")) {
            msg = "现在导航至" + mRouteMessageListener.getStartName();
        } else if (mStatus.equals("4")) {
            msg = "现在导航至" + mRouteMessageListener.getEndName();
        }
        new ZaiHunAlertDialog(getActivity()).setOnYesClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                routeplanToNavi();
            }
        }).setOnNoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).setYesText("确定").setNoText("取消").setTitle("提示").setMsg(msg).show();
    }


    @Override
    protected void permissionUnSucceed(int requestCode) {
        // A denial of the base permissions leaves the engine uninitialised. A denial of phone
        // state still returns to the navigation dialog, because planning continues without that
        // permission.
        if (AUTH_BASE_ARR_CODE == requestCode) {
            ToastUtil.showShort("缺少导航基本的权限");
        } else {
            Nav();
        }
    }
/***********************方法回调接口*******************************************/
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        /**
         * The start node given at launch, passed on to BNGuideActivity as a Serializable extra.
         */
        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {

            // If ActivityManage reports the guide screen as already open, no second one is
            // started, but the loading indicator is still closed.
            if (ActivityManage.isActivity("BNGuideActivity")) {//单例
                loadEnd();
                return;
            }
            Intent intent = new Intent(UiUtil.getContext(), BNGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ROUTE_PLAN_NODE, (BNRoutePlanNode) mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);
            loadEnd();
        }

        @Override
        public void onRoutePlanFailed() {
            // Closes the loading indicator opened in routeplanToNavi before reporting the failure.
            loadEnd();
            ToastUtil.showShort("算路失败");
        }

    }

    /**
     * Given to the engine as its speech handler; onDestroy removes its messages and clears the
     * reference.
     */
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                default:
                    break;
            }
        }
    };

    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {
        @Override
        public void playEnd() {

        }

        @Override
        public void playStart() {

        }
    };

    /**
     * @param text   要设置的文本
     * @param enable 是否可用(可用按钮显示橙色背景色,不可用显示灰色背景)
     */
    public void setButtonAndBg(String text, boolean enable) {
        // Returns without effect when the views are not bound, either before onCreateView or after
        // unbind has nulled the fields.
        if (mButton == null) {
            return;
        }
        mButton.setText(text);
        if (enable) {
            mButton.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_orange));
        } else {
            mButton.setBackground(UiUtil.getDrawable(R.drawable.btn_bg_grey));
        }
        // Clickability follows the background, so a grey button ignores taps.
        mButton.setClickable(enable);
    }

    /**
     * blue and orange are passed to CountdownView as they stand. Hiding also ends the countdown
     * with false, whereas onDestroyView passes true.
     */
    public void setCountdownView(int blue, int orange, boolean visible) {
        if (visible) {
            mCountdown.setVisible(blue, orange);
        } else {
            mCountdown.setGone();
            mCountdown.countdownViewEnd(false);
        }
    }
}
