package live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.kibt.livepartner.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.fenlevik.FenleVikSession;
import app.fenlevik.FenleVikTransport;
import app.fenlevik.HostRouter;
import start.AppFlow;
import start.AppStart;
import start.MessageFlow;
import stubs.server.MessageStandIn;
import stubs.server.RestStandIn;

/** A push config that names the message server only in its socket host list (no race). */
@RunWith(RobolectricTestRunner.class)
public class SocketHostListTest {
    private RestStandIn server;
    private MessageStandIn messages;

    @Before
    public void startServers() throws Exception {
        server = RestStandIn.start(0);
        messages = MessageStandIn.start(0);
        server.messageServer(messages, false);
        AppStart.pointAt(server);
    }

    @After
    public void stopServers() throws Exception {
        MessageFlow.stopService();
        messages.stop();
        server.stop();
    }

    /** The live connects to a host of the list, and connects to it again after the server drops it. */
    @Test
    public void theLiveConnectsThroughTheHostListAndReconnects() throws Exception {
        Activity stream = MessageFlow.startLive(AppFlow.goLive(AppFlow.signIn(server)));
        MessageFlow.waitFor(() -> messages.enterRooms.get() >= 1 && FenleVikSession.instance.transport.isConnected());
        assertEquals(HostRouter.class, FenleVikSession.instance.transport.getClass());
        int entered = messages.enterRooms.get();
        messages.drop();
        MessageFlow.waitFor(() -> messages.enterRooms.get() > entered && FenleVikSession.instance.transport.isConnected());
        messages.feed(1, messages.comment("201", "Ann", 0, "over the host list"));
        AppFlow.settle();
        RecyclerView list = stream.findViewById(R.id.live_stream_comment_rv);
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals("over the host list", ((TextView) last.findViewById(R.id.msg_tv)).getText().toString());
    }

    /** The live ends while a reconnect waits out its delay: the host list is not connected again. */
    @Test
    public void noReconnectAfterTheLiveEnds() throws Exception {
        MessageFlow.startLive(AppFlow.goLive(AppFlow.signIn(server)));
        MessageFlow.waitFor(() -> messages.enterRooms.get() >= 1 && FenleVikSession.instance.transport.isConnected());
        FenleVikSession session = FenleVikSession.instance;
        FenleVikTransport transport = session.transport;
        int opened = messages.connections.get();
        int retries = session.holder.mRetryCount;
        messages.drop();
        MessageFlow.waitFor(() -> session.holder.mRetryCount > retries);
        session.disconnect();
        // the reconnect's delay passes, and time for a socket to open
        for (int i = 0; i < 5; i++) {
            AppFlow.settle();
        }
        assertEquals(opened, messages.connections.get());
        assertFalse(transport.isConnected());
    }
}
