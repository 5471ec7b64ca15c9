package live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.toast.KSToast;
import com.kwai.oversea.utility.ActivityContext;
import com.kwai.kibt.livepartner.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.fenlevik.FenleVikSession;
import channel.FrameDecoder;
import kt.livestream.proto.livestream.nano.LiveStreamProto;
import start.AppFlow;
import start.AppStart;
import start.LiveFlow;
import start.MessageFlow;
import stubs.server.MessageStandIn;
import stubs.server.RestStandIn;

/** What the live does with a server error, a dropped connection, a frame over the limit, an empty comment and the platform's notices. */
@RunWith(RobolectricTestRunner.class)
public class LiveMessageCasesTest {
    private RestStandIn server;
    private MessageStandIn messages;
    private Activity stream;

    @Before
    public void startLive() throws Exception {
        server = RestStandIn.start(0);
        messages = MessageStandIn.start(0);
        server.messageServer(messages);
        AppStart.pointAt(server);
        stream = MessageFlow.startLive(AppFlow.goLive(AppFlow.signIn(server)));
        MessageFlow.waitFor(() -> messages.enterRooms.get() >= 1 && MessageFlow.settled());
    }

    @After
    public void stopServers() throws Exception {
        MessageFlow.stopService();
        messages.stop();
        server.stop();
    }

    /** 1016022002 is one of the codes that end the live: the connection closes for good and the push is stopped. */
    @Test
    public void aServerErrorFromTheListEndsTheLive() throws Exception {
        messages.error(1016022002, "This live was stopped");
        MessageFlow.waitFor(() -> messages.openConnections() == 0);
        int connections = messages.connections.get();
        Intent relaunch = AppFlow.nextStarted(stream, "LiveStreamActivity");
        assertNotNull(relaunch);
        MessageFlow.deliver(stream, relaunch);
        MessageFlow.waitFor(() -> server.requested.contains("/rest/o/live/livePartner/stopPush"));
        MessageFlow.waitFor(() -> AppFlow.nextStarted(stream, "LiveFinishActivity") != null);
        // no reconnect (the first would come after 1 s)
        Thread.sleep(2500);
        AppFlow.settle();
        assertEquals(connections, messages.connections.get());
    }

    /** A code not on the list (600) is shown to the streamer and the live goes on. */
    @Test
    public void anotherServerErrorIsShownAndTheLiveGoesOn() throws Exception {
        MessageFlow.waitFor(() -> MessageFlow.settled() && messages.openConnections() == 1);
        int connections = messages.connections.get();
        KSToast.current = null;
        messages.error(600, "Slow down");
        MessageFlow.waitFor(() -> KSToast.current != null && KSToast.current.get() != null);
        assertEquals("Slow down", KSToast.current.get().options.text.toString());
        MessageFlow.waitFor(() -> FenleVikSession.instance.transport.isConnected());
        assertEquals(1, messages.openConnections());
        assertEquals("the same connection goes on", connections, messages.connections.get());
    }

    /** The server drops the connection: the app says it is reconnecting, enters the room again and gets the next comment. */
    @Test
    public void aDroppedConnectionReconnects() throws Exception {
        int entered = messages.enterRooms.get();
        KSToast.current = null;
        messages.drop();
        MessageFlow.waitFor(() -> KSToast.current != null && KSToast.current.get() != null);
        assertEquals(stream.getString(R.string.live_reconnect_tip), KSToast.current.get().options.text.toString());
        MessageFlow.waitFor(() -> messages.enterRooms.get() > entered && FenleVikSession.instance.transport.isConnected());
        messages.feed(1, messages.comment("201", "Ann", 0, "still here"));
        AppFlow.settle();
        RecyclerView list = stream.findViewById(R.id.live_stream_comment_rv);
        assertEquals("still here", text(list.getChildAt(list.getChildCount() - 1), R.id.msg_tv));
    }

    /** A frame header claims a body longer than a frame may be: the app closes that connection at once instead of waiting for the body. */
    @Test
    public void aFrameOverTheLimitClosesTheConnection() throws Exception {
        MessageFlow.waitFor(() -> messages.openConnections() == 1);
        messages.header(FrameDecoder.MAX_BODY_LENGTH + 1);
        MessageFlow.waitFor(() -> messages.openConnections() == 0);
        assertFalse(FenleVikSession.instance.transport.isConnected());
    }

    /** An empty comment gets its row, with the viewer's name and no text. */
    @Test
    public void anEmptyCommentShowsTheNameOnly() throws Exception {
        messages.feed(1, messages.comment("201", "Ann", 0, ""));
        AppFlow.settle();
        RecyclerView list = stream.findViewById(R.id.live_stream_comment_rv);
        assertEquals(1, list.getChildCount());
        assertEquals("Ann", text(list.getChildAt(0), R.id.llc_msg_name));
        assertEquals("", text(list.getChildAt(0), R.id.msg_tv));
    }

    /**
     * The platform's notices: type 3 is a toast and no row; type 1 a row that holds the list for its
     * duration. (Type 2 is a dialog in the foreground, an overlay in the background: the cases
     * below.)
     */
    @Test
    public void noticesShowAsTheirTypeSaysAndHoldTheList() throws Exception {
        RecyclerView list = stream.findViewById(R.id.live_stream_comment_rv);
        KSToast.current = null;
        messages.feed(1, messages.notice(3, 0, "Mind your words"));
        MessageFlow.waitFor(() -> KSToast.current != null && KSToast.current.get() != null);
        assertEquals("Mind your words", KSToast.current.get().options.text.toString());
        assertEquals(0, list.getChildCount());

        messages.feed(1, messages.notice(1, 2000, "Stay on topic"));
        MessageFlow.waitFor(() -> list.getChildCount() == 1);
        assertEquals("Stay on topic", text(list.getChildAt(0), R.id.msg_tv));
        messages.feed(1, messages.comment("202", "Bob", 0, "after the notice"));
        arrive();
        assertEquals(1, list.getChildCount());
        AppFlow.settle();
        assertEquals("after the notice", text(list.getChildAt(list.getChildCount() - 1), R.id.msg_tv));
    }

    /**
     * Background notices one after another, then two in one push (the window shows the later): the
     * window's button closes each time, and the comment after them gets its row.
     */
    @Test
    public void eachBackgroundNoticeIsClosedByTheWindowsButton() throws Exception {
        RecyclerView list = stream.findViewById(R.id.live_stream_comment_rv);
        leaveTheApp();
        showAndClose("First warning", messages.notice(2, 0, "First warning"));
        showAndClose("Second warning", messages.notice(2, 0, "Second warning"));
        showAndClose("Last warning", messages.notice(2, 0, "Third warning"), messages.notice(2, 0, "Last warning"));
        messages.feed(1, messages.comment("202", "Bob", 0, "after the notices"));
        MessageFlow.waitFor(() -> list.getChildCount() == 1);
        assertEquals("after the notices", text(list.getChildAt(0), R.id.msg_tv));
    }

    /** The overlay's comment list over the game does not show a dialog notice, and goes on after it. */
    @Test
    public void theOverlayListGoesOnAfterANotice() throws Exception {
        leaveTheApp();
        showAndClose("Mind your words", messages.notice(2, 0, "Mind your words"));
        messages.feed(1, messages.comment("202", "Bob", 0, "after the notice"));
        RecyclerView fold = LiveFlow.service.get().floatWindowView.findViewById(R.id.live_stream_comment_rv_fold);
        MessageFlow.waitFor(() -> fold.getChildCount() == 1);
        assertEquals("after the notice", text(fold.getChildAt(0), R.id.msg_tv));
    }

    /** Shows what is fed, waits for the violation window with that text and closes it by its button. */
    void showAndClose(String text, LiveStreamProto.Feed... feeds) throws InterruptedException {
        messages.feed(1, feeds);
        MessageFlow.waitFor(() -> violationWindow() != null && text.equals(
                ((TextView) violationWindow().findViewById(R.id.live_stream_dialog_content)).getText().toString()));
        violationWindow().findViewById(R.id.live_stream_dialog_cancel).performClick();
        AppFlow.settle();
        assertEquals(null, violationWindow());
    }

    /** The streamer leaves the app for the game: every screen still started pauses and stops. */
    static void leaveTheApp() throws InterruptedException {
        for (WeakReference<Activity> screen : new ArrayList<>(ActivityContext.instance.activityRefs)) {
            Activity activity = screen.get();
            if (activity instanceof LifecycleOwner
                    && ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                MessageFlow.leave(activity);
            }
        }
        assertTrue(ActivityContext.instance.inBackground);
    }

    /** The shown window with the alert's buttons: the violation window a background notice shows in. */
    static View violationWindow() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root.getVisibility() == View.VISIBLE && root.findViewById(R.id.live_stream_dialog_cancel) != null) {
                return root;
            }
        }
        return null;
    }

    /** Lets a pushed feed arrive and be handled without moving the app's clock. */
    static void arrive() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
