// Stand-in for Aegon's network quality estimator (com.kuaishou.aegon.netcheck): the native stack
// measures throughput and signal; here the app's own measurements may be fed in with update(), and
// until then throughput and signal are unknown (-1) and the network counts as usable.
package com.kuaishou.aegon.netcheck;

public final class NetworkQualityEstimator {

    public static final class Metrics {
        public int downstreamThroughputKbps = -1;
        public int signalStrength = -1;
    }

    private static volatile Metrics sMetrics = new Metrics();
    private static volatile int sScore = 1;

    private NetworkQualityEstimator() {
    }

    public static Metrics getMetrics() {
        return sMetrics;
    }

    /** Above 0 while the network is usable, 0 or below when it is bad. */
    public static int getScore() {
        return sScore;
    }

    public static void update(Metrics metrics, int score) {
        sMetrics = metrics;
        sScore = score;
    }
}
