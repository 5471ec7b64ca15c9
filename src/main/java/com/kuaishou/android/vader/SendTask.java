/*
 * Callable that hands a message to the executor's dispatcher with its channel, tag and retry flag,
 * then waits on each returned future with the task's timeout and returns a Boolean telling whether
 * all of them succeeded.
 */
package com.kuaishou.android.vader;

import com.google.protobuf.nano.MessageNano;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class SendTask implements Callable {
  public final TaskExecutor sender;
  public final MessageNano message;
  public final Channel channel;
  public final String tag;
  public final boolean retry;
  public final int timeout;

  public SendTask(TaskExecutor sender, MessageNano message, Channel channel, String tag, boolean retry, int timeout) {
    this.sender = sender;
    this.message = message;
    this.channel = channel;
    this.tag = tag;
    this.retry = retry;
    this.timeout = timeout;
  }

  @Override
  public Object call() throws Exception {
    boolean result = true;
    List futures = this.sender.dispatcher.dispatch(this.message, this.channel, this.tag, this.retry);
    if (futures != null && !futures.isEmpty()) {
      Iterator iterator = futures.iterator();

      // every future is waited for, even after one has failed
      while (iterator.hasNext()) {
        Future future = (Future) iterator.next();
        // waitFor is evaluated before result, so later futures are still waited on after a
        // failure; a null future or a null waitFor result makes the outcome false.
        result = future != null && this.sender.waitFor(future, this.timeout) != null && result;
      }
    } else {
      // A null or empty list of futures counts as failure.
      result = false;
    }

    return result;
  }
}
