/*
 * Immutable location event posted as a LiveEvent, holding latitude and longitude as strings, a
 * type code and the city.
 */
package com.zendetor.job.bean;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 定位结果
 */
public class LatLngBean implements LiveEvent {

    private final String lat;
    private final String lng;
    private final int type;
    private final String city;

    public LatLngBean(String lat, String lng, int type, String city) {
        this.lat = lat;
        this.lng = lng;
        this.type = type;
        this.city = city;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getType() {
        return type;
    }

    public String getCity() {
        return city;
    }

    /**
     * True only when both strings are non-null and non-empty; for example, lat "30.1" with an
     * empty lng gives false. type and city are not checked.
     */
    public boolean isNormal() {
        return !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng);
    }
}
