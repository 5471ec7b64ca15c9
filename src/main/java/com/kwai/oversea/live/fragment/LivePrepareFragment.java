/*
 * Builds the live-prepare screen by registering four presenters and, in onCreate, starting a gift
 * preload for the signed-in user. onCreate first makes sure one shared GiftHolder exists. It then
 * requests the gift list and gift config in parallel and combines them with GiftMerger on a
 * background scheduler. The result is delivered on the main scheduler, where an empty consumer
 * discards it.
 */
package com.kwai.oversea.live.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import api.ServiceFactory;
import fragment.BaseFragment;
import app.live.gift.GiftErrorMapper;
import app.live.gift.GiftHolder;
import app.live.gift.GiftMerger;
import app.live.home.LivePermissionPresenter;
import app.live.home.LivePrepareCoverPresenter;
import app.live.home.LivePreparePresenter;
import app.live.LiveApi;
import app.logupload.AllowMapper;
import prepare.LivePrepareDefaultPresenter;
import app.concurrent.AppSchedulers;
import user.CurrentLiveUser;
import app.util2.RxUtils;

import com.kwai.kibt.livepartner.game.R;
import com.velbeno.utility.AppConstants;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.Objects;

/**
 * Description：进入直播准备页面
 */
public class LivePrepareFragment extends BaseFragment {

    /**
     * Presenter 绑定
     */
    @Override
    public void initPresenters() {
        // Presenters are registered in this order, and every one except the first receives this
        // fragment.
        addPresenter(new LivePrepareDefaultPresenter());
        addPresenter(new LivePrepareCoverPresenter(this));
        addPresenter(new LivePermissionPresenter(this));
        addPresenter(new LivePreparePresenter(this));
    }


    /**
     * The Disposable returned by subscribe below is not stored, which is what the CheckResult lint
     * check would flag.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lazily create the gift holder singleton
        if (GiftHolder.sInstance == null) {
            // The second null check under the lock stops two threads that both saw null from each
            // creating a holder.
            synchronized (GiftHolder.class) {
                if (GiftHolder.sInstance == null) {
                    GiftHolder.sInstance = new GiftHolder();
                }
            }
        }
        // The gifts are fetched for the signed-in user's id.
        String userId = CurrentLiveUser.getUserId();
        // Each source has its own onErrorReturn, so a failed request emits that mapper's fallback
        // instead of ending the zip. GiftMerger still runs once both sides have emitted.
        Observable.zip(
                RxUtils.applyMapper(ServiceFactory.getService(LiveApi.class).getGiftList(userId))
                        .onErrorReturn(AllowMapper.toEmptyResult),
                RxUtils.applyMapper(ServiceFactory.getService(LiveApi.class).getGiftConfig(userId))
                        .onErrorReturn(GiftErrorMapper.INSTANCE),
                GiftMerger.INSTANCE)
                .subscribeOn(AppSchedulers.asyncScheduler)
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe(Functions.emptyConsumer(), new Consumer<Throwable>() {
                    // Only errors that get past both onErrorReturn steps arrive here, such as one
                    // thrown inside GiftMerger.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Load errors are ignored here
                        Objects.toString(throwable);
                        int debug = AppConstants.DEBUG;
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_live_prepare;
    }
}
