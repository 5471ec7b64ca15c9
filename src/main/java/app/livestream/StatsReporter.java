/*
 * Builds and sends a LIVE_NO_VIDEO_FRAME stat event. It compares push stats captured at
 * construction with stats taken when the timer value arrives; the value itself is ignored.
 */
package app.livestream;

import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

import app.evmero.task.EvmeroManager;
import app.live.LiveContext;
import livedata.LiveStreamInfo;
import live.model.PushStats;

public class StatsReporter implements Consumer<Long> {
  public final LivePushPresenter presenter;
  public final PushStats startStats;

  public StatsReporter(LivePushPresenter presenter, PushStats startStats) {
    this.presenter = presenter;
    this.startStats = startStats;
  }

  @Override
  public void accept(Long aLong) throws Exception {
    final JsonObject extra = new JsonObject();
    LiveContext liveContext = presenter.liveContext;
    // Stream id and name are added only when the context holds stream info.
    if (liveContext != null) {
      LiveStreamInfo info = liveContext.streamInfo.value;
      if (info != null) {
        extra.addProperty("liveStreamId", info.liveStreamId);
        extra.addProperty("liveStreamName", presenter.liveContext.streamInfo.value.liveStreamName);
      }
    }
    extra.addProperty("pushStartTime", 0L);
    extra.add("Start", startStats.toJson());
    // Start and End let a reader compare, for example, encodedFrames of 120 at start with 120 at
    // end, meaning no frame was encoded in between.
    extra.add("End", presenter.buildPushStats().toJson());
    EvmeroManager.Holder.INSTANCE.addStatEvent("LIVE_NO_VIDEO_FRAME", extra.toString());
  }
}
