/*
 * Keeps a running count and total in separate atomic fields and derives their integer mean from
 * them.
 */
package album.stats;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 计算平均值的计数器
 */
public class AverageCounter {
    public AtomicInteger count = new AtomicInteger();
    public AtomicLong total = new AtomicLong();

    public long average() {
        int count = this.count.get();
        long total = this.total.get();
        // Integer division truncates: total 10 over count 4 gives 2, and a count of 0 gives 0.
        return count > 0 ? (total / count) : 0;
    }
}
