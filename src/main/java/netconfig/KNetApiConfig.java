/*
 * Holds the KNet settings as Gson reads them from the server JSON, each field mapping the key in
 * its annotation. Keys the server leaves out leave the lists and quicHints null, and the numbers
 * and flags at zero or false.
 */
package netconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The KNet (QUIC network stack) settings the server sends.
 */
public class KNetApiConfig {
    /**
     * The field name differs from the key quicPreferPlaintext that Gson reads.
     */
    @SerializedName("quicPreferPlaintext")
    public boolean quicPreferText;
    @SerializedName("playerNonquicCdnKwaiNetEnabled")
    public boolean playerNonquicCdnKwaiNetEnabled;
    /**
     * Read from the key xnetPreconnHints, not from a key matching the field name.
     */
    @SerializedName("xnetPreconnHints")
    public List<String> preConnectHints;
    @SerializedName("quicCoptList")
    public List<String> quicCoptList;
    @SerializedName("quicClientConnectionOptions")
    public List<String> quicClientConnectionOptions;
    @SerializedName("quicMaxV4PacketSize")
    public int quicMaxV4PacketSize;
    @SerializedName("quicMaxV6PacketSize")
    public int quicMaxV6PacketSize;
    @SerializedName("goawaySessionsOnIpChange")
    public boolean goawaySessionsOnIpChange;
    @SerializedName("enableMtrequestByHeader")
    public boolean enableMtrequestByHeader;
    @SerializedName("quicHints")
    public QuicHints quicHints;
    @SerializedName("isNetworkConfig")
    public boolean isNetworkConfig;
}
