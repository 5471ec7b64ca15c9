/*
 * Hosts LiveFinishFragment through createFragment and reports no page URL.
 */
package com.kwai.oversea.live.activity;

import androidx.fragment.app.Fragment;

import com.velbeno.gifshow.activity.PartnerBaseActivity;

import announcement.LiveFinishFragment;

public class LiveFinishActivity extends PartnerBaseActivity {
    @Override
    public Fragment createFragment() {
        return new LiveFinishFragment();
    }

    @Override
    public String getPageUrl() {
        return null;
    }
}
