package preview;

import io.reactivex.SingleEmitter;

import java.util.concurrent.Callable;

/** Loads the data of the media preview page once, for a Single. */
public class PreviewLoader {
    public final Callable<?> query;

    public PreviewLoader(Callable<?> query) {
        this.query = query;
    }

    /** Runs the query and hands its result, or its failure, to the emitter. */
    @SuppressWarnings("unchecked")
    public static void loadPreview(PreviewLoader loader, SingleEmitter emitter) {
        try {
            Object result = loader.query.call();
            if (result == null) {
                emitter.onError(new NullPointerException("preview query returned null"));
            } else {
                emitter.onSuccess(result);
            }
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
