package anr;

/**
 * Watches the main queue for a stuck sync barrier: the last barrier token seen and how many
 * checks ran.
 */
public class BarrierDetector {
    public static volatile BarrierDetector instance;

    public volatile int lastBarrierToken;
    public volatile int checkCount;
}
