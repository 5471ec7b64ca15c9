// Stand-in for the editor SDK's ThumbnailStatsInfo: counts of a thumbnail generator's work.
package com.kwai.video.editorsdk2;

import java.util.HashMap;
import java.util.Map;

public class ThumbnailStatsInfo {
    public int requestCount;
    public int generatedCount;

    public Map<String, Object> serializeToMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("thumbnail_request_count", requestCount);
        map.put("thumbnail_generated_count", generatedCount);
        return map;
    }
}
