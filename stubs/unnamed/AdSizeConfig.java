// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
package unnamed;

/** The banner size used by default. */
public class AdSizeConfig {

    public static final BannerSize bannerSize = AdSizes.BANNER;
}
