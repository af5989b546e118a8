// Stand-in for the StartApp SDK: own code written from this app's callers, not the vendor's.
package com.startapp.android.publish.ads.splash;

/** How the splash screen looks. Each setter returns this config. */
public class SplashConfig {

    public enum Theme {
        /**
         * Only OCEAN exists in this stub, while StartApp's Theme enum offers further themes.
         */
        OCEAN
    }

    public enum Orientation {
        PORTRAIT
    }

    private Theme theme;
    private String appName;
    private int logo;
    private Orientation orientation;

    public SplashConfig setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }

    public SplashConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    /** The logo's drawable id. */
    public SplashConfig setLogo(int logo) {
        this.logo = logo;
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        this.orientation = orientation;
        return this;
    }
}
