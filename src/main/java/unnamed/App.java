package unnamed;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The app's start: hands its context to AppContextProvider and initializes Fresco, which
 * SimpleDraweeView needs before it inflates.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextProvider.setAppContext(this);
        Fresco.initialize(this);
    }
}
