/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone, using one shared
 * formatter.
 */
package ui.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormats {
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    static {
        new SimpleDateFormat("yyyy.MM.dd", Locale.US);
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        new SimpleDateFormat("dd/MM", Locale.ENGLISH);
        new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Calendar.getInstance();
        new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
    }

    public static String format(long timeMillis) {
        String format;
        SimpleDateFormat simpleDateFormat = dateTimeFormat;
        // SimpleDateFormat changes internal state while formatting, so calls lock the shared
        // instance to stay correct across threads. For example, 0 gives 1970-01-01 00:00:00 when
        // the default zone is UTC.
        synchronized (simpleDateFormat) {
            format = simpleDateFormat.format(new Date(timeMillis));
        }
        return format;
    }
}
