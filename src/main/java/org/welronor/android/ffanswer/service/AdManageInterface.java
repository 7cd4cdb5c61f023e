/*
 * Declares the ad and points operations: setup from a context, activity and app id, listeners,
 * banner, points page, full-screen ad, point deduction and teardown.
 */
package org.welronor.android.ffanswer.service;

import android.app.Activity;
import android.content.Context;

public interface AdManageInterface {
	public int init(Context mContext, Activity activity, String strAppId);
	public int getPointsFromServer();
	public int initListener();
	public int initBanner(Activity activity);
	public int showPointsPage();
	public int showFullScreenAd(Activity activity);
	public int destroy();
	
	public boolean minuPoints(int points);
}
