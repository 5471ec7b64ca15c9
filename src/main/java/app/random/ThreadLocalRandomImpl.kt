package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import app.platform.PlatformRandom

class ThreadLocalRandomImpl : PlatformRandom() {
    /**
     * current() is fetched on every call rather than cached, so each thread uses its own
     * generator.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(max: Double): Double {
        return ThreadLocalRandom.current().nextDouble(max)
    }

    /**
     * max is exclusive; min must be below max or IllegalArgumentException is thrown.
     */
    override fun nextInt(min: Int, max: Int): Int {
        return ThreadLocalRandom.current().nextInt(min, max)
    }

    override fun nextLong(min: Long, max: Long): Long {
        return ThreadLocalRandom.current().nextLong(min, max)
    }

    override fun nextLong(max: Long): Long {
        return ThreadLocalRandom.current().nextLong(max)
    }
}
