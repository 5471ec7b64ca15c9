package upload;

import android.util.Log;

import executor.NamedThreadFactory;

import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Upload settings of the analytics log: the server host list (replaced by server config, guarded
 * by its own lock), the scheduler uploads run on and the task to run after an upload result.
 * Errors of scheduled upload work end up in accept().
 */
public final class LogUploader implements Consumer<Throwable> {
    public static final class Holder {
        public static final LogUploader instance = new LogUploader();
    }

    public final List<String> hosts = new ArrayList<>();
    public final Scheduler scheduler =
            Schedulers.from(Executors.newSingleThreadExecutor(new NamedThreadFactory("evmero-upload")));
    public volatile Runnable resultCallback;

    @Override
    public void accept(Throwable throwable) {
        Log.w("LogUploader", "upload task failed", throwable);
    }
}
