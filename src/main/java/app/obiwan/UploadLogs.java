/*
 * Writes verbose upload log lines tagged with the listener's simple class name; for example, code
 * 7 and msg "x" give "upload obiwan log failed: 7: x". logProgress does nothing.
 */
package app.obiwan;

import app.logger.MyLog;

import com.kwai.logger.KwaiUploadListener;

public final class UploadLogs {

  public static void logFailure(KwaiUploadListener listener, int code, String msg) {
    MyLog.verbose(listener.getClass().getSimpleName(),
        String.format("upload obiwan log failed: %d: %s", Integer.valueOf(code), msg));
  }

  public static void logSuccess(KwaiUploadListener listener) {
    MyLog.verbose(listener.getClass().getSimpleName(), "upload obiwan log success!");
  }

  public static void logProgress(KwaiUploadListener listener, long current, long max) {}
}
