package app.live.gift;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import start.AppFlow;

/**
 * A gift archive cut short. The unzip fails in both extractors; the download task
 * swallows the failure (DownloadTask.onBlockCompleted), so the task completes and the archive stays.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDamagedZipTest extends GiftDownloads {

    @Test
    public void aDamagedArchiveStaysAsItsTempFileAndIsNotUnpacked() throws Exception {
        server.damaged.add("/static/gift3.zip");
        AppFlow.goLive(AppFlow.signIn(server));

        File archive = new File(giftDir, "3_gift3.zip.tmp");
        waitFor(() -> server.requested.contains("/static/gift3.zip") && unpacked(1) && unpacked(2) && unpacked(4));
        AppFlow.settle();
        // completed: the manager drops a task from its maps when it completes (or is canceled)
        assertNull(task(3));
        // the failed unzip leaves the downloaded archive where it was written
        assertTrue(archive.exists());
        File config = new File(giftDir, "3_gift3.zip/config.json");
        assertFalse(config.exists() && "{\"name\":\"gift3.zip\",\"frames\":1}".equals(
                new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8)));
    }
}
