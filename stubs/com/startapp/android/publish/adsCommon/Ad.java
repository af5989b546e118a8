// Stand-in for the StartApp SDK: own code written from this app's callers, not the vendor's.
package com.startapp.android.publish.adsCommon;

/** An ad that listeners are told about. */
public class Ad {

    Ad() {
    }
}
