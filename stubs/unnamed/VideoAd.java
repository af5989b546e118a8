// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
package unnamed;

/** A rewarded video that reports to a {@link VideoAdListener}. */
public interface VideoAd {

    void loadAd(String adUnitId, AdRequest request);

    void setRewardedVideoAdListener(VideoAdListener listener);

    void show();
}
