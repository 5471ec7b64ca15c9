/*
 * Callback contract for prefetch and download work on NetworkInfo2 items, covering success,
 * failure, cancellation, fragment completion, session open and close, and progress.
 * Implementations should accept a null info, since UiDispatchListener forwards null for several
 * callbacks.
 */
package com.dalrario.oversea.framework.proxy;

import proxy.NetworkInfo2;

public interface ProxyListener {
    /***
     * 预取完成后回调该方法。
     */
    void onPrefetchCompleted(NetworkInfo2 info);

    /***
     * 预取失败后回调该方法。
     * @param th 可能的异常。
     */
    void onPrefetchFailed(Throwable th, NetworkInfo2 info);

    /***
     * 当预取任务被取消是回调该方法。
     */
    void onPrefetchCancelled(NetworkInfo2 info);

    /***
     * 当下载任务处理完成后回调该方法。
     */
    void onCompleted(NetworkInfo2 info);

    /***
     * 当下载中间部分碎片处理完成后回调该方法。
     */
    void onFragmentCompleted(NetworkInfo2 info);

    /***
     * 当下载过程中出现错误回调该方法。
     * @param cause 异常。
     */
    void onFailed(Throwable cause, NetworkInfo2 info);

    /***
     * 当下载任务被取消时回调该方法。
     */
    void onCancelled(NetworkInfo2 info);

    /**
     * Paired with onSessionClosed; UiDispatchListener delivers both without the info item.
     */
    void onSessionOpened(NetworkInfo2 info);

    void onSessionClosed(NetworkInfo2 info);

    void onProgress(long percent, long speed, NetworkInfo2 info);
}
