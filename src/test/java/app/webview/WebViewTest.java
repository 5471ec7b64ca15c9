package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.router.ui.UriRouterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.storage.DefaultPreferences;
import start.AppFlow;
import start.AppStart;
import start.FinishFlow;
import start.SignedIn;
import stubs.server.RestStandIn;
import web.WebUrls;

/** The sign-in screen's privacy link and the finish screen's host centre open the app's web view. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private RestStandIn server;

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The privacy link under "Log in" opens the policy page the setting names, titled with the link's text. */
    @Test
    public void privacyLinkOnSignInOpensThePolicyPage() throws Exception {
        String page = server.baseUrl() + "static/privacy.html";
        DefaultPreferences.prefs.edit().putString("privacyPolicyProtocolLink", page).commit();
        SignedIn.signOut();
        Activity login = AppStart.launch();
        TextView link = login.findViewById(R.id.login_protocol);
        Spanned text = (Spanned) link.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);

        Activity web = AppStart.start(AppFlow.nextStarted(login, "WebViewActivity2"));
        assertEquals("Privacy Policy", ((TextView) web.findViewById(R.id.webview_title)).getText().toString());
        assertEquals(page, Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** "Host centre" on the finish screen: its partner link goes through the router to the web view. */
    @Test
    public void hostCentreOnTheFinishScreenOpensItsPageThroughTheRouter() throws Exception {
        WebUrls.hostCenterUrl = server.baseUrl() + "static/host-center.html";
        AppFlow.signIn(server);
        Activity finish = FinishFlow.finishScreen(false);
        finish.findViewById(R.id.live_finish_hostcenter).performClick();
        assertTrue(finish.isFinishing());

        Intent link = FinishFlow.nextLink(finish);
        assertEquals("livepartner://webview?url=" + WebUrls.hostCenterUrl, link.getDataString());
        Activity router = FinishFlow.open(link);
        assertEquals(UriRouterActivity.class, router.getClass());
        assertTrue(router.isFinishing());
        Activity web = AppStart.start(AppFlow.nextStarted(router, "WebViewActivity2"));
        // the link carries no title
        assertEquals("", ((TextView) web.findViewById(R.id.webview_title)).getText().toString());
        assertEquals(WebUrls.hostCenterUrl, Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** A web view link that names no page: nothing loads, so no loading dialog is left over the screen. */
    @Test
    public void aWebViewLinkWithoutAPageShowsNoLoader() throws Exception {
        AppStart.launch();
        Activity router = FinishFlow.open(new Intent(Intent.ACTION_VIEW, Uri.parse("livepartner://webview")));
        assertTrue(router.isFinishing());
        Activity web = AppStart.start(AppFlow.nextStarted(router, "WebViewActivity2"));
        assertNull(((FragmentActivity) web).getSupportFragmentManager().findFragmentByTag("loading"));
    }
}
