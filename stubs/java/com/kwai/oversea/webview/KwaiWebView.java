// Stand-in for the maker's Yoda-based web view: a plain WebView with JavaScript and DOM storage
// on, as the app's H5 pages (sign-in help, live rules) need.
package com.kwai.oversea.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class KwaiWebView extends WebView {
    public KwaiWebView(Context context) {
        super(context);
        init();
    }

    public KwaiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KwaiWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
