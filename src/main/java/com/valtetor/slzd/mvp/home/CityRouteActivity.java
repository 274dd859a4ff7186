/*
 * Lets a user publish a same-city ride by choosing a start and end place, a departure time and an
 * optional message, then submitting them. Start and end places come back from a place-picker
 * screen through onActivityResult as coordinates plus an address, and the message comes back from
 * a message screen. The start defaults to the current location from a shared location source,
 * refreshed by a listener registered in onResume and removed in onStop. setTime formats the time
 * twice, once for the request and once for display, and toOrder sends everything to the server,
 * then on success opens the order-done screen and closes this one.
 */
package com.valtetor.slzd.mvp.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.TimePickerView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.OrderRoute;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.H5Activity;
import com.valtetor.slzd.mvp.order.OrderIssueDoneActivity;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.Listener.OnLocationSucceedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 发布同城乘车
 */
public class CityRouteActivity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.city_route_tv_time)
    TextView mTime;
    @Bind(R.id.city_route_et_start)
    EditText mStart;
    @Bind(R.id.city_route_leave_message)
    LinearLayout mCityRouteLeaveMessage;
    @Bind(R.id.activity_city_route)
    RelativeLayout mActivityCityRoute;
    @Bind(R.id.city_route_ed_end)
    EditText mEnd;
    @Bind(R.id.city_route_tv_leave_message)
    TextView mMessage;
    /**
     * Request and result codes pair up in onActivityResult; a result is applied only when both the
     * request code and the matching result code agree, so any other result code, such as a cancel,
     * is ignored.
     */
    public static final int REQUEST_CODE_START = 9;
    public static final int REQUEST_CODE_END = 16;
    public static final int RESULT_CODE_START = 17;
    public static final int RESULT_CODE_END = 18;
    public static final int REQUEST_CODE_MESSAGE = 19;
    public static final int RESULT_CODE_MESSAGE = 20;
    /**
     * Null until a location or a picked place sets it; toOrder refuses to submit while either
     * point is null.
     */
    private LatLng mStartPoint;//起点结束点
    private LatLng mEndPoint;
    private String mMTimeOK;//时间
    /**
     * Starts empty so the message screen receives a string even before the user writes one.
     */
    private String mLeaveMessage = "";//留言
    /**
     * Latest device location, passed to the place picker as lat and lon extras when known.
     */
    private LatLng mTodayPoint;
    public static final String ORDER_ID = "orderId";
    private String mOrderId;
    private LocationData mLocationData;

    /**
     * Writes the string under the message bundle's "add" key into the start field.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                mStart.setText(msg.getData().getString("add"));
            }
        }
    };


    /**
     * One handler for all five clickable views, dispatched by view id; the binder calls it through
     * a debouncing listener.
     */
    @OnClick({R.id.city_route_et_start, R.id.city_route_ed_end, R.id.city_route_leave_message,
            R.id.city_route_ll_time, R.id.city_route_seek,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_route_et_start:
                Intent intent1 = UiUtil.creationIntent(GoToTheActivity.class);
                // The "what" extra tells the place picker which end it is choosing: "2" here for
                // the start, "1" below for the end.
                intent1.putExtra("what", "2");
                if (mTodayPoint != null) {
                    intent1.putExtra("lat", mTodayPoint.latitude);
                    intent1.putExtra("lon", mTodayPoint.longitude);
                }
                startActivityForResult(intent1, REQUEST_CODE_START);
                break;
            case R.id.city_route_ed_end:
                Intent intent2 = UiUtil.creationIntent(GoToTheActivity.class);
                intent2.putExtra("what", "1");
                if (mTodayPoint != null) {
                    intent2.putExtra("lat", mTodayPoint.latitude);
                    intent2.putExtra("lon", mTodayPoint.longitude);
                }
                startActivityForResult(intent2, REQUEST_CODE_END);

                break;
            case R.id.city_route_leave_message:
                toLeaveMessage();

                break;
            case R.id.city_route_ll_time:
                showTimeDialog();
                break;
            case R.id.city_route_seek:
                toOrder();
                break;
        }
    }

    private void toOrder() {
        String start = mStart.getText().toString().trim();
        String end = mEnd.getText().toString().trim();
        // Both the address text and the coordinates of each end are required; if any one is
        // missing, the same prompt is shown and nothing is sent.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || mStartPoint == null || mEndPoint == null) {
            ToastUtil.showShort("您还没有选择终点");
            return;
        }
        // Coordinates are sent as strings with longitude before latitude, followed by the address;
        // mMTimeOK is already set because initView formats the current time into it.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).issueRoute
                (
                        getDriverID(), mStartPoint.longitude + "", mStartPoint.latitude + "",

                        start, mEndPoint.longitude + "", mEndPoint.latitude + "", end, mMTimeOK,
                        mLeaveMessage, getAPiToken()), new HttpResponse2() {
            @Override
            public void start() {
                loading("正在发布行程");
            }

            @Override
            public void succeed(String str, boolean bool) {
                loadEnd();
                // The body is parsed only when the flag is true; otherwise, as in defeated, the
                // loading indicator is closed and the user stays on this form.
                if (bool) {
                    OrderRoute o = GsonUtil.Json2bean(str, OrderRoute.class);
                    mOrderId = o.getData().getItineraryId();
                    // The new itinerary id and type "1" go to the done screen, and finish removes
                    // this form from the back stack.
                    Intent intent3 = UiUtil.creationIntent(OrderIssueDoneActivity.class);
                    intent3.putExtra(ORDER_ID,mOrderId);
                    intent3.putExtra("type","1");
                    startActivity(intent3);
                    finish();
                }
            }

            @Override
            public void defeated(String str) {
                loadEnd();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_route);
        // Views must be bound before initView and initLocation write to them.
        ButterKnife.bind(this);
        initView();
        initLocation();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Seeds the start from the last known location; if getLatLng returns null, mStartPoint stays
     * null until the location listener fills it.
     */
    private void initLocation() {
        mLocationData = LocationData.getLocationData();
        mStart.setText(mLocationData.getAddress());
        mTodayPoint = mLocationData.getLatLng();
        mStartPoint = mTodayPoint;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onStop, so the shared location source keeps no reference
        // to this listener once the screen is stopped.
        mLocationData.setOnLocationSucceedListener(location);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLocationData.unOnLocationSucceedListener(location);
    }

    OnLocationSucceedListener location = new OnLocationSucceedListener() {
        @Override
        public void isLocationSucceed() {
            mTodayPoint = mLocationData.getLatLng();
            // Fills the start only when none is set, so a place the user picked is not
            // overwritten; mTodayPoint is refreshed either way.
            if (mStartPoint == null) {
                mStartPoint = mTodayPoint;
                mStart.setText(mLocationData.getAddress());
            }

        }

        @Override
        public void isLocationError(String errorStr) {

        }
    };

    private void initView() {
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.setTitleText("发布行程");
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fills mMTimeOK and the time label with the current time; the past-time check is off
        // here.
        setTime(new Date(), false);

        mHeadView.setRightText("规则说明");
        mHeadView.setRightColor(R.color.orange_btn_bg);
        mHeadView.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = UiUtil.creationIntent(H5Activity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
            }
        });

        mEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The message row appears only when the end field has non-blank text, so a message
                // can be added only after an end is chosen.
                if (s.toString().trim().length() == 0) {
                    mCityRouteLeaveMessage.setVisibility(View.GONE);
                } else {
                    mCityRouteLeaveMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // TYPE_NULL stops keyboard editing of these fields, so their text comes from picker
        // results and location updates.
        mStart.setInputType(InputType.TYPE_NULL);
        mEnd.setInputType(InputType.TYPE_NULL);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so the handler no longer writes to the start field after the
        // screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 选择时间
     */
    private void showTimeDialog() {
        TimePickerView pv = new TimePickerView(this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);

        pv.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                setTime(date, true);

            }

        });
        //获取当前年份
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        // Both ends of the range are the current year, so only dates within it can be picked.
        pv.setRange(yearNow, yearNow);//控制时间范围
        pv.setCyclic(false);//不循环显示
        // The picker opens at 30 minutes from now: 1000 * 60 * 30 = 1,800,000 ms added to the
        // current time.
        pv.setTime(new Date(System.currentTimeMillis() + 1000 * 60 * 30));
        pv.setCancelable(true);
        pv.show();


    }

    /**
     * With tooPast true, a time earlier than now is rejected with a prompt and nothing changes;
     * otherwise the time is stored for the request and shown on the label.
     */
    private void setTime(Date date, boolean tooPast) {
        SimpleDateFormat ops = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // year holds the chosen date's day-of-year number, compared below with today's.
        int year = calendar.get(Calendar.DAY_OF_YEAR);
        if (tooPast) {
            if (date.getTime() < System.currentTimeMillis()) {
                ToastUtil.showShort("您所选时间已过");
                return;
            }
        }
        mMTimeOK = ops.format(date);


        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        int nowDay = c.get(Calendar.DAY_OF_YEAR);
        String dateStr;
        if (nowDay == year) {
            dateStr = "今天";
        } else {
            // A matching day-of-year number shows "今天"; otherwise Calendar's 0-based month gets 1
            // added, so 5 March becomes "3月5日".
            dateStr = calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // Minutes are zero-padded and hours are not, so 9:05 becomes "9：05" and 14:30 becomes
        // "14：30", with a full-width colon.
        String timeStr = hour + "：" + (min < 10 ? ("0" + min) : ("" + min));
        String dayOfWeek = null;
        // Maps each of Calendar's seven weekday constants to a bracketed label, so dayOfWeek is
        // never left null.
        int days = calendar.get(Calendar.DAY_OF_WEEK);
        switch (days) {
            case Calendar.SUNDAY:

                dayOfWeek = "（周天）";
                break;
            case Calendar.MONDAY:

                dayOfWeek = "（周一）";
                break;
            case Calendar.TUESDAY:

                dayOfWeek = "（周二）";
                break;
            case Calendar.WEDNESDAY:

                dayOfWeek = "（周三）";
                break;
            case Calendar.THURSDAY:

                dayOfWeek = "（周四）";
                break;
            case Calendar.FRIDAY:

                dayOfWeek = "（周五）";
                break;
            case Calendar.SATURDAY:

                dayOfWeek = "（周六）";
                break;
        }

        mTime.setText(dateStr + dayOfWeek + timeStr);
    }

    /**
     * Passes the current message along; the reply is handled under REQUEST_CODE_MESSAGE in
     * onActivityResult.
     */
    private void toLeaveMessage() {
        Intent intent = UiUtil.creationIntent(LeaveMessageActivity.class);
        intent.putExtra("message", mLeaveMessage);
        startActivityForResult(intent, REQUEST_CODE_MESSAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_START && resultCode == RESULT_CODE_START) {
            if (data != null) {
                // Missing extras default to 0, so a reply without coordinates yields the point (0,
                // 0), which still passes toOrder's null check.
                double lat = data.getDoubleExtra("lat", 0);
                double lon = data.getDoubleExtra("lon", 0);
                mStartPoint = new LatLng(lat, lon);
                mStart.setText(data.getStringExtra("Address"));
            }
        } else if (REQUEST_CODE_END == requestCode && resultCode == RESULT_CODE_END) {
            if (data != null) {
                double lat = data.getDoubleExtra("lat", 0);
                double lon = data.getDoubleExtra("lon", 0);
                mEndPoint = new LatLng(lat, lon);
                mEnd.setText(data.getStringExtra("Address"));
            }
        } else if (REQUEST_CODE_MESSAGE == requestCode && resultCode == RESULT_CODE_MESSAGE) {
            if (data != null) {
                // The new message replaces the old one, is shown in the row, and is sent as-is on
                // the next submit.
                mLeaveMessage = data.getStringExtra("message");
                mMessage.setText(mLeaveMessage);
            }
        }
    }
}
