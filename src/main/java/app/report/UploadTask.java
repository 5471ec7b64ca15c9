/*
 * Provides the subscribe body for two kinds of Observable, chosen by which constructor built the
 * task. Type 0 hands an Evmero batch to the core sender, with an EmitterCallback that turns the
 * response into the stream's item. Type 1 collects user, device and app metadata and asks the
 * notify server whether the log task may start. It then zips the readable log root directories
 * into logger.zip under the app data directory and uploads the archive when a network is
 * available. Each failure branch of type 1 goes to an EmitterUploadListener built from the
 * caller's listener and the emitter, and several also notify the server that the task ended.
 */
package app.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kwai.kanas.upload.response.KanasLogResponse;
import com.kwai.logger.KwaiLog;
import com.kwai.logger.KwaiUploadListener;


import app.report.api.ReportListener;
import app.obiwan.EmitterUploadListener;
import app.di.AppComponent;
import app.logupload.AllowMapper;
import app.logupload.NotifyClient;
import app.logupload.PermissionResponse;
import app.logupload.ResultMapper;
import app.logupload.TaskNotifier;
import app.logger.MyLog;
import app.obiwan.ObiwanLogCollector;
import app.obiwan.TaskRecord;
import app.core3.AppInfo;
import velvara.params.VelvaraParams;
import executor.GlobalExecutors;
import fileupload.DeviceInfo;
import fileupload.ErrorCode;
import fileupload.ZipUtils;
import logger.LogCleaner;
import logger.LogUploader;
import logger.UploadInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public final class UploadTask implements ObservableOnSubscribe {
   // 0: upload a Evmero report batch, 1: upload the zipped log files of a task
   public final int type;
   /**
    * Field meaning depends on type: reporter, batch and ReportListener for 0, and task id,
    * description and KwaiUploadListener for 1.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   public UploadTask(EvmeroReporter reporter, ClientLog.BatchReportEvent event, ReportListener listener) {
      this.type = 0;
      this.first = reporter;
      this.second = event;
      this.third = listener;
   }

   public UploadTask(String taskId, String description, KwaiUploadListener listener) {
      this.type = 1;
      this.first = taskId;
      this.second = description;
      this.third = listener;
   }

   @Override
   public final void subscribe(ObservableEmitter emitter) throws Exception {
      // Any type other than 0 takes the log-upload branch; only the second constructor sets type
      // 1.
      switch(this.type) {
      case 0: {
         EvmeroReporter reporter = (EvmeroReporter)this.first;
         ClientLog.BatchReportEvent event = (ClientLog.BatchReportEvent)this.second;
         ReportListener listener = (ReportListener)this.third;
         // subscribe emits nothing itself here; the stream is completed or failed by the
         // EmitterCallback when send calls it.
         EvmeroCore.Holder.INSTANCE.send(reporter.channel, event, listener, KanasLogResponse.class, new EmitterCallback(reporter, emitter));
         return;
      }
      default: {
         String taskId = (String)this.first;
         String description = (String)this.second;
         KwaiUploadListener listener = (KwaiUploadListener)this.third;
         Context context = KwaiLog.context;
         UploadInfo info = new UploadInfo();
         VelvaraParams params = VelvaraParams.SingletonHolder.instance;
         // The cast requires the common params object to be an AppComponent.Impl.
         info.userId = ((AppComponent.Impl)params.getCommonParams()).getUserId();
         params.getCommonParams();
         info.serviceName = "kwaipro.api";
         params.getCommonParams();
         info.extra = "";
         params.getCommonParams();
         info.deviceId = AppInfo.getProvider().getDeviceId();
         // The OS version and device model are computed once and cached in DeviceInfo's static
         // fields, so later tasks reuse them.
         if(TextUtils.isEmpty(DeviceInfo.osVersion)) {
            DeviceInfo.osVersion = "Android_" + Build.VERSION.RELEASE;
         }

         info.osVersion = DeviceInfo.osVersion;
         if(TextUtils.isEmpty(DeviceInfo.deviceModel)) {
            DeviceInfo.deviceModel = Build.MANUFACTURER + "(" + Build.MODEL + ")";
         }

         info.deviceModel = DeviceInfo.deviceModel;
         Context packageContext = KwaiLog.context;
         PackageManager packageManager = packageContext.getPackageManager();
         String versionName = "";
         int versionCode = 0;
         try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if(packageInfo != null) {
               versionName = packageInfo.versionName;
               versionCode = packageInfo.versionCode;
            }
         } catch (Throwable e) {
            // the version stays empty when the package info is unavailable
         }

         boolean hasCodeSuffix = !TextUtils.isEmpty(versionName) && versionName.endsWith("." + versionCode);
         info.appVersionName = hasCodeSuffix ? versionName : versionName + versionCode;
         info.taskId = taskId;
         info.description = description;
         EmitterUploadListener uploadListener = new EmitterUploadListener(listener, emitter);
         // While LogCleaner reports an upload in progress, the task is rejected with
         // FREQUENCE_EXCEED before any server check.
         if(LogCleaner.INSTANCE.uploading) {
            ErrorCode errorCode = ErrorCode.FREQUENCE_EXCEED;
            uploadListener.onFailure(errorCode.getErrCode(), errorCode.getErrMsg());
         } else {
            String currentTaskId = info.taskId;
            KwaiLog.addLog(2, "check begin for task: " + currentTaskId + ", did=" + info.deviceId, "LogTaskManager");
            boolean allowed;
            // A task with no id skips the server check and is allowed. With an id, a POST of
            // taskId to the start endpoint must map to true, and any exception along the way
            // counts as refused.
            if(TextUtils.isEmpty(currentTaskId)) {
               allowed = true;
            } else {
               try {
                  NotifyClient client = NotifyClient.ClientHolder.INSTANCE;
                  HttpUrl url = client.buildEndpointUrl("start");
                  FormBody.Builder formBuilder = new FormBody.Builder().add("taskId", currentTaskId);
                  allowed = (Boolean)client.execute(new Request.Builder().url(url).post(formBuilder.build()).build(),
                        PermissionResponse.class).map(ResultMapper.extractAllow).map(AllowMapper.extractAllowValue).blockingFirst();
               } catch (Exception e) {
                  KwaiLog.error("LogTaskManager", "check begin failed: taskId=" + currentTaskId, e);
                  allowed = false;
               }
            }

            if(!allowed) {
               // A refusal fails with code -21 and, unlike the zip and network failures, sends no
               // task-end notice.
               uploadListener.onFailure(-21, "check begin fail.");
            } else {
               // durationMs becomes the time since the record started, and checkpointMs marks now;
               // zipCostMs is measured from that checkpoint after zipping.
               TaskRecord record = ObiwanLogCollector.StatsHubInstance.INSTANCE.getRecord(currentTaskId);
               if(record != null) {
                  record.durationMs = SystemClock.elapsedRealtime() - record.startTime;
                  record.checkpointMs = SystemClock.elapsedRealtime();
               }

               LogCleaner cleaner = LogCleaner.INSTANCE;
               cleaner.saveLogRootDirs(context);
               Set dirs = cleaner.getLogRootDirs(context);
               cleaner.saveLogRootDirs(context);
               cleaner.cleanOldLogs(null);
               String[] dirPaths = (String[])dirs.toArray(new String[0]);
               Context appContext = VelvaraParams.SingletonHolder.instance.getContext();
               File dataDir;
               // getDataDir exists only from API 24 (N). Older devices fall back to data/<package>
               // under the system data directory, and if that path is absent, dataDir stays null.
               if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                  dataDir = appContext.getDataDir();
               } else {
                  dataDir = null;
               }

               if(dataDir == null) {
                  String path = Environment.getDataDirectory().getPath() + "/data/" + appContext.getPackageName();
                  dataDir = new File(path);
                  if(!dataDir.exists()) {
                     dataDir = null;
                  }
               }

               // With a null dataDir, new File(null, name) treats logger.zip as a path relative to
               // the process working directory.
               File zipFile = new File(dataDir, "logger.zip");
               String failureMessage;
               boolean zipped;
               List<File> zippedDirs;
               // dirPaths comes from toArray, so it is never null; an empty directory set skips
               // zipping with the message no input fileDir.
               if(dirPaths != null && dirPaths.length != 0 && !TextUtils.isEmpty(zipFile.getPath())) {
                  ArrayList<File> readableDirs = new ArrayList<>(dirPaths.length);
                  StringBuilder errors = new StringBuilder();
                  // A path is kept only if it exists, is a directory and is readable. Each
                  // rejected path adds a line to errors, and errors becomes the failure message
                  // only when no directory is usable.
                  for(String dirPath : dirPaths) {
                     File dir = new File(dirPath);
                     if(dir.exists() && dir.isDirectory()) {
                        if(!dir.canRead()) {
                           String message = "input fileDir " + dir + " can not read";
                           errors.append(message);
                           errors.append("\n");
                           MyLog.errorWithTag("ZipLog", message);
                        } else {
                           readableDirs.add(dir);
                        }
                     } else {
                        String message = "input fileDir " + dir + " not exists";
                        errors.append(message);
                        errors.append("\n");
                        MyLog.errorWithTag("ZipLog", message);
                     }
                  }

                  if(readableDirs.size() != 0) {
                     MyLog.errorWithTag("ZipLog", "input fileDirs size = " + readableDirs.size() + " will be zip.files = "
                           + readableDirs.toString() + ", zipFile = " + zipFile.getAbsolutePath());
                     if(zipFile.exists()) {
                        zipFile.delete();
                     }

                     // failureMessage stays empty on this path, so a false result from ZipUtils is
                     // reported below with an empty message.
                     zipped = ZipUtils.zip(readableDirs.toArray(new File[readableDirs.size()]), zipFile);
                     failureMessage = "";
                     zippedDirs = readableDirs;
                  } else {
                     MyLog.errorWithTag("ZipLog", "input fileDirs either cannot access.");
                     failureMessage = errors.append("input fileDirs either cannot access.").toString();
                     zipped = false;
                     zippedDirs = null;
                  }
               } else {
                  failureMessage = "no input fileDir";
                  zipped = false;
                  zippedDirs = null;
               }

               ObiwanLogCollector collector = ObiwanLogCollector.StatsHubInstance.INSTANCE;
               TaskRecord zipRecord = collector.getRecord(currentTaskId);
               // zipEndMs is stamped whether or not zipping succeeded.
               if(zipRecord != null) {
                  zipRecord.zipEndMs = SystemClock.elapsedRealtime();
               }

               if(zipped) {
                  TaskRecord statsRecord = collector.getRecord(currentTaskId);
                  if(statsRecord != null && zippedDirs != null && zippedDirs.size() != 0) {
                     // Reports the zipped directories and the archive on a background executor, so
                     // the upload does not wait for it.
                     final List<File> zipDirs = zippedDirs;
                     final File archive = zipFile;
                     GlobalExecutors.execute(() -> collector.reportZip(zipDirs, statsRecord, archive));
                  }

                  TaskRecord costRecord = collector.getRecord(currentTaskId);
                  if(costRecord != null) {
                     // zipCostMs is measured from the checkpoint set before cleaning, so it
                     // includes the old-log cleanup as well as the zip itself.
                     costRecord.zipCostMs = SystemClock.elapsedRealtime() - costRecord.checkpointMs;
                  }

                  boolean networkAvailable = false;
                  ConnectivityManager connectivityManager = null;
                  try {
                     // A lookup failure leaves the network treated as unavailable.
                     connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                  } catch (Exception e) {
                     // treated as no network
                  }

                  if(connectivityManager != null) {
                     NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                     networkAvailable = activeNetworkInfo != null && activeNetworkInfo.isAvailable();
                  }

                  if(networkAvailable) {
                     zipFile.length();
                     // An archive missing after a successful zip fails with ZIP_FOLDER but sends
                     // no task-end notice.
                     if(!zipFile.exists()) {
                        ErrorCode errorCode = ErrorCode.ZIP_FOLDER;
                        uploadListener.onFailure(errorCode.getErrCode(), errorCode.getErrMsg());
                     } else {
                        try {
                           LogUploader.uploadFile(info, zipFile, uploadListener);
                        } catch (Throwable e) {
                           // Clearing the uploading flag stops a thrown upload from making later
                           // tasks fail the FREQUENCE_EXCEED check above.
                           LogCleaner.INSTANCE.uploading = false;
                           uploadListener.onFailure(ErrorCode.REQUEST_UPLOAD.getErrCode(), Log.getStackTraceString(e));
                           TaskNotifier.notifyTaskEnd(currentTaskId, ErrorCode.REQUEST_UPLOAD.getErrCode(), "", e.getMessage());
                        }
                     }
                  } else {
                     ErrorCode errorCode = ErrorCode.NO_NETWORK;
                     uploadListener.onFailure(errorCode.getErrCode(), errorCode.getErrMsg());
                     TaskNotifier.notifyTaskEnd(currentTaskId, errorCode.getErrCode(), "", errorCode.getErrMsg());
                  }
               } else {
                  // failureMessage here is no input fileDir, the collected per-directory errors,
                  // or empty when ZipUtils returned false.
                  ErrorCode errorCode = ErrorCode.ZIP_FOLDER;
                  uploadListener.onFailure(errorCode.getErrCode(), failureMessage);
                  TaskNotifier.notifyTaskEnd(currentTaskId, errorCode.getErrCode(), "", failureMessage);
               }
            }
         }

         return;
      }
      }
   }
}
