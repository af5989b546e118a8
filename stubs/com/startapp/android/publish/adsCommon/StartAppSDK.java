// Stand-in for the StartApp SDK: own code written from this app's callers, not the vendor's.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** The SDK's initialisation. */
public class StartAppSDK {

    private static Context appContext;
    private static String appId;
    private static boolean enabled;

    private StartAppSDK() {
    }

    /** Keeps the app id for this process. */
    public static void init(Context context, String appId, boolean enabled) {
        StartAppSDK.appContext = context.getApplicationContext();
        StartAppSDK.appId = appId;
        StartAppSDK.enabled = enabled;
    }
}
