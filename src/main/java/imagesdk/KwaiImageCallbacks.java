package imagesdk;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;

import java.io.File;

/**
 * What the image SDK asks of the app: where to log, its Gson and cache dir, the log session, and
 * how to decode a local file.
 */
public interface KwaiImageCallbacks {
    void logStat(ClientStatEventWrapper clientStatEventWrapper);

    Gson gson();

    void logTaskEvent(ClientEvent.TaskEvent taskEvent);

    File cacheDir();

    String sessionId(String key);

    Bitmap decodeBitmap(File file, int maxWidth, int maxHeight, boolean forceSize);

    float getSampleRatio(boolean enabled);
}
