/*
 * One Function serves two RxJava pipelines, chosen by the constructor. For the poller it ignores
 * the tick value and removes the next queued task; remove throws on an empty queue. For the push
 * client it maps each error to a signal: one specific error code marks the push ended, sets ready
 * to true and completes; a second code is passed through as an error. Any other error gets a 2000
 * ms delayed retry while retryCount is above zero: with retryCount 2, two retries are allowed and
 * the third failure errors out.
 */
package app.logging;

import com.kwai.oversea.live.connect.LivePushClient;
import com.velbeno.retrofit.model.KwaiException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import app.push.PushSession;

// Mode 0 takes the next pending task; mode 1 decides whether a failed push request is retried.
public final class RetryTaskMapper implements Function {
  public final int mode;
  public final Object source;

  public RetryTaskMapper(ConfigPoller poller) {
    mode = 0;
    source = poller;
  }

  public RetryTaskMapper(LivePushClient client) {
    mode = 1;
    source = client;
  }

  @Override
  public final Object apply(Object input) {
    switch (mode) {
      case 0: {
        ConfigPoller poller = (ConfigPoller) source;
        Long ignored = (Long) input;
        return poller.pendingTasks.remove();
      }
      default: {
        LivePushClient pushClient = (LivePushClient) source;
        Throwable throwable = (Throwable) input;
        if (throwable instanceof KwaiException) {
          KwaiException kwaiException = (KwaiException) throwable;
          if (kwaiException.getErrorCode() == 1016013014) {
            LivePushClient client = pushClient;
            client.pushEnded = true;
            app.live.LiveContext liveContext = client.liveContext;
            if (liveContext != null) {
              liveContext.ready.setValue(Boolean.TRUE);
            }
            // This completes with no item, unlike the error branches below.
            return Observable.empty();
          }
          if (kwaiException.getErrorCode() == 1016013015) {
            return Observable.error(throwable);
          }
        }
        LivePushClient client = pushClient;
        int retriesLeft = client.retryCount;
        Observable<Long> observable;
        if (retriesLeft > 0) {
          retriesLeft--;
          // The decremented count is stored on the client, so the budget is shared across every
          // failure of that client.
          client.retryCount = retriesLeft;
          observable = Observable.timer(2000L, TimeUnit.MILLISECONDS).take(1L);
        } else {
          observable = Observable.error(throwable);
        }
        return observable;
      }
    }
  }
}
