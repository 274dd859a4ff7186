/*
 * Lets the user pick a place on a Baidu map. The map centres on the device location, or on lat/lon
 * passed in the intent, and each time the map stops moving its centre is reverse-geocoded and the
 * nearby POIs fill the list. Tapping a row ticks it and enables the commit button; commit returns
 * the map centre plus that POI's address and finishes. The search button opens
 * SeekAddressActivity, whose result is passed on the same way. onCreate's order matters because
 * initMap creates mMBaiDuMap and initCode creates mGeographyCode before anything uses them.
 */
package com.valtetor.slzd.mvp.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.GoToTheAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.utils.GeographyCode;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.Listener.OnLocationSucceedListener;

import java.util.ArrayList;
import java.util.List;

public class GoToTheActivity extends BaseActivity {

    /**
     * City from the latest reverse-geocode result, handed to the search screen when it is not
     * empty.
     */
    public String mCity;
    /**
     * The request and result codes pair up: 120 with 121 when mType is 2, and 119 with 128
     * otherwise.
     */
    public static final int REQUEST_CODE_IN = 120;
    public static final int RESULT_CODE_IN = 121;
    public static final int REQUEST_CODE_GO = 119;
    public static final int RESULT_CODE_GO = 128;
    @Bind(R.id.activity_go_to_the_map)
    MapView mMap;
    @Bind(R.id.go_to_the_lv_address)
    ListView mAddress;
    @Bind(R.id.go_to_the_tv_commit)
    TextView mCommit;
    @Bind(R.id.go_to_the_tv_go_what)
    TextView mWhat;
    private BaiduMap mMBaiDuMap;
    /**
     * Current map centre, null until the location or the intent sets it; toCommit returns these
     * coordinates.
     */
    private LatLng mCentrePoint;
    /**
     * This list object is shared with the adapter and refilled in place, so notifyDataSetChanged
     * is enough to show new rows.
     */
    private List<PoiInfo> mMCentrePointPoi = new ArrayList<>();
    private GoToTheAdapter mAdapter;
    private GeographyCode mGeographyCode;
    private LocationData mLocationData;


    /**
     * initMap must run before initListener and setMapCentre because both dereference mMBaiDuMap,
     * and initCode before initLocation and initView because setMapCentre calls mGeographyCode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_to_the);
        ButterKnife.bind(this);
        initMap();
        initListener();
        initCode();
        initLocation();
        initView();
    }

    /**
     * Fills the centre only while it is still null, so a location fix that arrives after initView
     * has centred on intent coordinates does not move the map back.
     */
    OnLocationSucceedListener location = new OnLocationSucceedListener() {
        @Override
        public void isLocationSucceed() {
            if (mCentrePoint == null) {
                mCentrePoint = mLocationData.getLatLng();
                if (mCentrePoint != null && mMBaiDuMap != null) {
                    setMapCentre(mCentrePoint.latitude, mCentrePoint.longitude);
                }
            }
        }

        @Override
        public void isLocationError(String error) {

        }
    };

    /**
     * Uses a known location at once; otherwise it registers the listener, which onStop removes
     * again.
     */
    private void initLocation() {
        if (mCentrePoint == null) {
            mLocationData = LocationData.getLocationData();
            LatLng mCenter = mLocationData.getLatLng();
            if (mCenter == null) {
                mLocationData.setOnLocationSucceedListener(location);
            } else {
                mCentrePoint = mCenter;
                setMapCentre(mCentrePoint.latitude, mCentrePoint.longitude);
            }
        }

    }

    /**
     * A "what" of "1" means destination and sets mType 1, "2" means start point and sets mType 2;
     * any other value leaves mType at -1. Coordinates in the intent override the centre chosen by
     * initLocation.
     */
    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("what");
            double lat = intent.getDoubleExtra("lat", -1);
            double lon = intent.getDoubleExtra("lon", -1);
            if (type.equals("1")) {
                mWhat.setText("请输入目的地");
                mType = 1;
            } else if (type.equals("2")) {
                mWhat.setText("请输入起始地");
                mType = 2;
            }
            // -1 is the default when the extra is absent, so a centre is set only when both lat
            // and lon were passed.
            if (lat != -1 && lon != -1)
                setMapCentre(lat, lon);
        }
    }

    /**
     * Moves the camera to the point at zoom 17, puts the location marker there, and starts a
     * reverse geocode whose callback refreshes the POI list.
     */
    private void setMapCentre(double lat, double lon) {
        mCentrePoint = new LatLng(lat, lon);
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(mCentrePoint, 17f);
        mMBaiDuMap.setMapStatus(status);
        MyLocationData data = new MyLocationData.Builder()
                .latitude(lat)
                .longitude(lon)
                .build();
        mMBaiDuMap.setMyLocationData(data);
        mGeographyCode.reverseGeoCode(new ReverseGeoCodeOption().location(mCentrePoint));
    }

    private void initListener() {
        mMBaiDuMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            // While the map is dragged, the centre and marker follow the map target so the marker
            // stays in the middle.
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                double lat = mapStatus.target.latitude;
                double lon = mapStatus.target.longitude;
                mCentrePoint = new LatLng(lat, lon);
                MyLocationData data = new MyLocationData.Builder()
                        .latitude(lat)
                        .longitude(lon)
                        .build();
                mMBaiDuMap.setMyLocationData(data);
            }

            // After a move ends, the new centre is geocoded and any tick is cleared with commit
            // disabled, because the list is about to be replaced and the old row index would point
            // at a different place.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (mCentrePoint != null) {
                    mGeographyCode.reverseGeoCode(new ReverseGeoCodeOption().location(mCentrePoint));
                    if (gou != null) {
                        gou.setVisibility(View.GONE);
                        setCommit(false);
                    }
                    gouPosition = -1;
                    gou = null;
                }

            }
        });
        // Tapping the ticked row again unticks it and disables commit; tapping another row hides
        // the old tick, shows the tick in the new row and enables commit.
        mAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (gouPosition == i) {
                    gou = view.findViewById(R.id.go_to_the_iv_gou);
                    gou.setVisibility(View.GONE);
                    setCommit(false);
                    gouPosition = -1;
                } else {
                    setCommit(true);
                    if (gou != null) {
                        gou.setVisibility(View.GONE);
                    }
                    gou = view.findViewById(R.id.go_to_the_iv_gou);
                    gou.setVisibility(View.VISIBLE);
                    gouPosition = i;
                }

            }
        });
    }

    /**
     * gou is the tick view currently shown and gouPosition its row index, or -1 when no row is
     * ticked; toCommit relies on -1 meaning nothing was chosen.
     */
    private View gou = null;
    private int gouPosition = -1;

    /**
     * Hides the scale and zoom controls and turns on the location layer so setMyLocationData draws
     * the marker.
     */
    private void initMap() {
        mMap.showScaleControl(false);//比例尺
        mMap.showZoomControls(false);// 缩放按钮
        mMBaiDuMap = mMap.getMap();
        mMBaiDuMap.setMyLocationEnabled(true);
    }

    /**
     * The adapter is created on the first geocode result; later results only notify, since the
     * adapter already holds mMCentrePointPoi.
     */
    private void setListData() {
        if (mAdapter == null) {
            mAdapter = new GoToTheAdapter(mMCentrePointPoi);
            mAddress.setAdapter(mAdapter);
        } else
            mAdapter.notifyDataSetChanged();

    }

    /**
     * Releases the map view and the geocoder; mGeographyCode is set to null so the release happens
     * only once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMap.onDestroy();
        if (mGeographyCode != null) {
            mGeographyCode.destroy();
            mGeographyCode = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initCode() {
        mGeographyCode = new GeographyCode();
        //经纬度转实际位置
        mGeographyCode.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // mCity keeps its previous value when the result has no address detail.
                if (result.getAddressDetail() != null) {
                    mCity = result.getAddressDetail().city;
                }
                List<PoiInfo> list = result.getPoiList();
                // A null or empty POI list keeps the previous rows; setListData still runs, so the
                // adapter is created even then.
                if (list != null && list.size() > 0) {
                    mMCentrePointPoi.clear();
                    mMCentrePointPoi.addAll(list);
                }
                setListData();
            }
        });
    }

    /**
     * Removes the location listener so a later fix no longer calls back into this activity.
     */
    @Override
    protected void onStop() {
        if (mLocationData != null) {
            mLocationData.unOnLocationSucceedListener(location);
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMap.onResume();
    }

    /**
     * true makes the commit text orange and clickable; false makes it grey and unclickable.
     */
    private void setCommit(boolean type) {
        if (type) {
            mCommit.setClickable(true);
            mCommit.setTextColor(UiUtil.getColors(R.color.orange_btn_bg));
        } else {
            mCommit.setTextColor(UiUtil.getColors(R.color.font_text_color_black_b3));
            mCommit.setClickable(false);

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMap.onPause();
    }

    /**
     * 1 means destination, 2 means start point, -1 means neither; it picks the request code in
     * toSeek and the result code 18 or 17 when returning.
     */
    private int mType = -1 ;
    @OnClick({R.id.go_to_the_iv_back, R.id.go_to_the_tv_commit, R.id.go_to_the_fl_seek})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_to_the_iv_back:
                finish();
                break;
            case R.id.go_to_the_fl_seek:
                toSeek();
                break;
            case R.id.go_to_the_tv_commit:
                toCommit();
                break;
        }
    }

    /**
     * Passes the type, and the city when one is known, so the search screen can narrow its
     * results; mType 2 uses REQUEST_CODE_IN, any other value uses REQUEST_CODE_GO.
     */
    private void toSeek() {
        Intent intent = UiUtil.creationIntent(SeekAddressActivity.class);
        intent.putExtra("type", mType);
        if (!TextUtils.isEmpty(mCity)) {
            intent.putExtra("city", mCity);
        }
        if(mType == 2){
            startActivityForResult(intent, REQUEST_CODE_IN);
        }else{
            startActivityForResult(intent, REQUEST_CODE_GO);
        }
    }

    /**
     * The returned coordinates are the map centre, while the address comes from the ticked POI
     * row.
     */
    private void toCommit() {
        if (gouPosition == -1) return;
        Intent intent = new Intent();
        intent.putExtra("lat", mCentrePoint.latitude);
        intent.putExtra("lon", mCentrePoint.longitude);
        intent.putExtra("Address", mMCentrePointPoi.get(gouPosition).address);
        // Result code 18 for mType 1; 17 for every other value, including -1.
        if (mType == 1) {
            setResult(18, intent);
        } else {
            setResult(17, intent);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is used only when its result code matches the request: 120 with 121, or 119
        // with 128; any other pair is ignored and the screen stays open.
        if (requestCode == REQUEST_CODE_IN && resultCode == RESULT_CODE_IN) {
            if (data != null) {
                getBackData(data);
            }
        }else if((requestCode == REQUEST_CODE_GO && resultCode == RESULT_CODE_GO)){
            if (data != null) {
                getBackData(data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Repacks the search screen's "latlng" and "address" under the same keys and result codes as
     * toCommit, so the caller handles both paths alike.
     */
    private void getBackData(Intent data){
        LatLng latLng = data.getExtras().getParcelable("latlng");
        String address = data.getStringExtra("address");
        Intent intent = new Intent();
        intent.putExtra("lat", latLng.latitude);
        intent.putExtra("lon",latLng.longitude);
        intent.putExtra("Address", address);
        if (mType == 1) {
            setResult(18, intent);
        } else {
            setResult(17, intent);
        }
        finish();
    }
}
