/*
 * Checks that hasInternetConnection reports true only when the active network's capabilities
 * include NET_CAPABILITY_VALIDATED.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    @Test
    public void onlyAValidatedActiveNetworkCounts() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // The active network gets capabilities with no flags, so it is present but not validated
        // and the result is false.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        assertFalse(NetworkUtils.hasInternetConnection(context));

        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        assertTrue(NetworkUtils.hasInternetConnection(context));

        // With no active network info the result turns false again, even though validated
        // capabilities were set.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.hasInternetConnection(context));
    }
}
