/*
 * Builds, without showing, a toast whose text and length come from two int codes.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Toast marked by its kind: a success message starts with a check mark.
 */
public class StatusToast {

    public static final int SUCCESS = 1;

    /**
     * A duration of 1 shows the toast long, anything else short.
     */
    public static Toast makeText(Activity activity, String message, int type, int duration) {
        // Only SUCCESS changes the text. For example, "Saved" becomes a check mark, a space, then
        // "Saved"; any other type leaves it unchanged.
        String text = type == SUCCESS ? "\u2714 " + message : message;
        return Toast.makeText(activity, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
