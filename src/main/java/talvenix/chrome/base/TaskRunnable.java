/*
 * Defers a fixed set of small jobs behind one Runnable type. Each constructor stores a receiver
 * object in target, a payload in argument and a distinct code in kind, and run() switches on kind
 * to cast both fields back and perform that one job. The jobs include forwarding live-stream and
 * match messages to listeners, sampling and queuing telemetry events, writing bitmaps to disk, and
 * adjusting popup and dialog views. All three fields are final, so the job chosen at construction
 * never changes. Whichever thread or executor calls run() decides where the work happens.
 */
package talvenix.chrome.base;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import livedata.AnnouncementConfig;
import app.core.ResultCallback;
import app.evmero.config.EvmeroConfig;
import connection.ConnectionState;
import popup.dialog.DeferredAction;
import popup.dialog.InputDialog;
import eventreport.EventReporter;
import config.ExecutorTask;
import app.executor.TaskExecutor;
import app.idc.IdcSelector;
import app.evmero.task.EvmeroEventBuilder;
import app.evmero.task.EvmeroManager;
import common.SampleDecider;
import common.StringChecks;
import live.comment.LiveCommentPresenter;
import app.livestream.dispatch.LiveStreamListener;
import livekit.LiveKitWrapper;
import app.fenlevik.LiveConnector;
import media2.BitmapUtils;
import app.ntp.NtpClient;
import app.obiwan.FileInfoEntity;
import app.obiwan.ObiwanLogCollector;
import app.obiwan.ObiwanLogDao;
import app.obiwan.TaskRecord;
import pk.PKMessageDispatcher;
import scroll.ViewScrollListener;
import app.stat.BatteryStatCollector;
import tasks.TaskScheduler;
import app.util5.CoverTaskScheduler;

import com.dalrario.oversea.framework.proxy.ProxyListener;
import com.dalrario.oversea.framework.proxy.tools.UiDispatchListener;
import com.kuaishou.aegon.AegonLogSink;
import com.kuaishou.aegon.AegonLoggerDispatcher;
import com.kuaishou.android.toast.test.ToastTestActivity;
import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.framework.imagebase.ThumbnailProducer;
import com.kwai.kanas.interfaces.CustomProtoEvent;
import com.kwai.kanas.interfaces.ExceptionEvent;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.popup.common.DialogScrollView;
import com.kwai.library.widget.popup.common.PopupLayout;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.network.NetworkExecutors;
import com.kwai.video.ksmedialivekit.KSMediaLiveKit;
import com.kwai.video.ksmedialivekit.MiddleMediaLiveKit;
import com.velbeno.gifshow.album.preview.MediaPreviewGenerateCoverManager;
import com.velbeno.gifshow.log.PageLogState;
import com.velbeno.gifshow.log.LogInitConfig;
import com.velbeno.gifshow.widget.ExpandEmojiTextView;
import com.velbeno.livestream.longconnection.LiveEmitterHolder;
import com.velbeno.livestream.longconnection.LiveMessageListener;
import com.velbeno.livestream.longconnection.pk.LivePKMessageListener;
import com.velbeno.utility.AppConstants;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

/**
 * Runnable that performs one of several deferred tasks, selected by {@link #kind}.
 */
public final class TaskRunnable implements Runnable {
  /**
   * Receiver of the job, set from the first constructor parameter. Its runtime type must match
   * what the case for kind casts it to, or run() throws ClassCastException.
   */
  public final Object target;
  
  /**
   * Payload for the job, set from the second constructor parameter. It is null for the
   * single-parameter listener constructor, and cases 14, 16 and 25 to 27 check it for null before
   * use.
   */
  public final Object argument;
  
  /**
   * Selects the branch in run(). Each constructor assigns a different value from 0 to 27, and
   * run() has a case for every one of them.
   */
  public final int kind;
  
  public TaskRunnable(AegonLogSink sink, String message) {
    this.kind = 2;
    this.target = sink;
    this.argument = message;
  }
  
  public TaskRunnable(MediaPreviewGenerateCoverManager manager, MediaPreviewGenerateCoverManager.CoverTask task) {
    this.kind = 18;
    this.target = manager;
    this.argument = task;
  }
  
  public TaskRunnable(EventReporter reporter, String value) {
    this.kind = 9;
    this.target = reporter;
    this.argument = value;
  }
  
  public TaskRunnable(ResultCallback callback, Throwable throwable) {
    this.kind = 12;
    this.target = callback;
    this.argument = throwable;
  }
  
  public TaskRunnable(InputDialog.Builder builder, RecyclerView recyclerView) {
    this.kind = 10;
    this.target = builder;
    this.argument = recyclerView;
  }
  
  public TaskRunnable(EvmeroManager manager, CustomProtoEvent event) {
    this.kind = 6;
    this.target = manager;
    this.argument = event;
  }
  
  public TaskRunnable(EvmeroManager manager, ExceptionEvent event) {
    this.kind = 5;
    this.target = manager;
    this.argument = event;
  }
  
  public TaskRunnable(PageLogState pageLogState, com.kuaishou.protobuf.log.stat.nano.ClientStat.DeviceStatEvent event) {
    this.kind = 20;
    this.target = pageLogState;
    this.argument = event;
  }
  
  public TaskRunnable(PKMessageDispatcher dispatcher, LiveStreamProto.SCPKEnd pkEnd) {
    this.kind = 26;
    this.target = dispatcher;
    this.argument = pkEnd;
  }
  
  public TaskRunnable(PKMessageDispatcher dispatcher, LiveStreamProto.SCPKScore pkScore) {
    this.kind = 27;
    this.target = dispatcher;
    this.argument = pkScore;
  }
  
  public TaskRunnable(PKMessageDispatcher dispatcher, LiveStreamProto.SCPKStart pkStart) {
    this.kind = 25;
    this.target = dispatcher;
    this.argument = pkStart;
  }
  
  public TaskRunnable(EvmeroManager manager, ClientLog.ReportEvent event) {
    this.kind = 7;
    this.target = manager;
    this.argument = event;
  }
  
  public TaskRunnable(NtpClient client, NtpClient.Callback2 callback) {
    this.kind = 14;
    this.target = client;
    this.argument = callback;
  }
  
  public TaskRunnable(ExpandEmojiTextView textView, CharSequence closeText) {
    this.kind = 22;
    this.target = textView;
    this.argument = closeText;
  }
  
  public TaskRunnable(MiddleMediaLiveKit liveKit, Map speakers) {
    this.kind = 17;
    this.target = liveKit;
    this.argument = speakers;
  }
  
  public TaskRunnable(Context context, EvmeroConfig config) {
    this.kind = 8;
    this.target = context;
    this.argument = config;
  }
  
  public TaskRunnable(IdcSelector.ConnectivityReceiver receiver, Context context) {
    this.kind = 21;
    this.target = receiver;
    this.argument = context;
  }
  
  public TaskRunnable(LiveConnector connector, ConnectionState state) {
    this.kind = 13;
    this.target = connector;
    this.argument = state;
  }
  
  public TaskRunnable(LiveCommentPresenter presenter, AnnouncementConfig config) {
    this.kind = 19;
    this.target = presenter;
    this.argument = config;
  }
  
  public TaskRunnable(LiveEmitterHolder holder, ObservableEmitter emitter) {
    this.kind = 23;
    this.target = holder;
    this.argument = emitter;
  }
  
  public TaskRunnable(LiveStreamListener listener, LiveStreamProto.KtLiveScStateSignal signal) {
    this.kind = 24;
    this.target = listener;
    this.argument = signal;
  }
  
  public TaskRunnable(ObiwanLogDao dao, FileInfoEntity entity) {
    this.kind = 16;
    this.target = dao;
    this.argument = entity;
  }
  
  public TaskRunnable(ObiwanLogCollector collector, TaskRecord record) {
    this.kind = 15;
    this.target = collector;
    this.argument = record;
  }
  
  /**
   * Kind 4 recycles this bitmap at the end of run() whether or not the save succeeds, so the
   * caller must not use it afterwards.
   */
  public TaskRunnable(Bitmap bitmap, File file) {
    this.kind = 4;
    this.target = bitmap;
    this.argument = file;
  }
  
  public TaskRunnable(View popupView, View indicatorView) {
    this.kind = 11;
    this.target = popupView;
    this.argument = indicatorView;
  }
  
  /**
   * Only constructor with one parameter. Argument is left null because case 1 reads just the
   * listener.
   */
  public TaskRunnable(ProxyListener listener) {
    this.kind = 1;
    this.target = listener;
    this.argument = null;
  }
  
  /**
   * Kind 0 is the only case that breaks out of the switch instead of returning, so its work is the
   * call placed after the switch.
   */
  public TaskRunnable(UnownedUserDataHost host, UnownedUserData data) {
    this.kind = 0;
    this.target = host;
    this.argument = data;
  }
  
  public TaskRunnable(ToastTestActivity activity, Intent intent) {
    this.kind = 3;
    this.target = activity;
    this.argument = intent;
  }
  
  @Override
  public final void run() {
    // Default shares the body of case 27. Every constructor sets a kind from 0 to 27 that already
    // has its own case, so default is not reached through these constructors.
    switch (this.kind) {
      default:
      case 27: {
        PKMessageDispatcher dispatcher = (PKMessageDispatcher)this.target;
        LiveStreamProto.SCPKScore pkScore = (LiveStreamProto.SCPKScore)this.argument;
        // Throws if the dispatcher is null, before any of its fields are read.
        Intrinsics.checkNotNullParameter(dispatcher, "this$0");
        // Skips the call silently when no match listener is registered or the score message is
        // null. Because of this guard, the checkNotNull that follows cannot throw.
        if (Objects.nonNull(dispatcher.client.pkMessageListener) && Objects.nonNull(pkScore)) {
          LivePKMessageListener pkListener = dispatcher.client.pkMessageListener;
          Intrinsics.checkNotNull(pkScore);
          pkListener.onPKScore(pkScore);
        } 
        return;
      }
      case 26: {
        PKMessageDispatcher dispatcher = (PKMessageDispatcher)this.target;
        LiveStreamProto.SCPKEnd pkEnd = (LiveStreamProto.SCPKEnd)this.argument;
        Intrinsics.checkNotNullParameter(dispatcher, "this$0");
        // Same guard as the score case: with no listener or a null end message, nothing is
        // delivered.
        if (Objects.nonNull(dispatcher.client.pkMessageListener) && Objects.nonNull(pkEnd)) {
          LivePKMessageListener pkListener = dispatcher.client.pkMessageListener;
          Intrinsics.checkNotNull(pkEnd);
          pkListener.onPKEnd(pkEnd);
        } 
        return;
      }
      case 25: {
        PKMessageDispatcher dispatcher = (PKMessageDispatcher)this.target;
        LiveStreamProto.SCPKStart pkStart = (LiveStreamProto.SCPKStart)this.argument;
        Intrinsics.checkNotNullParameter(dispatcher, "this$0");
        // Same guard for the start message: a missing listener or a null message drops it.
        if (Objects.nonNull(dispatcher.client.pkMessageListener) && Objects.nonNull(pkStart)) {
          LivePKMessageListener pkListener = dispatcher.client.pkMessageListener;
          Intrinsics.checkNotNull(pkStart);
          pkListener.onPKStart(pkStart);
        } 
        return;
      }
      case 24: {
        LiveStreamListener listener = (LiveStreamListener)this.target;
        LiveStreamProto.KtLiveScStateSignal signal = (LiveStreamProto.KtLiveScStateSignal)this.argument;
        // When the connection has no message listener, the signal is dropped rather than kept.
        if (listener.outer.connection.messageListener != null)
          listener.outer.connection.messageListener.onKtLiveScStateSignal(signal); 
        return;
      }
      case 23: {
        LiveEmitterHolder holder = (LiveEmitterHolder)this.target;
        Emitter emitter = (ObservableEmitter)this.argument;
        // Taking the holder's lock before testing emitted means the value goes out at most once,
        // even if several instances run concurrently for the same holder. A later run sees emitted
        // as true and does not call its emitter at all.
        synchronized (holder.lock) {
          if (!holder.emitted) {
            // Under RxJava's emitter contract, items after completion are not delivered, so onNext
            // must come first. The flag is set only after both calls return.
            emitter.onNext(holder.value);
            emitter.onComplete();
            holder.emitted = true;
          } 
          return;
        } 
      }
      case 22: {
        ExpandEmojiTextView textView = (ExpandEmojiTextView)this.target;
        CharSequence closeText = (CharSequence)this.argument;
        int defaultLines = ExpandEmojiTextView.DEFAULT_FLAG;
        // Applies the given text as the view's close text on whatever thread runs this task.
        textView.setCloseText(closeText);
        return;
      }
      case 21: {
        IdcSelector.ConnectivityReceiver receiver = (IdcSelector.ConnectivityReceiver)this.target;
        Context context = (Context)this.argument;
        Objects.requireNonNull(receiver);
        // Runs under the outer selector's lock, so this step is serialized with other code that
        // synchronizes on the same object.
        synchronized (receiver.outer().lock) {
          Objects.requireNonNull(receiver.outer());
          TextUtils.equals("unknown", null);
          return;
        } 
      }
      case 20: {
        PageLogState pageLogState = (PageLogState)this.target;
        com.kuaishou.protobuf.log.stat.nano.ClientStat.DeviceStatEvent deviceStatEvent =
            (com.kuaishou.protobuf.log.stat.nano.ClientStat.DeviceStatEvent)this.argument;
        LogInitConfig loggerConfig = PageLogState.environment;
        Objects.requireNonNull(pageLogState);
        // Wraps the device stat event in a fresh stat wrapper and report event, attaches the
        // common package built by the state object, then passes the report to sendEvent with
        // false.
        ClientStatEventWrapper statPackage = new ClientStatEventWrapper();
        statPackage.deviceStatEvent = deviceStatEvent;
        com.kuaishou.client.log.packages.nano.ClientLog.ReportEvent reportEvent =
            new com.kuaishou.client.log.packages.nano.ClientLog.ReportEvent();
        reportEvent.statPackage = statPackage;
        reportEvent.commonPackage = pageLogState.buildCommonPackage();
        pageLogState.sendEvent(reportEvent, false);
        return;
      }
      case 19: {
        LiveCommentPresenter presenter = (LiveCommentPresenter)this.target;
        AnnouncementConfig config = (AnnouncementConfig)this.argument;
        // Throws for a null presenter before the announcement is shown.
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.showAnnouncement(config);
        return;
      }
      case 18: {
        MediaPreviewGenerateCoverManager manager = (MediaPreviewGenerateCoverManager)this.target;
        MediaPreviewGenerateCoverManager.CoverTask task = (MediaPreviewGenerateCoverManager.CoverTask)this.argument;
        Objects.requireNonNull(manager);
        int index = task.index;
        int flags = AppConstants.flags;
        long currentTimeMillis = System.currentTimeMillis();
        Bitmap bitmap = task.getBitmap();
        // The image is written under a temporary name and then renamed. For example, a task.path
        // of "/covers/a.jpg" is first written to "/covers/a.jpg.temp", so the final path only ever
        // appears after compression has finished.
        File file = new File(task.path + ".temp");
        // A missing or recycled bitmap is logged as a crash and nothing is written. The next
        // dispatch is still scheduled at the end of the case.
        if (bitmap == null || bitmap.isRecycled()) {
          AppConstants.logException("@crash",
              new RuntimeException("MediaPreviewGenerateCoverManager failed to create cover, task = "
              + task.toString()));
        } else if (!file.exists()) {
          // The inner catch logs I/O failures. The outer catch swallows any other throwable, so
          // the delete, the time record and the scheduling below still run.
          try {
            try {
              // Write to a temporary file first, then move it to the final path.
              file.createNewFile();
              BitmapUtils.compressToFile(bitmap, file.getAbsolutePath(), 85);
              file.renameTo(new File(task.path));
              // The bitmap is recycled only when no exception is thrown before this line. On a
              // failure it is left unrecycled.
              bitmap.recycle();
            } catch (IOException exception) {
              AppConstants.logException("@crash", exception);
            } 
          } catch (Throwable ignored) {}
          // A temp file left by a failed write is removed so a later attempt can write the cover.
          file.delete();
          // Receives the time captured before the bitmap was fetched, not the time after the
          // write.
          TaskScheduler.recordTime(currentTimeMillis);
          int flagsAfter = AppConstants.flags;
        } 
        // Runs on every path through this case: when the write happened, when it was skipped
        // because a temp file already existed, when it failed, and when the bitmap was unusable.
        // So one new dispatch follows each task.
        CoverTaskScheduler.schedule(new DispatchRunnable(manager, task));
        return;
      }
      case 17: {
        MiddleMediaLiveKit liveKit = (MiddleMediaLiveKit)this.target;
        Map speakers = (Map)this.argument;
        KSMediaLiveKit.MediaLiveActiveSpeakerChangedListener mediaLiveActiveSpeakerChangedListener = liveKit.activeSpeakerChangedListener;
        // The speaker map is passed on unchanged. With no listener registered, the update is
        // dropped.
        if (mediaLiveActiveSpeakerChangedListener != null)
          mediaLiveActiveSpeakerChangedListener.onActiveSpeakerChanged(speakers); 
        return;
      }
      case 16: {
        ObiwanLogDao dao = (ObiwanLogDao)this.target;
        FileInfoEntity entity = (FileInfoEntity)this.argument;
        String tag = ObiwanLogDao.TAG;
        Objects.requireNonNull(dao);
        // A null entity is not cached. TextUtils.isEmpty is true for both a null key and "", so
        // either one also skips the put.
        if (entity != null) {
          String key = entity.key;
          if (!TextUtils.isEmpty(key))
            dao.cache.put(key, entity); 
        } 
        return;
      }
      case 15: {
        ObiwanLogCollector collector = (ObiwanLogCollector)this.target;
        TaskRecord record = (TaskRecord)this.argument;
        Objects.requireNonNull(collector);
        // Reports the record's converted form under a fixed cost key.
        collector.reportCost("obiwan_task_upload_cost", record.toReport());
        return;
      }
      case 14: {
        NtpClient client = (NtpClient)this.target;
        NtpClient.Callback2 callback = (NtpClient.Callback2)this.argument;
        List<String> hosts = NtpClient.ntpHosts;
        Objects.requireNonNull(client);
        // Nothing happens for a null callback.
        if (callback != null) {
          long wallClockTime = client.wallClockTime();
          // The callback is cast to LiveKitWrapper, so any other Callback2 implementation throws
          // ClassCastException here. The wall-clock time is pushed only if the owner's live kit is
          // set.
          KSMediaLiveKit mediaLiveKit = ((LiveKitWrapper)callback).owner.liveKit;
          if (mediaLiveKit != null)
            mediaLiveKit.updateWallClockTime(wallClockTime); 
        } 
        return;
      }
      case 13: {
        LiveConnector connector = (LiveConnector)this.target;
        ConnectionState state = (ConnectionState)this.argument;
        LiveMessageListener messageListener = connector.messageListener;
        // The listener receives the enum's ordinal, so reordering the ConnectionState constants
        // changes the number delivered.
        if (messageListener != null)
          messageListener.onConnectionPause(state.ordinal()); 
        return;
      }
      case 12: {
        ResultCallback callback = (ResultCallback)this.target;
        Throwable throwable = (Throwable)this.argument;
        ThreadPoolExecutor executor = NetworkExecutors.executor;
        // Delivers the stored throwable to the callback's error path on whatever thread runs this
        // task.
        callback.onError(throwable);
        return;
      }
      case 11: {
        View popupView = (View)this.target;
        View indicatorView = (View)this.argument;
        // The popup view must be a PopupLayout.
        if (!((PopupLayout)popupView).showIndicator) {
          // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
          indicatorView.setVisibility(View.GONE);
        } else {
          indicatorView.setVisibility(View.VISIBLE);
          // Only a body of type DialogScrollView gets the scroll listener. Any other body leaves
          // the indicator visible without scroll updates.
          View body = popupView.findViewById(R.id.body);
          if (body instanceof DialogScrollView)
            ((DialogScrollView)body).setOnScrollChangedListener(new ViewScrollListener(indicatorView, 0)); 
        } 
        return;
      }
      case 10: {
        InputDialog.Builder builder = (InputDialog.Builder)this.target;
        ViewGroup recyclerView = (RecyclerView)this.argument;
        // Worked example: spareIndex -1 with items [3, 7] picks 3. SpareIndex -1 with no items
        // stays -1, so nothing is posted. A spareIndex of 5 is used directly.
        int position = builder.spareIndex;
        // Fall back to the first stored position when none is selected.
        if (position <= -1) {
          if (builder.items.size() > 0) {
            position = builder.items.get(0).intValue();
          } else {
            position = -1;
          } 
        } 
        if (position >= 0)
          recyclerView.post(new DeferredAction(builder, position)); 
        return;
      }
      case 9: {
        EventReporter reporter = (EventReporter)this.target;
        String value = (String)this.argument;
        // Example: with currentValue "a", a value of "a" or "" changes nothing. A value of "b"
        // updates the field first, then queues an executor task carrying "b".
        if (!StringChecks.isEqual(reporter.currentValue, value) && !StringChecks.isEmpty(value)) {
          reporter.currentValue = value;
          TaskExecutor executor = reporter.getExecutor();
          String currentValue = reporter.currentValue;
          executor.execute(new ExecutorTask(executor, currentValue));
        } 
        return;
      }
      case 8: {
        Context context = (Context)this.target;
        EvmeroConfig config = (EvmeroConfig)this.argument;
        // A new collector is built on every run. Its receiver is registered through the
        // application context rather than the passed context, so the registration is tied to the
        // application's lifetime.
        BatteryStatCollector collector = new BatteryStatCollector(context, config);
        if (!collector.receiverRegistered) {
          collector.context.getApplicationContext()
              .registerReceiver(collector.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
          collector.receiverRegistered = true;
        } 
        return;
      }
      // Hands the report event straight to the manager with a fixed second argument, with no
      // sampling step.
      case 7:
        ((EvmeroManager)this.target).report((ClientLog.ReportEvent)this.argument, 3);
        return;
      case 6: {
        EvmeroManager manager = (EvmeroManager)this.target;
        CustomProtoEvent event = (CustomProtoEvent)this.argument;
        Objects.requireNonNull(manager);
        // An event that fails the sample check is only written to the debug log, along with its
        // type and ratio. No stat package is built for it.
        if (!SampleDecider.shouldSample(event.commonParams().sampleRatio())) {
          Azeroth2 velvara = Azeroth2.INSTANCE;
          Azeroth2.logger.debug("Evmero",
              "Drop a CustomProtoEvent log, type: " + event.type() + ", sampleRatio: "
              + event.commonParams().sampleRatio(), null);
        } else {
          ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
          (statPackage.customProtoEvent = new ClientStat.CustomProtoEvent()).type = event.type();
          statPackage.customProtoEvent.payload = event.payload();
          // The realtime flag becomes the last argument: 1 when true, 0 when false.
          manager.addStatPackage(statPackage, event.eventId(), event.commonParams(), event.commonParams().realtime() ? 1 : 0);
        } 
        return;
      }
      case 5: {
        EvmeroManager manager = (EvmeroManager)this.target;
        ExceptionEvent event = (ExceptionEvent)this.argument;
        Objects.requireNonNull(manager);
        // Same sampling gate as custom events. A rejected exception event is logged at debug level
        // with its message and dropped.
        if (!SampleDecider.shouldSample(event.commonParams().sampleRatio())) {
          Azeroth2 velvara = Azeroth2.INSTANCE;
          Azeroth2.logger.debug("Evmero",
              "Drop a ExceptionEvent log, message: " + event.message() + ", sampleRatio: "
              + event.commonParams().sampleRatio(), null);
        } else {
          ClientStat.ExceptionEvent exceptionEvent = new ClientStat.ExceptionEvent();
          exceptionEvent.message = event.message();
          exceptionEvent.type = event.type();
          EvmeroEventBuilder eventBuilder = manager.eventBuilder;
          // Without an event builder, a sampled exception event is dropped with no log at all.
          if (eventBuilder != null) {
            ClientLog.ReportEvent reportEvent = eventBuilder.buildReportEvent(event.commonParams());
            // The event id passes through StringChecks.normalize before it is stored on the
            // report.
            reportEvent.eventId = StringChecks.normalize(event.eventId());
            (reportEvent.statPackage = new ClientStat.StatPackage()).exceptionEvent = exceptionEvent;
            // A url package is attached only for exception types 1 and 2. It is built from the
            // current page record held by the manager's lifecycle callbacks.
            if (exceptionEvent.urlPackage == null) {
              int type = exceptionEvent.type;
              if (type == 1 || type == 2)
                exceptionEvent.urlPackage = manager.eventBuilder.buildUrlPackage(manager.lifecycleCallbacks.getCurrentPageRecord()); 
            } 
            manager.addEvent(reportEvent, 0);
          } 
        } 
        return;
      }
      case 4: {
        Bitmap bitmap = (Bitmap)this.target;
        File file = (File)this.argument;
        Set<String> pendingPaths = ThumbnailProducer.writingFiles;
        // An already recycled bitmap is not saved, but its path is still removed from the shared
        // set below.
        if (!bitmap.isRecycled()) {
          try {
            // An IllegalStateException from the save is ignored, so the recycle and removal still
            // run. Any other exception propagates and skips both.
            ThumbnailProducer.saveBitmap(bitmap, file.getAbsolutePath(), 98);
          } catch (IllegalStateException ignored) {}
        } 
        bitmap.recycle();
        // Removes from the shared set the same absolute-path string that the save used.
        ThumbnailProducer.writingFiles.remove(file.getAbsolutePath());
        return;
      }
      case 3: {
        Activity activity = (ToastTestActivity)this.target;
        Intent intent = (Intent)this.argument;
        // Launches the stored intent using the test activity as the starting context.
        activity.startActivity(intent);
        return;
      }
      case 2:
        // Forwards the sink and the message unchanged to the static dispatcher.
        AegonLoggerDispatcher.dispatchLog((AegonLogSink)this.target, (String)this.argument);
        return;
      case 1: {
        ProxyListener listener = (ProxyListener)this.target;
        // Throws NullPointerException for a null listener before any notification is sent.
        Objects.requireNonNull(listener);
        UiDispatchListener.notifySessionOpened(listener);
        return;
      }
      case 0:
        break;
    } 
    // Reached only for kind 0, because every other case returns before leaving the switch.
    UnownedUserDataHost.notifyDetached((UnownedUserDataHost)this.target, (UnownedUserData)this.argument);
  }
}
