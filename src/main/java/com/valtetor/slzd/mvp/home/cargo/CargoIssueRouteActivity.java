/*
 * Collects a cargo route and posts it in one request. The route has up to four stops (start, end
 * and two halfway points) kept in two maps keyed by keyS, plus a departure time, cargo type, extra
 * services and a note. The start is seeded from the shared LocationData fix, or, if there is none
 * yet, by a listener that fills it when a fix arrives. Every other value is filled by opening a
 * picker screen with startActivityForResult and reading its answer in onActivityResult, which
 * routes by request code. A successful post opens the done screen with the new itinerary id and
 * closes this one.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.TimePickerView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.CargoIssueRouteAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.bean.OrderRoute;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.home.GoToTheActivity;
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
import java.util.HashMap;
import java.util.Map;

public class CargoIssueRouteActivity extends BaseActivity {
    @Bind(R.id.cargo_issue_route_lv_address)
    ListView mAddress;
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.cargo_issue_route_time)
    LinearLayout mRouteTime;
    @Bind(R.id.cargo_issue_route_tv_type_text)
    TextView mTypeText;
    @Bind(R.id.cargo_issue_route_tv_message_text)
    EditText mMessageText;
    @Bind(R.id.cargo_issue_route_lv_time)
    TextView mTime;
    @Bind(R.id.cargo_issue_route_tv_service_text)
    TextView mServiceText;
    private LocationData mLocationData;
    /**
     * Keys for the stop slots. A slot's index is also its adapter row and the request code passed
     * to startActivity(int), so the order start, end, end2, end3 must match the list rows.
     */
    private String[] keyS={"start","end","end2","end3"};
    /**
     * Slot index of the stop picker last opened. onActivityResult uses it both to match the answer
     * and to choose which keyS entry to write.
     */
    private int mRequestCode;
    public static final int SERVICE_REQUEST_CODE = 25;
    public static final int SERVICE_RESULT_CODE = 274;
    /**
     * 物流类型
     */
    public static final int TYPE_REQUEST_CODE = 9;
    public static final int TYPE_RESULT_CODE = 18;
    /**
     * 备注信息
     */
    public static final int MESSAGE_REQUEST_CODE = 41;
    public static final int MESSAGE_RESULT_CODE = 290;
    /**
     * 订单ID key
     */
    public static final String ORDER_ID = "orderId";
    private String mType;
    private String mService;
    /**
     * 留言信息
     */
    private String mMessage;
    /**
     * Name and coordinates of each chosen stop, under the same keys. Every put or remove touches
     * both maps, so a key present in one is present in the other. toRouteIssue relies on this when
     * it reads coordinates for each named stop.
     */
    HashMap<String,String> mAddresss = new HashMap<>();
    HashMap<String,LatLng> mLatLngs = new HashMap<>();
    private CargoIssueRouteAdapter mRouteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_issue_route);
        ButterKnife.bind(this);
        initView();
        initLocation();
    }

    Handler mHandler = new Handler();
    /**
     * Fix taken at start-up or from the first location callback. Once it is set, later callbacks
     * no longer write the start.
     */
    private LatLng mTodayLatlng;
    private String mTodayAddress = "";

    /**
     * If LocationData already holds coordinates, they become the start stop at once; otherwise the
     * listener is registered and fills the start later. Must run after initView, because it writes
     * to mRouteAdapter, which initView creates.
     */
    private void initLocation() {
        mLocationData = LocationData.getLocationData();
        LatLng latLng = mLocationData.getLatLng();
        if (latLng != null) {
            mTodayLatlng = latLng;
            mTodayAddress = mLocationData.getAddress();
            mAddresss.put(keyS[0],mTodayAddress);
            mLatLngs.put(keyS[0],mTodayLatlng);
            mRouteAdapter.setLocation(mTodayAddress);
        }else {
            mLocationData.setOnLocationSucceedListener(mLocation);
        }
    }
    private void initView() {
        // With TYPE_NULL the note field takes no keyboard input. The note is typed on the message
        // screen and copied back in onActivityResult.
        mMessageText.setInputType(InputType.TYPE_NULL);
        mHead.setTitleText("发布行程");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.setRightText("计费规则");
        mHead.setRightColor(R.color.orange_btn_bg);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHead.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPricingRule();
            }
        });
        // The adapter starts with the placeholder shown while locating, which setLocation replaces
        // once the start address is known.
        mRouteAdapter = new CargoIssueRouteAdapter(this, "定位中");
        mAddress.setAdapter(mRouteAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 计费规则
     */
    private void toPricingRule() {
        Intent intent = UiUtil.creationIntent(PriceDisciplineActivity.class);
        startActivity(intent);
    }
    /**
     * Opens the stop picker for slot requestCode, which must be 0 to 3 because the answer is
     * stored under keyS[requestCode]. Slot 0 (the start) sends what "2" and every other slot sends
     * "1".
     */
    public void startActivity(int requestCode){
        mRequestCode = requestCode;
        Intent intent = UiUtil.creationIntent(GoToTheActivity.class);
        if (mRequestCode==0){
            intent.putExtra("what","2");
        }else {
            intent.putExtra("what","1");
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Clears slot position from both maps, and leaves an empty slot as it is. position must be 0
     * to 3, or the keyS lookup throws.
     */
    public void deleteData(int position) {
        if (mLatLngs.containsKey(keyS[position])){
            mLatLngs.remove(keyS[position]);
            mAddresss.remove(keyS[position]);
        }
    }
    @OnClick({R.id.cargo_issue_route_lv_time, R.id.cargo_issue_route_type, R.id.cargo_issue_route_service, R.id.cargo_issue_route_leave_message, R.id.cargo_issue_route_issue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cargo_issue_route_lv_time:
                showTimeDialog();
                break;
            case R.id.cargo_issue_route_type:
                toGoodsType();
                break;
            case R.id.cargo_issue_route_service:
                toService();
                break;
            case R.id.cargo_issue_route_leave_message:
                toLeaveMessage();
                break;
            case R.id.cargo_issue_route_issue:
                toRouteIssue();
                break;
        }
    }

    private void showTimeDialog() {
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                setTime(date,true);
            }
        });
        // Both bounds are the current year, so a picked date never falls in another year. setTime
        // relies on this when it compares DAY_OF_YEAR alone.
        timePickerView.setRange(nowYear,nowYear);
        timePickerView.setCyclic(false);
        // default to half an hour from now
        timePickerView.setTime(new Date(System.currentTimeMillis()+1800000));
        timePickerView.setCancelable(true);
        timePickerView.show();
    }
    /**
     * Departure time sent as the "date" parameter. It stays "0" until a valid time is picked.
     */
    private String mMTimeOK = "0";
    /**
     * With isCurrent true, a date earlier than now is rejected with a toast, and neither mMTimeOK
     * nor the label changes. Otherwise mMTimeOK gets the full timestamp and mTime gets a short
     * label. For example, 9 March at 14:05 on another day shows "3月9日", then the bracketed
     * weekday, then "14：05".
     */
    private void setTime(Date date,boolean isCurrent) {
        String format = "yyyy-MM-dd   HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        if (isCurrent){
            long time1 = date.getTime();
            long time2 = System.currentTimeMillis();
            if (time1 < time2) {
                ToastUtil.showShort("您所选时间已过");
                return;
            }
        }
        mMTimeOK = sdf.format(date);
        Calendar currentCal = Calendar.getInstance();
        Date cu = new Date();
        currentCal.setTime(cu);
        int CUday = currentCal.get(Calendar.DAY_OF_YEAR);
        String time = null;
        // Only the day of year is compared; the picker range keeps both dates in the same year.
        if (CUday == day){
            time = "今天";
        }else {
            // Calendar.MONTH counts from 0, hence the +1: March gives 2 + 1 = 3.
            time = calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DATE) + "日";
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String min = null;
        // Minutes are padded to two digits (5 becomes "05"), but the hour is not, so 9:05 shows as
        // "9：05".
        if (minute < 10) {
            min = 0 + "" + minute;
        } else {
            min = minute + "";
        }
        time = time
                + getWeekDay(calendar.get(Calendar.DAY_OF_WEEK))
                + hour
                + "："
                + min;
        mTime.setText(time);
    }
    /**
     * Maps a Calendar.DAY_OF_WEEK value to a bracketed weekday label; any other value returns
     * null.
     */
    private String getWeekDay(int week){
        String weekDay = null;
        switch (week){
            case Calendar.SUNDAY:
                weekDay = "（周天）";
                break;
            case Calendar.MONDAY:
                weekDay = "（周一）";
                break;
            case Calendar.TUESDAY:
                weekDay = "（周二）";
                break;
            case Calendar.WEDNESDAY:
                weekDay = "（周三）";
                break;
            case Calendar.THURSDAY:
                weekDay = "（周四）";
                break;
            case Calendar.FRIDAY:
                weekDay = "（周五）";
                break;
            case Calendar.SATURDAY:
                weekDay = "（周六）";
                break;
        }
        return weekDay;
    }

    private void toRouteIssue() {
        // Any two stops pass this check. For example, start plus the first halfway slot is posted
        // with no end fields.
        if (mAddresss.size() >=2){
            Map<String, String> params = new HashMap<>();
            if (mAddresss.containsKey(keyS[0])){
                params.put("ApiToken",getAPiToken());
                params.put("driverId",getDriverID());
                params.put("startName",mAddresss.get(keyS[0]));
                params.put("startLng",mLatLngs.get(keyS[0]).longitude + "");
                params.put("startLat",mLatLngs.get(keyS[0]).latitude + "");
                // date is always sent, as "0" if no time was picked. The three optional fields
                // below are added only when non-empty.
                params.put("date",mMTimeOK);
                if (!TextUtils.isEmpty(mMessage)){
                    params.put("notes",mMessage);
                }
                if (!TextUtils.isEmpty(mType)){
                    params.put("cargoType",mType);
                }
                if (!TextUtils.isEmpty(mService)){
                    params.put("additionalServices",mService);
                }
                // Slots 1 to 3 fill the end, first halfway and second halfway parameter groups; an
                // empty slot sends nothing for its group.
                for (int i=1;i<keyS.length;i++){
                    if (mAddresss.containsKey(keyS[i])){
                        switch (i) {
                            case 1:
                                params.put("endName",mAddresss.get(keyS[i]));
                                params.put("endLng",mLatLngs.get(keyS[i]).longitude + "");
                                params.put("endLat",mLatLngs.get(keyS[i]).latitude + "");
                                break;
                            case 2:
                                params.put("oneHalfwayName",mAddresss.get(keyS[i]));
                                params.put("oneHalfwayLng",mLatLngs.get(keyS[i]).longitude + "");
                                params.put("oneHalfwayLat",mLatLngs.get(keyS[i]).latitude + "");
                                break;
                            case 3:
                                params.put("twoHalfwayName",mAddresss.get(keyS[i]));
                                params.put("twoHalfwayLng",mLatLngs.get(keyS[i]).longitude + "");
                                params.put("twoHalfwayLat",mLatLngs.get(keyS[i]).latitude + "");
                                break;
                        }
                    }
                }
                HttpUtil.httpResponse(HttpUtil.create(BaseService.class).cargoIssueRoute(params), new HttpResponse2() {
                    @Override
                    public void start() {
                        // The loading message shown here is ended first in both succeed and
                        // defeated.
                        loading("订单正在发布中");
                    }

                    @Override
                    public void succeed(String json, boolean isSucceed) {
                        loadEnd();
                        // Only a successful reply is parsed. Its itinerary id goes to the done
                        // screen with type "2", and this screen finishes, so back does not return
                        // to the filled form.
                        if (isSucceed) {
                            OrderRoute orderRoute = GsonUtil.Json2bean(json, OrderRoute.class);
                            Intent intent = UiUtil.creationIntent(OrderIssueDoneActivity.class);
                            intent.putExtra("type", "2");
                            intent.putExtra(ORDER_ID,orderRoute.getData().getItineraryId());
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void defeated(String msg) {
                        loadEnd();
                    }
                });
            }else {
                ToastUtil.showShort("可能起点没有定位出来你按定位定位重新定位");
            }
        }else {
            ToastUtil.showShort("请根据需求填写起点或目的地");
        }
    }

    /**
     * 输入留言信息
     */
    private void toLeaveMessage() {
        Intent intent = UiUtil.creationIntent(CargoLeaveMessageActivity.class);
        // The current note is passed so the message screen opens prefilled; it is null before the
        // first note.
        intent.putExtra("message", mMessage);
        startActivityForResult(intent, MESSAGE_REQUEST_CODE);
    }

    /**
     * Selection flags sent to the picker screens and replaced by the arrays they return, so
     * reopening a picker shows the last choice.
     */
    boolean[] mTypes = new boolean[]{false,false};
    boolean[] mServices = new boolean[]{false,false,false};
    /**
     * 特殊服务
     */
    private void toService() {
        Intent intent = new Intent(mContext, ExtraServiceActivity.class);
        intent.putExtra("services",mServices);
        startActivityForResult(intent, SERVICE_REQUEST_CODE);
    }

    /**
     * 物流类型
     */
    private void toGoodsType() {
        Intent intent = new Intent(mContext, GoodsTypeActivity.class);
        intent.putExtra("types",mTypes);
        startActivityForResult(intent, TYPE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A stop answer must match the slot last opened, and result code TYPE_RESULT_CODE or 17
        // both count as a stop. The slot codes 0 to 3 differ from 9, 25 and 41, so the other
        // branches are not shadowed. Missing coordinates default to 0.
        if (requestCode==mRequestCode&&
                (TYPE_RESULT_CODE == resultCode||17 == resultCode)){
            if (data!=null){
                double lat = data.getDoubleExtra("lat", 0);
                double lon = data.getDoubleExtra("lon", 0);
                LatLng latLng =new LatLng(lat,lon);
                mLatLngs.put(keyS[mRequestCode],latLng);
                String address = data.getStringExtra("Address");
                mAddresss.put(keyS[mRequestCode],address);
                // The adapter row at the same index shows the new address.
                mRouteAdapter.setItemAddress(mRequestCode,address);
            }
        }else if (requestCode==TYPE_REQUEST_CODE&&TYPE_RESULT_CODE == resultCode){
            if (data != null) {
                mType = data.getStringExtra("type");
                mTypes = data.getBooleanArrayExtra("types");
                mTypeText.setText(mType);
            }
        }else if (requestCode==SERVICE_REQUEST_CODE&&SERVICE_RESULT_CODE == resultCode){
            if (data != null) {
                mService = data.getStringExtra("service");
                mServices = data.getBooleanArrayExtra("services");
                mServiceText.setText(mService);
            }
        }else if (requestCode == MESSAGE_REQUEST_CODE && MESSAGE_RESULT_CODE == resultCode) {
            if (data != null) {
                mMessage = data.getStringExtra("message");
                mMessageText.setText(mMessage);
            }
        }
        // super runs after the local handling, for every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Fills the start only when no fix was taken and no start is set, so a start chosen by hand is
     * not overwritten by a later fix.
     */
    OnLocationSucceedListener mLocation = new OnLocationSucceedListener() {
        @Override
        public void isLocationSucceed() {
            if (mTodayLatlng == null && !mLatLngs.containsKey(keyS[0])) {
                mTodayLatlng = mLocationData.getLatLng();
                mTodayAddress = mLocationData.getAddress();
                mAddresss.put(keyS[0],mTodayAddress);
                mLatLngs.put(keyS[0],mTodayLatlng);
                mRouteAdapter.setLocation(mTodayAddress);
            }
        }

        @Override
        public void isLocationError(String error) {
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the listener so the shared LocationData stops calling into this destroyed
        // screen.
        LocationData.getLocationData().unOnLocationSucceedListener(mLocation);
        super.onDestroy();
    }

    /**
     * Re-reads the shared fix. If it has coordinates they replace whatever start is set; otherwise
     * the screen waits on the listener again.
     */
    public void startLocation() {
        initLocation();
        mRouteAdapter.notifyDataSetChanged();
    }

}
