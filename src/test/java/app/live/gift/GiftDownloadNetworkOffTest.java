/*
 * Checks that with no active network the gift downloads started by going live end in an error that
 * calls for Wi-Fi, and that no archive is requested or written.
 */
package app.live.gift;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import start.AppFlow;

/** With no network the gift downloads end in error: their requests ask for Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class GiftDownloadNetworkOffTest extends GiftDownloads {

    @Test
    public void withTheNetworkOffTheDownloadsFailAsWifiIsRequired() throws Exception {
        // Replaces the Wi-Fi network the base class set up with none, before anything starts
        // downloading.
        wifi(false);
        AppFlow.goLive(AppFlow.signIn(server));

        waitFor(() -> task(3) != null && task(3).isError());
        AppFlow.settle();
        assertTrue(task(3).isErrorBecauseWifiRequired());
        for (int id = 1; id <= 4; id++) {
            assertFalse(server.requested.contains("/static/gift" + id + ".zip"));
            assertFalse(new File(giftDir, id + "_gift" + id + ".zip").exists());
        }
    }
}
