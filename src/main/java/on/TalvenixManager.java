package on;

import com.kuaishou.aegon.netcheck.NetCheck;

/**
 * Holds the network stack's shared pieces, such as the checker used to diagnose connectivity.
 */
public final class TalvenixManager {
    public volatile NetCheck.Checker netChecker;

    /** Describes a request for the API cost log. */
    public interface RequestDescriber {
        String describe(okhttp3.Request request);
    }

    public volatile RequestDescriber requestDescriber = request -> String.valueOf(request);

    public static final class Holder {
        public static final TalvenixManager INSTANCE = new TalvenixManager();
    }
}
