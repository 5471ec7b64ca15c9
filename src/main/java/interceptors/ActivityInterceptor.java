/*
 * Acts as one routing step over a chain's link, activity and extras. It starts the named component
 * in this app's package, with the chain's extras, and finishes the routing activity. When the name
 * is absent or no activity resolves, the link passes on through chain.proceed.
 */
package interceptors;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;

import routing.Interceptor;
import routing.RealInterceptorChain;

/**
 * Opens an activity of this app named by the link's "activity_name" parameter, e.g.
 * ks://uri_router?activity_name=com.kwai.oversea.live.activity.LiveActivity; other links go on.
 */
public class ActivityInterceptor implements Interceptor {
    @Override
    public void intercept(RealInterceptorChain chain) throws IOException {
        Uri uri = chain.uri;
        // Opaque links such as mailto: have no query and getQueryParameter throws on them, so
        // isHierarchical is checked first.
        String name = uri != null && uri.isHierarchical() ? uri.getQueryParameter("activity_name") : null;
        if (name != null && !name.isEmpty()) {
            Intent intent = new Intent().setComponent(new ComponentName(chain.activity.getPackageName(), name));
            if (chain.extras != null) {
                intent.putExtras(chain.extras);
            }
            if (intent.resolveActivity(chain.activity.getPackageManager()) != null) {
                chain.activity.startActivity(intent);
                chain.activity.finish();
                return;
            }
        }
        chain.proceed(uri);
    }
}
