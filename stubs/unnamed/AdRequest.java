// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
package unnamed;

/** An ad request with default settings. Nothing is sent anywhere. */
public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
