/*
 * Adapts one stored object to many callback interfaces. Each constructor saves its argument in
 * target together with a fixed type tag, and each callback method casts target to the class it
 * needs. Only get reads type; every other method assumes the matching constructor was used, so
 * calling a callback on a dispatcher built for another target throws ClassCastException. The
 * dispatcher keeps no state beyond its two final fields; the state it changes lives in the
 * targets, such as the loader's disposables, the share fragment or the channel connection.
 */
package talvenix.chrome.net.impl;

import talvenix.chrome.base.DispatchRunnable;
import talvenix.chrome.base.StringConcat2;
import talvenix.chrome.base.supplier.MigrationRunnable;

import action.Action;

import album.AlbumConfig;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.View;

import androidx.lifecycle.p_2;

import cleanup.DirCleanTask;

import com.airbnb.lottie.OnCompositionLoadedListener;
import com.dalrario.oversea.framework.datastore.file.FileManager;
import com.kuaishou.aegon.Aegon;
import com.kuaishou.common.netty.client.handler.listener.ChannelErrorListener;
import com.kwai.moved.utility.files.KsAlbumFileManager;
import com.kwai.oversea.api.DebugPlugin;
import com.kwai.oversea.utility.ActivityContext;
import com.kwai.oversea.utility.util.ShakeUtils;
import com.kwai.performance.stability.crash.monitor.excluded.ExcludedBadTokenException;
import com.kwai.performance.stability.crash.monitor.util.ExceptionUtils;
import com.kwai.video.arya.observers.AryaQosObserver;
import com.kwai.video.ksmedialivekit.LivePushClient;
import com.velbeno.gifshow.album.preview.MediaPreviewAdapter;
import com.velbeno.gifshow.album.preview.MediaPreviewFragment;
import com.velbeno.gifshow.album.preview.MediaPreviewGenerateCoverManager;
import com.velbeno.gifshow.album.preview.PreviewViewPager;
import com.velbeno.gifshow.detail.slideplay.SlidePlayLoadingRefreshView;
import com.velbeno.gifshow.image.ImageConfig;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.share.NestedParentRelativeLayout;
import com.velbeno.gifshow.share.fragment.ShareFragment;
import com.velbeno.gifshow.user.auth.QCurrentUser;
import com.velbeno.utility.AppConstants;

import crash.BadTokenConfig;
import crash.BadTokenReportTask;

import crashdata.ExceptionMessage;

import dns.CombinedDns;

import dnsresolver.DnsResolvers;

import executor.BackgroundExecutor;

import files.FileUtils;

import app.ui.activity.AppContextHolder;

import image.ImageLog;
import image.SafelyLibraryLoader;

import app.util2.ContextHolder;
import app.util5.StringUtils;
import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import item.PreviewItem;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import live.ChannelClient;
import app.live.ChannelExceptionTask;

import livelog.Logger;

import loader.DataLoader;

import logging.LogListener;


import monitor.MonitorManager;
import monitor.MonitorTask;

import monitorutil.MonitorEnv;
import monitorutil.MonitorHandler;

import n1.f_2;

import observer.SuccessConsumer;

import okhttp3.Dns;

import plugin.ClassUtils;

import app.popup.dialog.ButtonClickListener;
import app.popup.dialog.DialogPopup;

import preview.ErrorConsumer;
import preview.PreviewPresenter;

import report.ReportCallback;

import repository.Repository;

import app.data.Resource;

import source.DataProvider;

import thread.HandlerUtils;

import tracking.Tracker;

import app.util.LocaleUtil;

/**
 * Shared callback implementation; {@link #type} selects which target and behaviour apply.
 */
public final class CallbackDispatcher
  implements SafeNativeFunctionCaller.Supplier, Dns, Action, DnsResolvers.Resolver, ButtonClickListener, ImageConfig.LibraryLoader,
    ShakeUtils.ShakeListener, ExcludedBadTokenException.BadTokenExceptionListener, MonitorManager.Callback, ReportCallback,
    AryaQosObserver, MediaPreviewGenerateCoverManager.OnTaskCompleteListener, PreviewViewPager.MoveViewListener,
    OnCompositionLoadedListener, LogListener, NestedParentRelativeLayout.OnDragEventListener, auth.AuthCheck, o.a_2,
    ChannelErrorListener
{
  /**
   * Tag fixed by the constructor and read only by get: 0 and 1 select the Cronet suppliers, 3 the
   * data directory, 4 the request extra info, and any other value the album cache directory.
   */
  public final int type;
  /**
   * The object each callback casts and works on; its class must match the method being called,
   * e.g. CombinedDns for lookup or BadTokenConfig for onBadTokenHappened.
   */
  public final Object target;
  
  public CallbackDispatcher(CronetEngineBuilderImpl paramCronetEngineBuilderImpl)
  {
    this.type = 1;
    this.target = paramCronetEngineBuilderImpl;
  }
  
  public CallbackDispatcher(CronetUrlRequest paramCronetUrlRequest)
  {
    this.type = 0;
    this.target = paramCronetUrlRequest;
  }
  
  public CallbackDispatcher(Context paramContext)
  {
    this.type = 17;
    this.target = paramContext;
  }
  
  public CallbackDispatcher(FileManager paramFileManager)
  {
    this.type = 3;
    this.target = paramFileManager;
  }
  
  public CallbackDispatcher(KsAlbumFileManager paramKsAlbumFileManager)
  {
    this.type = 7;
    this.target = paramKsAlbumFileManager;
  }
  
  public CallbackDispatcher(ActivityContext paramActivityContext)
  {
    this.type = 9;
    this.target = paramActivityContext;
  }
  
  public CallbackDispatcher(LivePushClient paramLivePushClient)
  {
    this.type = 13;
    this.target = paramLivePushClient;
  }
  
  public CallbackDispatcher(MediaPreviewAdapter paramMediaPreviewAdapter)
  {
    this.type = 14;
    this.target = paramMediaPreviewAdapter;
  }
  
  public CallbackDispatcher(SlidePlayLoadingRefreshView paramSlidePlayLoadingRefreshView)
  {
    this.type = 16;
    this.target = paramSlidePlayLoadingRefreshView;
  }
  
  public CallbackDispatcher(ILogManager paramILogManager)
  {
    this.type = 8;
    this.target = paramILogManager;
  }
  
  public CallbackDispatcher(ShareFragment paramShareFragment)
  {
    this.type = 18;
    this.target = paramShareFragment;
  }
  
  public CallbackDispatcher(QCurrentUser paramQCurrentUser)
  {
    this.type = 19;
    this.target = paramQCurrentUser;
  }
  
  public CallbackDispatcher(ChannelClient paramChannelClient)
  {
    this.type = 21;
    this.target = paramChannelClient;
  }
  
  public CallbackDispatcher(CombinedDns paramCombinedDns)
  {
    this.type = 2;
    this.target = paramCombinedDns;
  }
  
  public CallbackDispatcher(PreviewPresenter paramPreviewPresenter)
  {
    this.type = 15;
    this.target = paramPreviewPresenter;
  }
  
  public CallbackDispatcher(ObservableEmitter paramObservableEmitter)
  {
    this.type = 6;
    this.target = paramObservableEmitter;
  }
  
  /**
   * Type 4 keeps a request key that get passes unchanged to the native extra-info call.
   */
  public CallbackDispatcher(String paramString)
  {
    this.type = 4;
    this.target = paramString;
  }
  
  public CallbackDispatcher(BadTokenConfig paramBadTokenConfig)
  {
    this.type = 10;
    this.target = paramBadTokenConfig;
  }
  
  public CallbackDispatcher(MonitorTask paramMonitorTask)
  {
    this.type = 11;
    this.target = paramMonitorTask;
  }
  
  public CallbackDispatcher(DataLoader paramDataLoader)
  {
    this.type = 20;
    this.target = paramDataLoader;
  }
  
  public CallbackDispatcher(DataProvider paramDataProvider)
  {
    this.type = 5;
    this.target = paramDataProvider;
  }
  
  public CallbackDispatcher(Tracker paramTracker)
  {
    this.type = 12;
    this.target = paramTracker;
  }
  
  @Override
  public Object apply(Object paramObject)
  {
    // Turns a Boolean flag into a live data holder for the loader target: true starts a repository
    // load, while false, a missing repository or a null observable yields a new holder that this
    // method never sets. A null argument throws NullPointerException when it is unboxed at the if.
    DataLoader loader = (DataLoader)this.target;
    Boolean enabled = (Boolean)paramObject;
    p_2 liveData;
    if (enabled) {
      Repository repository = loader.repository;
      liveData = null;
      Observable observable;
      if (repository == null) {
        observable = null;
      } else {
        observable = repository.load();
      }
      if (observable != null) {
        liveData = new p_2<>();
        // publish a loading state before the source emits
        LocaleUtil.setValue(liveData, new Resource<>(1, null, null));
        // The success and error consumers write into the same holder, so the loading state set
        // just above is replaced once the source responds.
        Disposable disposable = observable.subscribe(new SuccessConsumer(liveData), new ErrorConsumer(liveData));
        if (disposable != null) {
          // The composite is created lazily on the first subscription and kept on the loader, so
          // the subscriptions from every load can be disposed of together with the loader.
          if (loader.disposables == null) {
            loader.disposables = new CompositeDisposable();
          }
          CompositeDisposable disposables = loader.disposables;
          if (disposables != null) {
            disposables.add(disposable);
          }
        }
      }
      // Reached when the repository is missing or load returned null, so callers still receive a
      // non-null holder.
      if (liveData == null) {
        liveData = new p_2<>();
      }
    } else {
      liveData = new p_2<>();
    }
    return liveData;
  }
  
  @Override
  public Object get()
  {
    // Types other than 0, 1, 3 and 4 all land in the default branch, which expects a
    // KsAlbumFileManager target.
    switch (this.type)
    {
    case 0:
      return CronetUrlRequest.supplyRequestValue((CronetUrlRequest)this.target);
    case 1:
      return CronetUrlRequestContext.supplyContextValue((CronetEngineBuilderImpl)this.target);
    case 3:
      {
        // Uses the external directory named by the config only when storage is mounted, the config
        // is not enabled and the manager accepts the directory; in every other case it uses the
        // private internal gdata directory.
        FileManager manager = (FileManager)this.target;
        Context context = ContextHolder.context;
        File file;
        if ("mounted".equals(Environment.getExternalStorageState())) {
          File externalStorageDirectory = Environment.getExternalStorageDirectory();
          if (externalStorageDirectory != null) {
            file = new File(externalStorageDirectory, manager.config.getName());
            if (!manager.config.isEnabled() && manager.isUsableDir(file)) {
              File dir = context.getDir("gdata", 0);
              // move data left in the internal directory to the external one
              if (dir.exists() && manager.config.isDebug()) {
                // The migration is submitted to the background executor, and get returns the
                // external directory without waiting on it here.
                BackgroundExecutor.submit(new MigrationRunnable(manager, dir, file));
              }
              return file;
            }
          }
        }
        // Fallback path, where mode 0 is Context.MODE_PRIVATE; the same File is returned whether
        // or not mkdir succeeded.
        file = context.getDir("gdata", 0);
        if (!file.exists() && !file.mkdir()) {
          int debugLevel = AppConstants.debugLevel;
        }
        return file;
      }
    case 4:
      // Type 4: the stored string goes straight to the native call, and its result is returned as
      // is.
      return Aegon.nativeGetRequestExtraInfo((String)this.target);
    default:
      {
        KsAlbumFileManager manager = (KsAlbumFileManager)this.target;
        KsAlbumFileManager instance = KsAlbumFileManager.instance;
        Context application = AppContextHolder.application;
        // Candidates are tried in priority order: external cache, external gifshow directory, then
        // internal cache. When storage is not mounted, only the internal cache is in the list.
        ArrayList list = new ArrayList<>(6);
        if ("mounted".equals(Environment.getExternalStorageState())) {
          File externalStorageDirectory = Environment.getExternalStorageDirectory();
          if (externalStorageDirectory != null) {
            File externalCacheDir;
            try
            {
              // A NullPointerException from this call is caught and treated like a null result, so
              // the hand-built Android/data path below is used instead.
              externalCacheDir = application.getExternalCacheDir();
            }
            catch (NullPointerException localNullPointerException)
            {
              localNullPointerException.printStackTrace();
              externalCacheDir = null;
            }
            if (externalCacheDir == null) {
              // Example: package a.b gives <external root>/Android/data/a.b/cache/.
              String path = "/Android/data/" + application.getPackageName() + "/cache/";
              externalCacheDir = new File(externalStorageDirectory.getPath() + path);
            }
            list.add(externalCacheDir);
            list.add(new File(externalStorageDirectory, "gifshow"));
          }
        }
        File cacheDir = application.getCacheDir();
        if (cacheDir == null) {
          cacheDir = new File(Environment.getDataDirectory().getPath() + "/data/" + application.getPackageName()
              + "/cache/");
        }
        list.add(cacheDir);
        // pick the first candidate that can hold the ".cache" and ".files" subdirectories
        for (File file : (ArrayList<File>) list) {
          // Skips null entries and candidates that do not exist or are not directories; a
          // candidate itself is never created here, only its subdirectories.
          if (file == null || !(FileUtils.exists(file) && file.isDirectory())) {
            continue;
          }
          File cacheSubDir = new File(file, ".cache");
          File filesSubDir = new File(file, ".files");
          // A candidate qualifies only if both subdirectories already exist or can be made; a
          // failed mkdir moves on to the next candidate.
          if (!cacheSubDir.exists() && !cacheSubDir.mkdir()) {
            cacheSubDir.getAbsolutePath();
            int debugLevel = AppConstants.debugLevel;
            continue;
          }
          if (!filesSubDir.exists() && !filesSubDir.mkdir()) {
            filesSubDir.getAbsolutePath();
            int debugLevel = AppConstants.debugLevel;
            continue;
          }
          file.getAbsolutePath();
          int debugLevel = AppConstants.debugLevel;
          // The removal inside the for-each is followed at once by return, so the iterator never
          // advances afterwards. The remaining candidates go to DirCleanTask on the background
          // scheduler; e.g. when the external cache wins, the gifshow and internal cache
          // directories are handed over.
          list.remove(file);
          AlbumConfig configuration = AppContextHolder.configuration;
          configuration.schedulers.background().scheduleDirect(new DirCleanTask(manager, list));
          cacheDir = file;
          return cacheDir;
        }
        // No candidate qualified, so the internal cache directory, or its hand-built path, is
        // returned without the subdirectory checks having passed.
        int debugLevel = AppConstants.debugLevel;
        return cacheDir;
      }
    }
  }
  
  @Override
  public void loadLibrary(String paramString)
  {
    // Loads a native library by name through SafelyLibraryLoader with the stored Context, and logs
    // each request under the image initializer tag.
    Context context = (Context)this.target;
    ImageLog.info("DefaultImageInitializer", "KpgSoLoader ,load by SafelyLibraryLoader");
    SafelyLibraryLoader.loadLibrary(paramString, context);
  }
  
  @Override
  public List lookup(String paramString)
    throws UnknownHostException
  {
    // Merges the combined resolver's results and the system lookup into a LinkedHashSet: resolver
    // addresses come first, duplicates collapse and insertion order is kept. Example: resolver [A]
    // and system [A, B] give [A, B]. A failure in either source does not stop the other; only a
    // null host or an empty union throws UnknownHostException.
    CombinedDns dns = (CombinedDns)this.target;
    if (paramString == null) {
      throw new UnknownHostException("hostname == null");
    }
    Set set = new LinkedHashSet<>();
    try
    {
      List resolved = dns.resolver.resolve(paramString);
      if (resolved != null && resolved.size() > 0) {
        set.addAll(resolved);
      }
    }
    catch (Exception localException)
    {
      // the system lookup below still runs
    }
    try
    {
      List<InetAddress> systemAddresses = Dns.SYSTEM.lookup(paramString);
      if (systemAddresses != null) {
        set.addAll(systemAddresses);
      }
    }
    catch (Exception localException)
    {
      // an empty result is reported below
    }
    if (set.isEmpty()) {
      throw new UnknownHostException(StringConcat2.concat("acme dnsresolver unknown host ", paramString));
    }
    // Copied into a new list because the Dns interface returns a List.
    return new ArrayList<>(set);
  }
  
  @Override
  public void onBadTokenHappened(Exception paramException)
  {
    // A fresh Random on each call gives every exception outside debug and forced mode an
    // independent 10% chance: e.g. nextDouble 0.07 reports it and 0.4 drops it.
    BadTokenConfig config = (BadTokenConfig)this.target;
    // report always in debug or when forced, otherwise sample 10%
    if (MonitorEnv.isDebug() || config.forceReport || new Random().nextDouble() < 0.1) {
      ExceptionMessage message = new ExceptionMessage();
      ExceptionUtils.fillExceptionMessage(paramException, message);
      // The message is filled now but sent from the monitor handler with zero delay, not on the
      // calling thread.
      MonitorHandler.postDelayed(0L, new BadTokenReportTask(message));
    }
  }
  
  @Override
  public void onButtonClick(DialogPopup paramDialogPopup, View paramView)
  {
    // Emits one 0 and then completes. The order matters because an emitter ignores onNext after
    // onComplete, so only the first click delivers an item.
    Emitter emitter = (ObservableEmitter)this.target;
    emitter.onNext(0);
    emitter.onComplete();
  }
  
  @Override
  public void onChannelError(Throwable paramThrowable)
  {
    // Logs the error, disconnects and clears the channel, then posts ChannelExceptionTask to the
    // connection's handler, so that task runs after the channel has been detached.
    ChannelClient client = (ChannelClient)this.target;
    AppConstants.logThrowable(paramThrowable);
    int debugLevel = AppConstants.debugLevel;
    client.connection.disconnect();
    client.connection.setChannel(null);
    client.connection.handler.post(new ChannelExceptionTask(client, paramThrowable));
  }
  
  @Override
  public void onCompositionLoaded(f_2 paramComposition)
  {
    // Stores the composition's c() value on the view before handing the view the composition
    // itself.
    SlidePlayLoadingRefreshView view = (SlidePlayLoadingRefreshView)this.target;
    int viewFlag = SlidePlayLoadingRefreshView.sFlag;
    view.compositionInfo = paramComposition.c();
    view.setComposition(paramComposition);
  }
  
  /**
   * Dragging past the drag slop dismisses the share fragment.
   */
  @Override
  public void onDragOutDragSlop()
  {
    ((ShareFragment)this.target).dismiss();
  }
  
  @Override
  public void onPagerMove(float paramFloat)
  {
    // Passes the pager's move amount unchanged to the presenter's callback.
    PreviewPresenter presenter = (PreviewPresenter)this.target;
    int fragmentFlag = MediaPreviewFragment.sFlag;
    presenter.callback.onMove(paramFloat);
  }
  
  @Override
  public void onQosEventUpdated(int paramInt, String paramString)
  {
    // Every QoS event is logged with its type. Only the message string is dispatched, and only
    // when an observer is registered; it is posted as a DispatchRunnable to the client's callback
    // handler rather than run on the reporting thread.
    LivePushClient localLivePushClient = (LivePushClient)this.target;
    Logger.info("LivePushClient", "qosType: " + paramInt + " message: " + paramString);
    if (localLivePushClient.qosObserver != null) {
      HandlerUtils.post(localLivePushClient.callbackHandler, new DispatchRunnable(localLivePushClient, paramString));
    }
  }
  
  @Override
  public void onShake()
  {
    // A shake is acted on only while a top activity exists; it then opens the debug page and
    // removes shakeUtils from the sensor manager.
    ActivityContext activityContext = (ActivityContext)this.target;
    ActivityContext instance = ActivityContext.instance;
    if (activityContext.getTopActivity() != null) {
      ClassUtils.getPlugin(DebugPlugin.class).showDebugPage();
      // stop listening once the debug page is open
      ShakeUtils shakeUtils = activityContext.shakeUtils;
      SensorManager sensorManager = shakeUtils.sensorManager;
      if (sensorManager != null) {
        sensorManager.unregisterListener(shakeUtils);
      }
    }
  }
  
  @Override
  public void onTaskComplete(int paramInt)
  {
    // The completed task's int is used as an index into the adapter's items, and a null item at
    // that index is skipped.
    PreviewItem item = ((MediaPreviewAdapter)this.target).items.get(paramInt);
    if (item != null) {
      item.refreshCover();
    }
  }
  
  @Override
  public boolean check()
  {
    // Logged in when the token is non-empty, or else when both the gifshow_api_st and
    // gifshow_pass_token preferences are non-empty, since && binds tighter than ||. Example: empty
    // token, api_st set and pass_token empty give false.
    QCurrentUser user = (QCurrentUser)this.target;
    boolean loggedIn = !StringUtils.isEmpty(user.getToken()) || !StringUtils.isEmpty(user.getPreference("gifshow_api_st", "")) && !StringUtils.isEmpty(user.getPreference("gifshow_pass_token", null));
    int debugLevel = AppConstants.debugLevel;
    return loggedIn;
  }
}
