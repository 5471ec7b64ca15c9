package filelog;

import java.util.Random;

/** Decides which log files get their statistics stored. */
public final class LogSampler {
    public static final class Holder {
        public static final LogSampler instance = new LogSampler();
    }

    private final Random random = new Random();

    /** True for about ratio of all calls. */
    public synchronized boolean hitSample(float ratio) {
        return ratio >= 1f || (ratio > 0f && random.nextFloat() < ratio);
    }
}
