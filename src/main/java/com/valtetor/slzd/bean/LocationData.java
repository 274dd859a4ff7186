/*
 * Keeps one shared record of the latest location fix, with its address, city, district and
 * coordinates, and tells registered listeners whether a fix succeeded or failed. The instance is
 * created eagerly and reached through getLocationData. The setters only store values, while
 * setLocationSucceed calls the listeners and then records the flag. The singleton keeps every
 * listener referenced until unOnLocationSucceedListener removes it.
 */
package com.valtetor.slzd.bean;

import com.baidu.mapapi.model.LatLng;
import com.valtetor.slzd.view.Listener.OnLocationSucceedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于存放期望定位数据
 * <p>
 * 期望定位地址
 *
 */

public class LocationData {

    /*成员变量*/

    // 构造一个期望地址
    private static LocationData mLocationData = new LocationData();

    // 定位到的地址
    private String mAddress;

    // 定位到的城市
    private String mCity;

    // 定位到的区域
    private String mDistrict;

    // 定位到的坐标
    private LatLng mLatLng;

    // 定位成功回调接口
    private List<OnLocationSucceedListener> mSucceed = new ArrayList<>();

    // 是否定位成功
    private boolean isLocationSucceed = false;

    /*构造方法*/

    // 构造函数构建单例对象
    private LocationData() {
    }

    /*获取成员变量*/

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public static LocationData getLocationData() {
        return mLocationData;
    }

    public boolean isLocationSucceed() {
        return isLocationSucceed;
    }

    /**
     * 定位成功回调
     */
    public void setLocationSucceed(boolean locationSucceed, String msg) {
        // Listeners run before isLocationSucceed is updated, so a listener that reads it sees the
        // old value. The loops walk a copy, so a listener may register or unregister meanwhile.
        if (locationSucceed)
            for (OnLocationSucceedListener succeedListener : new ArrayList<>(mSucceed))
                succeedListener.isLocationSucceed();
        else
            for (OnLocationSucceedListener succeedListener : new ArrayList<>(mSucceed))
                succeedListener.isLocationError(msg);
        isLocationSucceed = locationSucceed;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public void setLatLng(LatLng latLng) {
        mLatLng = latLng;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    /**
     * 设置回调监听
     */
    public void setOnLocationSucceedListener(OnLocationSucceedListener onLocationSucceedListener) {
        // The limit is checked before adding, so the list can grow to 101 listeners. The next call
        // then throws, even if its listener is already registered.
        if (mSucceed.size() > 100)
            throw new RuntimeException("监听已经到达上线快看看哪里出错了");
        // contains uses equals, so registering the same listener twice keeps a single entry, and
        // that listener is notified once.
        if (!mSucceed.contains(onLocationSucceedListener))
            mSucceed.add(onLocationSucceedListener);
    }

    public void unOnLocationSucceedListener(OnLocationSucceedListener onLocationSucceedListener) {
        // Removing a listener that is not registered does nothing.
        if (mSucceed.contains(onLocationSucceedListener))
            mSucceed.remove(onLocationSucceedListener);
    }
}
