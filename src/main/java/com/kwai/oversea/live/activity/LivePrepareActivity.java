/*
 * Hosts LivePrepareFragment and is logged under the page name "PARTNER_LAUNCH". Its onCreate and
 * onActivityResult overrides only call the base class, so every result goes to PartnerBaseActivity
 * unchanged.
 */
package com.kwai.oversea.live.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velbeno.gifshow.activity.PartnerBaseActivity;

import com.kwai.oversea.live.fragment.LivePrepareFragment;

public class LivePrepareActivity extends PartnerBaseActivity {


    @Override
    public Fragment createFragment() {
        return new LivePrepareFragment();
    }

    @Override
    public String getPageUrl() {
        return null;
    }

    @Override
    public String getPageName() {
        return "PARTNER_LAUNCH";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
