package interceptors;

import android.content.Intent;
import android.net.Uri;

import java.io.IOException;

import app.deeplink.UriRouter;
import app.registry.UriRegistry;
import routing.Interceptor;
import routing.RealInterceptorChain;

/**
 * The last routing step: opens the page the link table (UriRouter) maps the link to, else hands
 * the link to the activity of this app that declares it, if any, and closes the router.
 */
public class RealInterceptor implements Interceptor {
    @Override
    public void intercept(RealInterceptorChain chain) throws IOException {
        Uri uri = chain.uri;
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(chain.activity.getPackageName());
            // match() only writes what matched: clear what an earlier link left
            UriRouter.INSTANCE.setActivityClass(null);
            UriRouter.INSTANCE.setIntentFactory(null);
            if (UriRouter.INSTANCE.match(UriRegistry.PAGE, uri)) {
                intent = UriRouter.INSTANCE.getActivityClass() != null
                        ? new Intent(chain.activity, UriRouter.INSTANCE.getActivityClass()).setData(uri)
                        : UriRouter.INSTANCE.getIntentFactory().invoke(chain.activity, uri);
            }
            if (chain.extras != null) {
                intent.putExtras(chain.extras);
            }
            if (intent.resolveActivity(chain.activity.getPackageManager()) != null
                    && !chain.activity.getComponentName().equals(intent.resolveActivity(chain.activity.getPackageManager()))) {
                chain.activity.startActivity(intent);
            }
        }
        chain.activity.finish();
    }
}
