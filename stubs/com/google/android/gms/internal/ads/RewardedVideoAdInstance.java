// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
// Nothing is fetched or played: a load ends on the main thread, with a video unless there is no
// fill, and show() plays the whole video at once, reporting each step to the listener.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import unnamed.AdError;
import unnamed.AdRequest;
import unnamed.RewardedAd;
import unnamed.RewardedAdListener;
import unnamed.VideoAd;
import unnamed.VideoAdListener;
import unnamed.VideoReward;

/** One rewarded video. Each listener kind that is set is told about every step. */
public class RewardedVideoAdInstance implements VideoAd, RewardedAd {

    /** Error code when show() comes before a load finished. */
    public static final int ERROR_NOT_LOADED = 3;
    /** Error code of a load that found no video. */
    public static final int ERROR_NO_FILL = 4;
    /** Whether loads find a video; only tests turn it off. */
    public static boolean fill = true;
    /** Reward for a finished video. */
    public static final String REWARD_TYPE = "coins";
    /**
     * Every reward here is one of REWARD_TYPE, unlike AdMob, where a rewarded ad's reward type and
     * amount come from the ad unit's settings.
     */
    public static final int REWARD_AMOUNT = 1;

    private final Context context;
    private String adUnitId;
    private AdRequest request;
    private boolean loaded;
    private VideoAdListener videoListener;
    private RewardedAdListener rewardedListener;

    RewardedVideoAdInstance(Context context) {
        this.context = context;
    }

    /**
     * Finishes the load on the main thread and tells the listener set by then: the callers set
     * it right after calling loadAd.
     */
    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        this.request = request;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!fill) {
                    fail(ERROR_NO_FILL, "No fill");
                    return;
                }
                loaded = true;
                if (videoListener != null) {
                    videoListener.onAdLoaded();
                }
                if (rewardedListener != null) {
                    rewardedListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void setRewardedVideoAdListener(VideoAdListener listener) {
        videoListener = listener;
    }

    @Override
    public void setRewardedVideoAdListener(RewardedAdListener listener) {
        rewardedListener = listener;
    }

    /**
     * Plays the loaded video: opened, started, completed, rewarded, closed. Without a finished
     * load the failure is reported instead.
     */
    @Override
    public void show() {
        VideoAdListener video = videoListener;
        RewardedAdListener rewarded = rewardedListener;
        if (!loaded) {
            fail(ERROR_NOT_LOADED, "The ad is not loaded");
            return;
        }
        // A loaded video is shown once.
        loaded = false;
        // All callbacks run at once inside show() in this stub, unlike AdMob, where the video
        // plays full screen and each callback comes later as the user watches and closes it.
        if (video != null) {
            video.onAdOpened();
            video.onVideoStarted();
            video.onVideoCompleted();
            video.onRewarded(new VideoReward(REWARD_TYPE, REWARD_AMOUNT));
            video.onAdClosed();
        }
        if (rewarded != null) {
            rewarded.onAdOpened();
            rewarded.onAdStarted();
            rewarded.onAdCompleted();
            rewarded.onAdReward(REWARD_AMOUNT);
            rewarded.onAdClosed();
        }
    }

    /** Tells each listener that there is no video to show. */
    private void fail(int code, String message) {
        if (videoListener != null) {
            videoListener.onAdError(code);
            videoListener.onAdFailed();
        }
        if (rewardedListener != null) {
            rewardedListener.onAdFailedToLoad(new AdError(code, message));
        }
    }
}
