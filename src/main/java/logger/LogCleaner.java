/*
 * Keeps the combined size of several log root directories under one cap. The root directory paths
 * are persisted in shared preferences. `cleanOldLogs` walks the roots newest first, then the
 * non-empty log directories inside each root, then their files, adding up sizes as it goes. Once
 * the running total reaches the cap, every later root, directory or file is deleted whole.
 */
package logger;

import android.content.Context;

import app.logger.LogFileFilter;
import app.logger.MyLog;
import app.logger.NonEmptyDirFilter;
import app.logger.RotatingLogConfig;

import com.kwai.logger.KwaiLog;

import fileupload.CachedFileComparator;
import fileupload.LogFileUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

//删除最近多个文件目录中最旧文件的日志文件。
public class LogCleaner {

  public static LogCleaner INSTANCE = new LogCleaner();

  /**
   * 100 × 1024 × 1024 = 104,857,600 bytes, shared across all roots.
   */
  public long maxLogBytes = 100 * 1024 * 1024; // 所有目录合计上限 100M
  /**
   * In-memory set. `getLogRootDirs` merges the stored set into it on each call, so within a
   * process it only grows.
   */
  public Set<String> rootDirs; // 记录多个目录
  public String logDirPath;
  public volatile boolean uploading;

  public Set<String> getLogRootDirs(Context context) {
    if (rootDirs == null) {
      rootDirs = new HashSet<>();
    }
    // Stored entries are merged in and never removed here.
    rootDirs.addAll(
        context
            .getSharedPreferences("kwai_logger_sp", Context.MODE_PRIVATE)
            .getStringSet("KEY_LOG_ROOT_DIRS", new HashSet<String>()));
    return rootDirs;
  }

  public void saveLogRootDirs(Context context) {
    // Saves the merged set, so paths added to `rootDirs` in memory become persisted.
    Set<String> dirs = getLogRootDirs(context);
    context
        .getSharedPreferences("kwai_logger_sp", Context.MODE_PRIVATE)
        .edit()
        .putStringSet("KEY_LOG_ROOT_DIRS", dirs)
        .apply();
  }

  public void cleanOldLogs(final RotatingLogConfig config) {
    Set<String> logRootDirs = getLogRootDirs(KwaiLog.context);
    if (logRootDirs == null) {
      return;
    }
    // 转换为 File List
    List<File> list = Observable.fromIterable(logRootDirs).map(File::new).toList().blockingGet();
    if (list == null || list.isEmpty()) {
      return;
    }

    try {
      // Roots are sorted newest first, so the oldest roots are counted last and are the first to
      // be deleted. If sorting fails, the whole clean is abandoned.
      Collections.sort(list, LogFileOrderComparator.BY_LAST_MODIFIED); // 降序排列
    } catch (Exception e) {
      MyLog.error(e);
      return;
    }

    long usedSize = 0; // 占用大小, 包括所有相关目录确保不超过限制
    for (File logRootDir : list) {
      if (logRootDir == null || !logRootDir.canRead()) {
        continue;
      }

      // Once the cap is reached, a whole remaining root is deleted without being listed.
      if (usedSize >= maxLogBytes) {
        LogFileUtils.deleteFile(logRootDir); // 多余的全部删除
        continue;
      }

      File[] logDirs = logRootDir.listFiles(new NonEmptyDirFilter());
      if (logDirs == null || logDirs.length == 0) {
        continue;
      }

      try {
        // A sort failure here skips only this root.
        Arrays.sort(logDirs, FileComparator.instance);
      } catch (Exception e) {
        MyLog.error(e);
        continue;
      }
      for (int i = 0; i < logDirs.length; ++i) {
        if (usedSize >= maxLogBytes) {
          LogFileUtils.deleteFile(logDirs[i]); // 多余的全部删除
          continue;
        }

        // get all matching log file in this log dir
        final File[] logFiles;
        // A null config lists every entry; otherwise only files accepted by `LogFileFilter` are
        // listed.
        if (config == null) {
          logFiles = logDirs[i].listFiles();
        } else {
          logFiles = logDirs[i].listFiles(new LogFileFilter(config));
        }

        if (logFiles == null || logFiles.length == 0) continue;

        try {
          if (logFiles.length != 0) {
            Map<String, Long> file_sort_map = new HashMap<>(logFiles.length);
            // A fresh map is created for each directory and handed to the comparator.
            Arrays.sort(logFiles, new CachedFileComparator(file_sort_map));
          }
        } catch (Exception e) {
          MyLog.error(e);
          continue;
        }

        for (File logFile : logFiles) {
          // Non-files such as subdirectories are neither counted nor deleted.
          if (logFile == null || !logFile.isFile()) {
            continue;
          }

          // A file is counted whenever the total before it is below the cap, so the file that
          // crosses the cap is kept. For example, with a cap of 100, files of 60 and 50 are both
          // kept (total 110) and every later file is deleted.
          if (usedSize >= maxLogBytes) {
            LogFileUtils.deleteFile(logFile); // 多余的全部删除
          } else {
            usedSize += logFile.length();
          }
        }
      }
    }
  }
}
