package live.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.connect.PushErrorEvent;
import com.kwai.oversea.live.service.LiveStreamService;
import com.kwai.video.ksmedialivekit.KSMediaLiveKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import announcement.AnnouncementBoardDialog;
import auth.AuthStore;
import live.dialog.AlertDialogController;
import start.AppFlow;
import start.AppStart;
import start.Collector;
import start.LiveFlow;
import start.SignedIn;
import stubs.server.RestStandIn;

/** How a live ends when things go wrong: an empty announcement, a failed stopPush, a push error, a refused startLive. */
@RunWith(RobolectricTestRunner.class)
public class StreamErrorsTest {
    private RestStandIn server;
    private Activity home;
    private Activity stream;
    private LiveStreamService service;
    private KSMediaLiveKit kit;
    private String liveId;

    @Before
    public void signIn() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
        home = AppFlow.signIn(server);
        SignedIn.post(server.baseUrl() + "stand-in/user?token=" + AuthStore.INSTANCE.getInfo().getToken() + "&announcement=Welcome");
    }

    /** Live now on the prepare screen: the stream screen, the service, its push kit and the live's id. */
    private void goLive(Activity prepare) throws Exception {
        stream = LiveFlow.start(prepare);
        service = LiveFlow.service.get();
        kit = service.presenterHolder.pushHolder.value.liveKit;
        liveId = service.presenterHolder.streamInfo.value.liveStreamId;
    }

    @After
    public void stopServer() {
        LiveFlow.end();
        AppFlow.signOut();
        server.stop();
    }

    /** Saving an emptied announcement sends nothing: the board closes and the server keeps the old text. */
    @Test
    public void emptyAnnouncementIsNotSaved() throws Exception {
        AnnouncementBoardDialog dialog = openBoardWith("   ");
        dialog.getView().findViewById(R.id.board_save_btn).performClick();
        AppFlow.settle();
        assertNull(StreamLiveTest.fragment(stream, AnnouncementBoardDialog.class));
        assertFalse(server.requested.contains("/rest/o/live/saveAnnouncement"));
        assertEquals("Welcome", LiveFlow.state(server).getAsJsonObject("announcements")
                .getAsJsonObject(AuthStore.INSTANCE.getInfo().getId()).get("content").getAsString());
    }

    /** One back press (key down, then up) on the board with unsaved text asks once: one alert, nothing saved. */
    @Test
    public void backOnUnsavedAnnouncementAsksOnce() throws Exception {
        AnnouncementBoardDialog dialog = openBoardWith("Ranked games tonight");
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppFlow.settle();
        assertNotNull(StreamLiveTest.fragment(stream, AlertDialogController.AlertDialogFragment.class));
        assertEquals(1, ((androidx.fragment.app.FragmentActivity) stream).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AlertDialogController.AlertDialogFragment).count());
        assertFalse(server.requested.contains("/rest/o/live/saveAnnouncement"));
    }

    /** The overlay's announcement line still brings the stream screen back after a later chat row has redrawn the list. */
    @Test
    public void announcementLineStillOpensAfterNewRows() throws Exception {
        goLive(AppFlow.goLive(home));
        stream.findViewById(R.id.live_stream_goto_screencast).performClick();
        LiveFlow.controllerOf(stream).pause(); // back to the game: the overlay shows
        RecyclerView chat = service.floatWindowView.findViewById(R.id.live_stream_comment_rv_fold);
        LiveFlow.waitFor(20, () -> boardLine(chat) != null);
        stream.findViewById(R.id.live_stream_mic_btn).performClick(); // a notice row: every shown row is bound again
        AppFlow.settle();
        while (AppFlow.nextStarted(stream, "LiveStreamActivity") != null) {
        }
        boardLine(chat).performClick();
        AppFlow.settle();
        assertNotNull(AppFlow.nextStarted(stream, "LiveStreamActivity"));
    }

    /** Goes live, opens the announcement board and types the text into it. */
    private AnnouncementBoardDialog openBoardWith(String text) throws Exception {
        goLive(AppFlow.goLive(home));
        stream.findViewById(R.id.live_stream_board_btn).performClick();
        AppFlow.settle();
        AnnouncementBoardDialog dialog = StreamLiveTest.fragment(stream, AnnouncementBoardDialog.class);
        EditText content = dialog.getView().findViewById(R.id.board_content);
        content.requestFocus();
        content.setText(text);
        return dialog;
    }

    /** The chat's announcement line, when shown. */
    private static View boardLine(RecyclerView chat) {
        for (int i = 0; i < chat.getChildCount(); i++) {
            if (chat.getChildAt(i).findViewById(R.id.board_open_status) != null) {
                return chat.getChildAt(i);
            }
        }
        return null;
    }

    /** A refused stopPush still ends the live here (screen closed, push stopped) but opens no finish screen. */
    @Test
    public void failedStopPushEndsWithoutFinishScreen() throws Exception {
        goLive(AppFlow.goLive(home));
        SignedIn.post(server.baseUrl() + "stand-in/fail-next?code=2&path=/stopPush");
        close();
        assertTrue(stream.isFinishing());
        assertTrue(LiveFlow.destroyIfStopped());
        assertFalse(kit.pushing);
        assertNull(AppFlow.nextStarted(stream, "LiveFinishActivity"));
        assertEquals(0, StreamLiveTest.live(server, liveId).get("endTime").getAsLong());
    }

    /** A push error stops the push, brings the stream screen back closing, stops the live and shows the finish tip. */
    @Test
    public void pushErrorEndsTheLiveWithTheTip() throws Exception {
        goLive(AppFlow.goLive(home));
        kit.connectionLost(-1004, "ingest connection lost");
        AppFlow.settle();
        endsWithTheTip();
    }

    /**
     * A portrait live: the server's answer sets a capture higher than wide, at its fps, and the
     * push kit gets the wall clock synced with the stand-in's /ntp. The push connects, and the
     * startLive that follows is refused: a push error of status 3 with the server's code and
     * message, which ends the live as a push error does; the push statistics of that end reach
     * the collector.
     */
    @Test
    public void refusedStartLiveIsAPushError() throws Exception {
        Activity prepare = AppFlow.goLive(home);
        prepare.findViewById(R.id.live_push_orientation_switch).performClick(); // vertical push
        SignedIn.post(server.baseUrl() + "stand-in/fail-next?code=1016013015&message=Live+not+started&path=/startLive");
        long before = System.currentTimeMillis();
        goLive(prepare);
        assertEquals(720, kit.config.capWidth);
        assertEquals(1280, kit.config.capHeight);
        assertEquals(30, kit.config.capFps);
        // the push synced the clock with the stand-in's /ntp and gave the kit that wall clock
        LiveFlow.waitFor(12, () -> kit.wallClockTime != 0);
        assertTrue(server.requested.contains("/ntp"));
        assertTrue(kit.wallClockTime >= before && kit.wallClockTime <= System.currentTimeMillis() + 1000);
        LiveFlow.waitFor(12, () -> service.presenterHolder.pushError.value != null);
        PushErrorEvent error = service.presenterHolder.pushError.value;
        assertEquals(3, error.status);
        assertEquals(1016013015, error.errorCode);
        assertEquals("Live not started", error.errorMessage);
        assertFalse(StreamLiveTest.live(server, liveId).get("started").getAsBoolean());
        endsWithTheTip();
        // the ended push's statistics reach the collector, with this live's id
        ClientLog.ReportEvent stat = Collector.await(server, e -> e.statPackage != null && e.statPackage.customStatEvent != null
                && "livePushStatistics".equals(e.statPackage.customStatEvent.key));
        JsonObject statistics = JsonParser.parseString(stat.statPackage.customStatEvent.value).getAsJsonObject();
        assertEquals(liveId, statistics.has("liveStreamId") ? statistics.get("liveStreamId").getAsString() : null);
    }

    /** The push stopped: the stream screen comes back closing, the live stops on the server and the finish tip shows. */
    private void endsWithTheTip() throws Exception {
        assertFalse(kit.pushing);
        assertEquals(Boolean.FALSE, service.presenterHolder.pushing.value);
        Intent relaunch = LiveFlow.nextStreamIntent(stream);
        assertNotNull(relaunch);
        LiveFlow.controllerOf(stream).newIntent(relaunch);
        AppFlow.settle();
        assertTrue(StreamLiveTest.live(server, liveId).get("endTime").getAsLong() > 0);
        Intent finish = AppFlow.nextStarted(stream, "LiveFinishActivity");
        assertNotNull(finish);
        assertTrue(finish.getBooleanExtra("need_show_tip_dialog", false));
        assertTrue(LiveFlow.destroyIfStopped());
    }

    private void close() throws Exception {
        stream.findViewById(R.id.live_stream_close).performClick();
        AppFlow.settle();
        StreamLiveTest.fragment(stream, AlertDialogController.AlertDialogFragment.class).getView()
                .findViewById(R.id.live_stream_dialog_back).performClick();
        AppFlow.settle();
    }
}
