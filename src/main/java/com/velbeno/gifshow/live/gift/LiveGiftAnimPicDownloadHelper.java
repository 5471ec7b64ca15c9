/*
 * Downloads a gift's animation archive into the app's private gift_resource directory and extracts
 * it into a folder named by buildFileName. startDownload requests the URL at the gift's current
 * index and hands DownloadManager that gift's GiftDownloadTaskListener, which is created once and
 * kept in listeners. In blockComplete the task listener replaces the old folder with the unzipped
 * archive. In completed or error it notifies and then clears its registered Listeners, and
 * completed, error and canceled each log a CDN load stat.
 */
package com.velbeno.gifshow.live.gift;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import app.core3.AppInfo;
import app.util7.HitRateStats;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;
import com.kwai.oversea.utility.ContentUriUtils;
import com.kwai.oversea.utility.ZipExtractor;
import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;
import com.velbeno.gifshow.log.LogManagerHolder;
import com.velbeno.utility.AppConstants;
import com.velbeno.utility.NetworkUtils;
import files.FileUtils;
import livegift.Gift;
import app.util5.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public class LiveGiftAnimPicDownloadHelper {
    /**
     * Maps a gift id to its task listener. A later startDownload of the same gift reuses the
     * entry, so its Listeners, startTime and reported URL stay those of the first call.
     */
    public final Map<Integer, GiftDownloadTaskListener> listeners = new ConcurrentHashMap<>();

    public static File getResourceDir() {
        return AppInfo.getApplication().getDir("gift_resource", Context.MODE_PRIVATE);
    }

    /**
     * For gift id 12 whose first animation URL ends in /a.zip this gives "12_a.zip"; with no URLs
     * it gives "12_", and a null gift gives "". It always reads index 0, so the name stays fixed
     * while retries move gift.index to other URLs.
     */
    public static String buildFileName(Gift gift) {
        return gift == null ? "" : (gift.mId + "_" + ((gift.mAnimationPicUrl != null && gift.mAnimationPicUrl.size() > 0) ? Uri.parse(gift.mAnimationPicUrl.get(0).getUrl()).getLastPathSegment() : ""));
    }

    /**
     * Forwards one gift's download events to every registered Listener and reports the outcome.
     * startTime is taken at construction, so reported costs also cover earlier failed attempts
     * that reused this listener.
     */
    public static class GiftDownloadTaskListener extends KwaiDownloadListener {
        public final Gift gift;
        public final List<Listener> listeners = new ArrayList<>();
        public final String url;
        public final long startTime;

        public GiftDownloadTaskListener(@NonNull Gift gift, String url, Listener listener) {
            this.gift = gift;
            this.url = url;
            this.startTime = SystemClock.elapsedRealtime();
        }

        /**
         * Callers pass 1 for completed, 3 for error and 2 for canceled. Both costs are the time
         * since this listener was built. The host is taken from the URL, and the event is dropped
         * when no log manager is set.
         */
        public final void reportLoadStat(DownloadTask task, int loadStat) {
            ClientStat.CdnResourceLoadStatEvent event = new ClientStat.CdnResourceLoadStatEvent();
            event.resourceType = 1;
            event.imageType = 4;
            event.loadSource = 1;
            event.ratio = 1f;
            event.downloadedSize = task.getSmallFileSoFarBytes();
            event.expectedSize = task.getSmallFileTotalBytes();
            String url = !TextUtils.isEmpty(this.url) ? this.url : "";
            event.url = url;
            String host = NetworkUtils.getHost(url);
            event.host = !TextUtils.isEmpty(host) ? host : "";
            event.ip = "";
            event.lastUrl = false;
            event.cdnFailCount = HitRateStats.getFailCount(host);
            event.cdnSuccessCount = HitRateStats.getSuccessCount(host);
            event.loadStatus = loadStat;
            event.networkCost = SystemClock.elapsedRealtime() - startTime;
            event.totalCost = SystemClock.elapsedRealtime() - startTime;
            ClientStatEventWrapper wrapper = new ClientStatEventWrapper();
            wrapper.cdnResourceLoadStatEvent = event;
            if (LogManagerHolder.logManager != null) {
                LogManagerHolder.logManager.logStat(wrapper);
            }
        }

        @Override
        public void blockComplete(DownloadTask task) throws Throwable {
            super.blockComplete(task);
            File sourceFile = new File(task.getTargetFilePath());
            // Clear any previously extracted resources of this gift
            FileUtils.deleteRecursively(new File(getResourceDir() + File.separator + buildFileName(gift)));
            unZipFile(sourceFile, getResourceDir() + File.separator + buildFileName(gift));
            sourceFile.delete();
        }

        @Override
        public void completed(DownloadTask task) {
            super.completed(task);
            for (Listener listener : listeners) {
                listener.onCompleted(gift);
            }
            // This task listener is reused for later attempts, so clearing keeps each Listener
            // from hearing two outcomes; a new attempt has to register again.
            listeners.clear();
            reportLoadStat(task, 1);
        }

        @Override
        public void error(DownloadTask task, Throwable e) {
            super.error(task, e);
            // A Listener that retries must not call startDownload inside this loop, because adding
            // to the list while it is iterated would throw ConcurrentModificationException.
            for (Listener listener : listeners) {
                listener.onFailed(gift, e);
            }
            listeners.clear();
            reportLoadStat(task, 3);
        }

        @Override
        public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            // A total of -1 means the size is unknown, so no progress is sent. The counts are cast
            // to int, so sizes past Integer.MAX_VALUE bytes wrap.
            if (totalBytes == -1) {
                return;
            }
            for (Listener listener : listeners) {
                listener.onProgress(gift, (int) soFarBytes, (int) totalBytes);
            }
        }

        /**
         * Only a stat is reported. Registered Listeners are neither told nor cleared, so they stay
         * for the gift's next attempt.
         */
        @Override
        public void canceled(DownloadTask task) {
            super.canceled(task);
            reportLoadStat(task, 2);
        }
    }

    /**
     * Needs a non-null gift whose index is valid for mAnimationPicUrl. The archive is written as
     * "<buildFileName>.tmp" in the resource dir, for example "12_a.zip.tmp". Synchronized: the gift
     * lists start their downloads from several threads, and a gift in two lists must get one task
     * listener, or the second listener's unzip deletes the first one's files.
     */
    public synchronized void startDownload(Gift gift, Listener listener) {
        String destDirPath = getResourceDir().getAbsolutePath();
        String fileName = buildFileName(gift) + ".tmp";
        // The URL comes from gift.index, so after a failure moves the index to 1 the second URL is
        // fetched. The file name stays built from the first URL.
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(gift.mAnimationPicUrl.get(gift.index).getUrl())
                .setDestinationDir(destDirPath).setDestinationFileName(fileName);
        GiftDownloadTaskListener giftDownloadTaskListener = listeners.get(gift.mId);
        if (giftDownloadTaskListener == null) {
            giftDownloadTaskListener = new GiftDownloadTaskListener(gift, request.getDownloadUrl(), null);
        }
        if (listener != null) {
            giftDownloadTaskListener.listeners.add(listener);
        }
        DownloadManager.getInstance().start(request, giftDownloadTaskListener);
        listeners.put(gift.mId, giftDownloadTaskListener);
    }


    // Extracts into a temporary folder and moves the result into place; falls back to ZipExtractor on failure.
    private static void unZipFile(File sourceFile, String targetFolderName) throws Throwable {
        if (targetFolderName == null) {
            return;
        }

        // Temporary sibling of the target, for example "12_a.zip_folder_" plus the current
        // milliseconds, so entries are written outside the target until extraction finishes.
        String targetFolderName0 = new File(targetFolderName).getPath() +
                "_folder_" + System.currentTimeMillis();
        File targetFolder = new File(targetFolderName0);
        if (!targetFolder.exists()) {
            if (targetFolder.mkdirs()) {
            } else {
                if (AppConstants.logLevel > 3) {
                }
            }
        }

        ZipArchiveInputStream inputStream = null;
        int count;
        ArchiveEntry zipEntry = null;
        byte[] buffer = new byte[1024];
        BufferedOutputStream bos = null;
        try {
            // Commons Compress arguments: entry names are read as UTF8, Unicode extra fields are
            // ignored, and stored entries with a data descriptor are allowed.
            inputStream = new ZipArchiveInputStream(new FileInputStream(sourceFile), "UTF8", false, true);
            while (null != (zipEntry = inputStream.getNextEntry())) {
                ZipArchiveEntry ze = (ZipArchiveEntry) zipEntry;
                if (StringUtils.isEmpty(ze.getName())) {
                    if (AppConstants.logLevel > 5) {
                    }
                }
                if (AppConstants.logLevel > 3) {
                }
                if (ze.isDirectory()) {
                    String targetFolderName1 = new File(targetFolder, ContentUriUtils.getSafeFileName(zipEntry)).getPath();
                    // The directory path is encoded as ISO-8859-1 bytes and decoded again as
                    // GB2312; a pure ASCII path comes out unchanged.
                    String encodingName = new String(targetFolderName1.getBytes("8859_1"), "GB2312");
                    new File(encodingName).mkdirs();
                } else {
                    bos = new BufferedOutputStream(new FileOutputStream(ContentUriUtils.createFileInDir(targetFolderName0, ContentUriUtils.getSafeFileName(zipEntry))));
                    try {
                        // read returns -1 at the end of the current entry, not of the archive, so
                        // this loop copies exactly one entry's data.
                        while ((count = inputStream.read(buffer, 0, 1024)) != -1) {
                            bos.write(buffer, 0, count);
                        }
                    } finally {
                        try {
                            bos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }

            File globalResourceDir = new File(targetFolderName);
            if (!globalResourceDir.exists()) {
                globalResourceDir.mkdirs();
            }
            // Each top-level item is moved into the target with renameTo and copied when the
            // rename fails. If listFiles returns null, the loop throws and the catch sends the
            // work to the fallback.
            File[] subFiles = targetFolder.listFiles();
            for (File subFile : subFiles) {
                final File targetSubFile = new File(globalResourceDir, subFile.getName());
                if (!subFile.renameTo(targetSubFile)) {
                    if (subFile.isFile()) {
                        FileUtils.copyRecursively(subFile, targetSubFile);
                    } else {
                        FileUtils.copyRecursively(subFile, targetSubFile);
                    }
                }
            }

            FileUtils.deleteDirectory(targetFolder);
            return;
        } catch (Throwable ex) {
            String.format("Failed to unzip file %1$s to folder %2$s, current zipEntry is %3$s", sourceFile, targetFolderName, zipEntry);
            ex.getMessage();
            if (AppConstants.logLevel > 3) {
            }
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }

            FileUtils.deleteRecursively(targetFolder);
            targetFolder.delete();
        }
        try {
            ZipExtractor.extract(sourceFile, targetFolderName);
        } catch (Throwable throwable) {
            String.format("Retry Failed to unzip file %1$s to folder %2$s, current zipEntry is %3$s", sourceFile, targetFolderName, zipEntry);
            throwable.getMessage();
            if (AppConstants.logLevel > 3) {
            }
            throw throwable;
        }
    }


    /**
     * Receives one gift's download events. onCompleted or onFailed arrives at most once per
     * registration, because the list is cleared after either.
     */
    public interface Listener {
        void onProgress(@NonNull Gift gift, int current, int total);

        void onCompleted(@NonNull Gift gift);

        void onFailed(@NonNull Gift gift, Throwable reason);
    }
}
