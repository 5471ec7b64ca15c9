package com.kwai.oversea.launch.initmodule;

import android.content.Context;

import app.datastore.prefs.PreferenceAccessor;
import app.datastore.prefs.PreferenceProvider;
import app.init.InitModule;
import app.util2.FileUtils;

/**
 * Installs the preference-backed JSON codec in the attach phase, before any other module reads
 * preferences through FileUtils.
 */
public class PreferenceInitModule extends InitModule {

    @Override
    public void onAttach(Context base) {
        FileUtils.jsonCodec = new PreferenceAccessor(new PreferenceProvider(base));
    }
}
