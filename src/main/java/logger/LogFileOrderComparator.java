/*
 * A single generic comparator with two modes, selected by `type`: files by last-modified time,
 * newest first, or thread info by user plus system CPU time, largest first. The casts rely on each
 * mode being paired with its matching `T`, which the two static instances do.
 */
package logger;

import app.anr.ThreadStats;

import java.io.File;
import java.util.Comparator;

public final class LogFileOrderComparator<T> implements Comparator<T> {

  public final int type;

  public LogFileOrderComparator(int type) {
    this.type = type;
  }

  private static final int LAST_MODIFIED = 0;
  private static final int USAGE_TIME = 1;

  public static final LogFileOrderComparator<File> BY_LAST_MODIFIED =
      // descent
      new LogFileOrderComparator<>(LAST_MODIFIED);

  public static final LogFileOrderComparator<ThreadStats.ThreadInfo> BY_USAGE_TIME =
      // descent
      new LogFileOrderComparator<>(USAGE_TIME);

  @Override
  public final int compare(T left, T right) {
    switch (type) {
      case LAST_MODIFIED:
        {
          File leftFile = (File) left;
          File rightFile = (File) right;
          long tMLast = rightFile.lastModified();
          long tMCurr = leftFile.lastModified();

          // When both times are positive, the newer file sorts first. A file whose time is 0 or
          // less sorts ahead of one with a time: left 0 and right 500 return -1, so left comes
          // first.
          if (tMLast > 0 && tMCurr > 0) {
            return Long.compare(tMLast, tMCurr);
          } else {
            return (tMLast <= 0) ? 1 : -1;
          }
        }
      default:
        {
          ThreadStats.ThreadInfo leftTi = (ThreadStats.ThreadInfo) left;
          ThreadStats.ThreadInfo rightTi = (ThreadStats.ThreadInfo) right;

          // Sorts by total CPU time, descending: 30+10 against 5+5 puts the 40 first.
          return Long.compare(rightTi.utm + rightTi.stm, leftTi.utm + leftTi.stm);
        }
    }
  }
}
