/*
 * Forwards upload results to an optional delegate listener and ends the Rx emitter on a terminal
 * result. Failure and success are logged and then complete the emitter, so the observable finishes
 * on either outcome. Progress is only forwarded and never completes it. Delegate calls for
 * progress and success are posted to KwaiLog's main handler.
 */
package app.obiwan;

import app.stat.ProgressRunnable;

import com.kwai.logger.KwaiLog;
import com.kwai.logger.KwaiUploadListener;

import io.reactivex.ObservableEmitter;

public final class EmitterUploadListener implements KwaiUploadListener {
  public final KwaiUploadListener delegate;
  public final ObservableEmitter emitter;

  public EmitterUploadListener(KwaiUploadListener delegate, ObservableEmitter emitter) {
    this.delegate = delegate;
    this.emitter = emitter;
  }

  @Override
  public void onFailure(int code, String msg) {
    UploadLogs.logFailure(this, code, msg);
    KwaiLog.dispatchFailure(delegate, code, msg);
    emitter.onComplete();
  }

  @Override
  public void onProgress(long current, long max) {
    KwaiUploadListener delegate = this.delegate;
    if (delegate != null) {
      // Makes sure mainHandler exists before it is dereferenced on the next line.
      KwaiLog.ensureMainHandler();
      KwaiLog.mainHandler.post(new ProgressRunnable(delegate, current, max));
    }
  }

  @Override
  public void onSuccess() {
    UploadLogs.logSuccess(this);
    KwaiUploadListener delegate = this.delegate;
    if (delegate != null) {
      KwaiLog.ensureMainHandler();
      KwaiLog.mainHandler.post(new talvenix.chrome.net.DispatchRunnable(delegate));
    }
    emitter.onComplete();
  }
}
