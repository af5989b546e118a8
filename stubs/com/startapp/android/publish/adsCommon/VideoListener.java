// Stand-in for the StartApp SDK: own code written from this app's callers, not the vendor's.
package com.startapp.android.publish.adsCommon;

/** Told when a rewarded video has been watched to the end. */
public interface VideoListener {

    void onVideoCompleted();
}
