/*
 * Plugin contract for external sharing and share-related logging. generateExternalShareModel turns
 * an incoming Intent into a Parcelable model, and the three getExternalMessage methods then read
 * its type, text and paths.
 */
package com.kwai.oversea.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.IOException;
import java.util.List;

import response.BaseResponse;

import pluginapi.PluginApi;

public interface ISharePlugin extends PluginApi {

    Parcelable generateExternalShareModel(Activity activity, Intent intent);

    String getExternalMessageType(Parcelable model);

    String getExternalMessageText(Parcelable model);

    String[] getExternalMessagePaths(Parcelable model);

    void addMvDownloadLog(String fileName, String bizId);

    boolean isChooserHelperShared();

    void setChooserHelperShared(boolean shared);

    /**
     * Declared to throw IOException, so callers must handle or pass on I/O failures that occur
     * while the responses are processed.
     */
    void handleShareResults(Context context, List<BaseResponse> responses) throws IOException;

    void logPrivacySettingChange(boolean initialStateFlag, boolean reset, boolean personalizeAds,
                                 boolean personalizeContent, int type);

    boolean isAvailable();
}
