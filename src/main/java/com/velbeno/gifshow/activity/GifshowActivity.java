package com.velbeno.gifshow.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.ActivityCallbacks;

/**
 * An activity that may show dialogs only while its state is not saved, and dismisses the dialogs
 * registered with it when it is destroyed.
 */
public class GifshowActivity extends KwaiActivity {
    /** False once the state is saved, until the activity resumes again. */
    public boolean canShowDialog = true;
    public final List<ActivityCallbacks> dialogDismissers = new ArrayList<>();

    public void addDialogDismisser(ActivityCallbacks dismisser) {
        dialogDismissers.add(dismisser);
    }

    @Override
    protected void onResume() {
        super.onResume();
        canShowDialog = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        canShowDialog = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        for (ActivityCallbacks dismisser : new ArrayList<>(dialogDismissers)) {
            dismisser.onActivityDestroyed(this);
        }
        dialogDismissers.clear();
        super.onDestroy();
    }
}
