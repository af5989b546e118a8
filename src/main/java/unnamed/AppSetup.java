package unnamed;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * StartApp interstitial helper. init() and prepareAds() ask for a fresh interstitial; attach()
 * and showAds() show it on the given screen. Each request is shown once, and the first screen of
 * a run gets one without asking.
 */
public class AppSetup {

    private static boolean adWanted = true;

    public static void init() {
        adWanted = true;
    }

    public static void prepareAds() {
        init();
    }

    /**
     * Shows the requested interstitial over the activity. The ad is built per screen, so it never
     * outlives the activity it was shown on.
     */
    public static void attach(Activity activity) {
        if (!adWanted || activity == null || activity.isFinishing()) {
            return;
        }
        adWanted = false;
        StartAppAd interstitial = new StartAppAd(activity);
        interstitial.showAd();
    }

    public static void showAds(Activity activity) {
        attach(activity);
    }
}
