// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's entry point: one instance per process. */
public class zzmb {

    private static final zzmb INSTANCE = new zzmb();

    private Context appContext;
    private String appId;
    private Object settings;

    private zzmb() {
    }

    public static zzmb zziv() {
        return INSTANCE;
    }

    /** Initialises the SDK with the app id; settings may be null. */
    public void zza(Context context, String appId, Object settings) {
        this.appContext = context.getApplicationContext();
        this.appId = appId;
        this.settings = settings;
    }

    /** A new rewarded video for the context, usable as both a VideoAd and a RewardedAd. */
    public RewardedVideoAdInstance getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAdInstance(context);
    }
}
