/*
 * Runnable that deletes the given directory through MonitorFileUtils when run, so the deletion can
 * be handed to an executor.
 */
package app.anr2;

import com.kwai.performance.stability.crash.monitor.util.MonitorFileUtils;

import java.io.File;

public final class ZipDirCleanTask implements Runnable {
    public final int mode;
    public final File zipDir;

    public ZipDirCleanTask(File zipDir, int mode) {
        this.mode = mode;
        this.zipDir = zipDir;
    }

    @Override
    public final void run() {
        // Both branches perform the same delete, so any mode value gives the same result.
        switch (this.mode) {
            case 0: {
                MonitorFileUtils.delete(this.zipDir);
                break;
            }
            default: {
                MonitorFileUtils.delete(this.zipDir);
                break;
            }
        }
    }
}
