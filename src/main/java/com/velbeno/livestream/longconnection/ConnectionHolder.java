package com.velbeno.livestream.longconnection;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * What one live long connection is for: the room, whether we are its author, the server chosen
 * for it and how often it was retried.
 */
public class ConnectionHolder {
    public String mLiveStreamId;
    /** The push token of the live (its startPush answer's), sent on entering the room. */
    public String mToken;
    public boolean mIsAuthor;
    public ServerUriInfo mServerUriInfo;
    public int mRetryCount;

    /**
     * One long-connection server: "host:port" as configured, its probed quality ("fast", "slow",
     * "none") and the parsed address.
     */
    public static class ServerUriInfo {
        public final String mServerUri;
        public final String mQuality;
        public final URL mURL;

        public ServerUriInfo(String serverUri, String quality) {
            this.mServerUri = serverUri;
            this.mQuality = quality;
            URL url = null;
            try {
                url = new URL(serverUri.contains("://") ? serverUri : "http://" + serverUri);
            } catch (MalformedURLException e) {
                // Left null: the host is then the whole uri and the port -1.
            }
            this.mURL = url;
        }

        public String getHost() {
            return mURL != null ? mURL.getHost() : mServerUri;
        }

        public String host() {
            return getHost();
        }
    }

    /** Counters of one connection. */
    public static class Statistics {
        public int connectCount;
        public int reconnectCount;
    }
}
