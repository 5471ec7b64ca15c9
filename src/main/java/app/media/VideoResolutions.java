/*
 * Maps a push resolution name such as "640x368" to a numeric code and to a Size2, and resolve
 * picks the Size2 for a stream's video config, falling back to 368 by 640 when the config is null
 * or its name has no entry.
 */
package app.media;

import app.live.model.StreamConfig;

import java.util.HashMap;
import java.util.Map;

public class VideoResolutions {
    public static class Size2 {
        public int width;
        public int height;

        public Size2(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
    /**
     * Codes do not follow size: "640x360" maps to 0 while "320x180" maps to 5.
     */
    public static final Map<String, Integer> CODE_BY_NAME = new HashMap<>();
    static {
        CODE_BY_NAME.put("320x180", 5);
        CODE_BY_NAME.put("320x192", 6);
        CODE_BY_NAME.put("640x360", 0);
        CODE_BY_NAME.put("640x368", 7);
        CODE_BY_NAME.put("854x480", 1);
        CODE_BY_NAME.put("960x540", 2);
        CODE_BY_NAME.put("960x544", 8);
        CODE_BY_NAME.put("1280x720", 3);
        CODE_BY_NAME.put("1920x1080", 4);
        CODE_BY_NAME.put("1920x1088", 9);
    }
    public static final Map<String, Size2> SIZE_BY_NAME = new HashMap<>();
    static {
        // Each entry passes the smaller number as width, so "1280x720" gives width 720 and height
        // 1280.
        SIZE_BY_NAME.put("320x180", new Size2(180, 320));
        SIZE_BY_NAME.put("320x192", new Size2(192, 320));
        SIZE_BY_NAME.put("640x360", new Size2(360, 640));
        SIZE_BY_NAME.put("640x368", new Size2(368, 640));
        SIZE_BY_NAME.put("854x480", new Size2(480, 854));
        SIZE_BY_NAME.put("960x540", new Size2(540, 960));
        SIZE_BY_NAME.put("960x544", new Size2(544, 960));
        SIZE_BY_NAME.put("1280x720", new Size2(720, 1280));
        SIZE_BY_NAME.put("1920x1080", new Size2(1080, 1920));
        SIZE_BY_NAME.put("1920x1088", new Size2(1088, 1920));
    }

    /**
     * Same values as the "640x368" entry, held as a separate instance.
     */
    public static final Size2 DEFAULT_SIZE = new Size2(368, 640);

    public static Size2 resolve(StreamConfig.VideoConfig video) {
        if (video == null) {
            return DEFAULT_SIZE;
        }
        // A null pushResolution finds no HashMap entry and gets the default; results are the
        // shared map objects, whose public fields any caller can change for later calls.
        Size2 s = SIZE_BY_NAME.get(video.pushResolution);
        return s == null ? DEFAULT_SIZE : s;
    }
}
