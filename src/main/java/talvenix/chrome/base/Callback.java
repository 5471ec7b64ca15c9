package talvenix.chrome.base;

/** Receives one result. */
public interface Callback<T> {
    void onResult(T result);
}
