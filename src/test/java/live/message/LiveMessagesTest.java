package live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.kibt.livepartner.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.fenlevik.FenleVikSession;
import start.AppFlow;
import start.AppStart;
import start.MessageFlow;
import start.SignedIn;
import stubs.server.MessageStandIn;
import stubs.server.RestStandIn;

@RunWith(RobolectricTestRunner.class)
public class LiveMessagesTest {
    private RestStandIn server;
    private MessageStandIn messages;

    @Before
    public void startServers() throws Exception {
        server = RestStandIn.start(0);
        messages = MessageStandIn.start(0);
        server.messageServer(messages.hostAndPort());
        AppStart.pointAt(server);
    }

    @After
    public void stopServers() throws Exception {
        MessageFlow.stopService();
        messages.stop();
        server.stop();
    }

    @Test
    public void viewersLinesShowOnTheStreamScreen() throws Exception {
        Activity stream = MessageFlow.startLive(AppFlow.goLive(AppFlow.signIn(server)));
        SignedIn.waitFor(() -> messages.enterRooms.get() >= 1 && FenleVikSession.instance.transport.isConnected());
        messages.feed(7, messages.comment("201", "Ann", 3, "hello there"), messages.gift("202", "Bob", 2, 3),
                messages.like("203", "Cid"), messages.enterRoom("204", "Dee"));
        AppFlow.settle();
        System.out.print(AppStart.describe(stream.getWindow().getDecorView(), ""));
        View overlay = MessageFlow.service.get().floatWindowView;
        System.out.print(AppStart.describe(overlay, ""));
        RecyclerView list = stream.findViewById(R.id.live_stream_comment_rv);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
