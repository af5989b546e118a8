/*
 * Static helpers over shared state. Every string read and write goes to the one private
 * preferences file named by PREFS_NAME, and a single static field tracks the progress dialog so
 * that showProgress and dismissProgress pair up across screens.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's string store (one SharedPreferences file), the network check, the single progress
 * dialog and the alert dialog that Offer_Activity shows on a failed fetch.
 */
public class CommonUtils {

    public static AlertDialog alertDialog;

    static final String PREFS_NAME = "invovay_rewardable_prefs";

    private static ProgressDialog progressDialog;

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk later, so a getString
        // straight afterwards already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return preferences(context).getString(key, def);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network, getActiveNetworkInfo returns null, and that is also
        // reported as offline.
        return info != null && info.isConnected();
    }

    /**
     * Shows a non-cancelable progress dialog, replacing any one still showing.
     */
    public static void showProgress(Activity activity, String message) {
        // Runs even when the activity is finishing, so an old dialog is still removed before the
        // early return.
        dismissProgress();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Safe to call when nothing is showing or the dialog's screen is already gone.
     */
    public static void dismissProgress() {
        ProgressDialog dialog = progressDialog;
        // The field is cleared before dismissing, so a repeat call or a dismiss that throws leaves
        // nothing behind.
        progressDialog = null;
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The window was already detached along with its activity
        }
    }
}
