/*
 * Stand-in for the location SDK's client. There is no positioning hardware or service here: the
 * position comes from system properties that a run sets before start():
 *   baidu.location.latitude, baidu.location.longitude  (degrees; without both there is no fix)
 *   baidu.location.radius (m), baidu.location.direction (degrees), baidu.location.describe (text)
 * start() reports on the main looper to every registered listener: a fix (61 with GPS opened,
 * 161 otherwise) or, when no position is set, result 62 (no fix). With a scan span of 1000 ms or
 * more the report repeats at that interval until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final int TYPE_GPS_FIX = 61;
    private static final int TYPE_NETWORK_FIX = 161;
    private static final int TYPE_NO_FIX = 62;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDAbstractLocationListener listener : new ArrayList<BDAbstractLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(report);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    private BDLocation readLocation() {
        String latitude = System.getProperty("baidu.location.latitude");
        String longitude = System.getProperty("baidu.location.longitude");
        if (latitude == null || longitude == null) {
            return new BDLocation(TYPE_NO_FIX, 0, 0, 0, 0, null);
        }
        return new BDLocation(option.openGps ? TYPE_GPS_FIX : TYPE_NETWORK_FIX,
                Double.parseDouble(latitude), Double.parseDouble(longitude),
                Float.parseFloat(System.getProperty("baidu.location.radius", "0")),
                Float.parseFloat(System.getProperty("baidu.location.direction", "0")),
                option.needLocationDescribe ? System.getProperty("baidu.location.describe", "") : null);
    }
}
