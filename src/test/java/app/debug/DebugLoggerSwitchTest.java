package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kwai.kibt.livepartner.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.report.EvmeroCore;
import start.AppStart;
import start.Collector;
import start.FinishFlow;
import start.SignedIn;
import stubs.server.RestStandIn;
import stubs.signin.MainAppStandIn;

@RunWith(RobolectricTestRunner.class)
public class DebugLoggerSwitchTest {

    /** The debug-logger QR link for a collector on this machine, as the router gets it. */
    static Intent loggerLink(String host) {
        String config = "{\"host\":\"" + host + "\",\"duration\":600,\"webSessionId\":\"s1\"}";
        return new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://openloggerchannel?data=" + Uri.encode(config)));
    }

    /**
     * The start's logs wait for the first report interval; the debug-logger link, followed before
     * it, names a developer's collector: they go there, not to the app's collector (the stand-in),
     * and so do the LOGIN_BUTTON clicks of two sign-ins one after the other, which wait in the page
     * log's own store until the app leaves the foreground. The collector's answer that the debug
     * logger is off ends it, so the next logs go to the app's collector again. (One test: the log
     * SDKs' upload loops and stores live for the process.)
     */
    @Test
    public void theLoggerLinkSendsTheNextLogsToTheDebugHost() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        RestStandIn logger = RestStandIn.start(0);
        try {
            AppStart.pointAt(server);
            SignedIn.signOut();
            AppStart.launch();
            String host = "http://127.0.0.1:" + logger.port();
            FinishFlow.open(loggerLink(host));
            SignedIn.waitFor(() -> ("switch logger host to " + host).equals(ShadowToast.getTextOfLatestToast()));
            Collector.await(logger, e -> e.statPackage != null && e.statPackage.launchEvent != null);

            MainAppStandIn mainApp = new MainAppStandIn(server.baseUrl());
            mainApp.install();
            for (String user : new String[]{"5101", "5102"}) {
                SignedIn.signOut();
                Activity login = AppStart.launch();
                while (Shadows.shadowOf(login).getNextStartedActivityForResult() != null) {
                    // drop what the launch left in Robolectric's one list of started activities
                }
                login.findViewById(R.id.login_login).performClick();
                SignedIn.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivityForResult() != null);
                mainApp.answerSignIn(login, user);
                AppStart.start(Shadows.shadowOf(login).getNextStartedActivity());
            }
            AppStart.closeAll();
            for (long end = System.currentTimeMillis() + 30_000; loginClicks(logger) < 2 && System.currentTimeMillis() < end; ) {
                Collector.passInterval();
            }
            assertEquals(2, loginClicks(logger));
            assertTrue(server.collected.isEmpty());

            SignedIn.post(logger.baseUrl() + "stand-in/config?scope=log&key=debugLoggerConfigEnable&value=false");
            AppStart.launch();
            for (long end = System.currentTimeMillis() + 30_000; EvmeroCore.Holder.INSTANCE.debugLoggerConfig != null
                    && System.currentTimeMillis() < end; ) {
                Collector.passInterval();
            }
            int batches = logger.collected.size();
            AppStart.launch();
            Collector.passInterval();
            Collector.passInterval();
            assertEquals(batches, logger.collected.size());
            Collector.await(server, e -> true);
        } finally {
            logger.stop();
            server.stop();
        }
    }

    private static int loginClicks(RestStandIn collector) throws Exception {
        int clicks = 0;
        for (ClientLog.ReportEvent event : Collector.events(collector)) {
            ClientEvent.ClickEvent click = event.eventPackage == null ? null : event.eventPackage.clickEvent;
            if (click != null && click.elementPackage != null && "LOGIN_BUTTON".equals(click.elementPackage.name)) {
                clicks++;
            }
        }
        return clicks;
    }
}
