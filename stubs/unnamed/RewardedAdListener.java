// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
package unnamed;

/** Callbacks of a {@link RewardedAd}, all on the main thread. */
public interface RewardedAdListener {

    void onAdLoaded();

    void onAdFailedToLoad(AdError adError);

    void onAdOpened();

    void onAdStarted();

    void onAdCompleted();

    void onAdReward(int amount);

    void onAdClosed();

    /** The user left the app from the ad; the stand-in never reports it. */
    void onAdLeftApplication();
}
