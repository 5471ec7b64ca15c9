package live.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.toast.KSToast;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.service.LiveStreamService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.prefs.LiveRulePreferences;
import app.storage.LivePreferences;
import auth.AuthStore;
import config.ShareConfig;
import start.AppFlow;
import start.AppStart;
import start.LiveFlow;
import start.PrepareFlow;
import start.SignedIn;
import stubs.server.RestStandIn;

/** From the app's start a signed-in user prepares a live (cover, caption, options, permissions, capture consent) and starts the push. */
@RunWith(RobolectricTestRunner.class)
public class PrepareLiveTest {
    private RestStandIn server;

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
    }

    @After
    public void stopServer() {
        // Any live a test started is ended before signing out and stopping the server.
        LiveFlow.end();
        SignedIn.signOut();
        server.stop();
    }

    static String state(RestStandIn server) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "stand-in/state").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aSignedInUserPreparesALiveAndStartsThePush() throws Exception {
        // A one-item cart: key 2 is what the state later shows as sellCartComponent, and the title
        // is what the panel row shows.
        String cart = "[{\"key\":2,\"title\":\"Gifts for goals\",\"iconUrl\":\"" + server.baseUrl() + "static/cart2.png\"}]";
        // The fans and coin values come back as the home's follower count 12 and coin count 34.
        Activity home = PrepareFlow.home(server, "authStatus=4&fans=12&coin=34&sellCartComponents=" + URLEncoder.encode(cart, "UTF-8"));
        assertEquals("34", ((TextView) home.findViewById(R.id.live_home_coin_count)).getText().toString());
        assertEquals("12", ((TextView) home.findViewById(R.id.live_home_followers_count)).getText().toString());
        SignedIn.waitFor(() -> server.requested.contains("/static/head/4711.png"));

        Activity prepare = PrepareFlow.prepare(home);
        // Reaching prepare leaves IsAgreedLiveRules stored as true.
        assertTrue(LiveRulePreferences.preferences.getBoolean("IsAgreedLiveRules", false));
        // no cover yet: Go live is off, and a tap only asks for a cover
        String tip = prepare.getString(R.string.tip_cover_not_set);
        assertFalse(prepare.findViewById(R.id.live_prepare_livenow).isEnabled());
        prepare.findViewById(R.id.live_prepare_livenow).performClick();
        // The text is compared with contentEquals because the toast's text is a CharSequence, not
        // necessarily a String.
        SignedIn.waitFor(() -> KSToast.current != null && KSToast.current.get() != null
                && tip.contentEquals(KSToast.current.get().options.text));
        assertNull(PrepareFlow.popup(prepare));
        // The returned file is kept so that its byte length can be matched against coverSize in
        // the state.
        File cover = PrepareFlow.pickCover(prepare, 0xFF2266CC);
        assertTrue(prepare.findViewById(R.id.live_prepare_livenow).isEnabled());
        PrepareFlow.caption(prepare, "Speedrun tonight");
        // the gift lists are fetched and their images preloaded for the live
        SignedIn.waitFor(() -> server.requested.contains("/rest/o/live/livePartner/gift/liveGift")
                && server.requested.contains("/rest/o/live/livePartner/gift/specialGift") && server.requested.contains("/static/gift4.png"));
        // earn money: the panel lists the user's component; tapping its row selects it
        prepare.findViewById(R.id.live_prepare_earn_money).performClick();
        AppFlow.settle();
        // The panel is a child of the partner_content fragment, so it is looked up through that
        // fragment's child manager rather than the activity's.
        Fragment content = ((FragmentActivity) prepare).getSupportFragmentManager().findFragmentByTag("partner_content");
        DialogFragment panel = (DialogFragment) content.getChildFragmentManager().findFragmentByTag("PrePushEarnMoneyView");
        TextView title = panel.getDialog().findViewById(R.id.pre_push_earn_money_item_title);
        assertEquals("Gifts for goals", title.getText().toString());
        ((View) title.getParent()).performClick();
        AppFlow.settle();
        assertTrue(((CompoundButton) panel.getDialog().findViewById(R.id.pre_push_earn_money_item_switch)).isChecked());
        panel.dismiss();
        AppFlow.settle();
        assertTrue(prepare.findViewById(R.id.live_prepare_earn_money).isSelected());
        prepare.findViewById(R.id.live_prepare_share_notification).performClick(); // notify fans: on by default, now off
        prepare.findViewById(R.id.live_push_orientation_switch).performClick(); // vertical push
        AppFlow.settle();
        PrepareFlow.goLive(prepare);
        // Here two permissions are asked for, in this order.
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE),
                PrepareFlow.grantPermissions(prepare));
        PrepareFlow.allowOverlay(prepare);
        PrepareFlow.consent(prepare, true);

        SignedIn.waitFor(prepare::isFinishing);
        String state = state(server);
        // Each check pins one value the push started with: caption, fans not notified, portrait
        // push, component key 2, and the exact cover size in bytes.
        assertTrue(state, state.contains("\"caption\":\"Speedrun tonight\""));
        assertTrue(state, state.contains("\"notifyFans\":\"false\""));
        assertTrue(state, state.contains("\"landscape\":\"false\""));
        assertTrue(state, state.contains("\"sellCartComponent\":\"2\""));
        assertTrue(state, state.contains("\"coverSize\":" + cover.length()));

        Intent service;
        do { // the gift downloads at prepare start the download service too
            service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(LiveStreamService.class.getName()));
        assertEquals(LiveStreamService.class.getName(), service.getComponent().getClassName());
        // The service receives, as KEY_RESULT_DATA, an intent with the action the consent step
        // produced.
        assertEquals("screen-capture-grant", ((Intent) service.getParcelableExtra("KEY_RESULT_DATA")).getAction());
        Intent streamScreen = AppFlow.nextStarted(prepare, "LiveStreamActivity");
        assertTrue(streamScreen != null);
        // neither Facebook nor WhatsApp selected: the stream screen shares nothing
        Activity stream = AppStart.start(streamScreen);
        AppFlow.settle();
        // No share target was selected, so no share intent may be started and no short link may be
        // requested.
        assertTrue(sent(stream).isEmpty());
        assertFalse(server.requested.contains("/rest/n/share/shortLink"));

        // the next visit restores the pushed cover, as the server keeps it
        PrepareFlow.prepare(home);
        // Pulls the digits of liveStreamId out of the state with a dot-all regex; if the key were
        // absent, replaceAll would return the whole state unchanged and the wait below would time
        // out.
        String liveId = state.replaceAll("(?s).*\"liveStreamId\":\"(\\d+)\".*", "$1");
        SignedIn.waitFor(() -> server.requested.contains("/stand-in/cover/" + liveId));
    }

    /** A row selected in the earn-money panel stays selected while the list is scrolled to its end and back. */
    @Test
    public void theEarnMoneySelectionSurvivesAScrollThroughTheList() throws Exception {
        StringBuilder cart = new StringBuilder("[");
        // Builds twenty components, keys 1 to 20 titled Goal 1 to Goal 20, with a comma before
        // each but the first.
        for (int key = 1; key <= 20; key++) {
            cart.append(key > 1 ? "," : "").append("{\"key\":").append(key).append(",\"title\":\"Goal ").append(key).append("\"}");
        }
        Activity prepare = PrepareFlow.prepare(PrepareFlow.home(server, "authStatus=4&sellCartComponents=" + URLEncoder.encode(cart + "]", "UTF-8")));
        prepare.findViewById(R.id.live_prepare_earn_money).performClick();
        AppFlow.settle();
        Fragment content = ((FragmentActivity) prepare).getSupportFragmentManager().findFragmentByTag("partner_content");
        DialogFragment panel = (DialogFragment) content.getChildFragmentManager().findFragmentByTag("PrePushEarnMoneyView");
        RecyclerView list = panel.getDialog().findViewById(R.id.earn_money_item_list_view);
        list.getChildAt(0).performClick();
        AppFlow.settle();
        // Tapping the first row selects key 1, so the stored type reads 1.
        assertEquals(1, LivePreferences.getSelectedEarnMoneyType());
        // Scrolling far past the list's height reaches the end, so rows are recycled for later
        // keys; the reverse scroll returns to the top.
        list.scrollBy(0, 100000);
        AppFlow.settle();
        assertEquals(1, LivePreferences.getSelectedEarnMoneyType());
        list.scrollBy(0, -100000);
        AppFlow.settle();
        assertEquals(1, LivePreferences.getSelectedEarnMoneyType());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only the row at adapter position 0 may show its switch on; a recycled row that kept
            // an old checked state fails here.
            assertEquals(list.getChildAdapterPosition(row) == 0, ((CompoundButton) row.findViewById(R.id.pre_push_earn_money_item_switch)).isChecked());
        }
    }

    /** With Facebook and WhatsApp selected, going live shares the stand-in's short link to both, in that order. */
    @Test
    public void goingLiveSharesTheShortLinkToFacebookThenWhatsApp() throws Exception {
        Activity prepare = PrepareFlow.prepare(PrepareFlow.home(server, "authStatus=4"));
        PrepareFlow.pickCover(prepare, 0xFF2266CC);
        PrepareFlow.caption(prepare, "Night raid, come watch");
        prepare.findViewById(R.id.live_prepare_share_facebook).performClick();
        prepare.findViewById(R.id.live_prepare_share_whatsapp).performClick();
        AppFlow.settle();
        assertTrue(prepare.findViewById(R.id.live_prepare_share_facebook).isSelected());
        assertTrue(prepare.findViewById(R.id.live_prepare_share_whatsapp).isSelected());
        Activity stream = LiveFlow.start(prepare);
        String liveId = LiveFlow.service.get().presenterHolder.streamInfo.value.liveStreamId;
        String userId = AuthStore.INSTANCE.getInfo().getId();

        List<Intent> shares = new ArrayList<>();
        // Because sent drains the queue, each poll adds to shares instead of re-reading, and the
        // wait ends after two intents.
        LiveFlow.waitFor(20, () -> {
            shares.addAll(sent(stream));
            return shares.size() >= 2;
        });
        AppFlow.settle(); // and no more
        shares.addAll(sent(stream));
        assertEquals(2, shares.size());
        assertEquals("com.facebook.katana", shares.get(0).getPackage());
        assertEquals("com.whatsapp", shares.get(1).getPackage());
        // The expected text is "user" plus the id, a fixed line, the caption and a space; the
        // short link follows.
        String before = "user" + userId + " is live on Live Partner, come and watch!\nNight raid, come watch ";
        for (Intent share : shares) {
            String text = share.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.startsWith(before + server.baseUrl() + "s/"));
            // the short link leads to this live's long link
            HttpURLConnection c = (HttpURLConnection) new URL(text.substring(before.length())).openConnection();
            // Redirects are not followed, so the 302 status and its Location header can be read.
            c.setInstanceFollowRedirects(false);
            assertEquals(302, c.getResponseCode());
            Uri longLink = Uri.parse(c.getHeaderField("Location"));
            c.disconnect();
            // The long link must start with the configured share URL, then carry the live id twice
            // and the author id.
            assertTrue(longLink.toString(), longLink.toString().startsWith(ShareConfig.shareUrl + "?"));
            assertEquals(liveId, longLink.getQueryParameter("live_stream_id"));
            assertEquals(liveId, longLink.getQueryParameter("share_item_info"));
            assertEquals(userId, longLink.getQueryParameter("liveAuthorId"));
        }
    }

    /** The share intents (ACTION_SEND) started since the last call, oldest first (Robolectric hands them back newest first). */
    static List<Intent> sent(Activity from) {
        List<Intent> sent = new ArrayList<>();
        // Each getNextStartedActivity call removes an intent, so the loop empties the queue and
        // keeps only ACTION_SEND intents.
        for (Intent next; (next = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_SEND.equals(next.getAction())) {
                sent.add(next);
            }
        }
        Collections.reverse(sent);
        return sent;
    }
}
