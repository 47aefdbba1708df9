// Stand-in for the Baidu location SDK's LocationClient: a plain location device. After start()
// it reports, on the main thread, the position given by the system properties location.lat,
// location.lng, location.addr, location.city, location.district and location.street (a fixed
// default position where they are not set) to every registered listener, once or every
// scanSpan ms, until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    static final double DEFAULT_LAT = 43.825592;
    static final double DEFAULT_LNG = 87.616848;
    static final String DEFAULT_CITY = "乌鲁木齐市";
    static final String DEFAULT_DISTRICT = "天山区";
    static final String DEFAULT_STREET = "人民路";
    static final String DEFAULT_ADDR = "中国新疆维吾尔自治区乌鲁木齐市天山区人民路";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation(option);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            int span = option.getScanSpan();
            if (started && span >= 1000) {
                handler.postDelayed(this, span);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    /**
     * A fix at the position the settings name, in the form the option asks for.
     */
    static BDLocation currentLocation(LocationClientOption option) {
        BDLocation location = new BDLocation();
        location.setLatitude(doubleSetting("location.lat", DEFAULT_LAT));
        location.setLongitude(doubleSetting("location.lng", DEFAULT_LNG));
        // The accuracy radius and the kind of fix depend only on the option's GPS flag here (10
        // and 61 with GPS, 40 and 161 without), and no error type such as 167 is ever reported;
        // the real client reports what the fix actually achieved.
        location.setRadius(option.isOpenGps() ? 10f : 40f);
        location.setDirection(0f);
        location.setCoorType(option.getCoorType());
        location.setLocType(option.isOpenGps() ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (option.isNeedAddress()) {
            location.setCity(System.getProperty("location.city", DEFAULT_CITY));
            location.setDistrict(System.getProperty("location.district", DEFAULT_DISTRICT));
            location.setStreet(System.getProperty("location.street", DEFAULT_STREET));
            location.setAddrStr(System.getProperty("location.addr", DEFAULT_ADDR));
        }
        return location;
    }

    private static double doubleSetting(String name, double fallback) {
        String value = System.getProperty(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
