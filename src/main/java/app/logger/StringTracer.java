/*
 * Console tracer that builds each entry in a pooled StringBuilder as "[extra]message:\nstack",
 * dropping the bracketed part or the stack part when empty. Example: extra "p" and message "m"
 * give "[p]m".
 */
package app.logger;

import android.text.TextUtils;


public final class StringTracer extends AbstractLogger {

    public StringTracer(int level, boolean enabled, String tag) {
        this.enabledMask = level;
        this.enabled = enabled;
    }

    @Override
    public void write(int level, String tag, long threadId, long timestamp, String extra,
                      String message, String stackTrace) {
        StringBuilder sb = LogBuilderPool.acquire();
        if (!TextUtils.isEmpty(extra)) {
            sb.append("[").append(extra).append("]");
        }
        sb.append(message);

        if (!TextUtils.isEmpty(stackTrace)) {
            sb.append(":\n").append(stackTrace);
        }
    }
}
