package fileupload;

import app.logger.RotatingLogConfig;

import java.io.File;
import java.text.ParseException;
import java.util.Date;

/** Names of the rotating log files: day folders "yyyy-MM-dd" holding "N<suffix>[.zip]" files. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The leading number N of a log file name, or -1 when the name does not start with one. */
    public static int parseIndex(File file) {
        if (file == null) {
            return -1;
        }
        String name = file.getName();
        int end = 0;
        while (end < name.length() && Character.isDigit(name.charAt(end))) {
            end++;
        }
        if (end == 0 || end > 9) {
            return -1;
        }
        return Integer.parseInt(name.substring(0, end));
    }

    /** The day of a "yyyy-MM-dd" log folder in ms, or -1 when the name is no such date. */
    public static long getLastModified(File dir) {
        if (dir == null) {
            return -1;
        }
        try {
            Date date = RotatingLogConfig.dateFormat().parse(dir.getName());
            return date == null ? -1 : date.getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Id of a log file unique across day folders, e.g. "2024-05-01/3.log". */
    public static String getFileId(File file) {
        if (file == null) {
            return "";
        }
        File parent = file.getParentFile();
        return parent == null ? file.getName() : parent.getName() + "/" + file.getName();
    }
}
