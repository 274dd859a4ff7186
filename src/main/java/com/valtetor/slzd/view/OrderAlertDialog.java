/*
 * Shows a pushed ride-share, cargo or express order in a popup Activity and lets the driver take
 * new orders. initData reads the pushData JSON from the launching Intent, picks a setter by its
 * status code and records the order kind in mType. Each setter parses its own bean with GsonUtil
 * and fills the shared bound views, and the cancellation setters hide the join row. Tapping join
 * either opens the express detail screen or sends an orderJoin request. The request's callbacks
 * borrow the current top activity for the loading indicator and for the next screen. A later push
 * delivered through onNewIntent refills the same views in place.
 */
package com.valtetor.slzd.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.application.ActivityManage;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.JpshCancelOrderCargo;
import com.valtetor.slzd.bean.JpshCargoOrder;
import com.valtetor.slzd.bean.JpshNewExpressOrder;
import com.valtetor.slzd.bean.JpshOrder;
import com.valtetor.slzd.bean.order.JpshOrderCancel;
import com.valtetor.slzd.bean.order.JpshOrderCancelExpress;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.home.RouteMessageActivity;
import com.valtetor.slzd.mvp.home.express.ExpressOrderInfoActivity;
import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LoginVerifyUtil;
import com.valtetor.slzd.utils.StatusAndMsgUitl;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.utils.VoiceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderAlertDialog extends Activity {
    @Bind(R.id.item_home_head_portrait)
    SimpleDraweeView mHeadPortrait;
    @Bind(R.id.item_home_tv_nickname)
    TextView mINickname;
    @Bind(R.id.item_home_tv_luggage)
    TextView mItemHomeTvLuggage;
    @Bind(R.id.item_home_created_time)
    TextView mCreatedTime;
    @Bind(R.id.item_home_tv_time)
    TextView mTime;
    @Bind(R.id.item_home_tv_start_point)
    TextView mStartPoint;
    @Bind(R.id.item_home_tv_end_point)
    TextView mEndPoint;
    @Bind(R.id.item_home_tv_pri)
    TextView mPri;
    @Bind(R.id.order_info_thank)
    TextView mThank;
    @Bind(R.id.dialog_grab_order_ll_join_order)
    LinearLayout mJoinOrder;
    @Bind(R.id.dialog_grab_order_close)
    ImageView DialogGrabOrderClose;
    @Bind(R.id.dialog_grab_order_tv_owner)
    TextView mOwner;
    @Bind(R.id.dialog_grab_order_tv_order_type)
    TextView mOrderType;//订单类型
    @Bind(R.id.dialog_grab_order_tv_meter)
    TextView mMeter;//里程
    //推送类型
    private String mType;
    /**
     * Id of the order in the current push. The new-order setters read it directly, and the cancel
     * setters parse it with Integer.valueOf. JoinOrder, toExpress and toOrderIssueDone all send it
     * on.
     */
    private int mOrderId;
    /**
     * Set only in the orderJoin start callback. The succeed and defeated callbacks and
     * toOrderIssueDone read it, so they rely on start having run first. It holds whichever
     * activity was on top when the request began.
     */
    private BaseActivity mTopActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog_grab_order layout must be in place before binding, because each bound id is
        // looked up inside it.
        setContentView(R.layout.dialog_grab_order);
        // Views must be bound before initData runs, since every setter writes straight into the
        // bound fields.
        ButterKnife.bind(this);
        initData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        initData(data);

    }

    private void initData(Intent data) {
        // The whole push arrives as one JSON string extra. Both the routing code and the setter's
        // bean come from it.
        String pushData = data.getStringExtra("pushData");
        // Each branch sets mType before calling its setter, because JoinOrder later uses mType to
        // choose between the express path and the network join. Two codes lead to each of the
        // values "1", "2" and "3". Any code not listed closes the screen without drawing anything.
        int code = StatusAndMsgUitl.getCode(pushData);
        if (code == 2130) {//顺风车 取消订单
            this.mType = "1";
            setOrderCancel(pushData);
        } else if (code == 2111) {//货急送新订单
            this.mType = "2";
            setCargoData(pushData);
        } else if (code == 2110) {//货急送 取消订单
            this.mType = "2";
            setCargoOrderCancel(pushData);
        } else if (code == 2121) {//快递 新订单
            this.mType = "3";
            setExpressData(pushData);
        } else if (code == 2120) {//快递 取消订单
            this.mType = "3";
            setExpressOrderCancel(pushData);
            // The express cancellation is drawn and the activity then finishes at once. The other
            // two cancellation branches stay open until the close icon is tapped.
            finish();
        } else if (code == 2131) {//顺风车新订单
            this.mType = "1";
            setData(pushData);
        } else {
            finish();
        }
    }

    /**
     * 显示司机推送的列表数据
     */
    public OrderAlertDialog setData(String pushData) {
        // Returns this so calls can chain. mType is set again here, so the join path is still
        // correct if the method is called without initData.
        mType = "1";
        mOrderType.setText("顺风车订单");
        // Nothing below checks for null, so a missing data or userInfo object in the parsed bean
        // throws NullPointerException on the next getter call.
        JpshOrder jsonToJpshOrder = GsonUtil.Json2bean(pushData, JpshOrder.class);
        JpshOrder.DataBean data = jsonToJpshOrder.getData();
        mOrderId = jsonToJpshOrder.getData().getId();
        // 用户信息
        JpshOrder.DataBean.UserInfoBean userInfo = jsonToJpshOrder.getData().getUserInfo();
        mINickname.setText(userInfo.getNickname());
        Drawable drawable;
        // Gender "1" picks the male icon, and every other value picks the female one. Calling
        // equals on a null gender throws.
        if (userInfo.getGender().equals("1")) {
            drawable = UiUtil.getDrawable(R.drawable.sex_man);
        } else {
            drawable = UiUtil.getDrawable(R.drawable.sex_woman);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first. Without them the icon would have zero size and not appear. It is
        // placed to the right of the nickname.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mINickname.setCompoundDrawables(null, null, drawable, null);
        mHeadPortrait.setImageURI(userInfo.getAvatar());
        // The passenger count gets the 人 suffix, so 3 shows as "3人".
        mItemHomeTvLuggage.setText(data.getNumber() + "人");
        // 创建时间
        long createdLong = (long) data.getCreateTime() * 1000;
        SimpleDateFormat sdf;
        long currentTime = System.currentTimeMillis();
        long betweenTime = currentTime - createdLong;
        // Turns the order's age into a label. Under a minute shows 刚刚, under an hour shows whole
        // minutes, under a day shows whole hours, and anything older shows a month-day date. For
        // example, betweenTime 150000 gives 150000 / 60000 = 2, so "2分钟前"; 7200000 gives 2 hours.
        // An age of exactly 60000, 3600000 or 86400000, or a creation time not in the past,
        // matches no branch and leaves the label as it was.
        if (betweenTime > 0 && betweenTime < 60000) {
            mCreatedTime.setText("刚刚");
        } else if (betweenTime > 60000 && betweenTime < 3600000) {
            mCreatedTime.setText((betweenTime / 60000) + "分钟前");
        } else if (betweenTime > 3600000 && betweenTime < 86400000) {
            mCreatedTime.setText((betweenTime / 3600000) + "小时前");
        } else if (betweenTime > 86400000) {
            // SimpleDateFormat uses the device's default locale and time zone. A creation date of
            // 5 March prints as "3月 05日".
            sdf = new SimpleDateFormat("M月 dd日");
            Date date = new Date(createdLong);
            String time = sdf.format(date);
            mCreatedTime.setText(time);
        }

        // The ride time in seconds is shown as a full date-time, again in the device's default
        // time zone.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mTime.setText(sdf.format(new Date((long) data.getTime() * 1000)));//实际产生的订单时间
        mStartPoint.setText(data.getBegin());
        mEndPoint.setText(data.getEnd());

        // The shown price is base_price plus thanks_fee, divided by 100. For example, 1500 + 200
        // gives 17.0, which UiUtil.setPicIntToDoubleSting formats into mPri.
        Double priIntToDouble1 = Double.valueOf(data.getBase_price());
        Double priIntToDouble2 = Double.valueOf(data.getThanks_fee());
        double v = priIntToDouble1 + priIntToDouble2;
        UiUtil.setPicIntToDoubleSting(v / 100, mPri);
        Double double1 = Double.valueOf(data.getThanks_fee());

        // The thanks line is only switched to visible when the fee is above zero. With a zero fee
        // it keeps whatever visibility the view already had.
        if (double1 > 0) {
            mThank.setVisibility(View.VISIBLE);
            mThank.setText("感谢" + UiUtil.setPicIntToDouble(double1 / (100)) + "元");
        }
        return this;
    }

    /**
     * 显示货急送的推送数据
     */
    public OrderAlertDialog setCargoData(String pushData) {
        mOrderType.setText("货急送订单");
        mType = "2";
        JpshCargoOrder jsonToJpshCargoOrder = GsonUtil.Json2bean(pushData, JpshCargoOrder.class);
        JpshCargoOrder.DataBean data = jsonToJpshCargoOrder.getData();
        // Cargo pushes carry a driver distance, so the meter view is shown with a km suffix: a
        // value of 12 shows as "12km".
        mMeter.setVisibility(View.VISIBLE);
        mMeter.setText(data.getDriver_meter() + "km");
        mOrderId = jsonToJpshCargoOrder.getData().getId();
        JpshCargoOrder.DataBean.UserInfoBean userInfo = jsonToJpshCargoOrder.getData().getUserInfo();
        mINickname.setText(userInfo.getNickname());
        Drawable drawable;
        if (userInfo.getGender().equals("1")) {
            drawable = UiUtil.getDrawable(R.drawable.sex_man);
        } else {
            drawable = UiUtil.getDrawable(R.drawable.sex_woman);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mINickname.setCompoundDrawables(null, null, drawable, null);
        mHeadPortrait.setImageURI(userInfo.getAvatar());
        // For cargo this line shows the order's note instead of a passenger count.
        mItemHomeTvLuggage.setText(data.getNote());

        // 创建时间
        long createdLong = data.getCreateTime() * 1000L;
        SimpleDateFormat sdf;
        long currentTime = System.currentTimeMillis();
        long betweenTime = currentTime - createdLong;
        if (betweenTime > 0 && betweenTime < 60000) {
            mCreatedTime.setText("刚刚");
        } else if (betweenTime > 60000 && betweenTime < 3600000) {
            mCreatedTime.setText((betweenTime / 60000) + "分钟前");
        } else if (betweenTime > 3600000 && betweenTime < 86400000) {
            mCreatedTime.setText((betweenTime / 3600000) + "小时前");
        } else if (betweenTime > 86400000) {
            sdf = new SimpleDateFormat("M月 dd日");
            Date date = new Date(createdLong);
            String time = sdf.format(date);
            mCreatedTime.setText(time);
        }

        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mTime.setText(sdf.format(new Date(data.getTime() * 1000)));//实际暂产生的订单时间
        mStartPoint.setText(data.getBegin());
        mEndPoint.setText(data.getEnd());
        // Only the base price is shown for cargo, divided by 100. No thanks fee is added.
        UiUtil.setPicIntToDoubleSting(Double.valueOf(data.getBase_price()) / 100, mPri);

        // Maps the vehicle codes "0" to "5" to a name for the 正在寻找 line. Any other code leaves the
        // name empty, and a null code makes the String switch throw NullPointerException.
        String motorcycle_type = data.getMotorcycle_type();
        String car_tyoe_name = "";
        switch (motorcycle_type) {
            case "0":
                car_tyoe_name = "大货车";
                break;
            case "1":
                car_tyoe_name = "小面包";
                break;
            case "2":
                car_tyoe_name = "中面包";
                break;
            case "3":
                car_tyoe_name = "依维柯";
                break;
            case "4":
                car_tyoe_name = "中货车";
                break;
            case "5":
                car_tyoe_name = "小平板车";
                break;
        }
        mOwner.setText("正在寻找" + car_tyoe_name);
        return this;
    }

    @OnClick({R.id.dialog_grab_order_ll_join_order, R.id.dialog_grab_order_close})
    public void onClick(View view) {
        // The view id separates the two bound buttons: join starts JoinOrder, and close just
        // finishes the activity. Any other id does nothing.
        switch (view.getId()) {
            case R.id.dialog_grab_order_ll_join_order:
                JoinOrder();
                break;
            case R.id.dialog_grab_order_close:
                finish();
                break;
        }
    }

    /*
        接单（1：顺风车 2：货急送 ）
     */
    private void JoinOrder() {
        // Express orders ("3") are not joined over the network here. The express detail screen
        // opens and this activity closes. For "1" and "2", orderJoin is sent with the user id, the
        // token, the order id as a string and mType as the order kind.
        if (mType.equals("3")) {
            toExpress();
            finish();
        } else {
            HttpUtil.httpResponse(HttpUtil.create(BaseService.class).orderJoin(LoginVerifyUtil.getUserId(),
                    GetToken.getToken(), mOrderId + "", mType), new HttpResponse2() {
                @Override
                public void start() {
                    // The top activity is captured when the request starts and shows the loading
                    // indicator. The cast assumes it is a BaseActivity; any other activity type
                    // causes ClassCastException.
                    mTopActivity = (BaseActivity) ActivityManage.getTopActivity();
                    mTopActivity.loading("正在为您接单");
                }

                @Override
                public void succeed(String response, boolean succ) {
                    mTopActivity.loadEnd();
                    // Only a successful join opens the route screen. The activity still finishes
                    // whenever the server answers. On defeated it only hides the indicator and
                    // stays open, so the driver can tap join again.
                    if (succ) {
                        ToastUtil.showShort("接单成功");
                        toOrderIssueDone();
                    }
                    finish();
                }

                @Override
                public void defeated(String result) {
                    mTopActivity.loadEnd();
                }
            });
        }
    }

    /**
     * 到快递订单详情页面
     */
    private void toExpress() {
        // The order id goes as an int extra named orderID.
        Intent intent = UiUtil.creationIntent(ExpressOrderInfoActivity.class);
        intent.putExtra("orderID", mOrderId);
        Activity topActivity = ActivityManage.getTopActivity();
        // If an activity is on top, it starts the screen in the current task. Otherwise the
        // application context is used, and Android only allows that with FLAG_ACTIVITY_NEW_TASK.
        if (topActivity != null) {
            topActivity.startActivity(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UiUtil.getContext().startActivity(intent);
        }
    }

    /**
     * 到订单接单界面
     */
    private void toOrderIssueDone() {
        // Maps the order kind to the route screen's type. Ride-share "1" gives "3", and anything
        // else gives "4", which can only be cargo "2" because express returns before orderJoin.
        // status is always "2" and the id is sent as a string. Depends on mTopActivity from the
        // start callback.
        Intent intent = UiUtil.creationIntent(RouteMessageActivity.class);
        String type;
        if (mType.equals("1")) {
            type = "3";
        } else {
            type = "4";
        }
        intent.putExtra("type", type);
        intent.putExtra("orderId", mOrderId + "");
        intent.putExtra("status", "2");
        mTopActivity.startActivity(intent);
    }

    /**
     * 显示司机推送的取消订单列表数据
     */
    public OrderAlertDialog setOrderCancel(String pushData) {
        //作为取消订单,进入消息列表,不应再有接单功能
        mJoinOrder.setVisibility(View.GONE);
        // Cancellation data sits under data.orderInfo. The id and the times are parsed with
        // Integer.valueOf and Long.valueOf before use.
        mOrderType.setText("顺风车订单");
        JpshOrderCancel jsonToJpshOrderCancel = GsonUtil.Json2bean(pushData, JpshOrderCancel.class);
        JpshOrderCancel.DataBean.OrderInfoBean orderInfo = jsonToJpshOrderCancel.getData().getOrderInfo();
        JpshOrderCancel.DataBean.UserInfoBean userInfo = jsonToJpshOrderCancel.getData().getUserInfo();
        mOrderId = Integer.valueOf(jsonToJpshOrderCancel.getData().getOrderInfo().getId());
        mINickname.setText(userInfo.getNickname());
        Drawable drawable;
        if (userInfo.getGender().equals("1")) {
            drawable = UiUtil.getDrawable(R.drawable.sex_man);
        } else {
            drawable = UiUtil.getDrawable(R.drawable.sex_woman);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mINickname.setCompoundDrawables(null, null, drawable, null);
        mHeadPortrait.setImageURI(userInfo.getAvatar());
        if (TextUtils.isEmpty(orderInfo.getNote())) {
            mItemHomeTvLuggage.setText(orderInfo.getNumber() + "人");
        } else {
            mItemHomeTvLuggage.setText(orderInfo.getNumber() + "人");
        }
        // Only the creation-time parse is guarded. If time0 cannot be parsed, the exception is
        // printed and the label keeps its earlier text. The ride-time parse below is not inside
        // this try.
        try {
            long createdLong = Long.valueOf(orderInfo.getTime0()) * 1000;
            SimpleDateFormat sdf;
            long currentTime = System.currentTimeMillis();
            long betweenTime = currentTime - createdLong;
            if (betweenTime > 0 && betweenTime < 60000) {
                mCreatedTime.setText("刚刚");
            } else if (betweenTime > 60000 && betweenTime < 3600000) {
                mCreatedTime.setText((betweenTime / 60000) + "分钟前");
            } else if (betweenTime > 3600000 && betweenTime < 86400000) {
                mCreatedTime.setText((betweenTime / 3600000) + "小时前");
            } else if (betweenTime > 86400000) {
                sdf = new SimpleDateFormat("M月 dd日");
                Date date = new Date(createdLong);
                String time = sdf.format(date);
                mCreatedTime.setText(time);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mTime.setText(sdf.format(new Date(Long.valueOf(orderInfo.getTime()) * 1000)));
        mStartPoint.setText(orderInfo.getBegin());
        mEndPoint.setText(orderInfo.getEnd());

        // Same price rule as setData: base plus thanks fee, divided by 100, and the thanks line is
        // shown only for a fee above zero.
        Double priIntToDouble1 = Double.valueOf(orderInfo.getBase_price());
        Double priIntToDouble2 = Double.valueOf(orderInfo.getThanks_fee());
        double v = priIntToDouble1 + priIntToDouble2;
        UiUtil.setPicIntToDoubleSting(v / 100, mPri);
        Double double1 = Double.valueOf(orderInfo.getThanks_fee());

        if (double1 > 0) {
            mThank.setVisibility(View.VISIBLE);
            mThank.setText("感谢" + UiUtil.setPicIntToDouble(double1 / (100)) + "元");
        }

        mJoinOrder.setVisibility(View.GONE);
        // In a cancellation the owner line shows the reason from the push instead of a search
        // message.
        mOwner.setText(jsonToJpshOrderCancel.getData().getReason());
        // The push's sound text is handed to the shared VoiceUtil instance through setText.
        VoiceUtil.getVoice().setText(jsonToJpshOrderCancel.getSound());
        return this;
    }

    /**
     * 显示货急送取消订单的列表推送
     */
    public OrderAlertDialog setCargoOrderCancel(String pushData) {
        //作为取消订单,进入消息列表,不应再有接单功能
        mJoinOrder.setVisibility(View.GONE);
        mOrderType.setText("货急送订单");
        JpshCancelOrderCargo jsonToJpshCancelOrderCargo = GsonUtil.Json2bean(pushData, JpshCancelOrderCargo.class);

        JpshCancelOrderCargo.DataBean.OrderInfoBean orderInfo = jsonToJpshCancelOrderCargo.getData().getOrderInfo();
        mOrderId = Integer.valueOf(jsonToJpshCancelOrderCargo.getData().getOrderInfo().getId());
        JpshCancelOrderCargo.DataBean.UserInfoBean userInfo = jsonToJpshCancelOrderCargo.getData().getUserInfo();
        mINickname.setText(userInfo.getNickname());
        Drawable drawable;
        if (userInfo.getGender().equals("1")) {
            drawable = UiUtil.getDrawable(R.drawable.sex_man);
        } else {
            drawable = UiUtil.getDrawable(R.drawable.sex_woman);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mINickname.setCompoundDrawables(null, null, drawable, null);
        mHeadPortrait.setImageURI(userInfo.getAvatar());
        //货物类型
        if (orderInfo.getGoods_type().equals("0")) {
            // Goods type "0" shows 普货 with its icon on the left, and every other value shows 冷藏.
            // The weight range is then appended after two tab characters, so 5 and 10 give 普货, two
            // tabs, then 5-10公斤.
            mItemHomeTvLuggage.setText("普货");
            Drawable drawable1 = UiUtil.getDrawable(R.drawable.cargo_type_common);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            mItemHomeTvLuggage.setCompoundDrawables(drawable1, null, null, null);
        } else {
            mItemHomeTvLuggage.setText("冷藏");
            Drawable drawable1 = UiUtil.getDrawable(R.drawable.cargo_type_len);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            mItemHomeTvLuggage.setCompoundDrawables(drawable1, null, null, null);
        }
        //重量
        mItemHomeTvLuggage.setText(mItemHomeTvLuggage.getText().toString() + "\t\t" + orderInfo.getWeight_low() + "-" + orderInfo.getWeight_high() + "公斤");
        //订单创建时间
        long createdLong = Long.valueOf(orderInfo.getTime0()) * 1000;
        // Uses the same age buckets as setData, computed from time0, but without the try block
        // used in setOrderCancel.
        SimpleDateFormat sdf;
        long currentTime = System.currentTimeMillis();
        long betweenTime = currentTime - createdLong;
        if (betweenTime > 0 && betweenTime < 60000) {
            mCreatedTime.setText("刚刚");
        } else if (betweenTime > 60000 && betweenTime < 3600000) {
            mCreatedTime.setText((betweenTime / 60000) + "分钟前");
        } else if (betweenTime > 3600000 && betweenTime < 86400000) {
            mCreatedTime.setText((betweenTime / 3600000) + "小时前");
        } else if (betweenTime > 86400000) {
            sdf = new SimpleDateFormat("M月 dd日");
            Date date = new Date(createdLong);
            String time = sdf.format(date);
            mCreatedTime.setText(time);
        }

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mTime.setText(sdf1.format(new Date(Long.valueOf(orderInfo.getTime()) * 1000)));
        mStartPoint.setText(orderInfo.getBegin());
        mEndPoint.setText(orderInfo.getEnd());
        // Only the base price is shown, divided by 100. No thanks fee applies here.
        UiUtil.setPicIntToDoubleSting(Double.valueOf(orderInfo.getBase_price()) / 100, mPri);
        mOwner.setText(jsonToJpshCancelOrderCargo.getData().getReason());
        VoiceUtil.getVoice().setText(jsonToJpshCancelOrderCargo.getSound());
        return this;
    }

    /**
     * 显示快递取消订单的列表数据
     */
    public OrderAlertDialog setExpressOrderCancel(String pushData) {
        //作为取消订单,进入消息列表,不应再有接单功能
        mJoinOrder.setVisibility(View.GONE);
        mOrderType.setText("快递订单");
        JpshOrderCancelExpress model = GsonUtil.Json2bean(pushData, JpshOrderCancelExpress.class);
        JpshOrderCancelExpress.DataBean.OrderInfoBean orderInfo = model.getData().getOrderInfo();
        mOrderId = Integer.valueOf(model.getData().getOrderInfo().getId());
        JpshOrderCancelExpress.DataBean.UserInfoBean userInfo = model.getData().getUserInfo();
        mINickname.setText(userInfo.getNickname());
        Drawable drawable;
        if (userInfo.getGender().equals("1")) {
            drawable = UiUtil.getDrawable(R.drawable.sex_man);
        } else {
            drawable = UiUtil.getDrawable(R.drawable.sex_woman);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mINickname.setCompoundDrawables(null, null, drawable, null);
        // The weight line below appends to the label's current text, which nothing earlier in this
        // method sets. It therefore follows whatever the layout or a previous push left there.
        mHeadPortrait.setImageURI(userInfo.getAvatar());

        //重量
        mItemHomeTvLuggage.setText(mItemHomeTvLuggage.getText().toString() + "\t\t" + orderInfo.getWeight_low() + "-" + orderInfo.getWeight_high() + "公斤");
        //订单创建时间
        long createdLong = Long.valueOf(orderInfo.getTime0()) * 1000;
        SimpleDateFormat sdf;
        long currentTime = System.currentTimeMillis();
        long betweenTime = currentTime - createdLong;
        if (betweenTime > 0 && betweenTime < 60000) {
            mCreatedTime.setText("刚刚");
        } else if (betweenTime > 60000 && betweenTime < 3600000) {
            mCreatedTime.setText((betweenTime / 60000) + "分钟前");
        } else if (betweenTime > 3600000 && betweenTime < 86400000) {
            mCreatedTime.setText((betweenTime / 3600000) + "小时前");
        } else if (betweenTime > 86400000) {
            sdf = new SimpleDateFormat("M月 dd日");
            Date date = new Date(createdLong);
            String time = sdf.format(date);
            mCreatedTime.setText(time);
        }

        // Express pushes carry a ready-made time_text, so no date formatting happens here.
        mTime.setText(orderInfo.getTime_text());
        mStartPoint.setText(orderInfo.getBegin());
        mEndPoint.setText(orderInfo.getEnd());
        // A null base_price leaves the price label untouched.
        if (orderInfo.getBase_price() != null) {
            UiUtil.setPicIntToDoubleSting(Double.valueOf(orderInfo.getBase_price()) / 100, mPri);
        }

        mOwner.setText(model.getData().getReason());
        VoiceUtil.getVoice().setText(model.getSound());
        return this;
    }

    /**
     * 显示快递推送的数据
     */
    public OrderAlertDialog setExpressData(String pushData) {
        mOrderType.setText("快递订单");
        mType = "3";
        JpshNewExpressOrder jsonToJpshNewExpressOrder = GsonUtil.Json2bean(pushData, JpshNewExpressOrder.class);
        JpshNewExpressOrder.DataBean data = jsonToJpshNewExpressOrder.getData();
        mOrderId = jsonToJpshNewExpressOrder.getData().getId();

        JpshNewExpressOrder.DataBean.UserInfoBean userInfo = jsonToJpshNewExpressOrder.getData().getUserInfo();
        mINickname.setText(userInfo.getNickname());
        Drawable drawable;
        if (userInfo.getGender().equals("1")) {
            drawable = UiUtil.getDrawable(R.drawable.sex_man);
        } else {
            drawable = UiUtil.getDrawable(R.drawable.sex_woman);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mINickname.setCompoundDrawables(null, null, drawable, null);
        mHeadPortrait.setImageURI(userInfo.getAvatar());
        // The numeric type picks a goods label by index: 1 to 6 give the names, 0 gives an empty
        // label, and any value outside 0 to 6 throws ArrayIndexOutOfBoundsException. Only
        // weight_high is appended, so type 1 with weight 3 gives 文件, two tabs, then 3公斤.
        String[] strings = {"", "文件", "数码产品", "生活用品", "服饰", "食品", "其他"};
        mItemHomeTvLuggage.setText(strings[Integer.valueOf(data.getType())]);
        //重量
        mItemHomeTvLuggage.setText(mItemHomeTvLuggage.getText().toString() + "\t\t" + data.getWeight_high() + "公斤");

        //创建时间
        long createdLong = (long) data.getCreateTime() * 1000;
        SimpleDateFormat sdf;
        long currentTime = System.currentTimeMillis();
        long betweenTime = currentTime - createdLong;
        if (betweenTime > 0 && betweenTime < 60000) {
            mCreatedTime.setText("刚刚");
        } else if (betweenTime > 60000 && betweenTime < 3600000) {
            mCreatedTime.setText((betweenTime / 60000) + "分钟前");
        } else if (betweenTime > 3600000 && betweenTime < 86400000) {
            mCreatedTime.setText((betweenTime / 3600000) + "小时前");
        } else if (betweenTime > 86400000) {
            sdf = new SimpleDateFormat("M月 dd日");
            Date date = new Date(createdLong);
            String time = sdf.format(date);
            mCreatedTime.setText(time);
        }

        // Shows the ready-made time_text, as in the express cancellation.
        mTime.setText(data.getTime_text());
        mStartPoint.setText(data.getBegin());
        mEndPoint.setText(data.getEnd());
        // Express orders show no price. mThank is reused to show the express company name instead
        // of a thanks fee.
        mPri.setVisibility(View.GONE);
        mOwner.setText("正在寻找快递员");
        mThank.setVisibility(View.VISIBLE);

        mThank.setText(data.getExpressName());
        return this;
    }
}
