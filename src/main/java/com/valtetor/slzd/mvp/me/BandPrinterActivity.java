/*
 * Searches for nearby Bluetooth devices, lists those with a name and a device class of 1664, and
 * opens a printer port to the one the user taps, saving its address as the bound printer. initView
 * turns Bluetooth on and starts discovery. The broadcast receiver then fills mData and refreshes
 * the list adapter, and an item click opens the port on a worker thread. The worker posts its
 * result code to mHandler, which runs on the main thread and either stores the address in
 * preferences and mBtAddress or shows an error. onBackPressed hands mBtAddress back to the calling
 * screen.
 */
package com.valtetor.slzd.mvp.me;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.BandPrinterAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.BandPrinterBean;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.SnackBarUtils;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定蓝牙打印机的activity
 */

public class BandPrinterActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.band_printer_lv_bluetooth_printer)
    ListView mBluetoothPrinter;
    @Bind(R.id.band_printer_lv_seek)
    Button mSeek;
    /**
     * Stays null on devices without Bluetooth. onViewClicked checks for that, but the item click
     * and startSeekBluetooth do not.
     */
    private BluetoothAdapter mDefaultAdapter;
    /**
     * Shared by the receiver, which appends to it, startSeekBluetooth, which clears it, and the
     * adapter, which displays it. The worker thread also reads it by position.
     */
    List<BandPrinterBean> mData = new ArrayList<>();
    private BandPrinterAdapter mBandPrinterAdapter;
    /**
     * The bound printer's address, loaded from preferences with "" as the default, so it is never
     * null when compared on click.
     */
    private String mBtAddress;

    /**
     * Handles three actions: a found device, the end of discovery, and a Bluetooth state change. A
     * missing or empty action is ignored.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    //找到设备
                    case BluetoothDevice.ACTION_FOUND:
                        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // The same device can be reported more than once, and each report appends
                        // another entry, because nothing here checks mData for duplicates.
                        int deviceClass = bluetoothDevice.getBluetoothClass().getDeviceClass();
                        LogUtil.Log_W("deviceClass", "" + deviceClass);
                        //搜索有关蓝牙设备 蓝牙打印机
                        if (!TextUtils.isEmpty(bluetoothDevice.getName()) && deviceClass == 1664)
                        {
                            LogUtil.Log_W("deviceClassHM", "" + deviceClass);
                            BandPrinterBean bandPrinterBean = new BandPrinterBean();
                            bandPrinterBean.setPrinterName(bluetoothDevice.getName());
                            bandPrinterBean.setPrinterAddress(bluetoothDevice.getAddress());
                            mData.add(bandPrinterBean);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBandPrinterAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                        break;
                    //搜索完毕(自动调用， 也可手动调用)
                    case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                        // Discovery has ended, so the button now offers to search again. The list
                        // keeps the devices found so far.
                        mSeek.setText("重新搜索");
                        break;
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // A state of STATE_ON covers the case where initBluetooth called enable()
                        // before the adapter was ready, so discovery starts only once Bluetooth is
                        // actually on.
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (state) {
                            //蓝牙打开后开始搜索
                            case BluetoothAdapter.STATE_ON:
                                startSeekBluetooth();
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_printer);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHeadView.setTitleText("绑定蓝牙打印机");
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.hideRight(true);
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Read before the list is built, so an already-bound printer is recognised on the first
        // tap.
        mBtAddress = CacheSPUtil.getString("bluetoothAddress", "");

        // Runs before the list adapter exists, which is why startSeekBluetooth checks
        // mBandPrinterAdapter for null.
        initBluetooth();

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // Unregistered in onDestroy. Only the actions handled in onReceive change any state.
        registerReceiver(mBroadcastReceiver, filter);

        mBandPrinterAdapter = new BandPrinterAdapter(mData);
        mBluetoothPrinter.setAdapter(mBandPrinterAdapter);
        mBluetoothPrinter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Discovery is stopped before connecting, since the port is opened while the
                // adapter may still be scanning.
                if (mDefaultAdapter.isDiscovering()) {
                    mDefaultAdapter.cancelDiscovery();
                }
                // If the tapped device's address equals the bound one, the user only gets a toast
                // and no connection is made.
                if (mBtAddress.equals(mData.get(position).getPrinterAddress())) {
                    ToastUtil.showShort("打印机已绑定");
                } else {
                    // A tap is ignored while a connection attempt is running. The flag is cleared
                    // only through cnPrinteringFalse, either from the handler or from the worker's
                    // catch block.
                    if (!mIsCnPrintering) {
                        mSeek.setText("重新搜索");
                        // Starts the loading state that mHandler closes with loadEnd once a result
                        // arrives.
                        loading("正在连接打印机", "连接超时", 20000L);
                        try {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mIsCnPrintering = true;
                                        new HPRTPrinterHelper(mContext, HPRTPrinterHelper.PRINT_NAME_A300);
                                        // PortOpen is given "Bluetooth," followed by the address
                                        // and returns an int code. mHandler reads 0 as success and
                                        // -1 to -4 as specific errors.
                                        int a = HPRTPrinterHelper.PortOpen("Bluetooth," + mData.get(position).getPrinterAddress());
                                        HPRTPrinterHelper.logcat("portOpen:" + a);

                                        // what = 3 is the only message mHandler acts on. The
                                        // address travels in obj so the success branch can save
                                        // it.
                                        Message msg = new Message();
                                        msg.what = 3;
                                        msg.arg1 = a;
                                        msg.obj = mData.get(position).getPrinterAddress();
                                        mHandler.sendMessage(msg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // The flag is cleared and a failure result is sent, so the
                                        // loading dialog closes and the error is shown.
                                        cnPrinteringFalse();
                                        Handler handler = mHandler;
                                        if (handler != null) {
                                            Message msg = new Message();
                                            msg.what = 3;
                                            msg.arg1 = -1;
                                            handler.sendMessage(msg);
                                        }
                                    }
                                }
                            }).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * True from the moment the worker thread starts until a result is handled, which blocks
     * overlapping connection attempts.
     */
    private boolean mIsCnPrintering = false;

    private void cnPrinteringFalse() {
        mIsCnPrintering = false;
    }

    //初始化蓝牙
    private void initBluetooth() {
        mDefaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mDefaultAdapter == null) {
            ToastUtil.showShort("设备不支付蓝牙");
        } else {
            if (!mDefaultAdapter.isEnabled()) {
                // enable() returns before Bluetooth is on, so the startSeekBluetooth call below
                // may find it disabled and do nothing. In that case the STATE_ON broadcast starts
                // the search later.
                mDefaultAdapter.enable();
            }
            startSeekBluetooth();
        }
    }

    private void startSeekBluetooth() {
        if (mDefaultAdapter.isEnabled()) {
            // The list is cleared only when discovery actually starts, so a failed start keeps the
            // previous results on screen.
            if (mDefaultAdapter.startDiscovery()){
                mSeek.setText("正在搜索中..");
                mData.clear();
                if (mBandPrinterAdapter != null) {
                    mBandPrinterAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick(R.id.band_printer_lv_seek)
    public void onViewClicked() {
        // Without an adapter, the device has no Bluetooth and the button does nothing.
        if (mDefaultAdapter == null) {
            return;
        }
        // Starting a new search while one is running would clear the list partway through, so the
        // user gets a toast instead.
        if (!mDefaultAdapter.isDiscovering()){
            startSeekBluetooth();
        }else {
           ToastUtil.showShort("正在搜索中");
        }
    }

    @Override
    public void onBackPressed() {
        // The bound address, or "" if none was ever bound, is always returned with RESULT_OK,
        // whether the user leaves by the back key or by the header's back icon.
        Intent intent = new Intent();
        intent.putExtra("btAddress", mBtAddress);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered first so that no broadcast reaches the receiver after the views are torn
        // down.
        unregisterReceiver(mBroadcastReceiver);
        mBroadcastReceiver = null;
        if (mDefaultAdapter != null && mDefaultAdapter.isDiscovering()) {
            mDefaultAdapter.cancelDiscovery();
        }

        try {
            // Closes any port opened by a connection attempt. An exception here is printed and
            // does not stop the rest of the cleanup.
            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops any pending result message. The null assignment is what the worker's catch block
        // checks before posting.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every result closes the loading state. Code 0 saves the printer and returns without
            // a snackbar, and -1 to -4 set the error text shown below.
            if (msg.what == 3) {
                loadEnd();
                String s = "";
                switch (msg.arg1) {
                    // Success stores the MAC in preferences under "bluetoothAddress" and in
                    // mBtAddress. The list is then refreshed so the adapter can show the new
                    // binding.
                    case 0:
                        String mac = (String)msg.obj;
                        CacheSPUtil.putString("bluetoothAddress",mac);
                        mBtAddress = mac;
                        mBandPrinterAdapter.notifyDataSetChanged();
                        cnPrinteringFalse();
                        return;
                    case -1:
                        cnPrinteringFalse();
                        s = "连接异常";
                        break;
                    case -2:
                        cnPrinteringFalse();
                        s = "蓝牙地址错误";
                        break;
                    case -3:
                        cnPrinteringFalse();
                        s = "打印机不匹配";
                        break;
                    case -4:
                        cnPrinteringFalse();
                        s = "SO库加载错误";
                        break;
                }
                SnackBarUtils.showLongSnack(BandPrinterActivity.this, s);
            }
        }
    };

}
