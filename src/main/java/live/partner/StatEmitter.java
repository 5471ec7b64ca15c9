package live.partner;

import com.google.gson.Gson;
import app.evmero.task.EvmeroManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Uploads the statistics of an ended push as a custom stat event, then emits the uploaded JSON.
 */
public class StatEmitter implements ObservableOnSubscribe<String> {
    public final LivePushStatistics statistics;

    public StatEmitter(LivePushStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        String json = new Gson().toJson(statistics);
        EvmeroManager.Holder.INSTANCE.addStatEvent("livePushStatistics", json);
        emitter.onNext(json);
        emitter.onComplete();
    }
}
