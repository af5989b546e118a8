// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
package unnamed;

/** The reward earned by watching a rewarded video to the end. */
public class VideoReward {

    public final String type;
    public final int amount;

    public VideoReward(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
