package yi;

import java.io.Serializable;

/**
 * How the album screen is opened: what it picks (mode, IAlbumPlugin.MODE_PHOTO for photos) and
 * the enter and exit animations with their duration in milliseconds.
 */
public class AlbumOptions implements Serializable {
    public int mode;
    public int enterAnim;
    public int exitAnim;
    public int animDuration;
}
