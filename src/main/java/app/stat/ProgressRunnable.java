/*
 * Runs one of two callbacks, chosen by the constructor used: kind 0 calls reportDuration on the
 * heart beat handler's helper, and kind 1 forwards upload progress to a KwaiUploadListener.
 */
package app.stat;

import com.kwai.logger.KwaiUploadListener;

public final class ProgressRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final long bytesSent;
  public final long bytesTotal;

  public ProgressRunnable(HeartBeatHandler handler, long bytesSent, long bytesTotal) {
    kind = 0;
    target = handler;
    this.bytesSent = bytesSent;
    this.bytesTotal = bytesTotal;
  }

  public ProgressRunnable(KwaiUploadListener listener, long bytesSent, long bytesTotal) {
    kind = 1;
    target = listener;
    this.bytesSent = bytesSent;
    this.bytesTotal = bytesTotal;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0: {
        HeartBeatHelper helper = ((HeartBeatHandler) target).helper;
        // For heart beats, the two values are the elapsed time and the beat interval.
        helper.reportDuration(bytesSent, bytesTotal);
      } break;
      default: {
        ((KwaiUploadListener) target).onProgress(bytesSent, bytesTotal);
      }
    }
  }
}
