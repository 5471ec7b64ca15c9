package com.velbeno.gifshow.album;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.ui.activity.AppContextHolder;
import appinit.SdkConfigHolder;

import com.velbeno.gifshow.album.plugin.IAlbumPlugin;

import java.io.File;

import yi.AlbumOptions;

/**
 * The album plugin: opens the album picker (result extra "album_data_list") and the image crop
 * screen for the host screens.
 */
public class AlbumPluginImpl implements IAlbumPlugin {
    public static final String KEY_ALBUM_OPTIONS = "album_options";

    @Override
    public void init(Application application) {
        AppContextHolder.application = application;
        // The album's dependencies (schedulers, image loader) that its screens read.
        SdkConfigHolder.current();
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void startAlbumActivity(Activity activity, AlbumOptions albumOptions, int requestCode) {
        activity.startActivityForResult(albumIntent(activity, albumOptions), requestCode);
        activity.overridePendingTransition(albumOptions.enterAnim, 0);
    }

    @Override
    public void startAlbumActivity(Fragment fragment, AlbumOptions albumOptions, int requestCode) {
        fragment.startActivityForResult(albumIntent(fragment.requireContext(), albumOptions), requestCode);
        fragment.requireActivity().overridePendingTransition(albumOptions.enterAnim, 0);
    }

    @Override
    public void startImageCropActivity(Fragment fragment, Uri srcUri, Point size, File dstFile, int requestCode) {
        Intent intent = new Intent(fragment.requireContext(), ImageCropActivity.class);
        intent.setData(srcUri);
        intent.putExtra("output", Uri.fromFile(dstFile));
        intent.putExtra("outputX", size.x);
        intent.putExtra("outputY", size.y);
        intent.putExtra("outputFormat", "JPEG");
        fragment.startActivityForResult(intent, requestCode);
    }

    private static Intent albumIntent(Context context, AlbumOptions albumOptions) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(KEY_ALBUM_OPTIONS, albumOptions);
        return intent;
    }
}
