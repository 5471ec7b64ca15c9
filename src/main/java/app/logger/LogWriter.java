/*
 * Buffered, rotating file logger. Callers on any thread append entries to the active buffer under
 * the object lock. A message on a shared handler thread then swaps the active and idle buffers and
 * writes the idle one to the current file. This happens once less than 512 chars of room remain
 * against bufferSize, or after the flush delay. openWriter picks the file on each flush: a folder
 * per day under the root, with numbered files that roll over past maxFileSize. The previous file
 * is zipped, and the stats DAO is told when files close and open. Fifteen seconds after
 * construction, old day folders are removed.
 */
package app.logger;

import talvenix.chrome.base.TaskRunnable;
import talvenix.chrome.base.task.DispatchTask;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import app.core.StringUtils;
import app.obiwan.StreamWrapper;


import com.kwai.logger.KwaiLog;


import executor.GlobalExecutors;

import fileupload.FileUtils;
import fileupload.LogFileUtils;
import fileupload.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Objects;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import app.obiwan.FileInfoEntity;
import app.obiwan.ObiwanLogCollector;
import app.obiwan.ObiwanLogDao;

public class LogWriter extends AbstractLogger implements Handler.Callback {
    /**
     * Message codes read by handleMessage. The last two carry their new value in arg1.
     */
    private static final int MSG_FLUSH = 100;
    private static final int MSG_SET_BUFFER_SIZE = 101;
    private static final int MSG_FLUSH_DELAY = 102;

    public RotatingLogConfig config;
    public OutputStreamWriter writer;
    public HandlerThread thread;
    public Handler handler;
    public File currentFile;
    /**
     * Scratch array passed to LogBuffer.writeTo on each flush; it is used only on the writer
     * thread.
     */
    public char[] charBuffer;

    /**
     * Set while a flush runs, so a re-entrant flushBuffer call returns at once.
     */
    public volatile boolean writing = false;
    /**
     * Double buffering: enqueue appends to activeBuffer while flushBuffer drains idleBuffer. The
     * two fields always point at bufferA and bufferB, in one order or the other.
     */
    public volatile LogBuffer bufferA;
    public volatile LogBuffer bufferB;
    public volatile LogBuffer activeBuffer;
    public volatile LogBuffer idleBuffer;

    /**
     * Channel of the current file's output stream, used for the file locks taken during writes and
     * before zipping.
     */
    public FileChannel channel;

    public LogWriter(int level, boolean enabled, LogFormatter formatter, RotatingLogConfig config) {
        super(level, enabled, formatter);
        this.config = config;

        // Fails fast, because file naming and filtering append fileSuffix to names.
        Objects.requireNonNull(this.config.fileSuffix);

        // initialize buffers
        this.bufferA = new LogBuffer();
        this.bufferB = new LogBuffer();
        this.activeBuffer = this.bufferA;
        this.idleBuffer = this.bufferB;
        this.charBuffer = new char[8192];

        // Runs on the constructing thread before any handler exists, so the first file is chosen
        // and opened right away.
        this.openWriter();

        // one shared writer thread for encrypted logs and one for the others
        HandlerThread handlerThread;
        // The thread takes its name and priority from whichever config created it first. Later
        // writers of the same kind reuse it, so encrypted writers share one queue and all other
        // writers share another.
        synchronized (LogThreads.class) {
            if (this.config.encrypted) {
                handlerThread = LogThreads.encryptedThread;
                if (handlerThread == null) {
                    handlerThread = new HandlerThread(this.config.tracerName, this.config.threadPriority);
                    handlerThread.start();
                }
                LogThreads.encryptedThread = handlerThread;
            } else {
                handlerThread = LogThreads.plainThread;
                if (handlerThread == null) {
                    handlerThread = new HandlerThread(this.config.tracerName, this.config.threadPriority);
                    handlerThread.start();
                }
                LogThreads.plainThread = handlerThread;
            }
        }
        this.thread = handlerThread;
        // Handler callbacks reach handleMessage on that thread, which is what the thread check in
        // flushBuffer expects.
        if (this.thread.isAlive()) {
            this.handler = new Handler(this.thread.getLooper(), this);
        }
        // One-off cleanup 15 s later: each root subdirectory the filter accepts goes to
        // LogFileUtils.deleteFile once its last change is older than maxFileAgeMs.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final RotatingLogConfig cfg = LogWriter.this.config;
                if (cfg.rootFolder == null) {
                    return;
                }
                // 清理过期文件夹
                File[] children = cfg.rootFolder.listFiles(RotatingLogConfig.NON_EMPTY_DIR_FILTER);
                if (children != null) {
                    for (File child : children) {
                        // 上次修改时间
                        long lastModified = FileUtils.getLastModified(child);
                        // Example: with the default 259,200,000 ms (three days), a folder last
                        // changed four days ago is deleted, and one changed two days ago stays.
                        if ((System.currentTimeMillis() - lastModified) > cfg.maxFileAgeMs) {
                            LogFileUtils.deleteFile(child);
                        }
                    }
                }

            }
        }, 15 * 1000L);
    }

    @Override
    public void write(int level, String tag, long threadId, long timestamp, String extra,
                      String message, String stackTrace) {
        LogEntry entry = new LogEntry(level, tag, threadId, timestamp, extra, message, stackTrace);
        this.enqueue(entry);
    }

    /**
     * Maps an external log record onto a LogEntry. The process name becomes extra, getDetails
     * fills the last slot, and createdMicros is kept so the queueing delay can be measured.
     */
    public void logKwai(@NonNull KwaiLog.LogInfo record) {
        int level = record.level;
        String tag = StringUtils.nullToEmpty(record.tag);
        long threadId = record.threadId;
        long timestamp = record.timestamp;
        String extra = StringUtils.nullToEmpty(record.processName);
        String message = record.message;
        String threadName = record.threadName;
        long pid = record.pid;
        // Example: pid 1234, thread "main" and message "hi" give "[1234][main]hi". A null thread
        // name prints as "null".
        String text = new StringBuilder().append("[").append(pid).append("][")
                .append(threadName).append("]").append(message).toString();
        String arguments = record.getDetails();
        LogEntry entry = new LogEntry(
                level, tag, threadId, timestamp, extra, text, arguments);
        entry.createdMicros = record.createdMicros;
        this.enqueue(entry);
    }

    /**
     * Synchronized on the same monitor as the buffer swap in flushBuffer, so an entry never lands
     * in the buffer being drained.
     */
    public synchronized void enqueue(LogEntry entry) {
        LogBuffer buffer = this.activeBuffer;
        // The first entry in an empty buffer stamps startTime, which is reported later with the
        // flush stats.
        if (buffer.entries.isEmpty()) {
            buffer.startTime = SystemClock.elapsedRealtime();
        }
        long base = buffer.totalTime;
        // Adds each entry's delay: now, in elapsed-realtime microseconds, minus the entry's
        // createdMicros.
        buffer.totalTime = base + (SystemClock.elapsedRealtimeNanos() / 1000L) - entry.createdMicros;

        // Estimated output size: 32 chars of fixed overhead, plus the lengths of tag, location,
        // message and arguments, plus 20 more when arguments exist. Example: if safeLength gives 5
        // for the tag, 40 for the message and 0 for the other two, the total is 77.
        int length = 32;
        length += entry.safeLength(entry.tag);

        length += entry.safeLength(entry.location);

        length += entry.safeLength(entry.message);

        length += entry.safeLength(entry.arguments);

        if (!StringUtils.isEmpty(entry.arguments)) {
            length += 20;
        }

        buffer.entries.add(entry);
        buffer.sampleCount.getAndIncrement();
        buffer.pendingCount.addAndGet(length);

        // Room left against bufferSize. With 8192 and 7800 pending, 392 < 512, so an immediate
        // flush replaces any delayed one. Otherwise a delayed flush is queued only if none is
        // already waiting.
        long threshold = config.bufferSize - this.activeBuffer.getPendingCount();
        if (threshold < 512) {
            if (handler.hasMessages(MSG_FLUSH)) {
                handler.removeMessages(MSG_FLUSH);
            }
            handler.sendEmptyMessage(MSG_FLUSH);
        } else {
            if (!handler.hasMessages(MSG_FLUSH)) {
                scheduleFlush();
            }
        }
    }

    /**
     * Returns at once off the writer thread. It swaps the buffers, writes the drained one through
     * the writer from openWriter under a file lock, and reports timing stats or an error code. The
     * drained buffer is cleared whether or not the write succeeded.
     */
    public final void flushBuffer() {
        if (!Thread.currentThread().equals(this.thread)) {
            return;
        }
        if (this.writing) {
            return;
        }

        this.writing = true;
        final long startTime = SystemClock.elapsedRealtime();
        FileLock fileLock = null;
        // The swap happens under the same lock enqueue holds, so producers move to the other
        // buffer before writing starts.
        synchronized (this) {
            if (this.activeBuffer == this.bufferA) {
                this.activeBuffer = this.bufferB;
                this.idleBuffer = this.bufferA;
            } else {
                this.activeBuffer = this.bufferA;
                this.idleBuffer = this.bufferB;
            }
        }
        try {
            try {
                // This call may roll over to a new file. A null result skips the write, but stats
                // are still reported.
                Writer writer = this.openWriter();
                if (writer != null) {
                    if (channel != null) {
                        // Exclusive lock on the whole file for the length of the write; it is
                        // released in finally.
                        fileLock = channel.lock();
                    }
                    idleBuffer.owner = this;
                    this.idleBuffer.writeTo(writer, charBuffer);
                }

                // 记录埋点日志
                ObiwanLogCollector.StatsHubInstance.INSTANCE.report(idleBuffer.takeAverageTime(), idleBuffer.getSampleCount(), startTime, idleBuffer.getPendingCount(), idleBuffer.startTime);
            } catch (Exception e) {
                // Error code 2 is used for IllegalStateException and 3 for any other Exception,
                // each sent with the stack trace.
                if (e instanceof IllegalStateException) {
                    ObiwanLogCollector.StatsHubInstance.INSTANCE.reportError(idleBuffer.takeAverageTime(), idleBuffer.getSampleCount(), startTime, idleBuffer.getPendingCount(), idleBuffer.startTime, 2, Log.getStackTraceString(e));
                } else {
                    ObiwanLogCollector.StatsHubInstance.INSTANCE.reportError(idleBuffer.takeAverageTime(), idleBuffer.getSampleCount(), startTime, idleBuffer.getPendingCount(), idleBuffer.startTime, 3, Log.getStackTraceString(e));
                }
            }
        } finally {
            if (null != fileLock) {
                try {
                    fileLock.release();
                } catch (Exception ignored) {
                }
            }
            // Entries are dropped even after a failed write, so the buffer starts empty on its
            // next turn as the active one.
            this.idleBuffer.clear();
        }

        this.writing = false;
    }

    /**
     * Chooses the file for the next write and returns the writer field. The writer is rebuilt only
     * when the file changes, or when the current file is missing or unwritable. Returns null if
     * the new stream cannot be opened.
     */
    public final Writer openWriter() {
        final RotatingLogConfig cfg = this.config;
        final long currentTimeMillis = System.currentTimeMillis();
        // 日志根目录
        final File rootFolder = cfg.rootFolder;
        // 当前日志目录
        File currentDir = new File(rootFolder, RotatingLogConfig.dateFormat().format
                (new Date(currentTimeMillis)));
        // One folder per date under the root, created on demand.
        if (!currentDir.exists()) {
            currentDir.mkdirs();
        }
        boolean dirChanged = true;
        // The cached file list is reused while the day folder stays the same. A new day, or no
        // list yet, rescans the folder with LogFileFilter and sorts the result by index.
        if (cfg.currentDir != null && cfg.currentDir.equals(currentDir)) {
            if (cfg.logFiles != null) {
                dirChanged = false;
            }
        }
        if (dirChanged) {
            // 如果  当前日志目录 变了
            cfg.currentDir = currentDir;
            // 重新设置日志文件列表
            cfg.logFiles = new ArrayList<>(
                    Arrays.asList
                            (Optional.ofNullable(currentDir.listFiles(new LogFileFilter(cfg)))
                                    .orElse(new File[0])
                            ));
            // 使文件排序
            Collections.sort(cfg.logFiles, cfg.fileOrder);
        }
        final List<File> files = cfg.logFiles;
        int count = files.size();
        // 先从文件列表中选一个
        File nextFile;
        // Empty folder: start at "1" plus the suffix, e.g. "1.log" with the default suffix.
        if (count == 0) {
            nextFile = new File(currentDir, new StringBuilder("1").append(cfg.fileSuffix).toString());
            files.add(nextFile);
        } else {
            nextFile = files.get(count - 1);
            // Rollover: the last file by index is reused until it exceeds maxFileSize. Example:
            // past 5,242,880 bytes, a file whose parsed index is 3 is followed by "4.log".
            if (nextFile.length() > cfg.maxFileSize) {
                long fileIndex = FileUtils.parseIndex(nextFile) + 1;

                nextFile = new File(currentDir, fileIndex + cfg.fileSuffix);
                files.add(nextFile);
                // Each new file added this way also hands the config to a DispatchTask on the
                // global executor.
                GlobalExecutors.execute(new DispatchTask(cfg));
            }
        }
        boolean resetWriter = false;
        // 如果当前日志文件不存在 或者 不可以写入，则需要构建新的Writer
        if (this.currentFile != null
                && (!this.currentFile.exists() || !this.currentFile.canWrite())) {
            resetWriter = true;
        }
        // Switching files: tell the stats DAO to close the old file, zip it, register the new
        // file, then reopen the writer.
        if (resetWriter || !nextFile.equals(this.currentFile)) {
            // The close is posted to the DAO's handler only when that handler exists and the DAO
            // cache holds entries. The cache size is read under the cache's own lock.
            if (this.currentFile != null) {
                ObiwanLogDao obiwanLogDao = ObiwanLogCollector.StatsHubInstance.INSTANCE.getDao();
                File file = this.currentFile;
                if (file != null) {
                    Map<String, FileInfoEntity> cache = obiwanLogDao.cache;
                    if (cache != null) {
                        int size;
                        synchronized (cache) {
                            size = cache.size();
                        }
                        if (size != 0) {
                            Runnable closeTask = () -> obiwanLogDao.closeFile(file);
                            Handler daoHandler = obiwanLogDao.handler;
                            if (daoHandler != null) {
                                daoHandler.post(closeTask);
                            }
                        }
                    }
                }
            }
            // 压缩旧文件,在压缩完成之前锁住文件
            if (this.currentFile != null
                    && this.currentFile.exists() && cfg.lockEnabled) {
                // With lockEnabled, the old file is zipped to its path plus ".zip" under a channel
                // lock, and the original is then deleted. If zipping throws, the error is printed
                // and the original is kept.
                if (channel != null) {
                    FileLock fileLock = null;
                    try {
                        fileLock = channel.lock();
                        File sourceFile = this.currentFile;
                        String source = sourceFile.getAbsolutePath();
                        if (!source.endsWith(".zip")) {
                            String zipFileName = source + ".zip";
                            File zipFile = new File(zipFileName);
                            ZipUtils.zip(new File[]{sourceFile}, zipFile);
                            sourceFile.delete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (null != fileLock) {
                            try {
                                fileLock.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            this.currentFile = nextFile;

            // Registers the new file with the DAO: absolute path, id from FileUtils.getFileId,
            // start time and an empty record list. The task is posted only if the DAO handler
            // exists.
            ObiwanLogDao obiwanLogDao = ObiwanLogCollector.StatsHubInstance.INSTANCE.getDao();
            FileInfoEntity fileInfo = new FileInfoEntity();
            fileInfo.path = this.currentFile.getAbsolutePath();
            fileInfo.key = FileUtils.getFileId(this.currentFile);
            fileInfo.startTime = SystemClock.elapsedRealtime();
            fileInfo.records = new LinkedList<>();
            TaskRunnable openTask = new TaskRunnable(obiwanLogDao, fileInfo);
            Handler daoHandler = obiwanLogDao.handler;
            if (daoHandler != null) {
                daoHandler.post(openTask);
            }

            // The old channel reference is dropped first; errors from flush and close are
            // swallowed.
            if (this.writer != null) {
                try {
                    this.channel = null;
                    this.writer.flush();
                    this.writer.close();
                } catch (Exception ignored) {
                }
            }
            // 创建文件
            try {
                // Opened in append mode, so an existing file with this index keeps its contents.
                FileOutputStream fout = new FileOutputStream(this.currentFile, true);
                this.channel = fout.getChannel();

                // 判断
                if (cfg.encrypted && cfg.compressed) {
                    // 加密 + 压缩
                    StreamWrapper.wrap(fout);
                    // nowrap true gives raw deflate with no zlib header. The final
                    // DeflaterOutputStream argument enables sync flush, so flushing the writer
                    // pushes the compressed bytes out.
                    Deflater def = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
                    DeflaterOutputStream dout =
                            new DeflaterOutputStream(fout, def, config.bufferSize, true);
                    writer = new OutputStreamWriter(dout);
                } else if (cfg.compressed) {
                    // 压缩
                    final Deflater def = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
                    final DeflaterOutputStream dout =
                            new DeflaterOutputStream(fout, def, config.bufferSize, true);
                    writer = new OutputStreamWriter(dout);
                } else if (cfg.encrypted) {
                    // 加密
                    StreamWrapper.wrap(fout);
                    writer = new OutputStreamWriter(fout);
                } else {
                    // 明文
                    writer = new OutputStreamWriter(fout);
                }
            } catch (IOException e) {
                // Callers get null and skip writing for this flush.
                return null;
            }
        }
        return writer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is consumed. Flush errors are swallowed. MSG_SET_BUFFER_SIZE applies arg1
        // only if the flush didn't throw, and it doesn't reschedule. MSG_FLUSH_DELAY sets its
        // delay the same way and then reschedules, as MSG_FLUSH does.
        switch (msg.what) {
            case MSG_FLUSH:
                try {
                    flushBuffer();
                } catch (Throwable ignored) {
                }
                scheduleFlush();
                break;
            case MSG_SET_BUFFER_SIZE:
                try {
                    flushBuffer();
                    config.bufferSize = msg.arg1;
                } catch (Throwable ignored) {
                }
                break;
            case MSG_FLUSH_DELAY:
                try {
                    flushBuffer();
                    config.flushDelayMs = msg.arg1;
                } catch (Throwable ignored) {
                }
                scheduleFlush();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Queues a flush after flushDelayMs (15,000 ms by default), but only while the active buffer
     * has pending content, so an idle logger stops rescheduling.
     */
    public final void scheduleFlush() {
        if (activeBuffer.getPendingCount() > 0) {
            handler.sendEmptyMessageDelayed(MSG_FLUSH, config.flushDelayMs);
        }
    }
}
