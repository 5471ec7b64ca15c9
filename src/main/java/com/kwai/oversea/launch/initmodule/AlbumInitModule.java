/*
 * Looks up the album plugin through ClassUtils.getPlugin and initializes it with the Application
 * in onCreate.
 */
package com.kwai.oversea.launch.initmodule;

import android.app.Application;

import com.velbeno.gifshow.album.plugin.IAlbumPlugin;

import plugin.ClassUtils;

import app.init.InitModule;

public class AlbumInitModule extends InitModule {
    @Override
    public void onCreate(Application application) {
        ClassUtils.getPlugin(IAlbumPlugin.class).init(application);
    }
}
