// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
package unnamed;

/**
 * The size of a banner in dp. A width of {@link #FULL_WIDTH} means the banner takes the width
 * it is given.
 */
public class BannerSize {

    public static final int FULL_WIDTH = -1;

    /** A full-width banner, 50 dp high. */
    public static final BannerSize SMART_BANNER = new BannerSize(FULL_WIDTH, 50);

    public final int width;
    public final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
