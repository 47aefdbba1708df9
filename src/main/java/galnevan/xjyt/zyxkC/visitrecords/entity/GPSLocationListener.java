/*
 * Callback contract for location fixes, provider status changes with provider name, status and
 * extras, and an integer GPS status.
 */
package galnevan.xjyt.zyxkC.visitrecords.entity;

import android.location.Location;
import android.os.Bundle;

/**
 * GPS位置以及Provider状态的接口
 */
public interface GPSLocationListener {
	public abstract void UpdateLocation(Location location);

	public abstract void UpdateStatus(String provider, int status, Bundle extras);

	public abstract void UpdateGPSProviderStatus(int gpsStatus);
}
