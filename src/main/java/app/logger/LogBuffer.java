/*
 * Collects log entries in a concurrent queue and writes them out as text through a caller-supplied
 * character buffer. writeTo walks the queue in order, turns each entry into a line with
 * LogFormatter, and copies that line into the buffer chunk by chunk, writing to the Writer
 * whenever the buffer fills. When owner is set, each entry is also handed to the collector's DAO
 * handler as a BackgroundTask. The counters and totalTime are shared with whatever fills the
 * buffer and feed getPendingCount, getSampleCount and takeAverageTime.
 */
package app.logger;

import android.os.Handler;

import fileupload.FileUtils;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import app.evmero.task.BackgroundTask;
import app.obiwan.ObiwanLogCollector;
import app.obiwan.ObiwanLogDao;

public class LogBuffer implements Iterable<LogEntry> {
    /**
     * A ConcurrentLinkedQueue lets producers keep adding while writeTo iterates, and the iterator
     * never throws ConcurrentModificationException.
     */
    public ConcurrentLinkedQueue<LogEntry> entries = null;
    public AtomicInteger pendingCount = null;
    public AtomicInteger sampleCount = null;
    public long startTime;
    public long totalTime;// 过去一段时间总共花费的时间
    public LogWriter owner;// 是否需要在入库前做处理

    public LogBuffer() {
        entries = new ConcurrentLinkedQueue<LogEntry>();
        pendingCount = new AtomicInteger(0);
        sampleCount = new AtomicInteger(0);
    }

    /**
     * Uses integer division, so totalTime 1000 over sampleCount 3 returns 333. Only totalTime is
     * reset; sampleCount keeps its value. With an empty queue it returns 0 and leaves totalTime
     * untouched.
     */
    public long takeAverageTime() {
        if (entries == null || entries.isEmpty() || sampleCount.get() == 0) {
            return 0;
        }
        long count = totalTime / sampleCount.get();
        totalTime = 0;
        return count;
    }

    public int getPendingCount() {
        return pendingCount.get();
    }

    /**
     * Returns 0 only when entries has been set to null, since the constructor always creates it.
     */
    public long getSampleCount() {
        if (entries == null) {
            return 0;
        }

        return sampleCount.get();
    }

    /**
     * Resets the queue and pendingCount only; sampleCount and totalTime carry over.
     */
    public void clear() {
        entries.clear();
        pendingCount.set(0);
    }


    /**
     * A null or empty buffer returns at once, so nothing is written, flushed or posted. The
     * buffer's length sets the chunk size for every write to printer.
     */
    public void writeTo(Writer printer, char[] buffer) throws IOException {
        if (buffer == null || buffer.length == 0) {
            return;
        }

        final int bufferSize = buffer.length;
        int bufferRemaining = bufferSize;
        int offset = 0;
        int length, writeAmount;
        int lineOffset;
        String line = null;

        try {
            for (LogEntry entry : this) {
                // With owner set, each entry is also posted as a save task to the store's
                // handler. If that handler is null the entry is still written here but not saved.
                if (owner != null) {
                    LogWriter sink = owner;
                    Objects.requireNonNull(sink);
                    if (entry != null) {
                        // 入库操作在存储的 Handler 线程中执行
                        ObiwanLogDao store = ObiwanLogCollector.StatsHubInstance.INSTANCE.getDao();
                        String source = FileUtils.getFileId(sink.currentFile);
                        BackgroundTask task = new BackgroundTask(store, source, entry.location, entry.level, entry.message);
                        Handler handler = store.handler;
                        if (handler != null) {
                            handler.post(task);
                        }
                    }
                }
                // Each line already ends in '\n', so lines need no separator when they are joined
                // in the buffer.
                line = LogFormatter.instance.format(entry.level, entry.tag, entry.threadId, entry.timestampMillis,entry.location, entry.message, entry.arguments);
                lineOffset = 0;
                length = line.length();

                // With a 4-char buffer and the 8-char line "abcdefg\n", the loop copies 4 chars,
                // writes them and resets offset to 0, then copies and writes the last 4.
                while (length > 0) {
                    writeAmount = Math.min(bufferRemaining, length);
                    line.getChars(lineOffset, lineOffset + writeAmount, buffer, offset);

                    bufferRemaining -= writeAmount;
                    offset += writeAmount;// 更新当前 offset
                    lineOffset += writeAmount;
                    length -= writeAmount; // 更新未写入量

                    if (bufferRemaining == 0) { // 填满了
                        printer.write(buffer, 0, bufferSize);
                        bufferRemaining = bufferSize;
                        offset = 0;
                    }
                }
            }

            // Writes the partly filled last chunk, which the full-buffer branch does not reach.
            if (offset > 0) {
                printer.write(buffer, 0, offset);
            }

            printer.flush();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Iterator<LogEntry> iterator() {
        return entries.iterator();
    }
}
