/*
 * Sends each published MediaFrame to every registered FrameSink in the order they were added, and
 * ignores duplicate registrations. All methods lock this instance, so each sink's onFrame runs
 * while the lock is held, and add or remove calls wait until publishing returns.
 */
package media;

import java.util.ArrayList;
import java.util.List;

public class FrameDispatcher {
  private List<FrameSink> sinks = new ArrayList<>();

  public synchronized void addSink(FrameSink sink) {
    if (!sinks.contains(sink)) {
      sinks.add(sink);
    }
  }

  public synchronized boolean hasSinks() {
    return !sinks.isEmpty();
  }

  public synchronized void publishMediaFrame(MediaFrame frame) {
    for (FrameSink sink : sinks) {
      sink.onFrame(frame);
    }
  }

  public synchronized void removeSink(FrameSink sink) {
    if (sinks.contains(sink)) {
      sinks.remove(sink);
    }
  }
}
