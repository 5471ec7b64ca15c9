/*
 * Implements many unrelated callback interfaces in a single class, where each constructor records
 * a numeric kind and the object it wraps, and each interface method casts that target back to the
 * type it needs and forwards to it. A method only works for the kinds whose constructor took the
 * type it casts to; get() and apply() choose their branch from kind. get() picks storage
 * directories and native objects, lookup() merges two DNS sources, and the rest relay events from
 * live streaming, logging, popups, dialogs and sensors. The static VIEW_MODEL_LOADS map is the
 * only state shared across instances.
 */
package talvenix.chrome.net.impl;

import talvenix.chrome.base.supplier.FileCopyTask;
import talvenix.chrome.net.DispatchRunnable;

import app.ui.activity.AppContextHolder;
import app.album.AlbumDependencies;
import anr.AnrLogger;
import anr.AnrMonitor;
import cache.clear.ClearCacheTask;
import common.StringChecks;
import datasource.DataSource;
import popup.dialog.ButtonClickListener;
import popup.dialog.InputDialog;
import dns.HostResolver;
import app.concurrent.AppExecutors;
import app.rx2.ErrorConsumer;
import app.stat.HeartBeatHelper;
import app.evmero.task.EvmeroManager;
import evmero.ShowEventTask;
import livedata.LiveDataUtils;
import app.livestream.dispatch.ConnectionExceptionDispatcher;
import app.livestream.dispatch.LiveConnectTask;
import livelog.LiveLogger;
import monitor.Monitor;
import page.ElementDescriptor;
import plugin.ClassUtils;
import app.live.home.LiveAnnouncementPresenter;
import app.live.home.LivePermissionPresenter;
import preview.PreviewLoader;
import app.evmero.config.ValueProvider;
import app.resource.Resource;
import storage.StorageUtil;
import success.SuccessConsumer;
import tracking.Tracker;
import app.util5.DebugFlags;
import app.util5.MainHandler;
import app.util5.StringUtils;
import app.viewmodel.BaseViewModel;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.MutableLiveData;

import com.dalrario.oversea.framework.datastore.file.FileManager;
import com.kuaishou.aegon.Aegon;
import com.kuaishou.common.netty.client.handler.listener.ChannelErrorListener;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kwai.evmero.ConsumerDispatcher;
import com.kwai.kanas.interfaces.CommonParams;
import com.kwai.kanas.interfaces.LogPageListener;
import com.kwai.kanas.network.HttpEventLogListener;
import com.kwai.kanas.page.PageRecord;
import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.logger.KwaiLog;
import com.kwai.moved.utility.files.KsAlbumFileManager;
import com.kwai.oversea.api.DebugPlugin;
import com.kwai.oversea.live.connect.LivePushClient;
import com.kwai.oversea.utility.ActivityContext;
import com.kwai.oversea.utility.util.ShakeUtils;
import com.kwai.video.arya.SignalMessageHandler;
import com.kwai.video.ksmedialivekit.KSMediaLiveKit;
import com.kwai.video.ksmedialivekit.LongConnectionDelegate;
import com.velbeno.gifshow.album.preview.MediaPreviewFragment;
import com.velbeno.gifshow.image.ImageConfig;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.share.NestedParentRelativeLayout;
import com.velbeno.gifshow.share.fragment.SystemSharePanelFragment;
import com.velbeno.gifshow.user.auth.QCurrentUser;
import com.velbeno.utility.AppConstants;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Dns;

public final class CallbackAdapter implements SafeNativeFunctionCaller.Supplier, Dns, ValueProvider, Tracker.Listener, Predicate,
        HttpEventLogListener.ApiLogger, WidgetUtils.ParamsConfigurator, ButtonClickListener, ImageConfig.LogCallback,
        KSMediaLiveKit.MediaLiveEventListener, Monitor.Listener, ShakeUtils.ShakeListener, AnrMonitor.Listener,
        SignalMessageHandler, androidx.arch.core.util.Function, SingleOnSubscribe, NestedParentRelativeLayout.OnDragEventListener,
        callbacks.Callback, ChannelErrorListener {
    /**
     * Fixed by the constructor that was called, from 0 to 23, and read by get() and apply() to
     * pick their branch; the other methods ignore it and rely on the target's type.
     */
    public final int kind;
    /**
     * The wrapped object; each method casts it to the single type it expects, so calling a method
     * on an instance built for another kind fails the cast.
     */
    public final Object target;
    /** Pending loads per view model (kind 22). */
    public static final java.util.Map<Object, CompositeDisposable> VIEW_MODEL_LOADS = new java.util.WeakHashMap<>();

    public CallbackAdapter(CronetUrlRequest cronetUrlRequest) {
        this.kind = 0;
        this.target = cronetUrlRequest;
    }
    public CallbackAdapter(CronetEngineBuilderImpl cronetEngineBuilderImpl) {
        this.kind = 1;
        this.target = cronetEngineBuilderImpl;
    }
    public CallbackAdapter(HostResolver hostResolver) {
        this.kind = 2;
        this.target = hostResolver;
    }
    public CallbackAdapter(FileManager fileManager) {
        this.kind = 3;
        this.target = fileManager;
    }
    /**
     * Kind 4 wraps a plain string, which get() passes on to the native request extra-info lookup.
     */
    public CallbackAdapter(String requestAdapterThreadInfo) {
        this.kind = 4;
        this.target = requestAdapterThreadInfo;
    }
    public CallbackAdapter(EvmeroManager evmeroManager) {
        this.kind = 5;
        this.target = evmeroManager;
    }
    public CallbackAdapter(HeartBeatHelper heartBeatHelper) {
        this.kind = 6;
        this.target = heartBeatHelper;
    }
    public CallbackAdapter(Call call) {
        this.kind = 7;
        this.target = call;
    }
    public CallbackAdapter(Popup popup) {
        this.kind = 8;
        this.target = popup;
    }
    public CallbackAdapter(ObservableEmitter observableEmitter) {
        this.kind = 9;
        this.target = observableEmitter;
    }
    public CallbackAdapter(KsAlbumFileManager ksAlbumFileManager) {
        this.kind = 10;
        this.target = ksAlbumFileManager;
    }
    public CallbackAdapter(ILogManager iLogManager) {
        this.kind = 11;
        this.target = iLogManager;
    }
    public CallbackAdapter(LivePushClient livePushClient) {
        this.kind = 12;
        this.target = livePushClient;
    }
    public CallbackAdapter(LivePermissionPresenter livePermissionPresenter) {
        this.kind = 13;
        this.target = livePermissionPresenter;
    }
    public CallbackAdapter(LiveAnnouncementPresenter liveAnnouncementPresenter) {
        this.kind = 14;
        this.target = liveAnnouncementPresenter;
    }
    public CallbackAdapter(ActivityContext activityContext) {
        this.kind = 15;
        this.target = activityContext;
    }
    public CallbackAdapter(AnrLogger anrLogger) {
        this.kind = 16;
        this.target = anrLogger;
    }
    /**
     * A different class from the one with the same simple name used by kind 12; sendSignalMessage
     * relies on this one.
     */
    public CallbackAdapter(com.kwai.video.ksmedialivekit.LivePushClient livePushClient) {
        this.kind = 17;
        this.target = livePushClient;
    }
    public CallbackAdapter(MediaPreviewFragment mediaPreviewFragment) {
        this.kind = 18;
        this.target = mediaPreviewFragment;
    }
    public CallbackAdapter(PreviewLoader previewLoader) {
        this.kind = 19;
        this.target = previewLoader;
    }
    public CallbackAdapter(SystemSharePanelFragment systemSharePanelFragment) {
        this.kind = 20;
        this.target = systemSharePanelFragment;
    }
    public CallbackAdapter(QCurrentUser qCurrentUser) {
        this.kind = 21;
        this.target = qCurrentUser;
    }
    /**
     * Kind 22 is the default path of apply(), which loads the view model's data source.
     */
    public CallbackAdapter(BaseViewModel baseViewModel) {
        this.kind = 22;
        this.target = baseViewModel;
    }
    public CallbackAdapter(LiveConnectTask liveConnectTask) {
        this.kind = 23;
        this.target = liveConnectTask;
    }

    @Override
    // talvenix.chrome.net.impl.SafeNativeFunctionCaller.Supplier
    public Object get() {
        // Each branch below serves one kind: 0, 1, 3 and 4 are tested, and every other kind falls
        // into the album-cache branch, whose cast fits only kind 10's target.
        int kind = this.kind;
        if (kind == 0) {
            // Kind 0 builds the native adapter for the wrapped request.
            return CronetUrlRequest.createNativeAdapter((CronetUrlRequest) this.target);
        }
        if (kind == 1) {
            // Kind 1 builds the native context config from the wrapped engine builder.
            return CronetUrlRequestContext.createNativeConfig((CronetEngineBuilderImpl) this.target);
        }
        if (kind == 3) {
            FileManager fileManager = (FileManager) this.target;
            Objects.requireNonNull(fileManager);
            boolean useExternal = true;
            // External storage is considered only while the media is mounted; otherwise the
            // internal gdata directory is returned.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                if (externalStorageDirectory != null) {
                    File file = new File(externalStorageDirectory, fileManager.config.getName());
                    // Even when mounted, the external directory is dropped if the config flag is
                    // enabled or the directory is not usable, and the code falls through to the
                    // internal one.
                    if (fileManager.config.isEnabled() || !fileManager.isUsableDir(file)) {
                        useExternal = false;
                    }
                    if (useExternal) {
                        File dir = DebugFlags.appContext.getDir("gdata", Context.MODE_PRIVATE);
                        // With the external directory chosen, a FileCopyTask is queued on
                        // AppExecutors with the internal gdata directory and the external one, but
                        // only when that internal directory already exists and the config is in
                        // debug mode.
                        if (dir.exists() && fileManager.config.isDebug()) {
                            AppExecutors.execute(new FileCopyTask(fileManager, dir, file));
                        }
                        return file;
                    }
                }
            }
            File internalDir = DebugFlags.appContext.getDir("gdata", Context.MODE_PRIVATE);
            // Creation is only tried when the directory is missing, and the same File is returned
            // whether or not mkdir succeeds.
            if (!internalDir.exists() && !internalDir.mkdir()) {
                int logLevel = AppConstants.logLevel;
            }
            return internalDir;
        } else if (kind != 4) {
            KsAlbumFileManager ksAlbumFileManager = (KsAlbumFileManager) this.target;
            KsAlbumFileManager ksAlbumFileManager2 = KsAlbumFileManager.instance;
            Objects.requireNonNull(ksAlbumFileManager);
            Context context = AppContextHolder.application;
            // Candidates are gathered in priority order: external cache dir, then a gifshow folder
            // on the external root, then the internal cache dir.
            ArrayList arrayList = new ArrayList(6);
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File externalRoot = Environment.getExternalStorageDirectory();
                if (externalRoot != null) {
                    File externalCacheDir;
                    try {
                        externalCacheDir = context.getExternalCacheDir();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        externalCacheDir = null;
                    }
                    if (externalCacheDir == null) {
                        // Fallback path, e.g. for package a.b: <external
                        // root>/Android/data/a.b/cache/.
                        externalCacheDir = new File(externalRoot.getPath() + "/Android/data/" + context.getPackageName() + "/cache/");
                    }
                    arrayList.add(externalCacheDir);
                    arrayList.add(new File(externalRoot, "gifshow"));
                }
            }
            File cacheDir = context.getCacheDir();
            if (cacheDir == null) {
                // Fallback path, e.g. for package a.b: <data dir>/data/a.b/cache/. This File is
                // added last and is also the value returned when no candidate passes the checks.
                cacheDir = new File(Environment.getDataDirectory().getPath() + "/data/" + context.getPackageName() + "/cache/");
            }
            arrayList.add(cacheDir);
            for (File candidate : (ArrayList<File>) arrayList) {
                // A candidate must be a writable directory; nulls and failures are skipped and the
                // next candidate is tried.
                if (candidate == null || !(StorageUtil.isWritable(candidate) && candidate.isDirectory())) {
                    continue;
                }
                File cacheSubdir = new File(candidate, ".cache");
                File filesSubdir = new File(candidate, ".files");
                // Both the .cache and .files subfolders must exist or be created; if .cache is
                // made but .files fails, the candidate is still skipped and the new .cache folder
                // stays.
                if (!cacheSubdir.exists() && !cacheSubdir.mkdir()) {
                    cacheSubdir.getAbsolutePath();
                    int logLevel = AppConstants.logLevel;
                    continue;
                }
                if (!filesSubdir.exists() && !filesSubdir.mkdir()) {
                    filesSubdir.getAbsolutePath();
                    int logLevel = AppConstants.logLevel;
                    continue;
                }
                candidate.getAbsolutePath();
                int logLevel = AppConstants.logLevel;
                // The chosen directory stays; the remaining candidates are cleared in the background.
                arrayList.remove(candidate);
                // The list is changed inside the for-each loop, which is only possible because the
                // loop is left by the return below; the same list, now without the winner, is
                // handed to ClearCacheTask on the io scheduler.
                AlbumDependencies albumDependencies = AppContextHolder.configuration;
                albumDependencies.getSchedulers().io().scheduleDirect(new ClearCacheTask(ksAlbumFileManager, arrayList));
                cacheDir = candidate;
                return cacheDir;
            }
            // No candidate qualified, so no clearing is scheduled and the internal cache path is
            // returned, even if it failed the checks.
            int logLevel = AppConstants.logLevel;
            return cacheDir;
        } else {
            // Kind 4: the wrapped string is the argument to the native extra-info call.
            return Aegon.nativeGetRequestExtraInfo((String) this.target);
        }
    }

    @Override
    // okhttp3.Dns
    public List lookup(String hostname) throws UnknownHostException {
        HostResolver hostResolver = (HostResolver) this.target;
        Objects.requireNonNull(hostResolver);
        if (hostname != null) {
            // A LinkedHashSet keeps the custom resolver's addresses first and drops duplicates;
            // e.g. resolver [A, B] and system [B, C] give [A, B, C].
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            try {
                // The custom resolver and the system lookup each have their own try, so a failure
                // in one still leaves the other's answers.
                List resolved = hostResolver.resolver.resolve(hostname);
                if (resolved != null && !resolved.isEmpty()) {
                    linkedHashSet.addAll(resolved);
                }
            } catch (Exception e) {
            }
            // SYSTEM is okhttp's platform resolver constant inherited from Dns; its exceptions are
            // swallowed like those of the custom resolver.
            try {
                List<InetAddress> lookup = SYSTEM.lookup(hostname);
                if (lookup != null) {
                    linkedHashSet.addAll(lookup);
                }
            } catch (Exception e) {
            }
            // An exception is thrown only when both sources gave nothing, either because they
            // failed or because their results were empty.
            if (!linkedHashSet.isEmpty()) {
                return new ArrayList(linkedHashSet);
            }
            throw new UnknownHostException("acme dnsresolver unknown host " + hostname);
        }
        // A null hostname is rejected before either source is asked.
        throw new UnknownHostException("hostname == null");
    }

    @Override
    // io.reactivex.functions.Predicate
    public boolean test(Object tick) {
        HeartBeatHelper heartBeatHelper = (HeartBeatHelper) this.target;
        Long value = (Long) tick;
        // The emitted value is cast but not used; each item passes only while checkEnable() is
        // true, so the result can change from one item to the next.
        return heartBeatHelper.checkEnable();
    }

    @Override
    public Object apply(Object input) {
        MutableLiveData liveData;
        // Kind 18 takes the bottom branch; every other kind is treated as a view model load (kind
        // 22).
        if (this.kind != 18) {
            BaseViewModel baseViewModel = (BaseViewModel) this.target;
            Objects.requireNonNull(baseViewModel);
            // A false input makes no load and returns a fresh empty MutableLiveData.
            if (((Boolean) input).booleanValue()) {
                Object viewModelModel = baseViewModel.getModel();
                // A model that is not a DataSource is treated like a missing one, so no load
                // starts and an empty MutableLiveData is returned.
                DataSource model = viewModelModel instanceof DataSource ? (DataSource) viewModelModel : null;
                liveData = null;
                Observable observable;
                if (model == null) {
                    observable = null;
                } else {
                    observable = model.load();
                }
                if (observable != null) {
                    liveData = new MutableLiveData<>();
                    // The Resource with status 1 is set before subscribing, so observers see it
                    // before any success or error that SuccessConsumer or ErrorConsumer writes to
                    // the same LiveData.
                    LiveDataUtils.setValue(liveData, new Resource<>(1, null, null));
                    Disposable disposable = observable.subscribe(new SuccessConsumer(liveData), new ErrorConsumer(liveData));
                    // Kept per view model, created on first use, so the view model's pending
                    // loads can be disposed together.
                    if (disposable != null) {
                        CompositeDisposable compositeDisposable;
                        // WeakHashMap is not thread-safe, so the get-or-create step is locked; the
                        // add below is outside the lock because CompositeDisposable handles its
                        // own locking, and weak keys let an entry go once its view model is no
                        // longer reachable.
                        synchronized (VIEW_MODEL_LOADS) {
                            compositeDisposable = VIEW_MODEL_LOADS.get(baseViewModel);
                            if (compositeDisposable == null) {
                                compositeDisposable = new CompositeDisposable();
                                VIEW_MODEL_LOADS.put(baseViewModel, compositeDisposable);
                            }
                        }
                        compositeDisposable.add(disposable);
                    }
                }
                return liveData == null ? new MutableLiveData() : liveData;
            }
            liveData = new MutableLiveData();
            return liveData == null ? new MutableLiveData() : liveData;
        }
        MediaPreviewFragment mediaPreviewFragment = (MediaPreviewFragment) this.target;
        Void resp = (Void) input;
        // Kind 18 ignores its input and returns the Disposable of the fragment's subscription to
        // selection changes, so the caller owns its disposal.
        return mediaPreviewFragment.previewController.selectionChanges.subscribe(new ConsumerDispatcher(mediaPreviewFragment));
    }

    /**
     * Builds a ShowEvent and posts it to the Evmero handler. A missing status or actionType
     * defaults to 1.
     */
    public void reportPageShow(PageRecord pageRecord, int type, int action, Integer actionType, Integer status, Long timeCost, boolean firstLoad, boolean subPage) {
        EvmeroManager evmeroManager = (EvmeroManager) this.target;
        Objects.requireNonNull(evmeroManager);
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        showEvent.type = type;
        showEvent.action = action;
        showEvent.status = status == null ? 1 : status.intValue();
        showEvent.actionType = actionType == null ? 1 : actionType.intValue();
        if (action == 1) {
            // Action 1 clamps the time cost at zero; e.g. a timeCost of -5 becomes 0, and a null
            // timeCost uses the page's create cost.
            showEvent.timeCost = Math.max(0L, timeCost == null ? pageRecord.getCreatePageCost() : timeCost.longValue());
            showEvent.firstLoad = firstLoad;
            showEvent.subPage = subPage;
        }
        if (action == 2) {
            // Action 2 records the stay length instead, also clamped at zero; other actions set
            // neither.
            showEvent.stayLength = Math.max(0L, pageRecord.getStayLength());
        }
        // Without an event builder the method does nothing: no packages are built, no listeners
        // are called and nothing is posted.
        if (evmeroManager.eventBuilder != null) {
            showEvent.urlPackage = evmeroManager.eventBuilder.buildUrlPackage(pageRecord);
            showEvent.referUrlPackage = evmeroManager.eventBuilder.buildUrlPackage(pageRecord.referPage);
            PageRecord referPage = pageRecord.referPage;
            if (referPage != null && referPage.getElement() != null) {
                ElementDescriptor element = referPage.getElement();
                showEvent.referElementPackage = evmeroManager.eventBuilder.buildElementPackage(element.name, element.value);
            }
            showEvent.contentPackage = StringChecks.toContentPackage(pageRecord.getDetails());
            if (evmeroManager.pageListeners != null) {
                for (LogPageListener listener : evmeroManager.pageListeners) {
                    // Each listener runs in its own try, so one that throws does not stop the
                    // others or the post below.
                    try {
                        ClientEvent.UrlPackage urlPackage = showEvent.urlPackage;
                        listener.onPageChanged(urlPackage.page, showEvent.action, urlPackage.params);
                    } catch (Exception e) {
                        Objects.toString(listener);
                    }
                }
            }
            String eventId = pageRecord.eventId;
            CommonParams commonParams = pageRecord.getCommonParams();
            // Building happens on the caller's thread; the finished event goes to the manager's
            // handler with the page's common params and event id.
            evmeroManager.handler.post(new ShowEventTask(evmeroManager, commonParams, eventId, showEvent));
        }
    }

    public void applyPopupLayout(WindowManager.LayoutParams layoutParams) {
        Popup popup = (Popup) this.target;
        Objects.requireNonNull(popup.builder);
        // Layout params are changed only for popups added to the window; other popups keep them
        // unchanged.
        if (popup.builder.addToWindow) {
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // FLAG_NOT_TOUCH_MODAL lets touches outside the popup window reach the windows behind
            // it.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
    }

    @Override
    public void onButtonClick(InputDialog inputDialog, View view) {
        // Kind 9 emits one value and completes; any other kind is treated as the permission
        // presenter (kind 13).
        if (this.kind != 9) {
            LivePermissionPresenter livePermissionPresenter = (LivePermissionPresenter) this.target;
            Objects.requireNonNull(livePermissionPresenter);
            // The dialog is dismissed with code 4 before the permission request at index 0 begins.
            inputDialog.requestDismiss(4);
            livePermissionPresenter.requestPermissionAt(0);
            return;
        }
        ObservableEmitter observableEmitter = (ObservableEmitter) this.target;
        observableEmitter.onNext(0);
        observableEmitter.onComplete();
    }

    @Override
    public boolean check() {
        QCurrentUser qCurrentUser = (QCurrentUser) this.target;
        // Logged in when there is a token, or else when both stored preferences are non-empty; one
        // of them alone is not enough.
        boolean loggedIn = !StringUtils.isEmpty(qCurrentUser.getToken()) || (!StringUtils.isEmpty(qCurrentUser.getPreference("gifshow_api_st", "")) && !StringUtils.isEmpty(qCurrentUser.getPreference("gifshow_pass_token", null)));
        int logLevel = AppConstants.logLevel;
        return loggedIn;
    }

    @Override // com.kwai.video.ksmedialivekit.KSMediaLiveKit.MediaLiveEventListener
    public void onEvent(int type, String message) {
        LivePushClient livePushClient = (LivePushClient) this.target;
        Objects.requireNonNull(livePushClient);
        KwaiLog.addLog(4, "MediaLiveEventListener: type = " + type, "LivePushClient");
        // Types other than 1, 20 and 31 are only logged.
        if (type == 1) {
            LivePushClient.OnBadNetworkListener onBadNetworkListener = livePushClient.badNetworkListener;
            if (onBadNetworkListener != null) {
                onBadNetworkListener.onBadNetwork();
            }
            // The retry count grows on every type-1 event, whether or not a bad-network listener
            // is set.
            livePushClient.retryCount++;
        } else if (type == 20) {
            // Only this branch goes through the main handler; types 1 and 31 call their listeners
            // on the current thread. It needs a listener, a state other than "STOP", and pushEnded
            // set.
            if (livePushClient.pushListener != null && !livePushClient.pushState.equals("STOP") && livePushClient.pushEnded) {
                MainHandler.post(new DispatchRunnable(livePushClient));
            }
        } else if (type == 31) {
            LivePushClient.PushClientListener pushClientListener = livePushClient.pushListener;
            if (pushClientListener != null) {
                pushClientListener.onAudioRecordingLoss();
            }
        }
    }

    @Override // com.kwai.oversea.utility.util.ShakeUtils.ShakeListener
    public void onShake() {
        ActivityContext activityContext = (ActivityContext) this.target;
        ActivityContext instance = ActivityContext.instance;
        // Without a top activity nothing happens, and the shake listener stays registered.
        if (activityContext.getTopActivity() != null) {
            ClassUtils.getPlugin(DebugPlugin.class).showDebugPage();
            ShakeUtils shakeUtils = activityContext.shakeUtils;
            SensorManager sensorManager = shakeUtils.sensorManager;
            if (sensorManager != null) {
                // After the debug page opens, the listener is unregistered from the sensor
                // manager, so further shakes are not delivered to it.
                sensorManager.unregisterListener(shakeUtils);
            }
        }
    }

    @Override // com.kwai.video.arya.SignalMessageHandler
    public void sendSignalMessage(byte[] signal) {
        com.kwai.video.ksmedialivekit.LivePushClient livePushClient = (com.kwai.video.ksmedialivekit.LivePushClient) this.target;
        Objects.requireNonNull(livePushClient);
        LiveLogger.log("LivePushClient", "sendSignalMessage");
        LongConnectionDelegate longConnectionDelegate = livePushClient.longConnectionDelegate;
        // With no long-connection delegate the signal is dropped without error.
        if (longConnectionDelegate != null) {
            longConnectionDelegate.sendVoipSignal(signal);
        }
    }

    @Override // io.reactivex.SingleOnSubscribe
    public void subscribe(SingleEmitter singleEmitter) {
        // All work, including emitting success or error, is done by PreviewLoader.loadPreview
        // through the given emitter.
        PreviewLoader.loadPreview((PreviewLoader) this.target, singleEmitter);
    }

    @Override // com.velbeno.gifshow.share.NestedParentRelativeLayout.OnDragEventListener
    public void onDragOutDragSlop() {
        ((SystemSharePanelFragment) this.target).dismissPanel();
    }

    @Override // com.kuaishou.common.netty.client.handler.listener.ChannelErrorListener
    public void onChannelError(Throwable th) {
        LiveConnectTask liveConnectTask = (LiveConnectTask) this.target;
        Objects.requireNonNull(liveConnectTask);
        AppConstants.logError(th);
        int logLevel = AppConstants.logLevel;
        // The connection is disconnected and its listener cleared before the error is handed to
        // the dispatcher, which runs later on the connection's handler rather than on this thread.
        liveConnectTask.connection.disconnect();
        liveConnectTask.connection.setListener(null);
        liveConnectTask.connection.handler.post(new ConnectionExceptionDispatcher(liveConnectTask, th));
    }
}
