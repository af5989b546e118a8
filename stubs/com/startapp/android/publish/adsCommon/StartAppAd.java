// Stand-in for the StartApp SDK: own code written from this app's callers, not the vendor's.
// Nothing is fetched or displayed: a load succeeds on the main thread, and a shown ad is
// reported as displayed and then hidden.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/** A full-screen ad. Listeners are given this object as the ad. */
public class StartAppAd extends Ad {

    public enum AdMode {
        REWARDED_VIDEO
    }

    /** The config of the last splash asked for. */
    private static SplashConfig splashConfig;

    private final Context context;
    private VideoListener videoListener;
    /** The mode of the load that finished and has not been shown yet, or null. */
    private AdMode loadedMode;

    /** The context is only kept, so this can be built before an activity is attached. */
    public StartAppAd(Context context) {
        this.context = context;
    }

    /**
     * Shows the splash screen on a fresh start. The stand-in shows nothing and leaves the
     * activity as it is; it keeps the config.
     */
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        if (savedInstanceState == null) {
            splashConfig = config;
        }
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /** Loads an ad of the mode; the listener hears about it on the main thread. */
    public void loadAd(final AdMode mode, final AdEventListener listener) {
        loadedMode = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Every load succeeds here and onFailedToReceiveAd is never called, unlike
                // StartApp, whose loads can fail and report it through that callback.
                loadedMode = mode;
                if (listener != null) {
                    listener.onReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    /**
     * Shows the ad. The listener hears displayed and then hidden on the main thread; a loaded
     * rewarded video is watched to the end in between.
     */
    public void showAd(final AdDisplayListener listener) {
        final AdMode shownMode = loadedMode;
        loadedMode = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Displayed and hidden are reported even when nothing was loaded, and
                // adNotDisplayed never is, unlike StartApp, which reports adNotDisplayed for an ad
                // it cannot show.
                if (listener != null) {
                    listener.adDisplayed(StartAppAd.this);
                }
                if (shownMode == AdMode.REWARDED_VIDEO && videoListener != null) {
                    videoListener.onVideoCompleted();
                }
                if (listener != null) {
                    listener.adHidden(StartAppAd.this);
                }
            }
        });
    }
}
