// Stand-in for the Baidu location demo's LocationService: one shared LocationClient for the
// application, with a default option and a custom one.
package com.baidu.location.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService {

    private final Object lock = new Object();
    private final LocationClient client;
    private LocationClientOption defaultOption;
    private LocationClientOption customOption;

    public LocationService(Context context) {
        synchronized (lock) {
            client = new LocationClient(context);
            client.setLocOption(getDefaultLocationClientOption());
        }
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * Applies an option; a running client is restarted so that it takes effect.
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        synchronized (lock) {
            boolean running = client.isStarted();
            if (running) {
                client.stop();
            }
            client.setLocOption(option);
            if (running) {
                client.start();
            }
        }
        return true;
    }

    /**
     * GPS on, Baidu coordinates, with address, a fix every 3 s.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setOpenGps(true);
            defaultOption.setCoorType("bd09ll");
            defaultOption.setIsNeedAddress(true);
            defaultOption.setScanSpan(3000);
        }
        return defaultOption;
    }

    /**
     * The custom option: a single network fix with address.
     */
    public LocationClientOption getOption() {
        if (customOption == null) {
            customOption = new LocationClientOption();
            customOption.setOpenGps(false);
            customOption.setCoorType("bd09ll");
            customOption.setIsNeedAddress(true);
            customOption.setScanSpan(0);
        }
        return customOption;
    }

    public void start() {
        synchronized (lock) {
            client.start();
        }
    }

    public void stop() {
        synchronized (lock) {
            client.stop();
        }
    }
}
