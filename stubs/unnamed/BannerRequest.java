// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
package unnamed;

/** An ad request with default settings. Nothing is sent anywhere. */
public class BannerRequest {

    BannerRequest() {
    }

    public static class Builder {

        public BannerRequest build() {
            return new BannerRequest();
        }
    }
}
