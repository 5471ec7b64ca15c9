/*
 * Clears stale WebView data-directory lock files when the application is created on Android 9 and
 * later. onCreate collects candidate lock paths under the app's data directory, adding the
 * app_hws_webview variants on EMUI ROMs. Outside debug mode it first gives this process its own
 * WebView data-directory suffix from AppInfo.sessionId. resetLockFiles then probes each existing
 * file with a lock attempt, and deletes and recreates any file it cannot lock or open.
 */
package com.kwai.oversea.launch.initmodule;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.kwai.oversea.utility.util.ExceptionUtils;
import com.velbeno.utility.AppConstants;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashSet;
import java.util.Set;

import app.core3.AppInfo;
import app.util5.RomUtils;
import app.util5.StringUtils;

import app.init.InitModule;

/**
 * 解决webview多进程下锁文件导致的异常
 */
public class KwaiWebInitModule extends InitModule {
  @Override
  public void onCreate(Application application) {
    int flag = AppConstants.FLAG;
    // WebView.setDataDirectorySuffix exists only from API 28, so older devices skip the whole
    // cleanup.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      return;
    }
    try {
      Set<String> lockFiles = new HashSet<>();
      if (AppInfo.debugMode) {
        String priVateDir = "_" + AppInfo.sessionId;
        lockFiles.add(application.getDataDir().getAbsolutePath() + "/app_webview/webview_data.lock");
        lockFiles.add(application.getDataDir().getAbsolutePath() + "/app_webview" + priVateDir + "/webview_data.lock");
        if (RomUtils.isEmui()) {
          lockFiles.add(application.getDataDir().getAbsolutePath() + "/app_hws_webview/webview_data.lock");
          lockFiles.add(application.getDataDir().getAbsolutePath() + "/app_hws_webview" + priVateDir + "/webview_data.lock");
        }
      } else {
        String priVateDir = AppInfo.sessionId;
        // A null or empty sessionId becomes an empty string, so the lock path then ends in
        // app_webview_.
        if (StringUtils.isEmpty(priVateDir)) {
          priVateDir = "";
        }
        WebView.setDataDirectorySuffix(priVateDir);
        priVateDir = "_" + priVateDir;
        lockFiles.add(application.getDataDir().getAbsolutePath() + "/app_webview" + priVateDir + "/webview_data.lock");
        if (RomUtils.isEmui()) {
          lockFiles.add(application.getDataDir().getAbsolutePath() + "/app_hws_webview" + priVateDir + "/webview_data.lock");
        }
      }

      resetLockFiles(lockFiles);
    } catch (Exception e) {
      ExceptionUtils.handle(e);
    }
  }

  @SuppressLint("NewApi")
  public final void resetLockFiles(Set<String> lockFiles) {
    for (String path : lockFiles) {
      final File file = new File(path);
      if (!file.exists()) {
        continue;
      }
      // 如果存在的话,查看lock的情况
      try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw")) {
        // tryLock returns null when another process holds the lock. A lock already held in this
        // process throws instead and takes the catch path below.
        FileLock lock = randomAccessFile.getChannel().tryLock();
        if (lock != null) {
          // Getting the lock shows that no process owns the file, so the lock is released and the
          // file is left in place.
          lock.close();
        } else {
          if (file.delete()) {
            try {
              if (!file.exists()) file.createNewFile();
            } catch (Exception e) {
              ExceptionUtils.handle(e);
            }
          }
        }
      } catch (Exception e) {
        ExceptionUtils.handle(e);
        boolean delete = file.exists() && file.delete();
        if(delete){
          try {
            if (!file.exists()) file.createNewFile();
          } catch (Exception e1) {
            ExceptionUtils.handle(e1);
          }
        }
      }
    }
  }
}
