/*
 * Reports whether a usable network is present: before Android M the active network need only be
 * connected, while from M on its capabilities must be marked validated, that is, confirmed by the
 * system to reach the internet; no capabilities means false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {

    public static boolean hasInternetConnection(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                result = ni.isConnected();
            }
        } else {
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (nc != null) {
                result = nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }
        return result;
    }
}
