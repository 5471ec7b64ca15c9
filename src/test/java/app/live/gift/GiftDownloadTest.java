/*
 * Checks that going live after sign-in downloads the four gift archives from the server into the
 * gift folder and unpacks each one into its own folder, leaving no temp archive behind. Gift 3's
 * config.json must match the exact content the server serves.
 */
package app.live.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import start.AppFlow;

/** The gift list's animation archives download at prepare into the gift folder and unpack. */
@RunWith(RobolectricTestRunner.class)
public class GiftDownloadTest extends GiftDownloads {

    @Test
    public void giftArchivesDownloadIntoTheGiftFolderAndUnpack() throws Exception {
        AppFlow.goLive(AppFlow.signIn(server));

        // An archive counts as unpacked only when its folder holds both config.json and the first
        // frame image.
        waitFor(() -> unpacked(1) && unpacked(2) && unpacked(3) && unpacked(4));
        AppFlow.settle();
        for (int id = 1; id <= 4; id++) {
            assertTrue(server.requested.contains("/static/gift" + id + ".zip"));
            assertTrue("gift " + id, unpacked(id));
            // the archive itself is gone once unpacked
            assertFalse(new File(giftDir, id + "_gift" + id + ".zip.tmp").exists());
        }
        assertEquals("{\"name\":\"gift3.zip\",\"frames\":1}", new String(
                Files.readAllBytes(new File(giftDir, "3_gift3.zip/config.json").toPath()), StandardCharsets.UTF_8));
    }
}
