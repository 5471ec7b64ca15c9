/*
 * Deletes the .cache and .files entries inside each listed directory through FileUtils.delete and
 * skips null entries. The file manager passed to the constructor is not kept.
 */
package cache.clear;

import com.kwai.moved.utility.files.KsAlbumFileManager;
import com.velbeno.utility.AppConstants;

import java.io.File;
import java.util.List;

import tasks.Task;

import files.FileUtils;

public class ClearCacheTask extends Task {
    public final List dirs;

    @Override
    public void execute() {
        // Each non-null entry must be a File, or the cast throws.
        for (Object dir : dirs) {
            if (dir != null) {
                File file = (File) dir;
                file.getAbsolutePath();
                int logLevel = AppConstants.LOG_LEVEL;
                FileUtils.delete(new File(file, ".cache"));
                FileUtils.delete(new File(file, ".files"));
            }
        }
    }

    public ClearCacheTask(KsAlbumFileManager ksAlbumFileManager, List list) {
        this.dirs = list;
    }
}
