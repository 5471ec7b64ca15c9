package app.push;

import com.google.gson.Gson;
import com.velbeno.livestream.longconnection.ConnectionHolder;

/**
 * What happened to the live long connection of one push, sent as the "params" of the LIVE_CONN_*
 * events: timings, counts and the last error.
 */
public class PushSession {
    private static final Gson GSON = new Gson();

    public String liveStreamId = "";
    public boolean connectStatSupport;
    public long createTime;
    public long connectStartTime;
    public long cost;
    public boolean isNeedRace;
    public boolean isFirst;
    public int retryCount;
    public int reconnectCount;
    public String reconnectReason = "";
    public long reconnectStartTime;
    public int pauseCount;
    public long pauseTime;
    public long endTime = -1L;
    public long closeTime;
    public float level;
    public transient PushError error;
    /** The server the connection uses, for the partner info of the events. */
    public transient ConnectionHolder.ServerUriInfo partnerState;
    /** The connection's audio/video state, for the device state of the events. */
    public transient Object avInfo;

    public void setConnectStatSupport(boolean support) {
        connectStatSupport = support;
    }

    public void setLiveStreamId(String liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    /** Clears the last error before a new stage is recorded. */
    public void reset() {
        error = null;
    }

    public void increaseReconnectCount() {
        reconnectCount++;
    }

    public void updateCloseStat() {
        closeTime = System.currentTimeMillis();
        endTime = closeTime;
    }

    public String getParams() {
        return toParams();
    }

    public String toParams() {
        return GSON.toJson(this);
    }
}
