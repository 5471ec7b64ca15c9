package live.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.kwai.kibt.livepartner.game.R;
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
import start.LiveFlow;
import start.SignedIn;
import stubs.server.RestStandIn;

/** How a live ends when things go wrong: an empty announcement, a failed stopPush, a push error. */
@RunWith(RobolectricTestRunner.class)
public class StreamErrorsTest {
    private RestStandIn server;
    private Activity stream;
    private LiveStreamService service;
    private KSMediaLiveKit kit;
    private String liveId;

    @Before
    public void goLive() throws Exception {
        server = RestStandIn.start(0);
        AppStart.pointAt(server);
        Activity home = AppFlow.signIn(server);
        SignedIn.post(server.baseUrl() + "stand-in/user?token=" + AuthStore.INSTANCE.getInfo().getToken() + "&announcement=Welcome");
        stream = LiveFlow.start(AppFlow.goLive(home));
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
        stream.findViewById(R.id.live_stream_board_btn).performClick();
        AppFlow.settle();
        AnnouncementBoardDialog dialog = StreamLiveTest.fragment(stream, AnnouncementBoardDialog.class);
        EditText content = dialog.getView().findViewById(R.id.board_content);
        content.requestFocus();
        content.setText("   ");
        dialog.getView().findViewById(R.id.board_save_btn).performClick();
        AppFlow.settle();
        assertNull(StreamLiveTest.fragment(stream, AnnouncementBoardDialog.class));
        assertFalse(server.requested.contains("/rest/o/live/saveAnnouncement"));
        assertEquals("Welcome", LiveFlow.state(server).getAsJsonObject("announcements")
                .getAsJsonObject(AuthStore.INSTANCE.getInfo().getId()).get("content").getAsString());
    }

    /** A refused stopPush still ends the live here (screen closed, push stopped) but opens no finish screen. */
    @Test
    public void failedStopPushEndsWithoutFinishScreen() throws Exception {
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
        kit.connectionLost(-1004, "ingest connection lost");
        AppFlow.settle();
        assertFalse(kit.pushing);
        assertEquals(Boolean.FALSE, service.presenterHolder.pushing.value);
        Intent relaunch = AppFlow.nextStarted(stream, "LiveStreamActivity");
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
