/*
 * Empty implementations of the DownloadListener callbacks, so a caller can subclass this and
 * override only the events it cares about. Any event the subclass does not override is received
 * and ignored.
 */
package com.velbeno.download;

/**
 * 简单实现 {@link com.velbeno.download.DownloadListener} 的类
 */
public class SimpleDownloadListener extends DownloadListener {
  @Override public void pending(DownloadTask task, long soFarBytes, long totalBytes) {
  }

  @Override
  public void connected(DownloadTask task, String etag, boolean isContinue, long soFarBytes,
      long totalBytes) {
  }

  @Override public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
  }

  @Override public void started(DownloadTask task) {
  }

  @Override public void canceled(DownloadTask task) {
  }

  @Override public void error(DownloadTask task, Throwable e) {
  }

  @Override
  public void paused(DownloadTask task, long soFarBytes, long totalBytes) {
  }

  @Override
  public void completed(DownloadTask task) {
  }

  @Override
  public void resumed(DownloadTask task, long soFarBytes, long totalBytes) {
  }

  @Override public void lowStorage(DownloadTask task) {
  }

  /**
   * blockComplete is declared to throw Throwable, so overrides may throw checked exceptions. This
   * default returns normally.
   */
  @Override public void blockComplete(DownloadTask task) throws Throwable {

  }

  @Override public void warn(DownloadTask task) {
  }
}
