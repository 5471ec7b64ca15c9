/*
 * Receives the result of an operation once it has succeeded.
 */
package support;

public interface SuccessCallback<T> {
    void onSuccess(T result);
}
