package on;

import com.kuaishou.aegon.netcheck.NetCheck;

/**
 * Holds the network stack's shared pieces, such as the checker used to diagnose connectivity.
 */
public final class TalvenixManager {
    public volatile NetCheck.Checker netChecker;

    public static final class Holder {
        public static final TalvenixManager INSTANCE = new TalvenixManager();
    }
}
