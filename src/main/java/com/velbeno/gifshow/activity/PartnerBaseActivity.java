package com.velbeno.gifshow.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velbeno.gifshow.log.LoggablePage;

import fragment.BaseFragment;

/**
 * Base of the app's screens: each one hosts the single fragment that createFragment gives, filling
 * the window, and names itself for page logging.
 */
public class PartnerBaseActivity extends GifshowActivity implements LoggablePage {
    private static final String FRAGMENT_TAG = "partner_content";

    /** The screen's content; null for a screen without one, such as the link router. */
    public Fragment createFragment() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            Fragment fragment = createFragment();
            if (fragment != null) {
                fragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, fragment, FRAGMENT_TAG)
                        .commitNow();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logPageEnter();
    }

    /**
     * Results of requests this activity started (small request codes, such as the sign-in 4132 or
     * the screen capture 1111) go on to the content fragment and its presenters. Requests the
     * fragment started itself come back to it through the fragment manager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getContentFragment();
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The content fragment's back listeners get the back key first. */
    @Override
    public void onBackPressed() {
        Fragment fragment = getContentFragment();
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** The fragment createFragment gave, once added. */
    public Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    public String getPageName() {
        return "";
    }

    public String getCustomPageName() {
        return getPageName();
    }

    public String getPageUrl() {
        return null;
    }

    public String getUrl() {
        return getPageUrl();
    }

    public String getPageParams() {
        return null;
    }

    /** Called each time the screen comes to the front. */
    public void logPageEnter() {
    }
}
