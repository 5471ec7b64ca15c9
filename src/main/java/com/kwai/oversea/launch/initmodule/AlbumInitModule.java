package com.kwai.oversea.launch.initmodule;

import android.app.Application;

import com.velbeno.gifshow.album.plugin.IAlbumPlugin;

import plugin.ClassUtils;

import startup.InitModule;

public class AlbumInitModule extends InitModule {
    @Override
    public void onAppCreate(Application application) {
        // This runs in onAppCreate with the Application, not with an activity context.
        ClassUtils.getInstance(IAlbumPlugin.class).init(application);
    }
}
