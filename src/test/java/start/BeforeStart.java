package start;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubs.server.RestStandIn;

/**
 * What a run sets before the app starts: the REST stand-in is started and the app made a
 * pre-online build whose debug host is that stand-in (AppStart.pointAt), so the first start's
 * requests go there. The test's or start command's RestStandIn.start(0) then hands this server over.
 */
public final class BeforeStart {
    private BeforeStart() {
    }

    /** Called by the test Application (TestKSApp) before KSApp.onCreate. */
    public static void pointAtStandIn() {
        try {
            AppStart.pointAt(RestStandIn.startBeforeApp());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
