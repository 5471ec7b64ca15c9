package interceptors;

import android.content.Intent;
import android.net.Uri;

import java.io.IOException;

import app.webview.WebViewActivity2;
import routing.Interceptor;
import routing.RealInterceptorChain;

/**
 * Opens web links (http and https) in the app's web view, telling it which page the user came
 * from; other links go on.
 */
public class YodaInterceptor implements Interceptor {
    public final String prePageName;

    public YodaInterceptor(String prePageName) {
        this.prePageName = prePageName;
    }

    @Override
    public void intercept(RealInterceptorChain chain) throws IOException {
        Uri uri = chain.uri;
        String scheme = uri == null ? null : uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            Intent intent = new Intent(chain.activity, WebViewActivity2.class);
            intent.putExtra("key_url", uri.toString());
            intent.putExtra("pre_page", prePageName);
            chain.activity.startActivity(intent);
            chain.activity.finish();
            return;
        }
        chain.proceed(uri);
    }
}
