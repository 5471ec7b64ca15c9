/*
 * Declares the album plugin contract: setup from an Application, an availability check, opening
 * the album screen from either an Activity or a Fragment with an AlbumConfig and an int, and
 * opening image cropping for a Uri with a Point, a File and an int.
 */
package com.velbeno.gifshow.album.plugin;

import android.app.Activity;
import android.app.Application;
import android.graphics.Point;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;

import pluginapi.PluginApi;

public interface IAlbumPlugin extends PluginApi {
    public static final String KEY_CROP_DARK_THEME = "darkTheme";
    public static final String KEY_CROP_SOURCE = "source";
    public static final String KEY_SELECTED_MEDIA = "SELECTED_MEDIA";
    public static final int MODE_PHOTO = 1;
    public static final int PHOTO_SIZE_MIN_LIMIT = 200;

    void init(Application application);

    boolean isAvailable();

    void startAlbumActivity(Activity activity, album.AlbumConfig albumConfig, int i);

    void startAlbumActivity(Fragment fragment, album.AlbumConfig albumConfig, int i);

    void startImageCropActivity(Fragment fragment, Uri uri, Point point, File file, int i);
}
