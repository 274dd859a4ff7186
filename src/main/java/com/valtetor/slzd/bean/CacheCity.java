/*
 * Value object that pairs an open city's name with its numeric id.
 */
package com.valtetor.slzd.bean;

/**
 * 开通城市
 */

public class CacheCity {

    /**
     * CityName : 上海市
     * CityId : 1
     */
    private String CityName;
    private int CityId;

    public CacheCity(String cityName, int cityId) {
        this.CityName = cityName;
        this.CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CacheCity cacheCity = (CacheCity) o;

        // Two cities are equal only when both id and name match, and the cheap int id is compared
        // first.
        if (CityId != cacheCity.CityId) return false;
        return CityName.equals(cacheCity.CityName);

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal cities hash alike. The result
        // is 31 times the name's hash plus the id, wrapping on int overflow.
        int result = CityName.hashCode();
        result = 31 * result + CityId;
        return result;
    }
}
