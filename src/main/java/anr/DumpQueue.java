package anr;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The recent main-thread records kept for an ANR dump: a bounded queue, frozen while a dump reads
 * it. cursor counts every record ever added.
 */
public class DumpQueue {
    public static final int CAPACITY = 100;

    /** One main-thread message or sample: what ran, how long, and its stack. */
    public static class Record {
        public String msg;
        public long wallTime;
        public long cpuTime;
        public StackTraceElement[] stack;
        /** The stack as text, filled in at dump time. */
        public String stackText;

        /** Fills a missing message from the top stack frame. */
        public void processOnParse() {
            if (msg == null) {
                msg = stack != null && stack.length > 0 ? stack[0].toString() : "";
            }
        }

        /** Formats the stack; the fast form keeps only the top 20 frames. */
        public void processOnDump(boolean fastStack) {
            if (stack == null) {
                stackText = "";
                return;
            }
            int count = fastStack ? Math.min(20, stack.length) : stack.length;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < count; i++) {
                builder.append("at ").append(stack[i]).append('\n');
            }
            stackText = builder.toString();
        }
    }

    public volatile boolean dumping;
    public volatile long cursor;
    private final ArrayDeque<Record> records = new ArrayDeque<>();

    /** Adds a record unless a dump is reading the queue; the oldest falls out when full. */
    public synchronized void add(Record record) {
        if (dumping) {
            return;
        }
        if (records.size() >= CAPACITY) {
            records.pollFirst();
        }
        records.addLast(record);
        cursor++;
    }

    public synchronized List<Record> collectRecords() {
        return new ArrayList<>(records);
    }
}
