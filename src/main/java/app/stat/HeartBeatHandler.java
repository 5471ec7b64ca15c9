/*
 * Handles delayed heart beat messages: each one reports duration on the main thread and schedules
 * the next beat.
 */
package app.stat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.util5.MainHandler;

public class HeartBeatHandler extends Handler {
  public final HeartBeatHelper helper;

  public HeartBeatHandler(HeartBeatHelper helper, Looper looper) {
    super(looper);
    this.helper = helper;
  }

  @Override
  public void handleMessage(Message msg) {
    if (HeartBeatHelper.HEART_BEAT == msg.what) {
      long now = SystemClock.elapsedRealtime();
      // obj holds the delay the message was sent with.
      long interval = (long) msg.obj;
      ProgressRunnable runnable = new ProgressRunnable(this, now, interval);
      if (Looper.getMainLooper() == Looper.myLooper()) {
        runnable.run();
      } else {
        MainHandler.post(runnable);
      }
      // The loop ends once scheduleHeartBeat's own checks fail.
      helper.scheduleHeartBeat(helper.getReportInterval());
    }
    super.handleMessage(msg);
  }
}
