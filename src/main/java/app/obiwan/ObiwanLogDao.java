package app.obiwan;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import app.logger.MyLog;

import fileupload.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects per-file tag statistics of the open log files on its own thread and stores them when
 * a file is closed.
 */
public class ObiwanLogDao {
    public static final String TAG = "ObiwanLogDao";

    /** Statistics of the open files, by file id. */
    public final Map<String, FileInfoEntity> cache = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Handler handler;
    public final ObiwanLogStore store;

    public ObiwanLogDao(ObiwanLogStore store) {
        this.store = store;
        HandlerThread thread = new HandlerThread("obiwan-log-dao");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /** Adds a first entry for tag to the file's tag list. */
    public void addTag(List<ObiwanLogTagInfo> list, int level, String content, String tag) {
        ObiwanLogTagInfo info = new ObiwanLogTagInfo();
        info.tag = tag;
        info.level = level;
        info.count = 1;
        info.length = TextUtils.isEmpty(content) ? 0L : content.length();
        list.add(info);
    }

    /** Moves the statistics of a finished log file from the cache into the store. */
    public void closeFile(File file) {
        FileInfoEntity entity = cache.remove(FileUtils.getFileId(file));
        if (entity == null) {
            return;
        }
        entity.id = entity.key;
        entity.fileName = file.getName();
        entity.fileLength = file.length();
        entity.time = System.currentTimeMillis();
        entity.timespanMs = SystemClock.elapsedRealtime() - entity.startTime;
        if (store == null || store.isUnavailable()) {
            return;
        }
        try {
            store.fileInfoDao.insertOrReplace(entity);
        } catch (Exception e) {
            MyLog.error("obiwan insert data failed: " + e);
        }
    }
}
