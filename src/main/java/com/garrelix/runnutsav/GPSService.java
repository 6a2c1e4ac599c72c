package com.garrelix.runnutsav;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

/**
 * Location source for the dashboard, over the device's LocationManager. getLocation() takes the
 * last known location from the GPS provider, or else from the network provider, and asks the
 * enabled ones for updates until closeGPS() is called.
 */
public class GPSService implements LocationListener {

	// Updates at most once a minute or every 10 metres.
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
	private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

	private LocationManager locationManager;
	private Location location;

	/**
	 * True once a location has been found, by getLocation() or by a later update.
	 */
	public boolean isLocationAvailable = false;

	public GPSService(Context context) {
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	public void getLocation() {
		location = null;
		isLocationAvailable = false;

		List<String> allProviders = locationManager.getAllProviders();
		// GPS first, so its fix wins when both providers have one.
		String[] providers = { LocationManager.GPS_PROVIDER,
				LocationManager.NETWORK_PROVIDER };
		for (String provider : providers) {
			// A provider the device does not have is skipped.
			if (!allProviders.contains(provider)) {
				continue;
			}
			// Updates are asked only from enabled providers; the last known location is read
			// either way.
			if (locationManager.isProviderEnabled(provider)) {
				locationManager.requestLocationUpdates(provider,
						MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
			}
			if (location == null) {
				location = locationManager.getLastKnownLocation(provider);
			}
		}
		isLocationAvailable = location != null;
	}

	/**
	 * 0.0 while no location is available.
	 */
	public double getLatitude() {
		if (location != null) {
			return location.getLatitude();
		}
		return 0.0d;
	}

	/**
	 * 0.0 while no location is available.
	 */
	public double getLongitude() {
		if (location != null) {
			return location.getLongitude();
		}
		return 0.0d;
	}

	/**
	 * Stops the updates requested by getLocation(). The last location found is kept.
	 */
	public void closeGPS() {
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location newLocation) {
		location = newLocation;
		isLocationAvailable = true;
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
