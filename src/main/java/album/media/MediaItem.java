package album.media;

import java.io.File;

/** One image or video of the device's media store, as the album lists and returns it. */
public class MediaItem implements albumcore.SelectableItem {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;

    public long id;
    /** Absolute file path. */
    public String path;
    /** TYPE_VIDEO or TYPE_IMAGE. */
    public int type;
    /** Length of a video in milliseconds; 0 for an image. */
    public long duration;
    public int width;
    public int height;
    /** Last change, in milliseconds since the epoch. */
    public long modified;
    /** The cached thumbnail, when one was made. */
    public File mThumbnailFile;

    public MediaItem() {
    }

    public MediaItem(long id, String path, int type, long duration) {
        this.id = id;
        this.path = path;
        this.type = type;
        this.duration = duration;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public boolean isVideoType() {
        return isVideo();
    }

    @Override
    public long getClipDuration() {
        return duration;
    }

    /** The same file, by path and media-store id. */
    public boolean isSameResource(MediaItem other) {
        return other != null && id == other.id && (path == null ? other.path == null : path.equals(other.path));
    }
}
