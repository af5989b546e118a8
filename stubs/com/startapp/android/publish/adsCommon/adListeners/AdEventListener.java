// Stand-in for the StartApp SDK: own code written from this app's callers, not the vendor's.
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

/** Callbacks of a load, on the main thread. */
public interface AdEventListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
