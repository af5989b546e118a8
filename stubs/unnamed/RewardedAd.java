// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
package unnamed;

/** A rewarded video that reports to a {@link RewardedAdListener}. */
public interface RewardedAd {

    void loadAd(String adUnitId, AdRequest request);

    void setRewardedVideoAdListener(RewardedAdListener listener);

    void show();
}
