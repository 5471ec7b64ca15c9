/*
 * Plugin contract for share-feature state: a shared flag, share-back logging from a Uri, building
 * a ParcelableTextInfo from an Activity and Intent, and availability.
 */
package com.kwai.oversea.api.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.parcel.ParcelableTextInfo;

import pluginapi.PluginApi;

public interface IShareFeaturePlugin extends PluginApi {

    void setIsShared(boolean b);

    void logShareBackFlow(Uri uri, String gotoH5);

    ParcelableTextInfo generateExternalShareModel(Activity activity, Intent intent);

    boolean isAvailable();
}
