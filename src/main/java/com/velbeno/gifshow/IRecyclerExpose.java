package com.velbeno.gifshow;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velbeno.gifshow.activity.GifshowActivity;
import com.velbeno.gifshow.fragment.ProgressFragment;

import yo.a_2;

/**
 * Implementers must also supply every member of a_2 besides the methods declared here.
 */
public interface IRecyclerExpose extends a_2 {
    boolean isAvailable();

    void onTabHostResume(Fragment fragment);

    void showProgress(GifshowActivity gifshowActivity, ProgressFragment progressFragment);

    void handleException(Context context, Throwable throwable);

    boolean handleUserNotLoginFirstTimeAlert(Throwable throwable, View view);

    boolean isServerThrottling(Throwable throwable);
}
