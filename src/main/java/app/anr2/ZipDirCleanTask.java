package app.anr2;

import com.kwai.performance.stability.crash.monitor.util.MonitorFileUtils;

import java.io.File;

public final class ZipDirCleanTask implements Runnable {
    public final int mode;
    public final File zipDir;

    public ZipDirCleanTask(File file, int mode) {
        this.mode = mode;
        this.zipDir = file;
    }

    @Override
    public final void run() {
        // Both branches delete zipDir, so the value of mode does not change the outcome.
        switch (this.mode) {
            case 0: {
                File file = this.zipDir;
                MonitorFileUtils.delete(file);
                break;
            }
            default: {
                File file2 = this.zipDir;
                MonitorFileUtils.delete(file2);
                break;
            }
        }
    }
}
