/*
 * Task that deletes the .cache and .files children of each non-null directory in its list through
 * FileUtils.delete. The FileManager argument is not stored.
 */
package app.storage2;

import com.dalrario.oversea.framework.datastore.file.FileManager;
import com.velbeno.utility.AppConstants;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.io.FileUtils;
import app.task.Task;

/**
 * 遍历清理无效文件。
 */
public class CacheDirCleanTask extends Task {

    public final List dirs;

    public CacheDirCleanTask(FileManager manager, List dirs) {
        this.dirs = dirs;
    }

    @Override
    public void execute() {
        // The raw list is expected to hold File objects. Any other element type makes the cast
        // throw ClassCastException, which ends the loop. Null entries are skipped.
        Iterator iterator = dirs.iterator();
        while (iterator.hasNext()) {
            File dir = (File) iterator.next();
            if (dir != null) {
                dir.getAbsolutePath();
                int logLevel = AppConstants.LOG_LEVEL;
                FileUtils.delete(new File(dir, ".cache"));
                FileUtils.delete(new File(dir, ".files"));
            }
        }
    }
}
