/*
 * Bundles seven categories of call statistics, each held in a public field whose nested-class
 * instance is created along with the holder.
 */
package app.report2;

public class StatsHolder2 {
    public ConnectionStats connStats = new ConnectionStats();
    public NetStats netStats = new NetStats();
    public FrameStats frameStats = new FrameStats();
    public CallMetrics callMetrics = new CallMetrics();
    public AudioStats audioStats = new AudioStats();
    public VideoStats videoStats = new VideoStats();
    public SystemStats systemStats = new SystemStats();

    /**
     * Each nested category class declares no members, so its instances carry no data.
     */
    public static class ConnectionStats{
    }
    public static class NetStats{
    }
    public static class FrameStats{
    }
    public static class CallMetrics{
    }
    public static class AudioStats{
    }
    public static class VideoStats{
    }
    public static class SystemStats{
    }
}
