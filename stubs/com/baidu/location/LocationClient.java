// Stand-in for the Baidu location SDK (not served; no location device here). start() reports one
// fix on the main thread to every registered listener: the city that the system property
// stub.location.city names, at the latitude and longitude that stub.location.lat and
// stub.location.lng name (0 when unset) (type TypeNetWorkLocation), or, when no city is set, a
// failed fix (type TypeServerError, no city).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String CITY_PROPERTY = "stub.location.city";
    public static final String LAT_PROPERTY = "stub.location.lat";
    public static final String LNG_PROPERTY = "stub.location.lng";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Asks for one more fix while started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
        return 0;
    }

    private static BDLocation locate() {
        BDLocation location = new BDLocation();
        String city = System.getProperty(CITY_PROPERTY);
        if (TextUtils.isEmpty(city)) {
            location.setLocType(BDLocation.TypeServerError);
        } else {
            location.setLocType(BDLocation.TypeNetWorkLocation);
            location.setCity(city);
            location.setLatitude(Double.parseDouble(System.getProperty(LAT_PROPERTY, "0")));
            location.setLongitude(Double.parseDouble(System.getProperty(LNG_PROPERTY, "0")));
        }
        return location;
    }
}
