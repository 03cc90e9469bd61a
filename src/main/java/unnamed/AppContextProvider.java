/*
 * Keeps the application context from App for code that has none of its own; it is null until
 * App.onCreate runs.
 */
package unnamed;

import android.content.Context;

public class AppContextProvider {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }
}
