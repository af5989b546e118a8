// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
package unnamed;

/** An ad request with default settings. Nothing is sent anywhere. */
public class AdRequestConfig {

    AdRequestConfig() {
    }

    public static class Builder {

        public AdRequestConfig build() {
            return new AdRequestConfig();
        }
    }
}
