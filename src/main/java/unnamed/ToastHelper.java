/*
 * Shows a message as a short toast right away, on the given activity.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

public class ToastHelper {

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
