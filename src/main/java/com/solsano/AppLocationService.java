package com.solsano;

import android.content.Context;
import android.location.LocationManager;

/** Holds the platform location service for the screen that creates it. */
public class AppLocationService {

	protected LocationManager locationManager;

	public AppLocationService(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
}
