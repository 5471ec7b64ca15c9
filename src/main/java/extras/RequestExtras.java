package extras;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Extra values carried by a request (e.g. "retryTimes", "X-DNS-TAG"), kept in its Map tag.
 */
public final class RequestExtras {
    private RequestExtras() {
    }

    /** A copy of the request whose extras also hold this value. */
    public static Request withHeader(Request request, String key, Object value) {
        Map<String, Object> extras = new HashMap<>();
        Map<?, ?> old = request.tag(Map.class);
        if (old != null) {
            for (Map.Entry<?, ?> entry : old.entrySet()) {
                extras.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        extras.put(key, value);
        return request.newBuilder().tag(Map.class, extras).build();
    }

    public static Object getExtra(Request request, String key) {
        Map<?, ?> extras = request == null ? null : request.tag(Map.class);
        return extras == null ? null : extras.get(key);
    }
}
