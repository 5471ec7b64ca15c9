package live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.live.widget.LiveUserLevelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;

import app.fenlevik.FenleVikSession;
import livedata.LiveStreamInfo;
import start.AppFlow;
import start.AppStart;
import start.LiveFlow;
import start.MessageFlow;
import start.SignedIn;
import stubs.server.MessageStandIn;
import stubs.server.RestStandIn;

/** A live started from the app's start connects to the message server and shows what viewers send. */
@RunWith(RobolectricTestRunner.class)
public class LiveMessagesTest {
    private RestStandIn server;
    /**
     * Counts connections and room entries, records the keys sent on entry, and pushes messages to
     * the app through feed.
     */
    private MessageStandIn messages;

    @Before
    public void startServers() throws Exception {
        server = RestStandIn.start(0);
        messages = MessageStandIn.start(0);
        server.messageServer(messages);
        AppStart.pointAt(server);
    }

    @After
    public void stopServers() throws Exception {
        MessageFlow.stopService();
        messages.stop();
        server.stop();
    }

    @Test
    public void viewersLinesShowOnTheStreamScreenAndTheOverlay() throws Exception {
        // Sign-in, restart and go-live run in this order, and startLive is handed the screen that
        // goLive opened from the signed-in home.
        Activity home = AppFlow.signIn(server);
        MessageFlow.restartApp();
        Activity stream = MessageFlow.startLive(AppFlow.goLive(home));
        // Waits for at least one room entry and a settled app; only then must exactly one
        // connection be open, so a second connection fails the check below.
        MessageFlow.waitFor(() -> messages.enterRooms.get() >= 1 && MessageFlow.settled());
        assertEquals(1, messages.openConnections());
        // it entered the room of the live it started, with the push token the REST stand-in gave that live
        LiveStreamInfo info = LiveFlow.service.get().presenterHolder.streamInfo.value;
        JsonObject live = LiveFlow.state(server).getAsJsonArray("lives").get(0).getAsJsonObject();
        assertEquals(live.get("liveStreamId").getAsString(), info.liveStreamId);
        // The token the app holds must be the key query that ends the push URL; for example, a URL
        // ending in ?key=abc pairs with mToken abc.
        assertTrue(live.get("pushRtmpUrl").getAsString().endsWith("?key=" + info.mToken));
        // Comparing as a one-element set lets repeated entries with the same id and token pass,
        // while any entry with another id or token fails.
        assertEquals(Collections.singleton(info.liveStreamId + " " + info.mToken), new HashSet<>(messages.entered));

        // Five messages in one feed: a comment with level 12, two gifts, a like and a room entry;
        // the 7 reappears in the like counter's expected text below.
        messages.feed(7, messages.comment("201", "Ann", 12, "hello there"), messages.gift("202", "Bob", 2, 3),
                messages.gift("206", "Fay", 1, 1), messages.like("203", "Cid"), messages.enterRoom("204", "Dee"));
        AppFlow.settle();

        RecyclerView list = stream.findViewById(R.id.live_stream_comment_rv);
        // There is one row per fed message, in feed order: row 0 is the comment and rows 1 to 4
        // are the notices.
        assertEquals(5, list.getChildCount());
        assertEquals("Ann", text(list.getChildAt(0), R.id.llc_msg_name));
        assertEquals("hello there", text(list.getChildAt(0), R.id.msg_tv));
        ViewGroup badges = list.getChildAt(0).findViewById(R.id.medal_flow_layout);
        assertEquals(View.VISIBLE, badges.getChildAt(0).getVisibility());
        // The first badge of the comment row shows the level passed to comment, 12 here.
        assertEquals("12", ((LiveUserLevelView) badges.getChildAt(0)).levelText.getText().toString());
        // each notice shows once: on its message line, the name line empty
        String[] notices = {"Bob sent a gift \u2764 x 3", "Fay sent a gift \u2764", "Cid lit up a heart", "Dee joined the live"};
        for (int i = 0; i < notices.length; i++) {
            // Row i + 1 holds notice i because row 0 is the comment; the gift with a last argument
            // of 1 expects no "x" suffix, while the gift with 3 expects "x 3".
            assertEquals(notices[i], text(list.getChildAt(i + 1), R.id.msg_tv));
            assertEquals("", text(list.getChildAt(i + 1), R.id.llc_msg_name));
        }
        assertEquals("i 7", ((TextView) stream.findViewById(R.id.live_like_count_tv)).getText().toString());

        // a viewer comes in: the watcher count (the live's polled watcher list) shows on the screen and the overlay
        SignedIn.post(server.baseUrl() + "stand-in/watch?userId=301&liveStreamId=" + FenleVikSession.instance.config.getLiveStreamId());
        TextView overlayCount = LiveFlow.service.get().floatWindowView.findViewById(R.id.live_stream_float_audience_count);
        // The overlay's count is what the test waits on; the stream screen's count is read only
        // after the overlay's count has reached 1.
        MessageFlow.waitFor(() -> "1".equals(overlayCount.getText().toString()));
        assertEquals("1", ((TextView) stream.findViewById(R.id.live_stream_images_count)).getText().toString());

        // back in the game, the overlay shows what comes in next
        MessageFlow.leave(stream);
        messages.feed(9, messages.comment("205", "Eve", 0, "from the overlay"));
        AppFlow.settle();
        View overlay = LiveFlow.service.get().floatWindowView;
        RecyclerView fold = overlay.findViewById(R.id.live_stream_comment_rv_fold);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Six items means the five rows from before leaving plus the new comment, so the overlay
        // list keeps earlier messages.
        assertEquals(6, fold.getAdapter().getItemCount());
        assertEquals("from the overlay", text(fold.getChildAt(fold.getChildCount() - 1), R.id.msg_tv));
        assertEquals("Dee joined the live", text(fold.getChildAt(fold.getChildCount() - 2), R.id.msg_tv));
        assertEquals("", text(fold.getChildAt(fold.getChildCount() - 2), R.id.llc_msg_name));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
