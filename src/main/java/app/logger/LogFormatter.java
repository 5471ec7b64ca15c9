/*
 * Builds the text line for one log entry: a level letter, '/', the formatted time, then
 * "[tag:threadId]" or "[N/A]", an optional "[location]", the message and a newline. If arguments
 * are present, a marked block with them is added on the lines that follow. Level 4, tag "Net",
 * thread 12, no location and message "ok" give "I/<time> [Net:12] ok\n".
 */
package app.logger;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogFormatter {
    public static final LogFormatter instance = new LogFormatter();

    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily creates and keeps its own
     * instance below.
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>();

    public String format(int level, String tag, long threadId, long timestampMillis, String location, String message, String arguments) {
        String msg;
        try {
            StringBuilder builder = LogBuilderPool.acquire();
            // The levels are handled as the bit values 1, 2, 4, 8, 16 and 32; any other value
            // prints "-".
            switch (level) {
                case 2:
                    builder.append("D");
                    break;
                case 4:
                    builder.append("I");
                    break;
                case 8:
                    builder.append("W");
                    break;
                case 16:
                    builder.append("E");
                    break;
                case 1:
                    builder.append("V");
                    break;
                case 32:
                    builder.append("A");
                    break;
                default:
                    builder.append("-");
                    break;
            }
            builder.append('/');

            SimpleDateFormat formatter = dateFormat.get();
            if (formatter == null) {
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                        Locale.US);
                dateFormat.set(formatter);
            }
            builder.append(formatter.format(timestampMillis));
            builder.append(' ');
            builder.append('[');

            // An empty tag also drops the thread id, leaving just "[N/A]".
            if (TextUtils.isEmpty(tag)) {
                builder.append("N/A");
            } else {
                builder.append(tag);
                builder.append(":");
                builder.append(threadId);
            }

            if (TextUtils.isEmpty(location)) {
                builder.append(']');
                builder.append(' ');
                builder.append(message);
                builder.append('\n');
            } else {
                builder.append(']');
                builder.append('[');
                builder.append(location);
                builder.append(']');
                builder.append(' ');
                builder.append(message);
                builder.append('\n');
            }

            if (!TextUtils.isEmpty(arguments)) {
                builder.append("****Log Arguments : \n");
                builder.append(arguments);
                builder.append('\n');
            }

            // toString copies the text, so the pooled builder can be reused by the next call on
            // this thread.
            msg = builder.toString();
        } catch (OutOfMemoryError error) {
            msg = "";
        }

        return msg;
    }


}
