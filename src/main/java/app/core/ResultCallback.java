/*
 * Callback that receives either a typed result on success or the Throwable describing a failure.
 */
package app.core;

public interface ResultCallback<T> {

    void onSuccess(T t);

    void onError(Throwable throwable);
}
