// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
package unnamed;

/** Callbacks of a {@link VideoAd}, all on the main thread. */
public interface VideoAdListener {

    void onAdLoaded();

    void onAdOpened();

    void onVideoStarted();

    void onVideoCompleted();

    void onRewarded(VideoReward reward);

    void onAdClosed();

    /** The ad could not be shown; followed by {@link #onAdFailed()}. */
    void onAdError(int errorCode);

    void onAdFailed();
}
