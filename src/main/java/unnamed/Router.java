package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app page registered under its name: the request is a view Intent for
 * "app://page-name", kept to this app's package.
 */
public class Router {
    private final Context context;
    private final Intent intent;

    private Router(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public static Router build(Context context, String page) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("app://" + page));
        intent.setPackage(context.getPackageName());
        return new Router(context, intent);
    }

    public static void open(Router request) {
        request.context.startActivity(request.intent);
    }
}
