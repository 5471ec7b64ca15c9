package media;

/**
 * Receives frames from FrameDispatcher.publishMediaFrame, called while the dispatcher holds its
 * lock.
 */
public interface FrameSink {
  void onFrame(MediaFrame frame);
}
