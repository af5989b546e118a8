// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
package unnamed;

/**
 * The size of a banner in dp. A width of {@link #FULL_WIDTH} means the banner takes the width
 * it is given.
 */
public class AdSize {

    public static final int FULL_WIDTH = -1;

    /** The standard 320 x 50 dp banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    /** A full-width banner, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    public final int width;
    public final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
