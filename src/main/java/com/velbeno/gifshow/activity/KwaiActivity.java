package com.velbeno.gifshow.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's activities; knows whether it is in the foreground.
 */
public class KwaiActivity extends AppCompatActivity {
    /** True between onResume and onPause. */
    public boolean resumed;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }
}
