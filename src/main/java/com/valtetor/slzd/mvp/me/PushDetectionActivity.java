/*
 * Checks three things and shows each as a row that animates and then ends as "正常" or "异常": the
 * push connection, whether the network really answers, and whether a city has been located. A
 * receiver reruns all three checks whenever connectivity or airplane mode changes; it is
 * registered in onStart and unregistered in onStop. The network check makes a real HTTP request
 * and warns when it takes over 6000 ms. A failed push check schedules a retry every 5 s through
 * the handler, and a failed location check listens on the shared LocationData for a later fix. The
 * status flags decide whether tapping a row only shows a toast or tries to repair the problem.
 */
package com.valtetor.slzd.mvp.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LocationService;
import com.valtetor.slzd.utils.NetworkConnectUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.Listener.OnLocationSucceedListener;
import com.valtetor.slzd.view.PushDetectionSelectView;

public class PushDetectionActivity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.detection_psv_push)
    PushDetectionSelectView mPush;
    @Bind(R.id.detection_psv_network)
    PushDetectionSelectView mNetwork;
    @Bind(R.id.detection_psv_location)
    PushDetectionSelectView mLocation;
    private static final String ON = "on";
    //推送状态 默认为 false
    private boolean mPushStatus=false;
    //网络状态变化监听
    private BroadcastReceiver mBroadcastReceiver;
    private IntentFilter mIntentFilter;
    private long mTimeMillis;
    //网络监测时间访问标准
    private final int BACK_TIME_MILLIS=6000;
    private boolean mNetworkStatus =false;
    private boolean mLocationStatus =false;
    /**
     * True until the first tap on a location row that is already normal, so that tap only shows a
     * toast. Each later tap on a normal row starts a new check.
     */
    private boolean mIsOne=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_datection);
        ButterKnife.bind(this);
        initView();//初始化视图
    }

    private void initView() {
        mHead.setTitleText("推送检测");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.hideRight(true);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        netWorkListener();
    }

    @OnClick({R.id.detection_psv_push, R.id.detection_psv_network, R.id.detection_psv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detection_psv_push://  开启极光推送状态
                pushOffChannel();
                break;
            case R.id.detection_psv_network://开启网络
                if (mNetworkStatus){
                    ToastUtil.showShort("您网络状态正常");
                }else {
                    openNetwork();
                }
                break;
            case R.id.detection_psv_location://开启定位
                if (mLocationStatus){
                    ToastUtil.showShort("您定位状态正常");
                    // On the first tap this block is skipped and mIsOne becomes false. From the
                    // second tap on, the row animates again, the listener is re-registered, and a
                    // new fix is requested.
                    if (!mIsOne){
                        ToastUtil.showShort("正在重新检测");
                        mLocation.uploading();
                        LocationData.getLocationData().setOnLocationSucceedListener(mLocationSucceedListener);
                        LocationService.getLocationService().refresh();
                    }
                    mIsOne=false;

                }else {
                    // When location is abnormal, the listener registered by setLocationError is
                    // still attached, so the refreshed fix turns the row to normal.
                    LocationService.getLocationService().refresh();
                }

                break;
        }
    }

    private void openNetwork() {
        // Only opens the system data-roaming settings; the row is updated by the next connectivity
        // broadcast, not here.
        Intent mIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        startActivity(mIntent);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering runs all three checks at once
        // each time the screen starts.
        registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    /**
     * 有网络状态（包括飞行模式）
     */
    private void netWorkListener() {
        mBroadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // One event reruns every check, including the network request, even when only
                // airplane mode changed.
                locationDetection();
                pushDetection();
                networkDetection();
            }
        };
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mIntentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);


    }

    private void networkDetection() {
        mNetwork.uploading();
        if(NetworkConnectUtil.isConnected()){
            //具备网络 但是还有可能是2g 、3g 所以只能请求接口   超过BACK_TIME_MILLIS毫秒 就算网络慢
            http();
        }else {
            mNetworkStatus =false;
            mNetwork.uploadEnd("异常");
        }
    }

    private void http() {//随便找个接口请求 监测是否真正有网
        // The start time is captured in a final local for the callback. A reply after 7000 ms
        // exceeds the 6000 ms limit, so the slow-network toast is shown, but the row still ends as
        // normal.
        final long startMillis = System.currentTimeMillis();
        mTimeMillis = startMillis;
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getDriverInfo(getDriverID(), getAPiToken()), new HttpResponse() {
            @Override
            public void succeed(String data, boolean status) {
                long frequency = System.currentTimeMillis() - startMillis;
               if (frequency>BACK_TIME_MILLIS){
                ToastUtil.showShort("您网络较慢");
                }
                mNetwork.uploadEnd("正常");
                mNetworkStatus =true;
            }

            @Override
            public void defeated(String errorMessage) {
                mNetworkStatus =false;
                mNetwork.uploadEnd("异常");
            }
        });
    }

    private void pushDetection() {
        mPush.uploading();//推送检查进度动画
        // Reads the current JPush connection state without waiting; a false result leads into the
        // retry loop in pushEndDetection.
        mPushStatus = JPushInterface.getConnectionState(UiUtil.getContext());
        pushEndDetection(mPushStatus);

    }
    private void pushSuccessBackCall(String content) {//根据返回内容更新推送状态
        boolean isSuccess;
        // Only the exact string "on" counts as connected; any other string counts as a failure,
        // and a null content would throw.
        if (content.equals(ON)) {
         isSuccess=true;
            mPushStatus = isSuccess;
        }else {
        isSuccess=false;
            mPushStatus = isSuccess;
        }
        pushEndDetection(isSuccess);
    }

    private void locationDetection() {
        mLocation.uploading();//定位检测进度动画 判断是否定位成功
        String city = LocationData.getLocationData().getCity();
        // Both null and empty count as not located.
        if (!TextUtils.isEmpty(city)){
        setLocationStatusNormal();
        }else {
        setLocationError();
        }

    }

    private void setLocationStatusNormal() {//定位正常
        mLocation.uploadEnd("正常");
        mLocationStatus =true;
        // Once a fix is shown, the listener is removed so later location events no longer change
        // the row.
        LocationData.getLocationData().unOnLocationSucceedListener(mLocationSucceedListener);
    }

    private void setLocationError() {//定位异常
        mLocation.uploadEnd("异常");
        mLocationStatus =false;
        // Stays registered so that a fix arriving later turns the row to normal without another
        // broadcast.
        LocationData.getLocationData().setOnLocationSucceedListener(mLocationSucceedListener);
    }

    private OnLocationSucceedListener mLocationSucceedListener = new OnLocationSucceedListener() {
     @Override
     public void isLocationSucceed() {
         setLocationStatusNormal();
     }
 
     @Override
     public void isLocationError(String content) {
         setLocationError();
     }
 };

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mBroadcastReceiver);
        // The listener must also be dropped here, because LocationData is shared and would
        // otherwise keep calling into a stopped screen.
        LocationData.getLocationData().unOnLocationSucceedListener(mLocationSucceedListener);
    }

    /**
     * 开启极光推送 让其自动连接
     */
    private void pushOffChannel() {
        // Reached from a tap or from a handler retry. It calls resumePush and reads the state
        // straight away; if that is still false, pushEndDetection queues another attempt, so the
        // loop runs until connected or until the handler is cleared.
        if (mPushStatus ==true){
            ToastUtil.showShort("您的推送状态正常");
        }else {
            JPushInterface.resumePush(UiUtil.getContext());
            pushEndDetection(JPushInterface.getConnectionState(UiUtil.getContext()));
        }


    }

    private void pushEndDetection(boolean isSuccess) {
        if (isSuccess) {
            mPush.uploadEnd("正常");//判断是否成功 并且显示进度条为成功
        }else{
            mPush.uploadEnd("异常");
        // The null check stops new retries from being queued after onDestroy has cleared the
        // handler.
        if (mHandler!=null){
            // Clearing the queue first keeps at most one pending retry. For example, a failing tap
            // followed by a failing broadcast leaves a single message, due 5000 ms after the later
            // one.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(3,5000);
        }
        }

    }
    /**
     * Created on the main thread with the field, so its messages run on the UI thread. Message 3
     * means retry the push check.
     */
    private Handler mHandler=new Handler(){
        @Override 
        public void handleMessage(Message msg) {
            if (msg.what==3){
                pushOffChannel();
            }
        }  
    };

    @Override

    protected void onDestroy() { 
        super.onDestroy(); 
        mHandler.removeMessages(3);
        // After this, pushEndDetection's null check makes a late failure schedule nothing.
        mHandler=null;
    } 
}
