/*
 * Periodic push-quality sampler. Each run of pollTask hops to the main thread and reads counters
 * from the push client through the LivePushPresenter.BitrateMonitor this instance must be. From
 * the change since the last sample, it credits elapsed time to bitrate and frame-rate bands and
 * publishes upload speed. It also advances a good/poor network state, posts a three-level network
 * status on EventBus, and arms or clears a 90-second stall report. All sampling state lives on the
 * presenter, its push client and the live statistics object, and pollTask changes it only from the
 * main-thread runnable.
 */
package app.util5;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kwai.oversea.live.connect.LivePushClient;
import com.kwai.oversea.live.event.NetworkStatusChangeEvent;
import com.kwai.video.arya.QosInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import app.live.LiveContext;
import app.livestream.LivePushPresenter;
import app.livestream.StatsReporter;
import app.network.BitrateStabilizer;
import app.concurrent.AppSchedulers;
import live.model.PushStats;
import live.partner.LivePushStatistics;

public class QualityMonitor<T> {
    public long period;

    public long startTime = 0;

    public Handler handler = new Handler(Looper.getMainLooper());

    public ScheduledThreadPoolExecutor executor;

    /**
     * Returns 0 until startTime is set; after that, milliseconds since startTime on the monotonic
     * elapsed-realtime clock.
     */
    public long getElapsedMillis() {
        if (startTime == 0) {
            return 0;
        } else {
            return SystemClock.elapsedRealtime() - startTime;
        }
    }

    public QualityMonitor(long period) {
        this.period = period;
    }

    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            try {
                getElapsedMillis();

                // postAtFrontOfQueue runs the sampling ahead of other pending main-thread
                // messages. The catch covers only the posting, because the posted work runs later,
                // outside this try.
                handler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        getElapsedMillis();
                        // Throws ClassCastException unless this monitor is a
                        // LivePushPresenter.BitrateMonitor.
                        LivePushPresenter.BitrateMonitor monitor =
                                (LivePushPresenter.BitrateMonitor) QualityMonitor.this;
                        LivePushClient pushClient = monitor.presenter.pushClient;
                        // A missing or stopped client skips the whole tick, including the speed,
                        // state, status and stall steps.
                        if (pushClient == null || pushClient.pushStopped) {
                            return;
                        }
                        pushClient.fetchQosInfo();
                        LivePushPresenter presenter = monitor.presenter;
                        Object statisticsValue = presenter.liveContext.statistics.value;
                        if (statisticsValue != null) {
                            LivePushStatistics statistics = (LivePushStatistics) statisticsValue;
                            LivePushClient client = presenter.pushClient;
                            if (client != null && !client.pushStopped) {
                                long interval = SystemClock.elapsedRealtime() - statistics.lastSampleTime;
                                long sentBytes = client.getUploadedKBytes();
                                // lastSampleTime 0 marks the first sample: only the baseline below
                                // is recorded, and no band is credited, so the interval computed
                                // above goes unused.
                                if (statistics.lastSampleTime != 0L) {
                                    // Frames per second from the frame delta: 30 frames in 2000 ms
                                    // gives 15, which lands in fps15Duration. A zero interval
                                    // yields Infinity or NaN rather than an exception.
                                    float fps = (client.getEncodedFrameCount() - statistics.lastFrameCount) * 1000.0F
                                            / (float) interval;
                                    long lastSentBytes = statistics.lastSentBytes;
                                    // bytes per millisecond to kbit/s
                                    float kbps = (sentBytes - lastSentBytes) * 8000.0F / (float) interval;
                                    // Bands are tested top-down, so each interval is credited to
                                    // at most one bitrate band, and a negative or NaN rate matches
                                    // none. For 50 KB over 1000 ms the rate is 400, so
                                    // bitrate400Duration gains 1000 ms.
                                    if (kbps >= 500.0F) {
                                        statistics.bitrate500Duration += interval;
                                    } else if (kbps >= 400.0F) {
                                        statistics.bitrate400Duration += interval;
                                    } else if (kbps >= 300.0F) {
                                        statistics.bitrate300Duration += interval;
                                    } else if (kbps >= 200.0F) {
                                        statistics.bitrate200Duration += interval;
                                    } else if (kbps > 0.0F) {
                                        statistics.bitrateLowDuration += interval;
                                    } else if (kbps == 0.0F) {
                                        // A zero rate with no bytes ever recorded counts as no
                                        // data, while a zero rate after earlier bytes counts
                                        // separately.
                                        if (lastSentBytes == 0L) {
                                            statistics.noDataDuration += interval;
                                        } else {
                                            statistics.zeroBitrateDuration += interval;
                                        }
                                    }
                                    if (fps >= 15.0F) {
                                        statistics.fps15Duration += interval;
                                    } else if (fps >= 10.0F) {
                                        statistics.fps10Duration += interval;
                                    } else if (fps >= 5.0F) {
                                        statistics.fps5Duration += interval;
                                    } else if (fps > 0.0F) {
                                        statistics.fpsLowDuration += interval;
                                    } else if (fps == 0.0F) {
                                        statistics.zeroFpsDuration += interval;
                                    }
                                }
                                // These fields become the baseline that the next interval and
                                // deltas are measured from.
                                statistics.lastSampleTime = SystemClock.elapsedRealtime();
                                statistics.lastSentBytes = sentBytes;
                                statistics.lastFrameCount = client.getEncodedFrameCount();
                                QosInfo idcInfo = client.qosInfo;
                                // Each QoS field falls back to null or 0 when the client has no
                                // qosInfo.
                                statistics.idc = idcInfo != null ? idcInfo.getIdc() : null;
                                QosInfo uploadInfo = client.qosInfo;
                                statistics.rtUploadNum = uploadInfo != null ? uploadInfo.getRtUploadNum() : 0;
                                QosInfo versionInfo = client.qosInfo;
                                statistics.sdkVersion = versionInfo != null ? versionInfo.getSdkVersion() : null;
                            }
                        }

                        LivePushPresenter speedPresenter = monitor.presenter;
                        long sentBytes = speedPresenter.pushClient.getUploadedKBytes();
                        // lastTickTime 0 marks the first tick and makes the divisor 1 ms; later
                        // ticks divide by the time since the end of the previous tick.
                        long interval = speedPresenter.lastTickTime == 0L
                                ? 1L
                                : SystemClock.elapsedRealtime() - speedPresenter.lastTickTime;
                        // Unlike the statistics block, this speed is computed on every tick,
                        // including the first, from the presenter's own lastSentBytes.
                        float uploadKbps = (sentBytes - speedPresenter.lastSentBytes) * 8000.0F / interval;
                        speedPresenter.lastSentBytes = sentBytes;
                        LiveContext.LiveValue<Float> uploadSpeed = monitor.presenter.liveContext.uploadSpeed;
                        if (uploadSpeed != null) {
                            uploadSpeed.setValue(uploadKbps);
                        }

                        // 3 = poor network, 4 = good network
                        BitrateStabilizer stabilizer = monitor.presenter.pushClient.bitrateStabilizer;
                        // States 0 and 1 are warm-up, so the first two ticks only advance the
                        // state. At state 2 the first verdict is set and emitted, true when the
                        // speed is at least 100 kbps.
                        int state = stabilizer.state;
                        if (state == 0) {
                            stabilizer.state = 1;
                        } else if (state == 1) {
                            stabilizer.state = 2;
                        } else {
                            int newState = 3;
                            if (state == 2) {
                                // Written as !(x < 100), so a NaN speed also counts as good.
                                if (!(uploadKbps < 100.0F)) {
                                    newState = 4;
                                }
                                stabilizer.state = newState;
                                stabilizer.qualitySubject.onNext(newState == 4);
                            } else {
                                if (!(uploadKbps < 100.0F)) {
                                    newState = 4;
                                }
                                // In any later state, a change goes through pendingStates, which
                                // is cleared when its last entry differs, and is committed only
                                // while the list holds fewer than two entries. From an empty list,
                                // state 4 with 80 kbps gives newState 3 and a list of [3], size 1,
                                // so state becomes 3, false is emitted and the list is cleared.
                                if (state != newState) {
                                    if (stabilizer.pendingStates.size() != 0) {
                                        int lastIndex = stabilizer.pendingStates.size() - 1;
                                        if (stabilizer.pendingStates.get(lastIndex).intValue() != newState) {
                                            stabilizer.pendingStates.clear();
                                        }
                                    }
                                    stabilizer.pendingStates.add(Integer.valueOf(newState));
                                    if (stabilizer.pendingStates.size() < 2) {
                                        stabilizer.state = newState;
                                        stabilizer.qualitySubject.onNext(newState == 4);
                                        stabilizer.pendingStates.clear();
                                    }
                                }
                            }
                        }

                        NetworkStatusChangeEvent.NetworkStatus status = NetworkStatusChangeEvent.NetworkStatus.BAD;
                        // These thresholds differ from the stabilizer's: above 512 kbps is GOOD,
                        // 300 to 512 is NORMAL and below 300 is BAD, so 400 kbps posts NORMAL. An
                        // event is posted on every tick, whether or not the status changed.
                        if (uploadKbps > 512.0F) {
                            status = NetworkStatusChangeEvent.NetworkStatus.GOOD;
                        } else if (uploadKbps >= 300.0F) {
                            status = NetworkStatusChangeEvent.NetworkStatus.NORMAL;
                        }
                        EventBus.getDefault().post(new NetworkStatusChangeEvent(status));
                        // Set after the speed calculation, so the next tick's interval covers the
                        // time from here.
                        monitor.presenter.lastTickTime = SystemClock.elapsedRealtime();

                        // no new frames: report after 90 seconds unless frames arrive again
                        LivePushPresenter stallPresenter = monitor.presenter;
                        // Compares against the presenter's own lastFrameCount, which is separate
                        // from the statistics copy. New frames cancel any armed report and move
                        // the baseline.
                        if (stallPresenter.lastFrameCount != stallPresenter.pushClient.getEncodedFrameCount()) {
                            Disposable stallDisposable = stallPresenter.stallDisposable;
                            if (stallDisposable != null && !stallDisposable.isDisposed()) {
                                stallPresenter.stallDisposable.dispose();
                            }
                            stallPresenter.stallDisposable = null;
                            stallPresenter.lastFrameCount = stallPresenter.pushClient.getEncodedFrameCount();
                        } else if (stallPresenter.stallDisposable == null) {
                            PushStats pushStats = stallPresenter.buildPushStats();
                            stallPresenter.stallDisposable = Observable.timer(90L, TimeUnit.SECONDS).take(1L)
                                    .observeOn(AppSchedulers.mainScheduler)
                                    .subscribe(new StatsReporter(stallPresenter, pushStats));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
