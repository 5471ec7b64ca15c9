/*
 * Shows a web page whose title and URL come from the activity intent extras "key_title" and
 * "key_url". onBind does the setup only while the activity is alive: it creates a cancelable
 * loading dialog on the activity's fragment manager, sets the title and background, shows the
 * loader when a URL is given, and installs a client that dismisses the loader when a page
 * finishes. onUnbind dismisses any loader, and onDestroy detaches the client and destroys the
 * WebView.
 */
package app.webview;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.imagepipeline.producers.LoadingDialogHelper;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.webview.KwaiWebView;
import com.smile.gifmaker.mvps.presenter.BasePresenter;

import app.util2.AppUtils;
import app.util5.ActivityUtils;

public class WebViewPresenter extends BasePresenter {
    public KwaiWebView webView;
    public TextView titleView;

    public LoadingDialogHelper pageLoader;

    @Override
    public void doBindView(View rootView) {
        webView = rootView.findViewById(R.id.webview);
        titleView = rootView.findViewById(R.id.webview_title);
    }

    @Override
    public void onBind() {
        // If the activity is not alive, nothing is set up and pageLoader stays null, which
        // onUnbind checks for.
        if (ActivityUtils.isActivityAlive(getActivity())) {
            LoadingDialogHelper pageLoader = new LoadingDialogHelper();
            // The host activity must be a FragmentActivity, or this cast throws.
            pageLoader.fragmentManager = ((FragmentActivity) getActivity()).getSupportFragmentManager();
            pageLoader.cancelable = true;
            this.pageLoader = pageLoader;
            titleView.setText(getActivity().getIntent().getStringExtra("key_title"));
            // With no "key_url" extra, no loader is shown and nothing is loaded; only the title
            // and background are set.
            String url = getActivity().getIntent().getStringExtra("key_url");
            webView.setBackgroundColor(AppUtils.getColor2(R.color.global_bg_color));
            // The loader starts before the client is installed; dismiss() then runs each time a
            // page finishes.
            if (url != null) {
                this.pageLoader.show();
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    WebViewPresenter.this.pageLoader.dismiss();
                }
            });
            if (url != null) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onUnbind() {
        if (pageLoader != null) {
            pageLoader.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // A new default client is installed before destroy, so late page-finished callbacks no
            // longer reach this presenter's loader.
            webView.setWebViewClient(new WebViewClient());
            webView.destroy();
        }
    }
}
