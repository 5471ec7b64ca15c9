package initparams;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Parameters added to every middleware request. */
public final class BaseParams {
    private final Map<String, String> params = new ConcurrentHashMap<>();

    /** A snapshot, so callers may change it freely. */
    public Map<String, String> obtain() {
        return new HashMap<>(params);
    }
}
