/*
 * Typed client callback that StatsHolder invokes after parsing raw native data. Live JSON stats
 * and errors go to separate listeners instead.
 */
package com.kwai.camerasdk.stats;

import androidx.annotation.Keep;

import com.kwai.camerasdk.models.ParseOnlyListMessage;
import com.kwai.camerasdk.models.PreviewStats;

@Keep
public interface StatsListener {
  void onReportJsonStats(String statsString);
  void onSessionSegmentStats(ParseOnlyListMessage sessionListMessage);
  void onPreviewStats(PreviewStats previewStats);
  void onDebugInfo(String info);
}
