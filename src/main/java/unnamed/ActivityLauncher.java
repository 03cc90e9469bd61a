package unnamed;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
    /**
     * Starts the screen for a result with this request code, and finishes the caller when asked.
     */
    public static void start(Activity activity, Intent intent, int requestCode, boolean finish) {
        activity.startActivityForResult(intent, requestCode);
        if (finish) {
            activity.finish();
        }
    }
}
