/*
 * Gates StartApp interstitials with one static flag: prepareAds raises it and showAds lowers it
 * just before showing, so each request shows at most one ad.
 */
package unnamed;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * StartApp interstitial helper. prepareAds() asks for a fresh interstitial; showAds() shows it on
 * the given screen. Each request is shown once, and the first screen of a run gets one without
 * asking.
 */
public class AdsHelper {

    /**
     * Static, so one request is shared by all screens; a screen that is already finishing returns
     * early and leaves the flag raised for the next one.
     */
    private static boolean adWanted = true;

    public static void prepareAds() {
        adWanted = true;
    }

    /**
     * Shows the requested interstitial over the activity. The ad is built per screen, so it never
     * outlives the activity it was shown on.
     */
    public static void showAds(Activity activity) {
        if (!adWanted || activity == null || activity.isFinishing()) {
            return;
        }
        adWanted = false;
        StartAppAd interstitial = new StartAppAd(activity);
        interstitial.showAd();
    }
}
