/*
 * Error handler of a statistics upload: it logs the throwable and leaves the held statistics
 * untouched, so their connected flag is not cleared.
 */
package live.partner;

import com.kwai.oversea.utility.util.ExceptionUtils;

import io.reactivex.functions.Consumer;

/** Logs a failed statistics upload. */
public class StatErrorConsumer implements Consumer<Throwable> {
    public final LivePushStatistics statistics;

    public StatErrorConsumer(LivePushStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public void accept(Throwable throwable) {
        ExceptionUtils.logException(throwable);
    }
}
