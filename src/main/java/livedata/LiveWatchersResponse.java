package livedata;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The live's current viewers and how long to wait before asking again.
 */
public class LiveWatchersResponse {
    @SerializedName("result")
    public int mResult;
    @SerializedName("pendingDuration")
    public int mPendingDuration;
    @SerializedName("watchingUsers")
    public List<LiveTopWatcher> mWatchingUsers;
    @SerializedName("watchingCount")
    public int mWatchingCount;
    @SerializedName("host-name")
    public String mHostname;
}
