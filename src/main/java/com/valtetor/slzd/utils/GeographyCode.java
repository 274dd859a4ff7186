package com.valtetor.slzd.utils;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * Reverse geocoding (point to address and nearby places) over the Baidu GeoCoder; results go to
 * the listener the caller sets.
 */
public class GeographyCode {
    private final GeoCoder mGeoCoder = GeoCoder.newInstance();

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mGeoCoder.setOnGetGeoCodeResultListener(listener);
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        mGeoCoder.reverseGeoCode(option);
    }

    public void destroy() {
        mGeoCoder.destroy();
    }
}
