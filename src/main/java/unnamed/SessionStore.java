/*
 * Opens the private preference file named CommonUtils.PREFS_NAME once, at construction, and keeps
 * the handle for the object's lifetime.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session state of the offers screen, kept in the app's preference store.
 */
public class SessionStore {

    private final SharedPreferences preferences;

    public SessionStore(Context context) {
        preferences = context.getSharedPreferences(CommonUtils.PREFS_NAME, Context.MODE_PRIVATE);
    }
}
