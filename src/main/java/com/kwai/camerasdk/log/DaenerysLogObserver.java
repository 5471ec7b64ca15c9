/*
 * Callback interface that receives one log string per onLog call.
 */
package com.kwai.camerasdk.log;

import androidx.annotation.Keep;

@Keep
public interface DaenerysLogObserver {
  void onLog(String logInfo);
}
