/*
 * A RelativeLayout that hosts a preview texture view, a cover image and a play/pause status icon,
 * and drives an editor-session preview player through them. initialize2 must run first: it stores
 * the session, builds the player and gesture detector, hands over any project set earlier,
 * installs the error listener and starts realtime QoS. Playback calls, setters and getters go
 * through previewPlayer and fall back to no-ops or defaults while it is null. The project moves
 * between the videoProject field and previewPlayer.mProject: getVideoProject prefers the player's
 * copy, and releasePlayer copies it back into the field.
 */
package com.kwai.moved.impls.widget;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;
import com.kuaishou.client.log.stat.packages.nano.PreviewStatsPackage;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.moved.utility.EditorSdkHelper;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.PreviewEventListenerV2;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.PreviewPlayerDetailedStats;
import com.kwai.video.editorsdk2.PreviewPlayerInitParamsBuilder;
import com.kwai.video.editorsdk2.PreviewTextureView;
import com.kwai.video.editorsdk2.RenderPosDetail;
import com.kwai.video.editorsdk2.ThumbnailGenerator;
import com.kwai.video.editorsdk2.ThumbnailStatsInfo;
import com.kwai.video.editorsdk2.VideoEditorSession;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.velbeno.gifshow.album.imageloader.CompatImageView;
import com.velbeno.utility.AppConstants;
import com.velbeno.utility.BoardPlatformSupplier;
import com.velbeno.utility.CachedValue;
import com.velbeno.utility.DeviceUtils;

import app.util2.FileUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;

import album.stats.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import androidx.core.util.Preconditions;

import app.util5.DensityUtils;
import app.util5.ImageInfo;
import app.util5.RepeatingTaskHandler;
import app.util5.StringUtils;

import kotlin.text.StringsKt;

import uc.EditorSdkUtils;

import ui.image.CompatImageLoader;
import ui.image.ImageOptions;

import app.ui.activity.AppContextHolder;

import com.velbeno.gifshow.log.LogManagerHolder;

/**
 * Wraps a PreviewTextureView in a RelativeLayout with thumbnail capability.
 */
public class KsAlbumVideoSDKPlayerView extends RelativeLayout {

  /**
   * Edge length in pixels of the status icon, converted from 80 dp once when the class loads;
   * initView applies it to both width and height.
   */
  public static final int iconSize = ScreenUtils.dpToPx(80.0F);
  /**
   * While this map is empty, dispatchTouchEvent hands touches to children normally; otherwise the
   * gesture detector takes them all. A ConcurrentHashMap allows changes while onFling or
   * onSingleTapUp iterate its values.
   */
  public Map<String, SimpleGestureListener> gestureListeners = new ConcurrentHashMap<>();
  /**
   * Holds the project while no player owns it. initialize2 gives it to the player and then
   * replaces it with an empty project, and releasePlayer stores the player's project here again.
   */
  public  EditorSdk2.VideoEditorProject videoProject;
  /**
   * Created lazily by ensureThumbnailGenerator; null before that and after
   * releaseThumbnailGenerator.
   */
  public  ThumbnailGenerator            thumbnailGenerator;
  public  VideoEditorSession            editorSession;
  /**
   * Applied when initialize2 creates the player and again by setAVSync, so it may be set before or
   * after initialization.
   */
  public boolean avSync                  = true;
  public GestureDetector               gestureDetector;
  public PreviewPlayer                 previewPlayer;
  public PreviewTextureView            previewView;
  public CompatImageView coverView;
  public ImageOptions coverOptions;
  /**
   * Passed to the player builder in initialize2 unless useDefaultLimitation is true; later changes
   * do not reach an already created player.
   */
  public EditorSdk2Utils.PreviewSizeLimitation previewSizeLimitation = EditorSdkUtils.createPreviewSizeLimitation();
  public boolean useDefaultLimitation;
  public CountDownLatch                countDownLatch = new CountDownLatch(1);
  /**
   * Serialized form of the last project reported to onChangeListener. It starts null, so the first
   * playable update always reports, and identical bytes afterwards are not reported again.
   */
  public byte[]                        lastProjectBytes;
  public Map<String, PreviewEventListenerV2> previewEventListeners   = new ConcurrentHashMap<>();
  /**
   * Stats session id; createStatEvent turns a null value into an empty string.
   */
  public String                              taskId                  = "";
  /**
   * Repeats the debug overlay refresh on the main looper; built in initialize2, stopped on detach
   * and restarted on attach.
   */
  public RepeatingTaskHandler tickHandler;
  public OnChangeListener onChangeListener;
  public TextView         videoInfoView;
  /**
   * Default listener, installed on the player by initialize2 and resumeView. On error it logs the
   * video renderer's error message as a custom event, but only when the render stats, the video
   * stats and the message are all present.
   */
  public PreviewEventListenerV2 previewEventListener = new SimplePreviewEventListener() {
    @Override public void onError(PreviewPlayer player) {
      toString();
      EditorSdk2.PreviewRenderStats renderStats = player.consumeRenderStats();
      if (renderStats != null && renderStats.videoRenderStats != null && renderStats.videoRenderStats.errMsg != null) {
        LogManagerHolder.logManager.logCustomEvent("sdkError", renderStats.videoRenderStats.errMsg);
      }
    }
  };

  public KsAlbumVideoSDKPlayerView(@NonNull Context context) {
    this(context, null, 0);
  }

  public KsAlbumVideoSDKPlayerView(@NonNull Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KsAlbumVideoSDKPlayerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Runs in every constructor, so the child views exist before any setter or initialize2 touches
    // them.
    initView(context);
  }

  /**
   * Joins the player's debug text and the asset path of the track at the current playback time
   * with a newline; the second line stays empty when no track asset covers that time.
   */
  public static String buildDebugInfo(PreviewPlayer player) {
    String resource = "";
    EditorSdk2.TrackAsset currentTrackAsset = EditorSdk2Utils.getCurrentTrackAsset(player.mProject, player.getCurrentTime());
    if (currentTrackAsset != null) {
      resource = currentTrackAsset.assetPath;
    }
    return String.format(Locale.US, "%s\n%s", player.getDebugInfo(), resource);
  }

  /**
   * Builds the event that releasePlayer logs, combining the JSON from buildPreviewStats with the
   * page from setPage and the taskId.
   */
  public final ClientStatEventWrapper createStatEvent() {
    ClientStatEventWrapper statEvent = new ClientStatEventWrapper();
    statEvent.editorSdkStatEvent = new ClientStat.EditorSdkStatEvent();
    statEvent.editorSdkStatEvent.previewPlayerStats = buildPreviewStats();
    statEvent.editorSdkStatEvent.urlPackage = new ClientEvent.UrlPackage();
    statEvent.editorSdkStatEvent.urlPackage.page = getPage();
    statEvent.editorSdkStatEvent.statsSessionId = StringUtils.emptyIfNull(taskId);
    return statEvent;
  }

  public int getPage() {
    return page;
  }

  /**
   * When listeners exist, every event feeds the gesture detector and is reported as handled, so
   * child views receive none of them.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    if (gestureListeners.size() == 0) {
      return super.dispatchTouchEvent(ev);
    } else {
      gestureDetector.onTouchEvent(ev);
      return true;
    }
  }

  /**
   * Produces JSON of the form {"preview_stats": [...]}. The list holds the player's detailed stats
   * map, with the board platform inserted, and then the thumbnail stats map. Either entry is left
   * out when its source is absent, so the list can be empty.
   */
  public final PreviewStatsPackage buildPreviewStats() {
    PreviewStatsPackage previewStatsPackage = new PreviewStatsPackage();
    Map<String, List<Map<String, Object>>> map = new HashMap<>();
    List<Map<String, Object>> list = new ArrayList<>();
    if (previewPlayer != null) {
      PreviewPlayerDetailedStats stats = previewPlayer.consumeDetailedStats();
      if (stats != null) {
        Map<String, Object> statsMap = stats.serializeToMap();
        String boardPlatform;
        // The board platform value is cached for an hour
        synchronized (DeviceUtils.BOARD_PLATFORM_LOCK) {
          if (DeviceUtils.boardPlatformCache == null) {
            DeviceUtils.boardPlatformCache = new CachedValue<>(3600000L, new BoardPlatformSupplier());
          }
          boardPlatform = DeviceUtils.boardPlatformCache.get();
        }
        EditorSdk2Utils.insertBoardPlatformIntoPreviewStatsMap(statsMap, boardPlatform);
        list.add(statsMap);
      }
    }
    ThumbnailStatsInfo thumbnailStatsInfo = getThumbnailStats();
    if (thumbnailStatsInfo != null) {
      list.add(thumbnailStatsInfo.serializeToMap());
    }
    map.put("preview_stats", list);
    previewStatsPackage.json = EditorSdkHelper.gson.getValue().toJson(map);
    return previewStatsPackage;
  }

  /**
   * The view's own thumbnail generator takes priority over a provider set through
   * setCustomThumbnailStatsProvider; returns null when neither exists.
   */
  public final ThumbnailStatsInfo getThumbnailStats() {
    if (thumbnailGenerator != null) {
      int singleChecked = AppConstants.SINGLE_CHECKED;
      return thumbnailGenerator.getThumbnailDetailedStats();
    } else if (thumbnailStatsProvider != null) {
      int singleChecked = AppConstants.SINGLE_CHECKED;
      return thumbnailStatsProvider.getStats();
    } else {
      return null;
    }
  }

  public void setHideCoverWhenPlay(boolean enable) {

  }

  /**
   * Undoes startQos by removing the "preview" perf consumer and stopping realtime QoS; it needs a
   * non-null player.
   */
  public final void releaseQos() {
    previewPlayer.removePerfConsumer("preview");
    previewPlayer.stopRealtimeQos();
  }

  @Override public void setVisibility(int visibility) {
    super.setVisibility(visibility);
  }

  public double getCurrentTime() {
    return previewPlayer != null ? previewPlayer.getCurrentTime() : 0;
  }

  /**
   * Creates the generator at most once while a player exists, under the view's lock. The frame
   * interval is 1/fps of the project. When the computed fps is 0, an InvalidProjectException
   * carrying the project data is reported to the crash handler and 24 fps is assumed, giving an
   * interval of about 0.0417 s. The width and height come from the project, and the playable flag
   * is passed on to attachProject.
   */
  public final void ensureThumbnailGenerator(boolean playable) {
    synchronized (this) {
      if (thumbnailGenerator == null && previewPlayer != null) {
        double fps = EditorSdk2Utils.getComputedFps(getVideoProject());
        if (fps == 0) {
          String message = "project wrong=" + getVideoProject().privateData;
          if (getVideoProject().privateData != null) {
            message += getVideoProject().privateData.computedFps;
          }
          Objects.toString(getVideoProject());
          int singleChecked = AppConstants.SINGLE_CHECKED;
          AppContextHolder.configuration.getCrashHandler().logException(new InvalidProjectException(message));
          fps = 24;
        }
        double minInterval = 1.0 / fps;
        // The session is set only by initialize2, so calling this before initialization fails here
        // with the given message.
        Preconditions.checkNotNull(editorSession, "initialize() should be called first");
        thumbnailGenerator = editorSession.createThumbnailGenerator(AppContextHolder.application, minInterval,
            getVideoWidth(), getVideoHeight(), 10000000);
        if (thumbnailGenerator != null) {
          EditorSdkUtils.attachProject(thumbnailGenerator, getVideoProject(), playable);
        }
      }
    }
  }

  /**
   * A Throwable used only to carry the diagnostic message to the crash handler; this code never
   * throws it.
   */
  public static class InvalidProjectException extends Throwable {

    public InvalidProjectException(String message) {
      super(message);
    }
  }

  /**
   * Clears all children and inflates the player layout into this view, then binds the texture
   * view, the cover image and the status icon. It fails fast if the configuration has no video
   * player. The cover uses FIT_START scaling, so the image is aligned to the start edge.
   */
  public final void initView(Context context) {
    this.removeAllViews();
    Objects.requireNonNull(AppContextHolder.configuration.getVideoPlayer());
    View rv = LayoutInflater.from(context).inflate(R.layout.ksa_sdk_video_player, this, true);
    previewView = (PreviewTextureView) rv.findViewById(R.id.editor_sdk_player);
    coverView = (CompatImageView) rv.findViewById(R.id.preview_cover_image);
    // Base options that setCoverPath copies, swapping in the current coverRotation.
    coverOptions = new ImageOptions(null, null, null, 0, 0, 1, false, 0.0F, -1, -1, false, "", 0L, 0, 0);
    playerStatusView = (ImageView) rv.findViewById(R.id.iv_player_status);
    coverView.setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
    //初始化状态切换按钮的显示图片、大小
    int size = KsAlbumVideoSDKPlayerView.iconSize;
    playerStatusView.setImageResource(R.drawable.ksa_edit_icon_play_white);
    // The cast holds only while the icon is a direct child of this RelativeLayout in the inflated
    // layout.
    RelativeLayout.LayoutParams playStatusLayoutParams = (RelativeLayout.LayoutParams) playerStatusView.getLayoutParams();
    playStatusLayoutParams.width = size;
    playStatusLayoutParams.height = size;
    playerStatusView.setLayoutParams(playStatusLayoutParams);
  }

  public CountDownLatch getCountDownLatch() {
    return countDownLatch;
  }

  public String getCoverPath() {
    return coverPath;
  }

  public CompatImageView getCoverView() {
    return coverView;
  }

  /**
   * A positive durationOverride wins. Otherwise the project's display duration is used;
   * getVideoProject never returns null, so that branch always runs.
   */
  public double getDisplayDuration() {
    if (durationOverride > 0) {
      return durationOverride;
    }
    return getVideoProject() != null ? EditorSdk2Utils.getDisplayDuration(getVideoProject()) : 0;
  }

  public Bitmap getFirstFrame() {
    return previewPlayer != null ? previewPlayer.getFirstFrame() : null;
  }

  public PreviewPlayer getPlayer() {
    return this.previewPlayer;
  }

  public ImageView getPlayerStatusView() {
    return playerStatusView;
  }

  public EditorSdk2.PreviewPlayerStats getPreviewPlayerStats() {
    if (previewPlayer == null) {
      return null;
    }
    return previewPlayer.getPreviewPlayerStats();
  }

  public PreviewTextureView getPreviewView() {
    return previewView;
  }

  /**
   * 获取视频已播放的百分比
   */
  public double getProgressOfOutputVideo() {
    // Returns the playback position divided by durationOverride, for example 3 s of 12 s gives
    // 0.25. It returns 0 when there is no player or project, or when the override is not positive.
    if (previewPlayer == null || previewPlayer.mProject == null
        || durationOverride <= 0) {
      return 0;
    }
    double total = durationOverride;
    double time = previewPlayer.getCurrentRenderPosDetail().getPlaybackPositionSec();
    return time / total;
  }

  /**
   * Makes sure the generator exists, with playable set to true; it can still return null when
   * there is no player.
   */
  public ThumbnailGenerator getThumbnailGenerator() {
    ensureThumbnailGenerator(true);
    return thumbnailGenerator;
  }

  public int getVideoHeight() {
    return getVideoProject() != null ? EditorSdkUtils.getProjectHeight(getVideoProject()) : 1;
  }

  public double getVideoLength() {
    return getVideoProject() != null ? EditorSdk2Utils.getComputedDuration(getVideoProject()) : 1 / 100000.0;
  }

  /**
   * Returns the player's project when one is attached. Otherwise it returns the field, creating an
   * empty project on demand, so the result is never null.
   */
  public EditorSdk2.VideoEditorProject getVideoProject() {
    EditorSdk2.VideoEditorProject project = null;
    if (previewPlayer != null && previewPlayer.mProject != null) {
      project = previewPlayer.mProject;
    }
    if (project != null) {
      return project;
    } else {
      if (videoProject == null) {
        videoProject = new EditorSdk2.VideoEditorProject();
      }
      return videoProject;
    }
  }

  public int getVideoWidth() {
    return getVideoProject() != null ? EditorSdkUtils.getProjectWidth(getVideoProject()) : 1;
  }

  /**
   * Wires up in a fixed order: session, main-looper gesture detector, player from the builder, AV
   * sync and loop, attachment to the texture view, debug overlay and ticker, adoption of any
   * pending project, error listener, QoS, and finally a reset of the project field.
   */
  public void initialize2(@NonNull VideoEditorSession editorSession, PreviewPlayer player) {
    toString();
    int singleChecked = AppConstants.SINGLE_CHECKED;
    this.editorSession = editorSession;
    gestureDetector = new GestureDetector(getContext(), new PlayerGestureListener(), new Handler(Looper.getMainLooper()));
    PreviewPlayerInitParamsBuilder builder = new PreviewPlayerInitParamsBuilder();
    if (!useDefaultLimitation) {
      builder.setPreviewSizeLimitation(previewSizeLimitation);
    }
    builder.setContext(getContext());
    previewPlayer = this.editorSession.createPreviewPlayer(builder.build());
    previewPlayer.setAVSync(avSync);
    previewPlayer.setLoop(loop);
    // Makes a later releasePlayer fully release this new player.
    releaseOnRelease = true;
    previewView.setPreviewPlayer(previewPlayer);
    videoInfoView = (TextView) findViewById(R.id.video_info);
    boolean isDebug;
    // The debug flag is computed once and cached
    if (EditorSdkHelper.isDebugBuild != null) {
      isDebug = EditorSdkHelper.isDebugBuild;
    } else if ("UNKNOWN".equals("UNKNOWN")) {
      isDebug = false;
    } else {
      EditorSdkHelper.isDebugBuild = StringsKt.equals("UNKNOWN", "test", true)
          || StringsKt.equals("UNKNOWN", "test_google_play", true)
          || StringsKt.equals("UNKNOWN", "auto_test", true);
      isDebug = EditorSdkHelper.isDebugBuild;
    }
    // The overlay becomes visible only in debug builds, and onAttachedToWindow restarts the ticker
    // only while the overlay is visible.
    if (isDebug) {
      videoInfoView.setVisibility(View.VISIBLE);
    }
    // Each tick refreshes the debug text and moves the overlay to 10 dp right and 30 dp below the
    // top-left corner of the video's fitted rectangle, which is computed from the project size and
    // the preview view size.
    tickHandler = new RepeatingTaskHandler(Looper.getMainLooper(), 60, new Runnable() {
      @Override public void run() {
        if (previewPlayer == null || previewPlayer.mProject == null) {
          return;
        }
        videoInfoView.setText(buildDebugInfo(previewPlayer));
        Rect bounds = ImageInfo.computeBounds(EditorSdkUtils.getProjectWidth(previewPlayer.mProject),
            EditorSdkUtils.getProjectHeight(previewPlayer.mProject), previewView.getWidth(), previewView.getHeight());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) videoInfoView.getLayoutParams();
        lp.leftMargin = bounds.left + DensityUtils.dpToPx(getContext(), 10.0F);
        lp.topMargin = bounds.top + DensityUtils.dpToPx(getContext(), 30.0F);
        videoInfoView.setLayoutParams(lp);
      }
    });
    // A project stored before initialization goes to the player. It is reloaded only when it has
    // track assets, with playable false and -1, so there is no seek and no change notification.
    if (videoProject != null) {
      previewPlayer.mProject = videoProject;
      EditorSdk2.TrackAsset[] trackAssets = previewPlayer.mProject.trackAssets;
      if (trackAssets != null && trackAssets.length != 0) {
        toString();
        updateProject(false, -1);
      }
    }
    previewPlayer.setPreviewEventListener(previewEventListener);
    startQos();
    // A fresh empty project stops the field aliasing the player's project; from now on
    // getVideoProject returns the player's copy.
    videoProject = new EditorSdk2.VideoEditorProject();
  }

  /**
   * @return 是否存在render stats(包括decoder stats)，即是否发生过解码行为
   */
  public final boolean hasRenderStats() {
    if (getPlayer() == null) {
      return false;
    }

    // Both the render list and the decoder list must be non-empty for the result to be true.
    PreviewPlayerDetailedStats stats = getPlayer().getDetailedStats();
    boolean hasStats = stats != null && !stats.getRenderStats().isEmpty() && !stats.getDecoderStats().isEmpty();
    return hasStats;
  }

  public boolean isPlaying() {
    return previewPlayer != null && previewPlayer.isPlaying();
  }

  public void pauseView() {
    toString();
    int singleChecked = AppConstants.SINGLE_CHECKED;
    previewView.onPause();
  }

  /**
   * Reinstalls the default listener on the current player, if there is one, after the texture view
   * resumes.
   */
  public void resumeView() {
    toString();
    int singleChecked = AppConstants.SINGLE_CHECKED;
    previewView.onResume();
    if (previewPlayer != null)
      previewPlayer.setPreviewEventListener(previewEventListener);
  }

  /**
   * Unlike pausePlayback, this also shows the status icon, provided status changes are enabled.
   */
  public void pause() {
    if (previewPlayer != null && previewPlayer.isPlaying()) {
      Objects.toString(previewPlayer);
      int singleChecked = AppConstants.SINGLE_CHECKED;
      previewPlayer.pause();
    }
    updatePlayerStatusVisibility(false);
  }

  public void pausePlayback() {
    if (previewPlayer != null && previewPlayer.isPlaying()) {
      Objects.toString(previewPlayer);
      int singleChecked = AppConstants.SINGLE_CHECKED;
      previewPlayer.pause();
    }
  }

  /**
   * Starts the player only if it is not already playing, and hides the status icon when status
   * changes are enabled.
   */
  public void play() {
    toString();
    int singleChecked = AppConstants.SINGLE_CHECKED;
    if (previewPlayer != null && !previewPlayer.isPlaying()) {
      Objects.toString(previewPlayer);
      previewPlayer.play();
    }
    updatePlayerStatusVisibility(true);
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Message 0 starts the repeating refresh again; the stopped check prevents a second chain of
    // ticks.
    if (tickHandler != null && videoInfoView.getVisibility() == View.VISIBLE) {
      // Restart the debug info ticker if it was stopped
      if (tickHandler.stopped) {
        tickHandler.stopped = false;
        tickHandler.sendEmptyMessage(0);
      }
    }
  }

  @Override public void onDetachedFromWindow() {
    if (tickHandler != null) {
      // The stopped flag is set and pending ticks are removed, so no refresh touches the overlay
      // after the view detaches.
      tickHandler.stopped = true;
      tickHandler.removeMessages(0);
    }
    super.onDetachedFromWindow();
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A ratio of 0 turns off aspect-ratio sizing; otherwise ratio is width divided by height.
    if (ratio == 0.0f) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    int width;
    int height;

    int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);

    int hSpecSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    int wSpecSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

    if (hSpecMode == MeasureSpec.EXACTLY && wSpecMode == MeasureSpec.EXACTLY) {
      // Both width and height are fixed. Set view size equal to these sizes.
      width = wSpecSize;
      height = hSpecSize;
    } else if (hSpecMode == MeasureSpec.EXACTLY) {
      // Fixed height, unspecified width. Algorithm:
      // Given fixed size (vertical), scale horizontal size to fit the current aspect
      // ratio.
      height = hSpecSize;
      width = (int) (ratio * height + 0.5f);
    } else if (wSpecMode == MeasureSpec.EXACTLY) {
      // Fixed width, unspecified height. Algorithm:
      // Given fixed size (horizontal), scale vertical size to fit the current aspect
      // ratio.
      width = wSpecSize;
      // For example, an exact width of 1080 with ratio 0.5625 gives a height of (int)(1920 + 0.5)
      // = 1920.
      height = (int) (width / ratio + 0.5f);
    } else {
      // Unspecified width, unspecified height.
      float mFixedSize = wSpecSize;
      float currentHSize = hSpecSize;
      // For example, 1080 by 1500 available with ratio 0.5625: 1080 > 843.75, so the height stays
      // 1500 and the width becomes (int)(843.75 + 0.5) = 844.
      if (mFixedSize > currentHSize * ratio) {
        // If the fixed horizontal size is bigger than the current height, based on the
        // current ratio, scale horizontally and fix height, like above.
        height = (int) (currentHSize);
        width = (int) (height * ratio + 0.5f);
      } else {
        // Else, scale vertically.
        width = (int) (mFixedSize);
        height = (int) (width / ratio + 0.5f);
      }
    }
    // The computed size is passed as EXACTLY specs, so children are measured against the adjusted
    // box.
    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  /**
   * Frees the player and the thumbnail generator and drops any custom thumbnail stats provider.
   */
  public void release() {
    toString();
    int singleChecked = AppConstants.SINGLE_CHECKED;
    boolean releasePlayer = releaseOnRelease;
    releasePlayer();
    releaseThumbnailGenerator();
    thumbnailStatsProvider = null;
  }

  public void releaseThumbnailGenerator() {
    if (thumbnailGenerator != null) {
      toString();
      int singleChecked = AppConstants.SINGLE_CHECKED;
      thumbnailGenerator.release();
      thumbnailGenerator = null;
    }
  }

  /**
   * @param timeSeconds 时间秒数
   */
  public void seek(final double timeSeconds) {
    if (previewPlayer == null)
      return;
    int singleChecked = AppConstants.SINGLE_CHECKED;
    previewPlayer.seek(timeSeconds);
  }

  public void setAVSync(boolean avSync) {
    this.avSync = avSync;
    if (previewPlayer != null)
      previewPlayer.setAVSync(this.avSync);
  }

  public void setCoverMaskColor(int maskColor) {
    if (coverView != null) {
      coverView.setBackgroundColor(maskColor);
    }
  }

  /**
   * Replaces the controller with one that has no image request, reusing the old controller, which
   * clears the current cover. The path is stored only when coverView exists. A non-empty path is
   * loaded as a file URI with the base options copied, or defaults used, and the current rotation
   * applied. An empty path leaves the cover cleared.
   */
  public void setCoverPath(String coverPath) {
    if (coverView != null) {
      // Replace the current controller with a freshly built one
      AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
      controllerBuilder.setImageRequest(null);
      controllerBuilder.setOldController(coverView.getController());
      coverView.setController(controllerBuilder.build());
      this.coverPath = coverPath;
      if (!StringUtils.isEmpty(coverPath)) {
        ImageOptions options = coverOptions;
        ImageOptions imageOptions;
        if (options != null) {
          imageOptions = new ImageOptions(options.placeholderDrawable, options.failureDrawable, options.overlayDrawable,
              options.width, options.height, options.fadeDuration, options.autoPlayAnimations, options.cornerRadius,
              options.resizeWidth, options.resizeHeight, options.thumbnailExists, options.thumbnailPath, options.frameTime,
              coverRotation, options.loadFlags);
        } else {
          imageOptions = new ImageOptions(null, null, null, 0, 0, -1, false, 0.0F, -1, -1, false, "", 0L, coverRotation, 0);
        }
        Uri uri = FileUtils.toUri(new File(coverPath));
        if (uri != null) {
          CompatImageLoader.loadImage(coverView, uri, imageOptions);
        }
      }
    }
  }

  /**
   * Does nothing when the rotation is unchanged. Otherwise it updates the base options and reloads
   * the current cover so the new rotation shows.
   */
  public void setCoverRotation(int coverRotation) {
    if (coverRotation == this.coverRotation) return;
    this.coverRotation = coverRotation;
    if (coverOptions != null) {
      coverOptions.rotation = coverRotation;
    }
    if (!StringUtils.isEmpty(coverPath)) {
      setCoverPath(coverPath);
    }
  }

  /**
   * Reloads the cover only when the visibility actually changes, and does so before applying it.
   */
  public void setCoverVisibility(int visibility) {
    if (coverView != null && coverView.getVisibility() != visibility) {
      setCoverPath(coverPath);
      coverView.setVisibility(visibility);
    }
  }

  /**
   * Consulted by getThumbnailStats only when the view has no thumbnail generator; release clears
   * it.
   */
  public ThumbnailStatsProvider thumbnailStatsProvider;

  public void setCustomThumbnailStatsProvider(ThumbnailStatsProvider thumbnailStatsProvider) {
    this.thumbnailStatsProvider = thumbnailStatsProvider;
  }

  /**
   * Defaults to false, so updatePlayerStatusVisibility leaves the icon unchanged until this is
   * enabled.
   */
  public boolean playerStatusChangeEnabled = false;

  public void setEnableFling(boolean enableFling) {
    this.enableFling = enableFling;
  }

  /**
   * When false, onFling ignores all swipes.
   */
  public boolean enableFling = true;

  public void setEnablePlayerStatusChanged(boolean enable) {//是否启用播放器状态的切换
    this.playerStatusChangeEnabled = enable;
  }

  public void setOnChangeListener(OnChangeListener onChangeListener) {
    this.onChangeListener = onChangeListener;
  }

  public void setPage(int page) {
    this.page = page;
  }

  /**
   * Width divided by height; it takes effect at the next measure pass.
   */
  public void setRatio(float ratio) {
    this.ratio = ratio;
  }

  /**
   * 仅仅用于统计目的
   */
  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  /**
   * Read only in initialize2, so it must be set before that call to matter.
   */
  public void setUseDefaultLimitation(boolean useDefaultLimitation) {
    this.useDefaultLimitation = useDefaultLimitation;
  }

  public void setUseGLMaskColor(int color) {
  }

  /**
   * Stores the flag for a future player and applies it to the current one; returns this for
   * chaining.
   */
  public KsAlbumVideoSDKPlayerView setLoop(boolean loop) {
    this.loop = loop;
    if (previewPlayer != null)
      previewPlayer.setLoop(loop);
    return this;
  }

  public boolean loop;

  /**
   * 开始性能监控。
   */
  public final void startQos() {
    // Needs a non-null player; paired with releaseQos, which removes the same "preview" consumer.
    previewPlayer.addPerfConsumer("preview", PerfEntryConsumerInstance.INSTANCE);
    previewPlayer.startRealtimeQosWithListener(RealtimeStatsListenerInstance.INSTANCE);
  }

  /**
   * Ignored when the project or the player is null. With hasMagic it clears the duration override
   * and updates the project and magic data without notifying onChangeListener. Otherwise
   * updateProject(true, -1) may notify it. IO, internal SDK and illegal-state exceptions are
   * printed and swallowed.
   */
  public KsAlbumVideoSDKPlayerView setVideoProject(EditorSdk2.VideoEditorProject videoProject, boolean hasMagic) {
    if (videoProject != null && previewPlayer != null) {
      previewPlayer.mProject = videoProject;
      int singleChecked = AppConstants.SINGLE_CHECKED;
      this.videoProject = videoProject;
      try {
        if (hasMagic) {
          durationOverride = -1;
          previewPlayer.updateProjectAndMagicData();
        } else
          updateProject(true, -1);
      } catch (IOException e) {
        e.printStackTrace();
      } catch (EditorSdk2InternalErrorException e) {
        e.printStackTrace();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
    }
    return this;
  }

  public interface ThumbnailStatsProvider {
    ThumbnailStatsInfo getStats();
  }

  public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * 60 dp rounded to pixels; at density 3 this gives 180 px.
     */
    public final int swipeDistance = (int) (60 * getContext().getResources().getDisplayMetrics().density + 0.5f);

    /**
     * Only mostly horizontal flings count. A leftward move beyond swipeDistance with |velocityX| >
     * 200 calls onSwipeNext, and a rightward one calls onSwipePrevious. For example, x going from
     * 900 to 600 at density 3 gives 300 > 180, which means next. The |= operator does not
     * short-circuit, so every listener is called and the result is true if any of them handled the
     * swipe.
     */
    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      if (gestureListeners.size() == 0) {
        return false;
      }
      if (e1 == null || e2 == null || !enableFling) {
        return false;
      }
      if (Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
        return false;
      }
      if (Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
        return false;
      } else if (e1.getX() - e2.getX() > swipeDistance && Math.abs(velocityX) > 200) {
        boolean result = false;
        for (SimpleGestureListener listener : gestureListeners.values()) {
          result |= listener.onSwipeNext();
        }
        return result;
      } else if (e2.getX() - e1.getX() > swipeDistance && Math.abs(velocityX) > 200) {
        boolean result = false;
        for (SimpleGestureListener listener : gestureListeners.values()) {
          result |= listener.onSwipePrevious();
        }
        return result;
      } else {
        return false;
      }
    }

    /**
     * Calls every listener and returns true if any of them reports the tap as handled.
     */
    @Override public boolean onSingleTapUp(MotionEvent e) {
      boolean result = false;
      for (SimpleGestureListener listener : gestureListeners.values()) {
        result |= listener.onSingleTapUp();
      }
      return result;
    }
  }

  public interface OnChangeListener {
    /**
     * Receives the serialized project whenever updateProject finds that its bytes changed.
     */
    void onChange(byte[] protoBytes);
  }

  /**
   * No-op adapter, so subclasses override only the callbacks they need.
   */
  public static abstract class SimplePreviewEventListener implements PreviewEventListenerV2 {

    @Override public void onAnimatedSubAssetsRender(PreviewPlayer playerView, double timeSeconds,
        EditorSdk2.AnimatedSubAssetRenderData[] data) {

    }

    @Override public void onEnd(PreviewPlayer playerView) {

    }

    @Override public void onError(PreviewPlayer playerView) {

    }

    @Override public void onFrameRender(PreviewPlayer playerView, double timeSeconds, long[] pts) {

    }

    @Override public void onLoadedData(PreviewPlayer playerView) {

    }

    @Override public void onPause(PreviewPlayer playerView) {

    }

    @Override public void onPlay(PreviewPlayer playerView) {

    }

    @Override public void onPlaying(PreviewPlayer playerView) {

    }

    @Override public void onSeeked(PreviewPlayer playerView) {

    }

    @Override public void onSeeking(PreviewPlayer playerView) {

    }

    @Override public void onSlideShowReady(PreviewPlayer playerView) {

    }

    @Override public void onTimeUpdate(PreviewPlayer playerView, double timeSeconds) {

    }

    @Override public void onTimeUpdateWithRenderPosDetail(PreviewPlayer playerView, RenderPosDetail renderPosDetail) {

    }

    @Override public void onWaiting(PreviewPlayer playerView) {

    }
  }

  /**
   * Each method returns false, meaning not handled, unless a subclass overrides it.
   */
  public static class SimpleGestureListener {
    public boolean onSwipeNext() {
      return false;
    }

    public boolean onSwipePrevious() {
      return false;
    }

    public boolean onSingleTapUp() {
      return false;
    }
  }

  /**
   * When true, releasePlayer releases the player; when false it only detaches the listener and
   * QoS. initialize2 resets it to true.
   */
  public boolean releaseOnRelease = true;
  /**
   * -1 means no override; a positive value replaces the display duration and is the denominator in
   * getProgressOfOutputVideo.
   */
  public double durationOverride = -1;
  public int coverRotation;
  public String coverPath;

  /**
   * Synchronized on the view. Stats are logged only if decoding happened. The texture view is
   * paused and detached, the project is kept in the field so a later initialize2 can reload it,
   * the listener and QoS are removed, the player is released when releaseOnRelease is set, and the
   * reference is cleared.
   */
  public synchronized void releasePlayer() {
    toString();
    int singleChecked = AppConstants.SINGLE_CHECKED;
    if (previewPlayer != null) {
      toString();
      // 判断编辑器Load过，上传日志
      boolean isPlayed = hasRenderStats();
      if (isPlayed) {
        LogManagerHolder.logManager.logStat(createStatEvent());
      }
      pauseView();
      previewView.setPreviewPlayer(null);
      this.videoProject = previewPlayer.mProject;
      if (releaseOnRelease) {
        Objects.toString(previewPlayer);
        previewPlayer.setPreviewEventListener(null);
        releaseQos();
        previewPlayer.release();
      } else {
        Objects.toString(previewPlayer);
        previewPlayer.setPreviewEventListener(null);
        releaseQos();
      }
      previewPlayer = null;
    }
  }

  /**
   * true hides the icon and false shows it; nothing changes unless status changes are enabled.
   */
  public void updatePlayerStatusVisibility(boolean hidden) {
    if (!playerStatusChangeEnabled) {
      return;
    }
    //有些是没有设置播放器状态改变的
    if (hidden) {
      playerStatusView.setVisibility(GONE);
    } else {
      playerStatusView.setVisibility(VISIBLE);
    }
  }

  /**
   * Does nothing without a player. It clears the duration override. A non-negative totalDuration
   * goes to updateProjectAndSeek, and a negative one uses a plain updateProject. When playable, it
   * refreshes the thumbnail generator's project and notifies the listener only if the serialized
   * bytes differ from the last ones reported. Any exception is printed and logged with its stack
   * trace, and the listener is then not called.
   */
  public void updateProject(boolean playable, double totalDuration) {
    if (previewPlayer == null) {
      return;
    }
    toString();
    int singleChecked = AppConstants.SINGLE_CHECKED;
    try {
      durationOverride = -1;
      if (totalDuration >= 0) {
        previewPlayer.updateProjectAndSeek(totalDuration);
      } else {
        previewPlayer.updateProject();
      }
      if (playable) {
        if (thumbnailGenerator != null && getVideoProject() != null) {
          EditorSdkUtils.updateThumbnailProject(thumbnailGenerator, getVideoProject(), Boolean.FALSE);
        }
        byte[] newBytes = MessageNano.toByteArray(getVideoProject());
        if (!Arrays.equals(newBytes, lastProjectBytes)) {
          lastProjectBytes = newBytes;
          if (onChangeListener != null) {
            onChangeListener.onChange(newBytes);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      LogManagerHolder.logManager.logCustomEvent("advSdkV2Error", AppConstants.getStackTraceString(e));
    }
  }

  /**
   * 0 by default, which keeps standard RelativeLayout measuring.
   */
  public float ratio;

  /**
   * Reported as the page in the url package of the stats event.
   */
  public int page;

  //用来展示播放器的状态（播放/暂停）
  public ImageView playerStatusView;
}
