/*
 * Initializes two ad libraries once per process when the Android Application is created, before
 * its activities and receivers start.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Constant_Data;

import android.app.Application;

import com.google.android.gms.internal.ads.zzmb;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import unnamed.AppConstants;

public class Invovay_Rewardable_App extends Application {

	public static String adMobAppId = "ca-app-pub-0000000000000000~0000000000";

	@Override
	public void onCreate() {
		super.onCreate();
		StartAppSDK.init(this, AppConstants.analyticsAppId, true);
		// Runs after StartAppSDK.init, passing this Application and adMobAppId to zzmb.zziv().zza.
		zzmb.zziv().zza(this, adMobAppId, null);

	}
}
