// Stand-in for the Fractalist ad SDK (outside code that no registry serves): only the members that com.mj.adapters.FractalAdapter calls.
package com.fractalist.sdk;

import android.content.Context;

public class FractalistSdk {
	static boolean locate;
	static double latitude;
	static double longitude;

	public static void initSdkConfig(Context context, boolean useLocation) {
		locate = useLocation;
	}

	public static void updateLocation(double lat, double lng) {
		latitude = lat;
		longitude = lng;
	}
}
