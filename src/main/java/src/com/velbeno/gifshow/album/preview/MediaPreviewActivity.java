/*
 * Hosts a MediaPreviewFragment in a container layout and hands it the launch intent's extras. Back
 * presses go to the fragment's back controller. Finishing starts a 300 ms main-thread timer whose
 * subscription is disposed in onDestroy.
 */
package com.velbeno.gifshow.album.preview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.c_2;
import androidx.fragment.app.k_2;

import preview.PreviewBackController;

import com.kwai.evmero.ConsumerDispatcher;
import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.base.BaseKsaActivity;
import com.velbeno.utility.AppConstants;

import stats.KanasHolder;
import app.album.AlbumDependencies;
import app.evmero.task.EventConsumer;
import appcontext.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MediaPreviewActivity extends BaseKsaActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set by finish; onDestroy disposes and clears it so a pending timer callback is dropped once
     * the activity is destroyed.
     */
    public Disposable finishDisposable;
    /**
     * Created with the activity and nulled in onDestroy, which is why finish and onBackPressed
     * check it for null.
     */
    public MediaPreviewFragment previewFragment = new MediaPreviewFragment();

    @Override
    public void finish() {
        // super.finish runs first; the timer only starts while the fragment is still set, that is
        // before onDestroy has cleared it.
        super.finish();
        Objects.toString(this.previewFragment);
        int level = AppConstants.logLevel;
        if (this.previewFragment != null) {
            Observable<Long> timer = Observable.timer(300, TimeUnit.MILLISECONDS);
            AlbumDependencies configuration = AppContextHolder.mConfiguration;
            this.finishDisposable = timer.observeOn(configuration.schedulers.mainThread()).subscribe(new ConsumerDispatcher(this), new EventConsumer(this));
        }
    }

    @Override
    public void onBackPressed() {
        Objects.toString(this.previewFragment);
        int level = AppConstants.logLevel;
        MediaPreviewFragment fragment = this.previewFragment;
        if (fragment != null) {
            PreviewBackController backController = fragment.backController;
            if (backController != null) {
                backController.f(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout and fragment are only set up when KanasHolder.isActivityValid accepts this
        // activity; otherwise it stays empty.
        if (KanasHolder.isActivityValid(this)) {
            setContentView(R.layout.ksa_activity_container);
            Intent intent = getIntent();
            // The task id read is discarded; a RuntimeException from reading extras is printed and
            // swallowed so creation continues.
            try {
                intent.getStringExtra("ALBUM_TASK_ID");
            } catch (RuntimeException e) {
                e.printStackTrace();
                Objects.toString(intent.getExtras());
                int level = AppConstants.logLevel;
            }
            this.previewFragment.setArguments(getIntent().getExtras());
            k_2 fragmentManager = (k_2) m();
            Objects.requireNonNull(fragmentManager);
            c_2 transaction = new c_2(fragmentManager);
            transaction.j(R.id.fragment_container, this.previewFragment);
            transaction.e();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.toString(this.previewFragment);
        int level = AppConstants.logLevel;
        Disposable disposable = this.finishDisposable;
        if (disposable != null) {
            disposable.dispose();
            this.finishDisposable = null;
        }
        this.previewFragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 23) {
            // -16777216 equals 0xFF000000, opaque black.
            getWindow().setStatusBarColor(-16777216);
        }
    }
}
