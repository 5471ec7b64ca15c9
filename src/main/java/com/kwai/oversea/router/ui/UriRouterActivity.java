/*
 * Routes an incoming deep link. onCreate records the page that launched it, makes the system bars
 * transparent, and passes the link URI and intent extras to an ordered chain of interceptors that
 * does the dispatch. The page-name, URL and params overrides feed the base activity's page
 * logging, and each branches on whether the link carries an activity_name query parameter. With
 * that parameter, the page is reported as an H5 web view and logPageEnter logs nothing. Without
 * it, the log manager's current or pending page is used.
 */
package com.kwai.oversea.router.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Window;

import androidx.annotation.NonNull;

import app.util2.AppUtils;
import app.util5.DebugFlags;
import app.util5.StringUtils;
import app.util5.UriUtils;

import com.velbeno.gifshow.activity.PartnerBaseActivity;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.log.LogManagerHolder;
import com.velbeno.utility.AppConstants;

import deeplink.DeepLinkParser;

import interceptors.ActivityInterceptor;
import interceptors.RealInterceptor;
import interceptors.YodaInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import routing.Interceptor;
import routing.RealInterceptorChain;

public class UriRouterActivity extends PartnerBaseActivity {

    @Override
    @NonNull
    public String getPageName() {
        return hasActivityName(DeepLinkParser.getDeepLinkUri(getIntent()))
                ? "H5_WEBVIEW_PAGE" : "";
    }

    @Override
    public String getUrl() {
        return "ks://uri_router";
    }

    @Override
    public String getPageParams() {
        Uri uri = DeepLinkParser.getDeepLinkUri(getIntent());
        String params = "";
        if (hasActivityName(uri)) {
            // params is still empty here, so the "activity_name=" prefix is always taken. A link
            // with ?activity_name=promo yields "activity_name=promo".
            String activity_name =
                    StringUtils.isEmpty(params) ? "activity_name=" : ("&activity_name=");
            return params += activity_name + UriUtils.getQueryParam(uri, "activity_name");
        }
        ILogManager logManager = LogManagerHolder.logManager;
        // With no current page there is nothing to report, so an empty string is returned instead
        // of dereferencing null.
        if (logManager.getCurrentPage() == null) {
            return "";
        }
        params = StringUtils.isEmpty(params)
                ? logManager.getCurrentPage().params : ("&" + logManager.getCurrentPage().params);
        return params;
    }

    @Override
    public void finish() {
        // The exit transition is set after finishing. The animation ids come from intent extras
        // and default to 0, which the platform treats as no animation.
        super.finish();
        overridePendingTransition(getIntent().getIntExtra("finish_enter_page_animation", 0), getIntent().getIntExtra("finish_exit_page_animation", 0));
    }

    @Override
    public void logPageEnter() {
        Uri uri = DeepLinkParser.getDeepLinkUri(getIntent());
        if (!hasActivityName(uri)) {
            ILogManager logManager = LogManagerHolder.logManager;
            if (logManager.getPendingPage() != null) {
                logManager.logPage(logManager.getPendingPage());
            }
        }
    }

    /**
     * Null and opaque URIs count as having no activity name, because query parameters can only be
     * read from hierarchical URIs.
     */
    public final boolean hasActivityName(Uri uri) {
        return uri != null && uri.isHierarchical() && !StringUtils.isEmpty(UriUtils.getQueryParam(uri, "activity_name"));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String prePageName = "UN_KNOW";
        // getReferrer() prefers the EXTRA_REFERRER and EXTRA_REFERRER_NAME extras over the real
        // caller. Both are therefore removed while it is read and then put back, so prePageName is
        // the actual launching referrer or "UN_KNOW".
        if (getIntent() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Parcelable referrerExtra = null;
            Intent intent = getIntent();
            try {
                // Unparcelling a Parcelable from another app's extras can throw. A failure leaves
                // the referrer null instead of aborting the launch.
                referrerExtra = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
            } catch (RuntimeException e) {
                e.printStackTrace();
                Objects.toString(intent.getExtras());
                int debug = AppConstants.DEBUG;
            }
            Uri originalUrl = (Uri) referrerExtra;
            String originalRef = getIntent().getStringExtra(Intent.EXTRA_REFERRER_NAME);
            getIntent().removeExtra(Intent.EXTRA_REFERRER);
            getIntent().removeExtra(Intent.EXTRA_REFERRER_NAME);
            Uri currentUri = getReferrer();
            if (currentUri != null) {
                prePageName = currentUri.toString();
            }
            getIntent().putExtra(Intent.EXTRA_REFERRER, originalUrl);
            getIntent().putExtra(Intent.EXTRA_REFERRER_NAME, originalRef);
        }
        Window window = getWindow();
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Order matters: ActivityInterceptor runs first and YodaInterceptor receives the referrer
        // page. A logging handler is added only on pre-online builds, and RealInterceptor comes
        // last.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new ActivityInterceptor());
        interceptors.add(new YodaInterceptor(prePageName));
        if (AppUtils.isPreOnline()) {
            interceptors.add(new app.debug.LoggerDeepLinkHandler());
        }
        interceptors.add(new RealInterceptor());
        Uri uri = DeepLinkParser.getDeepLinkUri(getIntent());
        Bundle bundle = null;
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
        }
        if (DebugFlags.enabled) {
            if (uri != null) {
                uri.toString();
            }
            if (bundle != null) {
                bundle.toString();
            }
            int debug = AppConstants.DEBUG;
        }
        try {
            if (interceptors.size() <= 0) {
                throw new AssertionError();
            }
            // The chain starts at position 1 because the interceptor at position 0 is invoked
            // directly with it.
            RealInterceptorChain chain = new RealInterceptorChain(interceptors, 1, uri, UriRouterActivity.this, bundle);
            interceptors.get(0).intercept(chain);
        } catch (IOException e) {
            e.printStackTrace();
            e.toString();
            int debug = AppConstants.DEBUG;
        }
    }
}
