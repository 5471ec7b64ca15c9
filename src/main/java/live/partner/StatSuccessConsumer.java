package live.partner;

import io.reactivex.functions.Consumer;

/**
 * After the upload: the statistics belong to a finished push, so the connection is marked gone.
 */
public class StatSuccessConsumer implements Consumer<String> {
    public final LivePushStatistics statistics;

    public StatSuccessConsumer(LivePushStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public void accept(String json) {
        statistics.connected = false;
    }
}
