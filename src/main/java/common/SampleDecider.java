package common;

import java.util.concurrent.ThreadLocalRandom;

public final class SampleDecider {
    private SampleDecider() {
    }

    /** True for about ratio of all calls; a ratio of 1 or more always samples, 0 or less never. */
    public static boolean shouldSample(float ratio) {
        if (ratio >= 1f) {
            return true;
        }
        if (ratio <= 0f) {
            return false;
        }
        return ThreadLocalRandom.current().nextFloat() < ratio;
    }
}
