package routing;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.util.List;

/**
 * The rest of the routing steps for one link: index is the next interceptor to run.
 */
public class RealInterceptorChain {
    public final List<Interceptor> interceptors;
    public final int index;
    public final Uri uri;
    public final Activity activity;
    public final Bundle extras;

    public RealInterceptorChain(List<Interceptor> interceptors, int index, Uri uri, Activity activity, Bundle extras) {
        this.interceptors = interceptors;
        this.index = index;
        this.uri = uri;
        this.activity = activity;
        this.extras = extras;
    }

    /** Runs the next interceptor with the link, possibly rewritten; past the last one nothing happens. */
    public void proceed(Uri uri) throws IOException {
        if (index >= interceptors.size()) {
            return;
        }
        interceptors.get(index).intercept(new RealInterceptorChain(interceptors, index + 1, uri, activity, extras));
    }
}
