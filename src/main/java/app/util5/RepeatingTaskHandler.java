/*
 * Runs a task repeatedly on the given looper. While stopped is false, each handled message runs
 * the task and sends the next empty message intervalMillis later, so setting stopped ends the
 * chain at the next message.
 */
package app.util5;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RepeatingTaskHandler extends Handler {
    public final long intervalMillis;
    public boolean stopped = true;
    public final Runnable task;

    public RepeatingTaskHandler(Looper looper, long intervalMillis, Runnable task) {
        super(looper);
        this.intervalMillis = intervalMillis;
        this.task = task;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        if (!this.stopped) {
            this.task.run();
            sendEmptyMessageDelayed(0, this.intervalMillis);
        }
    }
}
