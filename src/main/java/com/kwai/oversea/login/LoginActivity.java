/*
 * Hosts the login screen as a LoginFragment under the page name "PARTNER_LANDING"; everything else
 * is left to PartnerBaseActivity.
 */
package com.kwai.oversea.login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velbeno.gifshow.activity.PartnerBaseActivity;

import login.ui.LoginFragment;

public class LoginActivity extends PartnerBaseActivity {
    @Override
    public String getPageName() {
        return "PARTNER_LANDING";
    }

    @Override
    public String getCustomPageName() {
        // Returning null leaves the custom page name unset.
        return null;
    }

    @Override
    public Fragment createFragment() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
