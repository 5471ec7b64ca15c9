package app.storage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;

import com.velbeno.download.DownloadConfigHolder;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

import start.AppStart;

/** From the app's start, its folders are made where StorageDirs puts them. */
@RunWith(RobolectricTestRunner.class)
public class AppDirsTest {

    @Test
    public void theAppsFoldersAreMadeAtStart() throws Exception {
        AppStart.launch();
        Context app = RuntimeEnvironment.getApplication();
        // the storage root: FileManager's config is enabled, so the external cache dir
        assertEquals(app.getExternalCacheDir(), StoragePaths.rootDir);
        assertEquals(app.getExternalFilesDir("example_liveapp").getParentFile(), StoragePaths.liveDir);
        // the files root: the first usable candidate that takes .cache and .files
        File files = StoragePaths.cacheDir.getParentFile();
        assertEquals(new File(files, ".cache"), StoragePaths.cacheDir);
        assertEquals(new File(files, ".files"), StoragePaths.tmpDir);
        assertEquals(new File(files, ".video_cache"), StoragePaths.videoCacheDir);
        assertEquals(new File(files, ".awesome_cache"), StoragePaths.awesomeCacheDir);
        // the cache root: the private "gdata" dir
        File gdata = app.getDir("gdata", Context.MODE_PRIVATE);
        assertEquals(new File(gdata, ".advedit"), StoragePaths.advEditDir);
        assertEquals(new File(StoragePaths.advEditDir, ".adv_sticker"), StoragePaths.advStickerDir);
        for (File dir : new File[]{StoragePaths.rootDir, StoragePaths.cacheDir, StoragePaths.tmpDir,
                StoragePaths.advEditDir, StoragePaths.advStickerDir, StoragePaths.advPencilTmpDir, StoragePaths.advTextTmpDir,
                StoragePaths.videoContextDir, StoragePaths.vfDir, StoragePaths.mixedResourceDir, StoragePaths.musicEffectDir,
                StoragePaths.videoCacheDir, StoragePaths.awesomeCacheDir}) {
            assertTrue(dir.toString(), dir.isDirectory());
            assertTrue(dir.toString(), gdata.equals(dir.getParentFile()) || StoragePaths.advEditDir.equals(dir.getParentFile())
                    || files.equals(dir.getParentFile()) || dir.equals(StoragePaths.rootDir));
        }
        // the downloader's own folder is the temp dir
        assertEquals(StoragePaths.tmpDir, DownloadConfigHolder.getDownloadDir());
    }
}
