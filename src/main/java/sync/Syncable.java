package sync;

/** A model that can take over the state of a newer copy of itself (same biz id). */
public interface Syncable<T> {
    String getBizId();

    void sync(T other);
}
