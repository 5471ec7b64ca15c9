// Stand-in for the editor SDK's PreviewPlayer. The native renderer cannot run on the JVM: this
// player keeps the project, position, play state, loop/AV-sync flags and QoS hooks, and reports
// play/pause/seek/update to its listener (a seek as the frame rendered at the new position); it
// never decodes or draws frames.
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PreviewPlayer {

    /** Receives realtime QoS snapshots while realtime QoS runs. */
    public interface RealtimeStatsListener {
        default void onRealtimeStats(String statsJson) {
        }
    }

    public EditorSdk2.VideoEditorProject mProject;
    public final PreviewPlayerInitParams initParams;
    private final Map<String, PerfEntryConsumer> perfConsumers = new HashMap<>();
    private RealtimeStatsListener realtimeStatsListener;
    private PreviewEventListenerV2 listener;
    private PreviewPlayerDetailedStats detailedStats = new PreviewPlayerDetailedStats();
    private final EditorSdk2.PreviewPlayerStats playerStats = new EditorSdk2.PreviewPlayerStats();
    private EditorSdk2.EditorSdkError error;
    private double currentTime;
    private boolean playing;
    private boolean loop;
    private boolean avSync = true;
    private boolean released;

    public PreviewPlayer(PreviewPlayerInitParams initParams) {
        this.initParams = initParams;
    }

    public double getCurrentTime() {
        return currentTime;
    }

    public RenderPosDetail getCurrentRenderPosDetail() {
        return new RenderPosDetail(currentTime);
    }

    public String getDebugInfo() {
        int tracks = mProject == null || mProject.trackAssets == null ? 0 : mProject.trackAssets.length;
        return String.format(Locale.US, "time=%.3f playing=%b loop=%b avSync=%b tracks=%d", currentTime, playing, loop, avSync, tracks);
    }

    public EditorSdk2.EditorSdkError getError() {
        return error;
    }

    /** Render stats since the last call; null when nothing was rendered. */
    public EditorSdk2.PreviewRenderStats consumeRenderStats() {
        return null;
    }

    public PreviewPlayerDetailedStats getDetailedStats() {
        return detailedStats;
    }

    /** Returns the stats gathered so far and starts a fresh set. */
    public PreviewPlayerDetailedStats consumeDetailedStats() {
        PreviewPlayerDetailedStats stats = detailedStats;
        detailedStats = new PreviewPlayerDetailedStats();
        return stats;
    }

    public EditorSdk2.PreviewPlayerStats getPreviewPlayerStats() {
        return playerStats;
    }

    /** No frame is decoded on the JVM. */
    public Bitmap getFirstFrame() {
        return null;
    }

    public void addPerfConsumer(String key, PerfEntryConsumer consumer) {
        perfConsumers.put(key, consumer);
    }

    public void removePerfConsumer(String key) {
        perfConsumers.remove(key);
    }

    public void startRealtimeQosWithListener(RealtimeStatsListener listener) {
        realtimeStatsListener = listener;
    }

    public void stopRealtimeQos() {
        realtimeStatsListener = null;
    }

    public void setAVSync(boolean avSync) {
        this.avSync = avSync;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPreviewEventListener(PreviewEventListenerV2 listener) {
        this.listener = listener;
    }

    public void play() {
        if (released || playing) {
            return;
        }
        playing = true;
        if (listener != null) {
            listener.onPlay(this);
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        if (listener != null) {
            listener.onPause(this);
        }
    }

    /** Clamps to the project's length. */
    public void seek(double timeSeconds) {
        double duration = mProject == null ? 0 : EditorSdk2Utils.getComputedDuration(mProject);
        currentTime = Math.max(0, Math.min(timeSeconds, duration));
        playerStats.seekCount++;
        if (listener != null) {
            listener.onSeeking(this);
            listener.onSeeked(this);
            listener.onTimeUpdate(this, currentTime);
            // the frame at the new position is shown
            listener.onFrameRender(this, currentTime, new long[0]);
        }
    }

    public void updateProject() throws EditorSdk2InternalErrorException {
        if (released) {
            throw new EditorSdk2InternalErrorException("player released");
        }
        if (mProject == null) {
            throw new EditorSdk2InternalErrorException("no project");
        }
        error = null;
        if (listener != null) {
            listener.onLoadedData(this);
        }
    }

    public void updateProjectAndSeek(double timeSeconds) throws EditorSdk2InternalErrorException {
        updateProject();
        seek(timeSeconds);
    }

    public void updateProjectAndMagicData() throws IOException, EditorSdk2InternalErrorException {
        updateProject();
    }

    public void release() {
        playing = false;
        released = true;
        listener = null;
        realtimeStatsListener = null;
        perfConsumers.clear();
    }
}
