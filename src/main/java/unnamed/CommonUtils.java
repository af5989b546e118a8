package unnamed;

import android.app.AlertDialog;

/**
 * Second name of NetworkUtils, plus the alert dialog that Offer_Activity shows on a failed fetch.
 */
public class CommonUtils extends NetworkUtils {
    public static AlertDialog alertDialog;
}
