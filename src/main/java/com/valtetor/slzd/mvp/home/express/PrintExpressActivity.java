/*
 * Fetches a shipping label for one order, previews its HTML template in a WebView, and prints it
 * on a Bluetooth printer through the HPRT SDK. Intent extras supply the order id and a JSON order
 * summary, and getPrintInfo fills the logistic code and package fields that the print step reads.
 * The header's right button runs connectPrinter, which opens the port on a worker thread and
 * reports to mHandler with what 3; on success printAllExpress picks one of two CPCL templates from
 * assets, fills its placeholders and sends it. sendPrintDone posts what 6 four seconds later,
 * which closes the port and offers either returning the logistic code as the result or printing
 * again. mIsCnPrinter blocks overlapping connections, and mIsprint remembers a print request made
 * while Bluetooth was off.
 */
package com.valtetor.slzd.mvp.home.express;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.Manifest;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.ExpressOrderInfo;
import com.valtetor.slzd.bean.order.PrintExpress;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.me.BandPrinterActivity;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.SnackBarUtils;
import com.valtetor.slzd.utils.StatusAndMsgUitl;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PrintExpressActivity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.print_express_tv_express)
    WebView mExpress;
    @Bind(R.id.print_express_tv_error_tip)
    TextView mErrorTip;
    @Bind(R.id.print_express_srl_refresh)
    SwipeRefreshLayout mRefresh;
    private int mOrderID;
    private String mOrderInfo;
    private PrintExpress.DataBean.OrderBean mOrder;
    private String mLogisticCode;
    private String mToothAddress;
    String[] permission = {Manifest.permission.ACCESS_COARSE_LOCATION};

    private BluetoothAdapter mBluetoothAdapter;
    private boolean mIsprint;
    /**
     * Created on the main thread, so both the worker's port result (what 3, with the PortOpen code
     * in arg1) and the delayed completion from sendPrintDone (what 6) are handled where views and
     * dialogs can be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 3: result of opening the printer port
            if (msg.what == 3) {
                loadEnd();
                // On 0 the port is open and printing starts; mIsCnPrinter stays set until the job
                // finishes or fails. Each listed negative code clears the flag, so a later tap can
                // reconnect, and tells the user the cause.
                int isConneted = msg.arg1;
                switch (isConneted) {
                    case 0:
                        // Clears the pending request so that a later Bluetooth STATE_ON broadcast
                        // does not start a second connection.
                        mIsprint = false;
                        printAllExpress();
                        break;
                    case -1:
                        // The dialog needs a live window, so nothing is shown when the activity is
                        // already closing.
                        if (isFinishing()) return;
                        cnPrinteringFalse();
                        ZaiHunAlertDialog error = new ZaiHunAlertDialog(PrintExpressActivity.this);
                        error.setOnYesClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                                .hideCancel()
                                .setTitle("连接异常")
                                .setMsg("1、打印机处于连接其他设备。\n2、打印机过远。\n3、打印机未开启状态将无法连接打印机.\n4、蓝牙没有开")
                                .setYesText("确定")
                                .show();
                        break;
                    case -2:
                        cnPrinteringFalse();
                        SnackBarUtils.showLongSnack(PrintExpressActivity.this, "蓝牙地址错误");
                        break;
                    case -3:
                        cnPrinteringFalse();
                        SnackBarUtils.showLongSnack(PrintExpressActivity.this, "打印机不匹配");
                        break;
                    case -4:
                        cnPrinteringFalse();
                        SnackBarUtils.showLongSnack(PrintExpressActivity.this, "SO 库加载错误");
                        break;
                    default:
                        SnackBarUtils.showLongSnack(PrintExpressActivity.this, "");
                        break;
                }
            } else if (msg.what == 6) {
                // Closing the port here and clearing the flag first lets the reprint button call
                // connectPrinter again, which would return at once if mIsCnPrinter were still set.
                if (isFinishing()) return;
                cnPrinteringFalse();
                try {
                    HPRTPrinterHelper.PortClose();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ZaiHunAlertDialog dialog = new ZaiHunAlertDialog(PrintExpressActivity.this);
                dialog.setMsg("打印完成是否完成？")
                        .setYesText("是")
                        .setNoText("出现问题需重新打印")
                        .setTitle("提示").setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("expressCode", mLogisticCode);
                        // -1 equals Activity.RESULT_OK; the caller receives the logistic code
                        // under the key expressCode.
                        setResult(-1, intent);
                        onBackPressed();
                    }
                })
                        .setNoText("重新打印")
                        .setOnNoClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                connectPrinter();
                            }
                        })
                        .show();
            }
        }
    };

    /**
     * Type 2 asks the user to confirm the paper before printing with the second template. Because
     * the port is already open at this point, cancelling clears the busy flag and closes the port.
     * Every other type goes directly to printExpress.
     */
    private void printAllExpress() {
        if (mExpress_id == 2) {
            new ZaiHunAlertDialog(this).setTitle("提示")
                    .setYesText("打印")
                    .setNoText("取消")
                    .setMsg("中通快递需要选择专用打印纸76*203?")
                    .setOnNoClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cnPrinteringFalse();
                            try {
                                HPRTPrinterHelper.PortClose();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setOnYesClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    printZTExpress();
                }
            }).show();
        } else {
            printExpress();
        }
    }

    private void cnPrinteringFalse() {
        mIsCnPrinter = false;
    }

    /**
     * Parsed from the orderInfo extra; its data supplies the names, phones, addresses, goods type
     * and weight used by both print methods.
     */
    private ExpressOrderInfo mExpressOrderInfo;
    /**
     * The express type from the order summary. It decides whether connectPrinter accepts the job,
     * which template is used, and in printExpress which logo and [endCode] value are used.
     */
    private int mExpress_id;
    /**
     * Volatile because the worker thread in connectPrinter writes it while the main thread reads
     * it.
     */
    private volatile boolean mIsCnPrinter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_express);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    /**
     * Loads the label for mOrderID. Success previews the template and stores the codes that the
     * print methods need; the click handler refuses to print while mLogisticCode is still empty.
     */
    private void getPrintInfo() {
        BaseService API = HttpUtil.create(BaseService.class);
        HttpUtil.httpResponse(API.getPrintInfo(mOrderID + "",
                getAPiToken(), getDriverID()), new HttpResponse2() {
            @Override
            public void start() {
                mRefresh.setRefreshing(true);
            }

            @Override
            public void succeed(String result, boolean success) {
                mRefresh.setRefreshing(false);
                if (success) {
                    if (mErrorTip.getVisibility() == View.VISIBLE) {
                        mErrorTip.setVisibility(View.GONE);
                    }
                    // Parses the raw body again into PrintExpress; the order bean supplies the
                    // logistic, package and destination values that printExpress and
                    // printZTExpress substitute into the templates.
                    PrintExpress express = GsonUtil.Json2bean(result, PrintExpress.class);
                    String expressData = express.getData().getPrintTemplate();
                    mOrder = express.getData().getOrder();
                    mLogisticCode = mOrder.getLogisticCode();
                    mPackageName = mOrder.getPackageName();
                    mPackageCode = mOrder.getPackageCode();
                    mMarkDestination = mOrder.getMarkDestination();
                    // A null base URL loads the HTML template as inline data; it only serves as a
                    // preview and is not what gets sent to the printer.
                    mExpress.loadDataWithBaseURL(null, expressData, "text/html", "utf-8", null);
                } else {
                    mErrorTip.setVisibility(View.VISIBLE);
                    // Shows the server's message when StatusAndMsgUitl finds one, otherwise the
                    // raw body. The click handler later repeats this same text as the reason
                    // printing is blocked.
                    String data = StatusAndMsgUitl.getData(result);
                    if (TextUtils.isEmpty(data)) {
                        data = result;
                    }
                    mErrorTip.setText(data);
                }
            }

            @Override
            public void defeated(String error) {
                mRefresh.setRefreshing(false);
                LogUtil.Log_W("error", error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // getIntentData has already called finish when the order id is missing, so the request,
        // the header setup and the receiver registration are all skipped.
        if (!getIntentData()) {
            return;
        }
        getPrintInfo();
        mHead.setTitleText("打印面单");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.setRightText("打印");
        // An empty value means no printer is bound, which makes the print button offer the bind
        // screen instead of connecting.
        mToothAddress = CacheSPUtil.getString("bluetoothAddress", "");
        mRefresh.setColorSchemeColors(UiUtil.getColors(R.color.orange_btn_bg));

        // Must run before any click, because the print handler dereferences mBluetoothAdapter.
        EnableBluetooth();

        registeredReceiver();
        //注册蓝牙广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙开启状态变化的广播
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);//蓝牙连接状态变化的广播
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);//设备已连接的广播
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);//设备断开的广播
        // Of these actions, the receiver acts only on ACTION_STATE_CHANGED.
        registerReceiver(mBroadcastReceiver, filter);

    }

    private long mClickTime;

    private void initListener() {
        mHead.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps within one second of the last accepted one: after a tap at 5000 ms,
                // a tap at 5800 ms returns because 6000 > 5800, while a tap at 6100 ms is
                // accepted.
                if (mClickTime + 1000 > System.currentTimeMillis()) {
                    return;
                } else {
                    mClickTime = System.currentTimeMillis();
                }
                // The checks run in order: a bound address, then Bluetooth enabled, then label
                // data loaded. Only when all three pass does connectPrinter run.
                if (!TextUtils.isEmpty(mToothAddress)) {
                    if (mBluetoothAdapter.isEnabled()) {
                        if (!TextUtils.isEmpty(mLogisticCode)) {
                            connectPrinter();
                        } else {
                            String error = "未请求到数据，请稍后";
                            if (mErrorTip.getVisibility() == View.VISIBLE) {
                                error = mErrorTip.getText().toString();
                            }
                            ToastUtil.showShort(error);
                        }
                    } else {
                        ToastUtil.showShort("蓝牙未开启");
                        mBluetoothAdapter.enable();
                        // Remembers the request so that mBroadcastReceiver connects automatically
                        // once the adapter reports STATE_ON.
                        mIsprint = true;
                    }
                } else {
                    new ZaiHunAlertDialog(PrintExpressActivity.this)
                            .setTitle("提示")
                            .setMsg("您未绑定蓝牙打印机\n是否前去绑定？")
                            .setNoText("取消")
                            .setYesText("去绑定")
                            .setOnNoClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setOnYesClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, BandPrinterActivity.class);
                                    // Request code 111 is matched in onActivityResult, which picks
                                    // up the newly bound address.
                                    startActivityForResult(intent, 111);
                                }
                            }).show();
                }
            }
        });

        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPrintInfo();
            }
        });
    }

    /**
     * A missing orderid extra (read as -1) ends the screen and returns false. Otherwise the JSON
     * summary is parsed so its express type is known before any print path runs.
     */
    private boolean getIntentData() {
        Intent intent = getIntent();
        int id = intent.getIntExtra("orderid", -1);
        if (id == -1) {
            ToastUtil.showShort("找不到这个订单");
            finish();
            return false;
        } else {
            mOrderID = id;
        }
        String info = intent.getStringExtra("orderInfo");
        if (TextUtils.isEmpty(info)) {
            finish();
        } else {
            mOrderInfo = info;
            mExpressOrderInfo = GsonUtil.Json2bean(mOrderInfo, ExpressOrderInfo.class);
            mExpress_id = mExpressOrderInfo.getData().getExpress_type();
        }
        return true;
    }

    /**
     * Indexed by the order's goods type; index 0 is empty, so type 1 selects the first named entry
     * and type 6 the last.
     */
    String[] mGoods = {"", "文件", "数码产品", "生活用品", "服饰", "食品", "其他"};
    private String mPackageName = "";
    private String mPackageCode;
    private String mMarkDestination = "";

    /*蓝牙打印面单*/
    private void printExpress() {
        // Opens the type's logo asset and builds a map from template placeholders to values, then
        // fills STO_CPCL1.txt and sends it with the logo. Any exception, such as a missing asset
        // or an index outside mGoods, lands in the catch, which clears the busy flag.
        try {

            InputStream inputStream = null;
            /**
             * 创建可以赋值的Map对象
             */
            Map<String, String> map = new HashMap<>();

            // Each case picks a logo asset and the [endCode] text. The types handled here are
            // exactly those connectPrinter accepts apart from 2, which printAllExpress sends
            // elsewhere, so that path never reaches the default.
            switch (mExpress_id) {
                case 3:
                    inputStream = this.getResources().getAssets().open("logo_sto_print.png");
                    map.put("[endCode]", mMarkDestination);
                    break;
                case 4:
                    inputStream = this.getResources().getAssets().open("yt_express.png");
                    map.put("[endCode]", mMarkDestination);
                    break;
                case 5:
                    inputStream = this.getResources().getAssets().open("yd_express.png");
                    map.put("[endCode]", mMarkDestination);
                    break;
                case 6:
                    inputStream = this.getResources().getAssets().open("ems.png");
                    map.put("[endCode]", "标准快递");
                    // Overwrites the field with the order code, so the distributing line below
                    // falls back to it when the package name is empty.
                    mPackageCode = mOrder.getOrderCode();
                    break;
                case 13:
                    inputStream = this.getResources().getAssets().open("tt_express.png");
                    map.put("[endCode]", mMarkDestination);
                    break;
                case 17:
                    inputStream = this.getResources().getAssets().open("youz.png");
                    map.put("[endCode]",mExpressOrderInfo.getData().getEnd_dist());
                    // Uses the end district as [endCode] and province plus city as the package
                    // code.
                    mPackageCode = mExpressOrderInfo.getData().getEnd_province() + mExpressOrderInfo.getData().getEnd_city();
                    break;
                case 8:
                    inputStream = this.getResources().getAssets().open("bs_express.png");
                    map.put("[endCode]", mMarkDestination + "  " + mOrder.getSortingCode());
                    break;
                default:
                    return;
            }
            // The bitmap is decoded before the stream is closed because decodeStream reads from
            // the open stream.
            Bitmap b1 = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

            map.put("[barcode]", mLogisticCode);

            ExpressOrderInfo.DataBean data = mExpressOrderInfo.getData();
            /*配送站*/
            if (TextUtils.isEmpty(mPackageName)) {
                if (!TextUtils.isEmpty(mPackageCode)) {
                    map.put("[distributing]", mPackageCode);
                } else {
                    map.put("[distributing]", "");
                }
            } else {
                map.put("[distributing]", mPackageName);
            }

            map.put("[receiver_name]", data.getEnd_name());

            map.put("[receiver_phone]", data.getEnd_mobile());

            String endName = data.getEndName();
            // The receiver address is split into lines of 15 characters: a 40-character address
            // becomes characters 0–14, 15–29 and 30–39, and unused lines are set to empty strings.
            if (endName.length() <= 15) {
                map.put("[receiver_address1]", endName);
                map.put("[receiver_address2]", "");
                map.put("[receiver_address3]", "");
            } else if (endName.length() <= 30) {
                map.put("[receiver_address1]", endName.substring(0, 15));//如果不包含索引在15位上的字
                map.put("[receiver_address2]", endName.substring(15, endName.length()));
                map.put("[receiver_address3]", "");
            } else {
                map.put("[receiver_address1]", endName.substring(0, 15));
                map.put("[receiver_address2]", endName.substring(15, 30));
                map.put("[receiver_address3]", endName.substring(30, endName.length()));
            }

            map.put("[sender_name]", data.getBegin_name());

            map.put("[sender_phone]", data.getBegin_mobile());

            String startName = data.getStartName();
            // Same split with 18 characters per line: a 20-character sender address gives 18
            // characters on line one and 2 on line two.
            if (startName.length() <= 18) {
                map.put("[sender_address1]", startName);
                map.put("[sender_address2]", "");
                map.put("[sender_address3]", "");
            } else if (startName.length() <= 36) {
                map.put("[sender_address1]", startName.substring(0, 18));//如果不包含索引在18位上的字
                map.put("[sender_address2]", startName.substring(18, startName.length()));
                map.put("[sender_address3]", "");
            } else {
                map.put("[sender_address1]", startName.substring(0, 18));
                map.put("[sender_address2]", startName.substring(18, 36));
                map.put("[sender_address3]", startName.substring(36, startName.length()));
            }
            map.put("[goods_weight]", mGoods[data.getType()] + data.getWeight_high() + "公斤");
            Iterator<String> iterator = map.keySet().iterator();


            InputStream open = null;

            // The template is decoded as UTF-8, and String.replace swaps every occurrence of each
            // bracketed key for its mapped value.
            open = this.getResources().getAssets().open("STO_CPCL1.txt");
            byte[] bytes = InputStreamToByte(open);
            open.close();
            String str = new String(bytes, "utf-8");
            while (iterator.hasNext()) {

                String key = iterator.next();
                str = str.replace(key, map.get(key));
            }
            HPRTPrinterHelper.printText(str);

            // The logo is left out only when the type is 3 and the order's cid is 462; otherwise
            // the bitmap is placed at each listed coordinate pair.
            if (mExpress_id != 3 || 462 != mExpressOrderInfo.getData().getCid()) {
                HPRTPrinterHelper.Expanded("10", "710", b1, 1);
                HPRTPrinterHelper.Expanded("10", "1016", b1, 1);
                HPRTPrinterHelper.Expanded("10", "20", b1, 1);
                HPRTPrinterHelper.Expanded("10", "710", b1, 1);
                HPRTPrinterHelper.Expanded("10", "1016", b1, 1);
            }

            // Form and then Print are called only after all text and images have been sent.
            HPRTPrinterHelper.Form();

            HPRTPrinterHelper.Print();

            // mIsCnPrinter stays true here; it is cleared when the delayed what 6 message is
            // handled.
            sendPrintDone();

        } catch (Exception e) {
            cnPrinteringFalse();
            Log.e("HPRTSDKSample", "Activity_Main --> PrintSampleReceipt " + e.getMessage());
        }
    }

    /**
     * Follows the same fill-and-send flow as printExpress, but with ZhongTong1.txt, its own
     * placeholder names, wider address lines, a timestamp and no logo bitmap.
     */
    private void printZTExpress() {
        //拼接所有数据
        try {
            InputStream open = null;

            /**
             * 创建可以赋值的Map对象
             */
            Map<String, String> map = new HashMap<>();

            map.put("[remark]", mMarkDestination);
            map.put("[Barcode]", mLogisticCode);
            // [date] takes mPackageCode, or an empty string when that is unset.
            if (TextUtils.isEmpty(mPackageCode)) {
                map.put("[date]", "");
            } else {
                map.put("[date]", mPackageCode);
            }
            if (TextUtils.isEmpty(mPackageName)) {
                map.put("[siteName]", "");
            } else {
                map.put("[siteName]", mPackageName);
            }
            ExpressOrderInfo.DataBean data = mExpressOrderInfo.getData();
            map.put("[Receiver]", data.getEnd_name());
            map.put("[Receiver_Phone]", data.getEnd_mobile());
            map.put("[Sender]", data.getBegin_name());
            map.put("[Sender_Phone]", data.getBegin_mobile());

            String endName = data.getEndName();
            // 17 characters per receiver line: a 40-character address splits into 0–16, 17–33 and
            // 34–39.
            if (endName.length() <= 17) {
                map.put("[Receiver_address1]", endName);
                map.put("[Receiver_address2]", "");
                map.put("[Receiver_address3]", "");
            } else if (endName.length() <= 34) {
                map.put("[Receiver_address1]", endName.subSequence(0, 17).toString());//如果不包含索引在17位上的字
                map.put("[Receiver_address2]", endName.subSequence(17, endName.length()).toString());
                map.put("[Receiver_address3]", "");
            } else {
                map.put("[Receiver_address1]", endName.subSequence(0, 17).toString());
                map.put("[Receiver_address2]", endName.subSequence(17, 34).toString());
                map.put("[Receiver_address3]", endName.subSequence(34, endName.length()).toString());
            }

            String startName = data.getStartName();
            // 19 characters per sender line, so a 38-character address fills exactly two lines.
            if (startName.length() <= 19) {
                map.put("[Sender_address1]", startName);
                map.put("[Sender_address2]", "");
                map.put("[Sender_address3]", "");
            } else if (startName.length() <= 38) {
                map.put("[Sender_address1]", startName.subSequence(0, 19).toString());
                map.put("[Sender_address2]", startName.subSequence(19, startName.length()).toString());
                map.put("[Sender_address3]", "");
            } else {
                map.put("[Sender_address1]", startName.subSequence(0, 19).toString());
                map.put("[Sender_address2]", startName.subSequence(19, 38).toString());
                map.put("[Sender_address3]", startName.subSequence(38, startName.length()).toString());
            }
            map.put("[goodName]", mGoods[data.getType()]);
            map.put("[wight]", data.getWeight_high() + "(kg)");
            map.put("[price]", "");
            map.put("[payment]", "");
            map.put("[orderCode]", "");
            Date nowTime = new Date(System.currentTimeMillis());
            // Produces text like 2024.01.05  09:30:00, with two spaces between the date and the
            // time.
            SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss");
            String format = df.format(nowTime);

            map.put("[nowDate]", format);
            Iterator<String> iterator = map.keySet().iterator();

            open = this.getResources().getAssets().open("ZhongTong1.txt");


            byte[] bytes = InputStreamToByte(open);
            open.close();
            String str = new String(bytes, "utf-8");
            while (iterator.hasNext()) {

                String key = iterator.next();
                str = str.replace(key, map.get(key));
            }
            HPRTPrinterHelper.printText(str);
            HPRTPrinterHelper.Form();
            HPRTPrinterHelper.Print();
            sendPrintDone();

        } catch (Exception e) {
            cnPrinteringFalse();
            Log.e("HPRTSDKSample", "Activity_Main --> PrintSampleReceipt " + e.getMessage());
        }
    }

    private void sendPrintDone() {
        // The fixed 4000 ms delay is not tied to any printer status; the completion dialog appears
        // four seconds after Print returns.
        mHandler.sendEmptyMessageDelayed(6, 4000);
    }

    private void registeredReceiver() {
        // Builds a filter that is not registered
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");

    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED://系统的蓝牙设备开关状态改变
                    // A missing extra defaults to 0, which matches no state, so nothing happens.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON://蓝牙已经打开
                            // Connects only when a tap asked to print while Bluetooth was off;
                            // adapter changes from other causes are ignored.
                            if (mIsprint) {
                                connectPrinter();
                            }
                            break;
                    }

                    break;
            }

        }
    };


    @Override
    public void requestPermissionUnsucceed(int requestCode) {
        // For permission request 5, offers to ask for coarse location again; cancelling does
        // nothing.
        if (requestCode == 5) {
            new ZaiHunAlertDialog(this).setTitle("提示")
                    .setNoText("取消").setOnNoClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setOnYesClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermission(permission, 5);
                }
            }).setYesText("授权").setMsg("如果未授权无法使用蓝牙打印面单。").show();
        }
    }

    private void EnableBluetooth() {
        /*
         * 获取蓝牙适配器
         */
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Calls enable() directly without asking the user. When the device has no adapter, the
        // field stays null and only a toast is shown.
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.enable();
            }
        } else {
            ToastUtil.showShort("设备不支持蓝牙");
        }
    }

    private byte[] InputStreamToByte(InputStream is) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        // Reads one byte at a time until read returns -1, so the whole asset is buffered in memory
        // before it is decoded.
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Later messages from the worker or sendPrintDone can no longer be delivered through
            // the field once it is null.
            mHandler = null;
        }
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            // receiver is not registered when the intent data was missing
        }
        try {
            // Closing the port is wrapped in a try because the port may never have been opened.
            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one connection attempt. It rejects a repeat while busy and rejects express types that
     * neither print method handles, then opens the port off the main thread and hands the result
     * code to mHandler.
     */
    private void connectPrinter() {
        // Prevents a second PortOpen while one is pending or a job is in flight. The flag is set
        // on the main thread before the worker starts.
        if (mIsCnPrinter) {
            return;
        }
        if (mExpress_id != 2
                && mExpress_id != 3
                && mExpress_id != 4
                && mExpress_id != 5
                && mExpress_id != 6
                && mExpress_id != 8
                && mExpress_id != 13
                && mExpress_id != 17) {
            ToastUtil.showShort("不支持便捷式蓝牙打印机");
            return;
        }
        mIsCnPrinter = true;
        // Shows a progress dialog with a 20-second timeout; it is dismissed by loadEnd when the
        // what 3 message arrives.
        loading("正在连接打印机", "连接超时", 20 * 1000);
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int isConnected;
                        mIsCnPrinter = true;
                        new HPRTPrinterHelper(mContext, HPRTPrinterHelper.PRINT_NAME_A300);

                        // The SDK helper is created for the A300 model before PortOpen. The port
                        // string joins the Bluetooth prefix and the bound address with a comma.
                        isConnected = HPRTPrinterHelper.PortOpen("Bluetooth" + "," + mToothAddress);
                        HPRTPrinterHelper.logcat("portOpen:" + isConnected);
                        Message message = new Message();
                        message.what = 3;
                        message.arg1 = isConnected;
                        // The result is posted instead of being acted on here, because the dialogs
                        // and prints it triggers run on the main thread.
                        mHandler.sendMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Clears the busy flag so that a later tap can try again.
                        cnPrinteringFalse();
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            cnPrinteringFalse();
            loadEnd();
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the bind screen (request 111) with a non-empty address
        // replaces mToothAddress; later connections use the new value.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String stringExtra = data.getStringExtra("btAddress");
            if (!TextUtils.isEmpty(stringExtra)) {
                mToothAddress = stringExtra;
            }

        }
    }

}
