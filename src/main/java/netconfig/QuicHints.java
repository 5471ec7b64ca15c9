package netconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * QUIC hints of the KNet config: which hosts and urls to reach over QUIC, pre-connection and
 * alt-svc timing.
 */
public class QuicHints {
    @SerializedName("xnetHosts")
    public List<String> hosts;
    @SerializedName("urls")
    public List<String> urls;
    @SerializedName("xnetPlayerHosts")
    public List<String> playerHosts;
    @SerializedName("idleConnTimeoutSeconds")
    public int idleConnTimeoutSeconds;
    @SerializedName("preConnectNumStreams")
    public int preConnectNumStreams;
    @SerializedName("preConnectNonAltsvc")
    public boolean preConnectNonAltsvc;
    @SerializedName("altsvcBrokenTimeBase")
    public int altsvcBrokenTimeBase;
    @SerializedName("altsvcBrokenTimeMax")
    public int altsvcBrokenTimeMax;
    @SerializedName("unusedIdleSocketTimeoutSec")
    public int unusedIdleSocketTimeoutSec;
}
