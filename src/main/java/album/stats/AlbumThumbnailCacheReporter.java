/*
 * Filters a list of media items down to those whose type is 1. It then sorts each remaining item
 * into one of three cache buckets and reports the counts as a JSON custom stat event through the
 * configured logger. All the work runs synchronously inside run(), so the caller picks the thread
 * by where it runs this Runnable. The list given to the constructor is changed in place, so its
 * iterator must support removal.
 */
package album.stats;

import com.google.gson.JsonObject;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.ui.activity.AppContextHolder;
import app.album.AlbumDependencies;
import app.util2.AppUtils;
import album.media.MediaItem;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumThumbnailCacheReporter implements Runnable {
    public final List items;
    public final int width;
    public final int height;
    public final boolean newUi;

    @Override
    public final void run() {
        List list = this.items;
        int width = this.width;
        int height = this.height;
        boolean newUi = this.newUi;
        // Removing through the iterator avoids a ConcurrentModificationException, and totalCnt and
        // the bucket counts then see only the kept items.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            MediaItem item = (MediaItem) iterator.next();
            boolean keep = false;
            if (item.type == 1) {
                keep = true;
            }
            if (!keep) {
                iterator.remove();
            }
        }
        int systemCacheCnt = 0;
        int localCacheCnt = 0;
        for (MediaItem item : (List<MediaItem>) list) {
            File file = item.mThumbnailFile;
            boolean hasSystemCache = false;
            if (file != null && file.exists()) {
                hasSystemCache = true;
            }
            // The buckets never overlap: an item whose thumbnail file exists counts as system
            // cache even if a local album file also exists, and the local file is checked only
            // when the thumbnail is missing or null.
            if (hasSystemCache) {
                systemCacheCnt++;
            } else if (AppUtils.getAlbumFile(new File(item.path), width, height).exists()) {
                localCacheCnt++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCnt", list.size());
        data.addProperty("hasLocalCacheCnt", localCacheCnt);
        data.addProperty("hasSystemCacheCnt", systemCacheCnt);
        // Items in neither bucket; for example, 5 kept items, 2 with thumbnails and 1 with a local
        // file, give noCacheCnt 2.
        data.addProperty("noCacheCnt", list.size() - systemCacheCnt - localCacheCnt);
        data.addProperty("isNewUi", newUi);
        AlbumDependencies albumDependencies = AppContextHolder.configuration;
        if (albumDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfiguration");
            throw null;
        }
        ClientStat.CustomStatEvent customEvent = new ClientStat.CustomStatEvent();
        customEvent.key = "album_video_thumbnail_cache_info";
        customEvent.value = data.toString();
        ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
        statPackage.customStatEvent = customEvent;
        albumDependencies.getLogger().logStat(statPackage);
    }

    public AlbumThumbnailCacheReporter(List items, int width, int height, boolean newUi) {
        this.items = items;
        this.width = width;
        this.height = height;
        this.newUi = newUi;
    }
}
