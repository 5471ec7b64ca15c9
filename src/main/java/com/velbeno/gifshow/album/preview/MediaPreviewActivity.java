/*
 * Shows a MediaPreviewFragment as a full-screen page. onCreate hands the launching intent's extras
 * to the fragment as its arguments. Back presses go to the fragment's backHandler. finish starts a
 * 300 ms main-thread timer; on success or error it calls dispatchOnDestroy, which disposes the
 * timer and destroys the fragment. onDestroy also disposes the timer and drops the fragment, so
 * whichever runs first clears the shared fields.
 */
package com.velbeno.gifshow.album.preview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.base.BaseKsaActivity;

import app.util5.ActivityUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.album.AlbumDependencies;
import app.ui.activity.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;
import zi.BackHandler;

/**
 * 承载MediaPreviewFragment的大图预览页面
 */
public class MediaPreviewActivity extends BaseKsaActivity {

    public static final int DEFAULT_VALUE = 0;
    public MediaPreviewFragment previewFragment = new MediaPreviewFragment();
    public Disposable finishDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns early after base setup when the activity is not alive, so no layout or fragment
        // is attached.
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        setContentView(R.layout.ksa_activity_container);
        Intent intent = getIntent();
        try {
            intent.getStringExtra("ALBUM_TASK_ID");
        } catch (RuntimeException e) {
            e.printStackTrace();
            Objects.toString(intent.getExtras());
        }
        // Passes the whole extras bundle, which may be null, so the fragment reads the same keys
        // the activity was started with.
        previewFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, previewFragment)
                .commit();
    }

    @Override
    public void finish() {
        super.finish();
        Objects.toString(previewFragment);
        if (previewFragment != null) {
            // Delays tearing down the fragment by 300 ms after super.finish().
            Observable<Long> timer = Observable.timer(300L, TimeUnit.MILLISECONDS);
            AlbumDependencies configuration = AppContextHolder.configuration;
            // The configuration must be set before this runs; if it is null, this throws instead
            // of scheduling the timer.
            if (configuration == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mConfiguration");
                throw null;
            }
            finishDisposable = timer
                    .observeOn(configuration.getSchedulers().mainThread())
                    .subscribe(this::dispatchOnDestroy, this::dispatchOnDestroy);
        }
    }

    @Override
    public void onBackPressed() {
        Objects.toString(previewFragment);
        // super.onBackPressed is never called here, so closing the activity is left to the
        // fragment's handler.
        if (previewFragment == null) {
            return;
        }
        BackHandler handler = previewFragment.backHandler;
        if (handler != null) {
            handler.handleBackPressed(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Build.VERSION_CODES.M is API 23, so older devices keep the default status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.toString(previewFragment);
        // Disposing here cancels a pending finish timer, so dispatchOnDestroy cannot fire after
        // the activity is destroyed.
        if (finishDisposable != null) {
            finishDisposable.dispose();
            finishDisposable = null;
        }
        previewFragment = null;
    }

    /**
     * Takes Object so one method reference serves as both the Long success consumer and the
     * Throwable error consumer.
     */
    private void dispatchOnDestroy(Object o) {
        if (finishDisposable != null) {
            finishDisposable.dispose();
            finishDisposable = null;
        }
        if (previewFragment != null) {
            // Calls the fragment's onDestroy directly instead of removing it through a fragment
            // transaction.
            previewFragment.onDestroy();
        }
        previewFragment = null;
    }

}
