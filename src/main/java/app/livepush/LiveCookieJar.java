/*
 * Supplies an OkHttp cookie jar that ignores cookies from responses and attaches a fixed set of
 * device and app cookies to every request. The set holds coordinates, OS release, device id,
 * manufacturer and model, language, client and platform markers, user id, app name, channel and
 * app version. Most values come from the AryaConfigProvider given at construction and are read
 * again on each request.
 */
package app.livepush;

import android.os.Build;

import app.language.LanguageHelper;
import app.video.AryaConfigProvider;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class LiveCookieJar implements CookieJar {
    /**
     * Pattern "#" with US symbols gives no grouping, a '.' separator and at most six fraction
     * digits, so 0.0 prints with no fraction part on any device locale.
     */
    public DecimalFormat decimalFormat;
    public AryaConfigProvider config;

    public LiveCookieJar(AryaConfigProvider aryaConfigProvider) {
        this.config = aryaConfigProvider;
        decimalFormat = new DecimalFormat("#", new DecimalFormatSymbols(Locale.US));
        decimalFormat.setMaximumFractionDigits(6);
    }

    public final Cookie buildCookie(String key, String value, String domain) {
        return new Cookie.Builder()
                .domain(domain)
                .name(key)
                .value(value)
                .build();
    }

    /**
     * Nothing is stored, so the only cookies ever sent are the ones built in loadForRequest.
     */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        cookies.add(buildCookie("lat", decimalFormat.format(0.0), url.host()));
        cookies.add(buildCookie("lon", decimalFormat.format(0.0), url.host()));
        cookies.add(buildCookie("sys", "ANDROID_" + Build.VERSION.RELEASE, url.host()));
        cookies.add(buildCookie("did", config.getDeviceId(), url.host()));
        cookies.add(buildCookie("mod", Build.MANUFACTURER + "(" + Build.MODEL + ")", url.host()));
        cookies.add(buildCookie("language", LanguageHelper.getLanguage(), url.host()));
        cookies.add(buildCookie("client_id", "YOUR_CLIENT_ID", url.host()));
        cookies.add(buildCookie("client_key", "YOUR_CLIENT_KEY", url.host()));
        cookies.add(buildCookie("os", "android", url.host()));
        cookies.add(buildCookie("platform", "Android_phone", url.host()));
        cookies.add(buildCookie("kpf", "ANDROID_PHONE", url.host()));
        cookies.add(buildCookie("userId", config.getAppUserId(), url.host()));
        cookies.add(buildCookie("kpn", config.getAppName(), url.host()));
        cookies.add(buildCookie("kuaishou.open.live_st", config.getChannel(), url.host()));
        cookies.add(buildCookie("appver", config.getAppVersion(), url.host()));
        return cookies;
    }
}
