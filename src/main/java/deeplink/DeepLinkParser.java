/*
 * Chooses the URI a launching Intent should open. An empty or missing deep_link_id keeps the
 * Intent's own data, and an Intent without data yields null because the parameter is read from
 * that data.
 */
package deeplink;

import android.content.Intent;
import android.net.Uri;

import app.util5.StringUtils;
import app.util5.UriUtils;

public final class DeepLinkParser {

    // 优先使用 deep_link_id 参数中的链接，没有时使用 Intent 的 data
    public static Uri getDeepLinkUri(Intent intent) {
        Uri deepLinkUri = null;
        if (intent.getData() != null) {
            String deepLinkId = UriUtils.getQueryParam(intent.getData(), "deep_link_id");
            deepLinkUri = !StringUtils.isEmpty(deepLinkId) ? Uri.parse(deepLinkId) : intent.getData();
        }
        return deepLinkUri;
    }
}
