/*
 * Resolves a colour resource through ContextCompat, which also works before API 23.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class Utils {
    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
