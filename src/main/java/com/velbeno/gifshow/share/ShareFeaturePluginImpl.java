/*
 * Share plugin. It reports itself available and turns incoming SEND and SEND_MULTIPLE intents into
 * a ParcelableTextInfo holding the MIME type, the text extra and local paths resolved from the
 * stream URIs. It also sends a share-back report for deep-link URIs that carry share parameters.
 * setIsShared does nothing.
 */
package com.velbeno.gifshow.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.kwai.oversea.utility.ActivityContext;
import com.kwai.oversea.api.share.IShareFeaturePlugin;

import app.util2.AppUtils2;
import app.util2.RxUtils;

import java.util.ArrayList;

import app.util5.StringUtils;
import app.util5.UriUtils;

import app.parcel.ParcelableTextInfo;

import app.concurrent.AppSchedulers;

import api.ServiceFactory;

import network.ShareBackRequest;

public class ShareFeaturePluginImpl implements IShareFeaturePlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public ParcelableTextInfo generateExternalShareModel(Activity activity, Intent intent)
    {
        String mimeType = intent.getType();
        String content = intent.getStringExtra(Intent.EXTRA_TEXT);

        // Any other action leaves the result null.
        ParcelableTextInfo result = null;

        if (StringUtils.contentEquals(Intent.ACTION_SEND,intent.getAction())) {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

            ArrayList<Uri> path = new ArrayList<>();
            // The single stream is wrapped in a one-element list so both actions share
            // resolveUriPaths.
            path.add(uri);

            String[] ret = AppUtils2.resolveUriPaths(activity, path);
            result = new ParcelableTextInfo(mimeType, content, ret);
        } else if (StringUtils.contentEquals(Intent.ACTION_SEND_MULTIPLE,intent.getAction())) {
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            String[] paths = AppUtils2.resolveUriPaths(activity, uris);
            result = new ParcelableTextInfo(mimeType, content, paths);
        }

        return result;
    }

    @Override
    public void setIsShared(boolean flag)
    {
    }

    @Override
    public void logShareBackFlow(Uri uri, String cameraSource) {
        if (null == uri) {
            return;
        }
        //跳转到第三方的链接 有 贴有 shareInfo 字段，就是走share链路流量进来的。
        boolean isNetUrl = URLUtil.isNetworkUrl(uri.toString()) &&  !StringUtils.isEmpty(UriUtils.getQueryParam(uri, "share_id"));
        // Plain substring match anywhere in the URI, so the text may appear in the path or a
        // value, not only as a parameter name.
        boolean isShareInfoUrl = uri.toString().contains("shareInfo") || uri.toString().contains("target_url");
        String flowType = "";
        if (isNetUrl) {
            flowType = "seamless";
        } else if (isShareInfoUrl) {
            flowType = "un_seamless";
        }

        // "cold" while ActivityContext reports the app is still launching.
        String launchState = (ActivityContext.instance.launching) ? "cold" : "hot";
        if (isNetUrl || isShareInfoUrl) {
            String shareInfoStr = UriUtils.getQueryParam(uri, "shareInfo");
            // A network URL is its own target; otherwise the target comes from the target_url
            // parameter.
            String targetUrl = (isNetUrl) ? uri.toString() : UriUtils.getQueryParam(uri, "target_url");
            if (!StringUtils.isEmpty(targetUrl)) {
                String shareId = "";
                try {
                    // Any parse failure is swallowed, leaving shareId empty and skipping the
                    // report.
                    shareId = UriUtils.getQueryParam(Uri.parse(targetUrl), "share_id");
                } catch (Throwable ignore) {
                }
                if (!StringUtils.isEmpty(shareId)) {
                    // The target URL is encoded before it is sent as a request field.
                    String encodeTargetUrl = Uri.encode(targetUrl);
                    // Sent on the networking scheduler and subscribed with no callbacks, so the
                    // response is not used here.
                    RxUtils.applyMapper(ServiceFactory
                            .getService(ShareBackRequest.class)
                            .reportShareBack(encodeTargetUrl, shareInfoStr, flowType, launchState, cameraSource, ""))
                            .subscribeOn(
                                    AppSchedulers.networkingScheduler)
                            .subscribe();
                }
            }
        }
    }
}
