// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
package unnamed;

/** Why an ad could not be loaded or shown. */
public class AdError {

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
