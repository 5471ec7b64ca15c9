/*
 * Appends one encoded query parameter to a URL through Android's Uri builder, keeping the
 * parameters already there.
 */
package request;

import android.net.Uri;

/** Query-parameter helpers for share links. */
public final class UrlParams {
    private UrlParams() {
    }

    public static String appendParam(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
