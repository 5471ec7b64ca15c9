/*
 * Keeps one DecimalFormat per pattern per thread, because DecimalFormat is not thread-safe; each
 * thread's map grows with every new pattern it asks for.
 */
package app.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Number formats by pattern (for example "#.0K"), made once per thread and reused.
 */
public final class MessageFormatter {
    private static final ThreadLocal<Map<String, DecimalFormat>> FORMATS = new ThreadLocal<Map<String, DecimalFormat>>() {
        @Override
        protected Map<String, DecimalFormat> initialValue() {
            return new HashMap<>();
        }
    };

    private MessageFormatter() {
    }

    public static DecimalFormat getFormat(String pattern) {
        Map<String, DecimalFormat> formats = FORMATS.get();
        DecimalFormat format = formats.get(pattern);
        if (format == null) {
            // US symbols keep the decimal separator a dot whatever the device locale, so 1.5 with
            // "#.0" gives "1.5".
            format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
            formats.put(pattern, format);
        }
        return format;
    }
}
