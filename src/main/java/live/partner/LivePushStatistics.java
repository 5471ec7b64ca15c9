package live.partner;

/**
 * Statistics of one push, filled while it runs and uploaded once when it stops (StatEmitter).
 * Durations are in ms; times are wall-clock ms unless noted.
 */
public class LivePushStatistics {
    /** The long-connection state and the stop details of the push. */
    public PartnerState partnerState = new PartnerState();
    public boolean connected = true;

    public long inAppTime;
    public long startTime;
    public long firstFeedTime;
    public String pushUrl;
    public String usePushUrl;
    public String liveStreamId;
    public String sessionId;
    public String hostPort;
    public String localIp;
    public int pushType;
    public int pushRoute;
    public int remoteRank;
    public int faultType;
    public long bindRetryTime;
    public long bandwidthEstimate;
    public long dropCount;
    public long cpuFreqDownCount;
    public long cpuFreqUpCount;

    /** Quality samples (QualityMonitor): time spent in each bitrate (kbps) and fps band. */
    public long lastSampleTime;
    public long lastSentBytes;
    public long lastFrameCount;
    public long bitrate500Duration;
    public long bitrate400Duration;
    public long bitrate300Duration;
    public long bitrate200Duration;
    public long bitrateLowDuration;
    public long zeroBitrateDuration;
    public long noDataDuration;
    public long fps15Duration;
    public long fps10Duration;
    public long fps5Duration;
    public long fpsLowDuration;
    public long zeroFpsDuration;
    public String idc;
    public int rtUploadNum;
    public String sdkVersion;
}
