/*
 * Declares the album plugin contract. Callers first init it with the Application and can check
 * isAvailable. They then open the album picker from an Activity or a Fragment with AlbumOptions
 * and a request code, or crop an image from a source Uri into a destination File at a given Point
 * size.
 */
package com.velbeno.gifshow.album.plugin;

import android.app.Activity;
import android.app.Application;
import android.graphics.Point;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;

import pluginapi.PluginApi;
import yi.AlbumOptions;

public interface IAlbumPlugin extends PluginApi {

    int MODE_PHOTO = 1; // 选择图片
    int PHOTO_SIZE_MIN_LIMIT = 200;
    String KEY_CROP_DARK_THEME = "darkTheme";
    String KEY_CROP_SOURCE = "source";
    String KEY_SELECTED_MEDIA = "SELECTED_MEDIA";

    void init(Application application);

    boolean isAvailable();

    void startAlbumActivity(Activity activity, AlbumOptions albumOptions, int requestCode);

    void startAlbumActivity(Fragment fragment, AlbumOptions albumOptions, int requestCode);

    void startImageCropActivity(Fragment fragment,
                                Uri srcUri,
                                Point size,
                                File dstFile,
                                int requestCode);

}
