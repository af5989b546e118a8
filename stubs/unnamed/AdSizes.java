// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
package unnamed;

/** Fixed banner sizes. */
public class AdSizes {

    /** The standard 320 x 50 dp banner. */
    public static final BannerSize BANNER = new BannerSize(320, 50);
}
