package media;

/**
 * Base type for dispatched frames, with an abstract mediaType and the constants 0 for video and 1
 * for audio.
 */
public abstract class MediaFrame {
  public static final int kMediaDataTypeAudio = 1;
  public static final int kMediaDataTypeVideo = 0;

  public abstract int mediaType();
}
