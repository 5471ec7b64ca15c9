/*
 * Raw callback interface that StatsHolder registers through nativeSetStatsListener. It carries
 * JSON strings, serialized byte arrays, debug text and integer error codes.
 */
package com.kwai.camerasdk.stats;

import androidx.annotation.Keep;

@Keep
public interface InternalStatsListener {
  void onReportJsonStats(String statsString);
  void onReportLiveJsonStats(String statsString);
  void onSessionStats(byte[] sessionStats);
  void onPreviewStats(byte[] previewStats);
  void onDebugInfo(String info);
  void onReportError(int errorCode, int value, String errorMessage);
}
