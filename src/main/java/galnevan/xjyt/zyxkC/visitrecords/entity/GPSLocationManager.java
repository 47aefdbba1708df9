/*
 * Wraps the system LocationManager as one shared instance that feeds GPS fixes and provider state
 * to a single GPSLocationListener. start undoes any earlier start, reports whether GPS is enabled,
 * hands over the last known fix, then registers for updates on the main looper; the callbacks read
 * the current listener field and map status codes to GPSProviderStatus values. stop unregisters
 * and clears both listener fields. Because the instance is shared, a later start from any caller
 * replaces the earlier listener.
 */
package galnevan.xjyt.zyxkC.visitrecords.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Looper;

/**
 * GPS 定位管理：start 开始接收 GPS 位置并回调 GPSLocationListener，stop 停止。
 */
public class GPSLocationManager {

    /**
     * Updates come at most every 2000 ms, and a minimum distance of 0 means no movement is
     * required between updates.
     */
    private static final long MIN_TIME = 2000;
    private static final float MIN_DISTANCE = 0;

    /**
     * Created once under LOCK on first use; later calls return this instance and ignore their
     * context argument.
     */
    private static GPSLocationManager gpsLocationManager;
    private static final Object LOCK = new Object();

    private final Context mContext;
    private final LocationManager locationManager;
    private GPSLocationListener mGpsLocationListener;
    private LocationListener mLocationListener;

    private GPSLocationManager(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to an
        // Activity; it falls back to the given context if that is null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static GPSLocationManager getInstances(Context context) {
        if (gpsLocationManager == null) {
            synchronized (LOCK) {
                if (gpsLocationManager == null) {
                    gpsLocationManager = new GPSLocationManager(context);
                }
            }
        }
        return gpsLocationManager;
    }

    /**
     * 开始定位；没有定位权限或没有 GPS 时只回报 GPS 状态。
     */
    @SuppressLint("MissingPermission")
    public void start(GPSLocationListener gpsLocationListener) {
        stop();
        mGpsLocationListener = gpsLocationListener;
        // The listener is stored before this check, so without a LocationManager, start returns
        // having reported nothing.
        if (locationManager == null) {
            return;
        }
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        gpsLocationListener.UpdateGPSProviderStatus(enabled
                ? GPSProviderStatus.GPS_ENABLED : GPSProviderStatus.GPS_DISABLED);
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Reads the field rather than the start parameter, so callbacks arriving after
                // stop are dropped.
                if (mGpsLocationListener != null) {
                    mGpsLocationListener.UpdateLocation(location);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                if (mGpsLocationListener == null) {
                    return;
                }
                // The raw status goes out first, and codes outside the three cases are only
                // forwarded raw; this callback is deprecated and not invoked from API 29 on.
                mGpsLocationListener.UpdateStatus(provider, status, extras);
                switch (status) {
                    case LocationProvider.AVAILABLE:
                        mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_AVAILABLE);
                        break;
                    case LocationProvider.OUT_OF_SERVICE:
                        mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_OUT_OF_SERVICE);
                        break;
                    case LocationProvider.TEMPORARILY_UNAVAILABLE:
                        mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_TEMPORARILY_UNAVAILABLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onProviderEnabled(String provider) {
                if (mGpsLocationListener != null) {
                    mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_ENABLED);
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                if (mGpsLocationListener != null) {
                    mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_DISABLED);
                }
            }
        };
        try {
            // May be stale or null; a non-null fix is passed on at once, before any live update.
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                gpsLocationListener.UpdateLocation(last);
            }
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME, MIN_DISTANCE,
                    mLocationListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission or no GPS provider.
            e.printStackTrace();
        }
    }

    /**
     * 停止定位。
     */
    public void stop() {
        // Removes the system listener only if start got far enough to create one; clearing both
        // fields afterwards makes a second stop harmless.
        if (locationManager != null && mLocationListener != null) {
            locationManager.removeUpdates(mLocationListener);
        }
        mLocationListener = null;
        mGpsLocationListener = null;
    }
}
