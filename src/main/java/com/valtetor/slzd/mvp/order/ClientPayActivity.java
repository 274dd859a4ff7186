/*
 * Shows one incoming order to the driver and lets them act on it. The order arrives as a JSON
 * string extra along with a type code from "1" to "5". getIntentData picks the matching parser,
 * which fills the views, records the customer's phone and the order id, and passes an announcement
 * text to VoiceUtil. For types 1 to 3 the parser also starts a once-a-second handler loop that
 * shows the time since payment, kept in mWait, and opens MainActivity when it reaches 300 seconds.
 * The buttons lead to the route, express detail, dialer or cancel screens, chosen from mType and
 * mOrderId as set during parsing.
 */
package com.valtetor.slzd.mvp.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.JpshOrderCargoPay;
import com.valtetor.slzd.bean.JpshOrderPay;
import com.valtetor.slzd.bean.JpshOrderPayExpress;
import com.valtetor.slzd.bean.order.JpshClientOrder;
import com.valtetor.slzd.bean.order.JpshClientOrderCargo;
import com.valtetor.slzd.mvp.MainActivity;
import com.valtetor.slzd.mvp.home.RouteMessageActivity;
import com.valtetor.slzd.mvp.home.express.ExpressOrderInfoActivity;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.utils.VoiceUtil;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * All annotated view fields are filled by ButterKnife.bind in onCreate, before any parse method
 * writes to them.
 */
public class ClientPayActivity extends BaseActivity {

    @Bind(R.id.client_pay_pay_time)
    TextView mPayTime;
    @Bind(R.id.client_pay_tv_name)
    TextView mName;
    @Bind(R.id.client_pay_head_portrait)
    SimpleDraweeView mHeadPortrait;

    @Bind(R.id.client_pay_tv_time)
    TextView mTime;

    @Bind(R.id.client_pay_tv_start_address)
    TextView mStartAddress;

    @Bind(R.id.client_pay_tv_end_address)
    TextView mEndAddress;
    @Bind(R.id.client_pay_number)
    TextView mNumber;
    @Bind(R.id.client_pay_number_fen)
    TextView mPayNumberFen;
    @Bind(R.id.client_pay_btn_qu)
    Button mBtnQu;
    @Bind(R.id.clien_pay_ll_pya_time)
    LinearLayout mLLTime;
    @Bind(R.id.client_pay_call)
    ImageView mClientPayCall;
    @Bind(R.id.client_pay_btn_cancel)
    Button mClientPayBtnCancel;
    @Bind(R.id.activity_client_pay)
    LinearLayout mActivityClientPay;
    @Bind(R.id.client_pay_tv_time_q)
    TextView mTimeQ;
    @Bind(R.id.client_pay_tv_express)
    TextView mExpressType;
    /**
     * Seconds elapsed since the order's payment time (time3). The handler displays this value and
     * then adds one to it on each tick.
     */
    private int mWait;
    /**
     * The customer's mobile number, taken from the order's user info and used by callPhone.
     */
    private String mPhone;
    /**
     * The order id kept as text. It is passed to the route and cancel screens, and toExpress
     * parses it as an int.
     */
    private String mOrderId;
    /**
     * The type code from the intent. It selects the parser here, and later the target screen and
     * extras in onClick, toRouteMessage and toCancelOrder.
     */
    private String mType;


    /**
     * Drives the elapsed-time label. Each tick either ends the loop or shows mWait and queues the
     * next tick one second later.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message only marks a tick. Its obj is never read, and mWait alone is the
            // counter.
            if (msg!=null){
                // At exactly 300 seconds (five minutes after payment) MainActivity is opened. No
                // further tick is queued, so the loop stops.
                if (mWait==300){
                    Intent intent=new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                }else {
                    // For example, mWait 125 shows 2分05秒, then becomes 126 and is shown again one
                    // second later.
                    setFormat(mWait);
                    Message m=mHandler.obtainMessage();
                    m.obj=mWait+1;
                    mWait++;
                    mHandler.sendMessageDelayed(m,1000);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind has to run before initView, because the parse methods write straight into the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_pay);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent=getIntent();
        if (intent!=null){
            getIntentData(intent);
        }
    }

    /**
     * Called from onCreate and from onNewIntent, so a new order delivered to this running activity
     * replaces the one on screen. An empty or absent orderInfo leaves the screen unchanged, and a
     * type outside "1" to "5" fills nothing.
     */
    private void getIntentData(Intent intent) {
        if (intent!=null){
            String orderInfo = intent.getStringExtra("orderInfo");
            if (!TextUtils.isEmpty(orderInfo)){
                mType = intent.getStringExtra("type");
                switch (mType){
                    case "1":
                        setOrderDate(orderInfo);
                        break;
                    case "2":
                        setOrderDateCargo(orderInfo);
                        break;
                    case "3":
                        setOrderDataExpress(orderInfo);
                        break;
                    case "4":
                        setClientRegion(orderInfo);
                        break;
                    case "5":
                        setClientCargo(orderInfo);
                        break;
                }
            }
        }
    }

    /**
     * Type "5": a cargo order reserved by a customer. Unlike the paid types it starts no timer,
     * hides the pay-time row and labels the main button 确定预约.
     */
    private void setClientCargo(String orderInfo) {
        JpshClientOrderCargo jpshClientOrderCargo = GsonUtil.Json2bean(orderInfo, JpshClientOrderCargo.class);
        JpshClientOrderCargo.DataBean data = jpshClientOrderCargo.getData();
        JpshClientOrderCargo.DataBean.UserInfoBean uinfo = data.getUserInfo();
        JpshClientOrderCargo.DataBean.OrderInfoBean orderInfoBean = data.getOrderInfo();
        mBtnQu.setText("确定预约");
        mLLTime.setVisibility(View.GONE);
        mHeadPortrait.setImageURI(uinfo.getAvatar());
        mName.setText(uinfo.getNickname());
        // Gender "1" puts the male icon to the right of the name, and any other value gets the
        // female icon. setBounds is required because setCompoundDrawablesRelative draws each
        // drawable using its existing bounds.
        if (uinfo.getGender().equals("1")){
            Drawable drawable = UiUtil.getDrawable(R.drawable.sex_man);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mName.setCompoundDrawablesRelative(null,null,drawable,null);
        }else {
            Drawable drawable = UiUtil.getDrawable(R.drawable.sex_woman);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mName.setCompoundDrawablesRelative(null,null,drawable,null);
        }
        mPhone = uinfo.getMobile();
        // Shows the weight range in kilograms. For example, a low of 5 and a high of 10 give
        // 5-10公斤.
        mNumber.setText(orderInfoBean.getWeight_low()+"-"+orderInfoBean.getWeight_high()+"公斤");
        String time = orderInfoBean.getTime();
        // time holds epoch seconds, so it is multiplied by 1000 for Date. SimpleDateFormat formats
        // the result in the device's default time zone.
        String widthData = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.valueOf(time) * 1000));
        mTime.setText(widthData.toString());
        mEndAddress.setText(orderInfoBean.getEnd());
        mOrderId = orderInfoBean.getId();
        mStartAddress.setText(orderInfoBean.getBegin());
        VoiceUtil.getVoice().setText("您有一个货急送车订单，被预约");
    }

    /**
     * Type "4": a ride order reserved by a customer. It uses the same layout as type 5 but shows a
     * passenger count instead of a weight range.
     */
    private void setClientRegion(String orderInfo) {
        JpshClientOrder jpshClientOrder = GsonUtil.Json2bean(orderInfo, JpshClientOrder.class);
        JpshClientOrder.DataBean data = jpshClientOrder.getData();
        JpshClientOrder.DataBean.UserInfoBean uinfo = data.getUserInfo();
        JpshClientOrder.DataBean.OrderInfoBean orderInfoBean = data.getOrderInfo();
        mBtnQu.setText("确定预约");
        mLLTime.setVisibility(View.GONE);
        mHeadPortrait.setImageURI(uinfo.getAvatar());
        mName.setText(uinfo.getNickname());
        if (uinfo.getGender().equals("1")){
            Drawable drawable = UiUtil.getDrawable(R.drawable.sex_man);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mName.setCompoundDrawablesRelative(null,null,drawable,null);
        }else {
            Drawable drawable = UiUtil.getDrawable(R.drawable.sex_woman);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mName.setCompoundDrawablesRelative(null,null,drawable,null);
        }
        mPhone = uinfo.getMobile();
        String number = orderInfoBean.getNumber();
        // The count is shown only when it is present and above zero. For example, "3" gives 3人,
        // while for "0" the view keeps its earlier text.
        if (!TextUtils.isEmpty(number)){
            if (Integer.valueOf(number)>0) {
                mNumber.setText(orderInfoBean.getNumber() + "人");
            }
        }
        String time = orderInfoBean.getTime();
        String widthData = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.valueOf(time) * 1000));
        mTime.setText(widthData.toString());
        mEndAddress.setText(orderInfoBean.getEnd());
        mOrderId = orderInfoBean.getId();
        mStartAddress.setText(orderInfoBean.getBegin());
        VoiceUtil.getVoice().setText("您有一个顺风车订单，被预约");
    }

    /**
     * Type "3": a paid express order. The cancel button is hidden and the express company line is
     * made visible. The button reads 拿快递 and later leads to the express detail screen.
     */
    private void setOrderDataExpress(String orderInfo) {
        mClientPayBtnCancel.setVisibility(View.GONE);
        JpshOrderPayExpress jpshOrderPay = GsonUtil.Json2bean(orderInfo, JpshOrderPayExpress.class);
        JpshOrderPayExpress.DataBean data = jpshOrderPay.getData();
        JpshOrderPayExpress.DataBean.UserInfoBean uinfo = data.getUserInfo();
        JpshOrderPayExpress.DataBean.OrderInfoBean orderInfoBean = data.getOrderInfo();
        // The score is divided by 20 using integer division, so 87 becomes 4 and is shown as 4.0分.
        // The decimal part is always .0.
        int score = Integer.valueOf(uinfo.getScore());
        int s=score/20;
        mPayNumberFen.setText(s+".0分");
        String time3 = orderInfoBean.getTime3();
        mTimeQ.setText("货主已支付,支付时间\t");
        mBtnQu.setText("拿快递");
//        返回的是秒数
        Long pay=Long.valueOf(time3);
//        所以这里要乘以1000
        Long mills=pay*1000;

        // Computes seconds since payment as current milliseconds minus payment milliseconds,
        // divided by 1000. An order paid 90 seconds ago gives 90. The first tick is sent at once,
        // so the label appears without a one-second wait.
        mWait =(int) (System.currentTimeMillis() - mills)/1000;

        Message message = mHandler.obtainMessage(1, mWait);
        mHandler.sendMessage(message);

        mHeadPortrait.setImageURI(uinfo.getAvatar());
        mName.setText(uinfo.getNickname());
        if (uinfo.getGender().equals("1")){
            Drawable drawable = UiUtil.getDrawable(R.drawable.sex_man);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mName.setCompoundDrawablesRelative(null,null,drawable,null);
        }else {
            Drawable drawable = UiUtil.getDrawable(R.drawable.sex_woman);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mName.setCompoundDrawablesRelative(null,null,drawable,null);
        }
        mPhone = uinfo.getMobile();
        mStartAddress.setText(orderInfoBean.getBegin());
        mNumber.setText(orderInfoBean.getWeight_low()+"-"+orderInfoBean.getWeight_high()+"公斤");
        String time_text = orderInfoBean.getTime_text();
        // This type shows the time text supplied with the order as it is, rather than formatting a
        // timestamp.
        mTime.setText(time_text);

        mEndAddress.setText(orderInfoBean.getEnd());
        mOrderId = orderInfoBean.getId();
        mExpressType.setVisibility(View.VISIBLE);
        mExpressType.setText(orderInfoBean.getExpressName());
        VoiceUtil.getVoice().setText("您有一个快递订单被支付");
    }

    /**
     * Type "2": a paid cargo order. It uses the same timer and score display as type 3, but it
     * hides the weight line and formats the order time from seconds.
     */
    private void setOrderDateCargo(String orderInfo) {
        JpshOrderCargoPay jpshOrderPay = GsonUtil.Json2bean(orderInfo, JpshOrderCargoPay.class);
        JpshOrderCargoPay.DataBean data = jpshOrderPay.getData();
        JpshOrderCargoPay.DataBean.UserInfoBean uinfo = data.getUserInfo();
        JpshOrderCargoPay.DataBean.OrderInfoBean orderInfoBean = data.getOrderInfo();

        String time3 = orderInfoBean.getTime3();
        mTimeQ.setText("货主已支付,支付时间\t");
        mBtnQu.setText("拿包裹");
        int score = Integer.valueOf(uinfo.getScore());
        int s=score/20;
        mPayNumberFen.setText(s+".0分");
        //        返回的是秒数
        Long pay=Long.valueOf(time3);
//        所以这里要乘以1000
        Long mills=pay*1000;
        mWait =(int) (System.currentTimeMillis() - mills)/1000;
        Message message = mHandler.obtainMessage(1, mWait);
        mHandler.sendMessage(message);

        mHeadPortrait.setImageURI(uinfo.getAvatar());
        mName.setText(uinfo.getNickname());
        if (uinfo.getGender().equals("1")){
            Drawable drawable = UiUtil.getDrawable(R.drawable.sex_man);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mName.setCompoundDrawablesRelative(null,null,drawable,null);
        }else {
            Drawable drawable = UiUtil.getDrawable(R.drawable.sex_woman);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mName.setCompoundDrawablesRelative(null,null,drawable,null);
        }
        mPhone = uinfo.getMobile();
        mStartAddress.setText(orderInfoBean.getBegin());
        mNumber.setVisibility(View.GONE);
        String time = orderInfoBean.getTime();
        String widthData = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.valueOf(time) * 1000));
        mTime.setText(widthData.toString());
        mEndAddress.setText(orderInfoBean.getEnd());
        mOrderId = orderInfoBean.getId();
        VoiceUtil.getVoice().setText("您有一个货急送订单，被支付。");
    }

    /**
     * Type "1": a paid ride order. It shows the timer and score, a passenger count and the order
     * time formatted from seconds.
     */
    private void setOrderDate(String orderInfo) {
//        解析json  顺风车订单
        JpshOrderPay orderPay = GsonUtil.Json2bean(orderInfo, JpshOrderPay.class);
        JpshOrderPay.DataBean data = orderPay.getData();
        JpshOrderPay.DataBean.UserInfoBean uinfo = data.getUserInfo();
        JpshOrderPay.DataBean.OrderInfoBean orderInfoBean = data.getOrderInfo();

        String time3 = orderInfoBean.getTime3();
//        返回的是秒数
        Long pay=Long.valueOf(time3);
//        所以这里要乘以1000
        Long mills=pay*1000;

        mWait =(int) (System.currentTimeMillis() - mills)/1000;
        // The first tick is built here but sent only after the score and button text are set. It
        // still shows the mWait computed just above.
        Message message = mHandler.obtainMessage(1, mWait);
        int score = Integer.valueOf(uinfo.getScore());
        int s=score/20;
        mPayNumberFen.setText(s+".0分");
        mBtnQu.setText("接乘客");
        mHandler.sendMessage(message);
        mHeadPortrait.setImageURI(uinfo.getAvatar());
        mName.setText(uinfo.getNickname());

        if (uinfo.getGender().equals("1")){
            Drawable drawable = UiUtil.getDrawable(R.drawable.sex_man);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mName.setCompoundDrawablesRelative(null,null,drawable,null);
        }else {
            Drawable drawable = UiUtil.getDrawable(R.drawable.sex_woman);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mName.setCompoundDrawablesRelative(null,null,drawable,null);
        }
        mPhone = uinfo.getMobile();
        String number = orderInfoBean.getNumber();
        if (!TextUtils.isEmpty(number)){
            if (Integer.valueOf(number)>0) {
                mNumber.setText(orderInfoBean.getNumber() + "人");
            }
        }
        String time = orderInfoBean.getTime();
        String widthData = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.valueOf(time) * 1000));
        mTime.setText(widthData);

        mStartAddress.setText(orderInfoBean.getBegin());
        mEndAddress.setText(orderInfoBean.getEnd());

        mOrderId = orderInfoBean.getId();
        VoiceUtil.getVoice().setText("您有一个顺风车订单被支付");
    }

    /**
     * Reached through the binder's listeners for the three clickable views, which are told apart
     * by id.
     */
    @OnClick({R.id.client_pay_btn_qu,R.id.client_pay_call,R.id.client_pay_btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.client_pay_btn_qu://接/拿
                // Express orders open the express detail screen, and every other type opens the
                // route screen.
                if (mType.equals("3")){
                    toExpress();
                }else {
                    toRouteMessage();
                }
                break;
            case R.id.client_pay_call://打电话
                callPhone();
                break;
            case R.id.client_pay_btn_cancel://取消
                toCancel();
                break;
        }
    }

    /**
     * The id is parsed to an int here, so the express detail screen receives it as an int extra,
     * not as a string.
     */
    private void toExpress() {
        Intent intent = UiUtil.creationIntent(ExpressOrderInfoActivity.class);
        intent.putExtra("orderID",Integer.valueOf(mOrderId));
        startActivity(intent);
        finish();
    }


    /**
     * Reservation types 4 and 5 pass status "1", and paid types 1 and 2 pass status "3". A type
     * with no route mapping simply closes this screen.
     */
    private void toRouteMessage() {
        String type =formatTypeRoute();

        if (TextUtils.isEmpty(type)){
            finish();
            return;
        }
        Intent routeMessage = UiUtil.creationIntent(RouteMessageActivity.class);

        if (mType.equals("5") || mType.equals("4")){
            routeMessage.putExtra("status","1");
        } else {
            routeMessage.putExtra("status", "3");
        }
        routeMessage.putExtra("type", type);
        routeMessage.putExtra("orderId", mOrderId);
        startActivity(routeMessage);
        finish();
    }

    /**
     * Maps ride types 1 and 4 to route type "3" and cargo types 2 and 5 to "4". Any other code
     * returns null.
     */
    private String formatTypeRoute() {
        switch (mType){
            case "1":
            case "4":
                return "3";
            case "5":
            case "2":
                return "4";
        }
        return null;
    }

    /**
     * 弹出取消订单确认框
     */
    private void toCancel() {
        // The No handler is empty, and only the Yes button leads on to toCancelOrder.
        new ZaiHunAlertDialog(ClientPayActivity.this)
                .setTitle("提示")
                .setMsg("您确定取消订单？")
                .setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toCancelOrder();
                    }
                })
                .setNoText("取消")
                .setYesText("确定")
                .show();
    }

    /**
     * finish only marks the activity to close, so the startActivity call below still runs and
     * launches the cancel screen.
     */
    private void toCancelOrder() {
        finish();
        Intent intent=new Intent(mContext,OrderCancelActivity.class);
        intent.putExtra("order",mOrderId);
        // Converts this screen's type to the cancel screen's. Express 3 becomes 8, reservations 4
        // and 5 become 1 and 2 with isy set to true, and 1 and 2 pass through unchanged.
        if (mType.equals("3")){
            intent.putExtra("type", "8");
        }else if (mType.equals("4")){
            intent.putExtra("type", "1");
            intent.putExtra("isy",true);
        }else if (mType.equals("5")){
            intent.putExtra("type", "2");
            intent.putExtra("isy",true);
        }else {
            intent.putExtra("type", mType);
        }
        startActivity(intent);
    }

    /**
     * 跳转打电话
     */
    private void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Turns a count of seconds into minutes plus zero-padded seconds. For example, 65 gives 1分05秒
     * and 600 gives 10分00秒. The label is updated only when its field is not null.
     */
    private void setFormat(int msg) {
        int anInt = msg / 60;
        int sec = msg % 60;
        String str = anInt + "分" + (sec < 10 ? ("0" + sec) : (sec + "")) + "秒";
        if (mPayTime!=null){
            mPayTime.setText(str);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
//        清除消息
        mHandler.removeCallbacksAndMessages(null);
        // The pending ticks were just removed from the queue, so the elapsed-time loop ends with
        // the activity.
        mHandler=null;
    }

    /**
     * Parses the newly delivered order into the same views and fields.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
    }
}
