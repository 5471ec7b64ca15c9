package upload;

import android.content.Context;

import io.reactivex.functions.Consumer;

import storage.FileInfoStorage;

/**
 * Opens the log database some time after start-up, off the main thread, so the first write does
 * not pay for creating or upgrading it.
 */
public final class DelayedDbTask implements Consumer<Long> {
    public static final long delayMs = 10_000L;

    public final Context context;
    public final FileInfoStorage storage;

    public DelayedDbTask(Context context, FileInfoStorage storage) {
        this.context = context;
        this.storage = storage;
    }

    @Override
    public void accept(Long tick) {
        storage.getWritableDatabase();
    }
}
