package live.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.service.LiveStreamService;
import com.kwai.video.ksmedialivekit.KSMediaLiveKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import announcement.AnnouncementBoardDialog;
import app.fenlevik.FenleVikSession;
import app.fenlevik.FenleVikTask;
import connection.ConnectionState;
import auth.AuthStore;
import live.dialog.AlertDialogController;
import start.AppFlow;
import start.AppStart;
import start.LiveFlow;
import start.SignedIn;
import stubs.server.RestStandIn;

/**
 * From the app's start through prepare into the live: the foreground service pushing, the stream
 * screen with what the server holds, its buttons, the overlay, a phone call, and the close.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamLiveTest {
    /**
     * Set anew for each test; the static helpers take a server as an argument instead of reading
     * this field, which lets other test classes call them.
     */
    private RestStandIn server;

    @Before
    public void startServer() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
    }

    @After
    public void stopServer() {
        // Teardown runs in reverse of setup: the live first, then the signed-in session, then the
        // server both of them may still call.
        LiveFlow.end();
        AppFlow.signOut();
        server.stop();
    }

    @Test
    public void liveRunsFromPrepareToFinish() throws Exception {
        Activity home = AppFlow.signIn(server);
        String token = AuthStore.INSTANCE.getInfo().getToken();
        // Gives the user a saved announcement before going live, so the board's later save can be
        // seen replacing it.
        SignedIn.post(server.baseUrl() + "stand-in/user?token=" + token + "&announcement=Welcome");
        Activity stream = LiveFlow.start(AppFlow.goLive(home));

        LiveStreamService service = LiveFlow.service.get();
        // Robolectric records the notification passed to startForeground; a non-null one shows the
        // service went foreground on the "live" channel.
        Notification notification = Shadows.shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("live", notification.getChannelId());
        KSMediaLiveKit kit = service.presenterHolder.pushHolder.value.liveKit;
        assertTrue(kit.pushing);
        assertTrue(kit.mediaProjection instanceof android.media.projection.MediaProjection);
        String liveId = service.presenterHolder.streamInfo.value.liveStreamId;
        assertEquals(0, live(server, liveId).get("endTime").getAsLong());
        // the server's answer, a pre-living landscape live, sets the capture: wider than high, at its fps
        assertEquals(1280, kit.config.capWidth);
        assertEquals(720, kit.config.capHeight);
        assertEquals(30, kit.config.capFps);
        // the push connected, so the app started the live on the server
        LiveFlow.waitFor(12, () -> started(server, liveId));

        // the stream screen: the streamer, the duration, the watchers the server has
        assertEquals("user" + AuthStore.INSTANCE.getInfo().getId(), text(stream, R.id.live_stream_nickname));
        // The duration shows as three two-digit fields, for example 00:00:05.
        assertTrue(text(stream, R.id.live_stream_liveduration).matches("\\d\\d:\\d\\d:\\d\\d"));
        SignedIn.post(server.baseUrl() + "stand-in/like?liveStreamId=" + liveId + "&userId=7&count=3");
        SignedIn.post(server.baseUrl() + "stand-in/watch?liveStreamId=" + liveId + "&userId=8");
        // User 7 likes three times and user 8 watches, yet the count shows 2, so repeated likes
        // from one user count once.
        LiveFlow.waitFor(12, () -> "2".equals(text(stream, R.id.live_stream_images_count)));
        RecyclerView top = stream.findViewById(R.id.live_stream_images_rv);
        // Lets the RecyclerView lay out its rows before its children are counted.
        AppFlow.settle();
        assertEquals(2, top.getChildCount());
        assertTrue(server.requested.contains("/static/head/7.png") && server.requested.contains("/static/head/8.png"));
        // Saves a screenshot of the stream screen under target for inspection.
        AppStart.savePng(stream, new java.io.File("target/stream-screen.png")); // drawn as the start draws

        // privacy and mic reach the push
        stream.findViewById(R.id.live_stream_privacy_btn).performClick();
        stream.findViewById(R.id.live_stream_mic_btn).performClick();
        AppFlow.settle();
        // Privacy on gives the kit a replacement bitmap to push in place of the screen; the second
        // pair of clicks below turns both back.
        assertNotNull(kit.replacementBitmap);
        assertTrue(kit.microphoneMuted);
        stream.findViewById(R.id.live_stream_privacy_btn).performClick();
        stream.findViewById(R.id.live_stream_mic_btn).performClick();
        AppFlow.settle();
        assertTrue(kit.replacementBitmap == null);
        assertTrue(!kit.microphoneMuted);
        // privacy on and off, mic muted and on: four chat rows, each text once, on its message line
        List<List<String>> notices = Arrays.asList(Arrays.asList("msg_tv: Privacy mode is on"),
                Arrays.asList("msg_tv: Microphone is muted"), Arrays.asList("msg_tv: Privacy mode is off"),
                Arrays.asList("msg_tv: Microphone is on"));
        // Four clicks give four notices in click order, and each row must show its text exactly
        // once.
        assertEquals(notices, noticeRows(stream.findViewById(R.id.live_stream_comment_rv)));

        // the announcement board saves to the server
        View board = stream.findViewById(R.id.live_stream_board_btn);
        assertEquals(View.VISIBLE, board.getVisibility());
        board.performClick();
        AppFlow.settle();
        AnnouncementBoardDialog dialog = fragment(stream, AnnouncementBoardDialog.class);
        EditText content = dialog.getView().findViewById(R.id.board_content);
        // The text is typed only after the field takes focus, as a user would do it.
        content.requestFocus();
        content.setText("Ranked games tonight");
        dialog.getView().findViewById(R.id.board_save_btn).performClick();
        SignedIn.waitFor(() -> {
            try {
                return "Ranked games tonight".equals(announcement());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        // a phone call: the long connection is told the push pauses for the call (sent, or queued until connected)
        Shadows.shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService("phone"))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        // The shadow only sets the call state; the broadcast is what lets the app's receiver read
        // it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        AppFlow.settle();
        FenleVikSession session = FenleVikSession.instance;
        // With no transport the newest pending task must be the call notice; an empty queue there
        // throws and fails the test.
        Runnable told = session.transport == null ? session.pendingTasks.get(session.pendingTasks.size() - 1) : null;
        // Either outcome passes: the flag when the notice was sent, or a queued task carrying the
        // TELEPHONE state.
        assertTrue(session.phoneCallActive
                || told instanceof FenleVikTask && ((FenleVikTask) told).state == ConnectionState.TELEPHONE);

        // back to the game: the overlay shows; its buttons expand, fold and bring the stream screen back
        stream.findViewById(R.id.live_stream_goto_screencast).performClick();
        // Pausing the stream activity is what leaving for the game looks like to the app, and it
        // makes the service show the overlay.
        LiveFlow.controllerOf(stream).pause();
        View overlay = service.floatWindowView;
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("2", ((TextView) overlay.findViewById(R.id.live_stream_float_audience_count)).getText().toString());
        // The folded and expanded chat lists in the overlay must carry the same four notices as
        // the stream screen.
        assertEquals(notices, noticeRows(overlay.findViewById(R.id.live_stream_comment_rv_fold)));
        overlay.findViewById(R.id.live_stream_float_expand_open).performClick();
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.live_stream_float_expand).getVisibility());
        assertEquals(notices, noticeRows(overlay.findViewById(R.id.live_stream_comment_rv)));
        overlay.findViewById(R.id.live_stream_float_expand_close).performClick();
        assertEquals(View.GONE, overlay.findViewById(R.id.live_stream_float_expand).getVisibility());
        overlay.findViewById(R.id.live_stream_float_entrance).performClick();
        // The entrance button starts the stream activity again; resuming it hides the overlay.
        assertNotNull(AppFlow.nextStarted(stream, "LiveStreamActivity"));
        LiveFlow.controllerOf(stream).resume();
        assertEquals(View.GONE, overlay.getVisibility());
        // reopening the app while the live runs brings the stream screen back
        LiveFlow.controllerOf(home).newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(home, home.getClass()));
        assertNotNull(AppFlow.nextStarted(stream, "LiveStreamActivity"));

        // close, confirm: the push stops on the server and the finish screen opens
        stream.findViewById(R.id.live_stream_close).performClick();
        AppFlow.settle();
        // Closing asks for confirmation first; the dialog's back button confirms the end.
        fragment(stream, AlertDialogController.AlertDialogFragment.class).getView()
                .findViewById(R.id.live_stream_dialog_back).performClick();
        AppFlow.settle();
        assertTrue(live(server, liveId).get("endTime").getAsLong() > 0);
        assertTrue(LiveFlow.destroyIfStopped());
        assertTrue(!kit.pushing);
        // The kit is both stopped and destroyed once the live ends normally.
        assertTrue(kit.destroyed);
        assertNotNull(AppFlow.nextStarted(stream, "LiveFinishActivity"));
        assertTrue(stream.isFinishing());
    }

    /**
     * The chat rows that hold a privacy or mic notice, each scrolled into view in turn, as the
     * "id: text" of every shown, non-empty TextView in it.
     */
    static List<List<String>> noticeRows(RecyclerView list) throws InterruptedException {
        // Each adapter position is scrolled to and settled first, because
        // findViewHolderForAdapterPosition only finds bound rows and returns null for one off
        // screen.
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppFlow.settle();
            List<String> texts = new ArrayList<>();
            // The list grows while it is walked, so the loop visits every descendant breadth first
            // without recursion; only leaf TextViews are read.
            List<View> views = new ArrayList<>(Arrays.asList(list.findViewHolderForAdapterPosition(i).itemView));
            for (int v = 0; v < views.size(); v++) {
                View view = views.get(v);
                if (view instanceof ViewGroup) {
                    for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                        views.add(((ViewGroup) view).getChildAt(c));
                    }
                } else if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
                    texts.add(view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
                }
            }
            // The row list is matched as its toString, for example "[msg_tv: Microphone is
            // muted]"; rows without a notice, such as the announcement line, are dropped.
            if (texts.toString().matches(".*(Privacy mode|Microphone) is .*")) {
                rows.add(texts);
            }
        }
        return rows;
    }

    static JsonObject live(RestStandIn server, String id) throws Exception {
        for (com.google.gson.JsonElement e : LiveFlow.state(server).getAsJsonArray("lives")) {
            if (e.getAsJsonObject().get("liveStreamId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the REST stand-in marked the live started (its startLive). */
    static boolean started(RestStandIn server, String id) {
        // Wraps the checked exception so this can be used inside a waitFor lambda.
        try {
            return live(server, id).get("started").getAsBoolean();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String announcement() throws Exception {
        // Announcements are keyed by the signed-in user's id.
        return LiveFlow.state(server).getAsJsonObject("announcements")
                .getAsJsonObject(AuthStore.INSTANCE.getInfo().getId()).get("content").getAsString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The isInstance check on each fragment makes the unchecked cast hold.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fragment(Activity activity, Class<T> type) {
        // Searches top-level fragments and one level of their children, returning the first match
        // in manager order; deeper fragments are not found, and null means none matched.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return (T) child;
                }
            }
        }
        return null;
    }
}
