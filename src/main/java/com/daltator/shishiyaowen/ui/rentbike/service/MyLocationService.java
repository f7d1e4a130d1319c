/*
 * Wraps a Baidu LocationClient set up for single fixes with address details. An internal listener
 * registered in the constructor caches each usable fix's city through CacheUtils, so any fix,
 * whoever asked for it, updates that name. Callers can add their own listeners, then call start
 * and later stop; both check the client's state first.
 */
package com.daltator.shishiyaowen.ui.rentbike.service;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.daltator.shishiyaowen.utils.CacheUtils;

/**
 * 百度定位: start() 开始定位, 定位到的城市保存为本地地区名称(CacheUtils.setLocalAreaName), stop() 停止
 */
public class MyLocationService {

    private final Context context;
    private final LocationClient client;

    private final BDAbstractLocationListener saveCityListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix is skipped when it is null, is a server error, or has an empty city, so the
            // cached name never becomes blank.
            if (location != null && location.getLocType() != BDLocation.TypeServerError
                    && !TextUtils.isEmpty(location.getCity())) {
                CacheUtils.setLocalAreaName(context, location.getCity());
            }
        }
    };

    public MyLocationService(Context context) {
        // Keeps the application context, so the client does not hold on to the Activity that was
        // passed in.
        this.context = context.getApplicationContext();
        client = new LocationClient(this.context);
        LocationClientOption option = new LocationClientOption();
        // bd09ll is Baidu's own latitude and longitude system; the coordinates from a fix are in
        // that system.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // A scan span of 0 asks for one fix per start instead of repeated updates.
        option.setScanSpan(0);
        client.setLocOption(option);
        client.registerLocationListener(saveCityListener);
    }

    /**
     * Adds a listener that also receives each fix.
     */
    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unregisterLocationListener(listener);
    }

    /**
     * Starts locating; while already started it asks for one more fix.
     */
    public void start() {
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public void stop() {
        // Calling stop on a client that is not running does nothing.
        if (client.isStarted()) {
            client.stop();
        }
    }
}
