/*
 * Holds process-wide static app state and gives access to a Provider looked up through
 * Singleton.get. getLanguageTag computes a locale once while holding the shared LocaleHelper's
 * lock, caches it there, and turns it into a lowercase language tag. The application field must be
 * assigned before getApplication or getLanguageTag is called, because both throw while it is null.
 */
package app.core3;

import android.app.Activity;
import android.app.Application;

import app.account.AccountManager;

import app.network.ErrorInfo;

import singleton.Singleton;

import app.util5.StringUtils;

import java.util.Locale;

public final class AppInfo {
    public static Application application;
    public static final Object lock = new Object();

    public static String userId;
    public static String token;
    public static long startTime;
    public static String sessionId;
    /**
     * Defaults to true; LiveInitTask fetches the live config only while this is true.
     */
    public static boolean debugMode = true;
    public static int retryLimit = 100;

    public static String appVersion = "UNKNOWN";
    public static String deviceModel = "UNKNOWN";
    public static String channel = "UNKNOWN";
    public static String platform = "ANDROID_UNKNOWN";
    public static String deviceOs = "ANDROID_UNKNOWN";
    public static String brand = "UNKNOWN";
    public static String buildType = "release";

    /**
     * Host services read through getProvider, such as the device id, the current Activity, login
     * state and the API service object.
     */
    public interface Provider {

        String getDeviceId();

        AccountManager getAccountManager();

        Activity getCurrentActivity();

        ErrorInfo getRetrofitApi();

        boolean isLogin();

        class UserInfo2 {
            public String name;
            public String source;

            public UserInfo2(String name, String source) {
                this.name = name;
                this.source = source;
            }
        }

        UserInfo2 getUserInfo();
    }

    /**
     * Looks up the Provider on every call instead of caching it here.
     */
    public static Provider getProvider() {
        return Singleton.get(Provider.class);
    }

    public static Application getApplication() {
        if (application == null) {
            throw new RuntimeException("please init APP");
        }
        return application;
    }

    /**
     * Example: a saved language es with system locale en_US gives Locale(es, US) and "es-us". With
     * nothing saved and a default of fr_CA, it gives "fr-ca".
     */
    public static String getLanguageTag() {
        LocaleHelper localeHelper = GlobalHolder.instance;
        Application application = getApplication();
        Locale locale;
        // Once localeState becomes 1, calls reuse cachedLocale without reading preferences again.
        synchronized (localeHelper) {
            if (localeHelper.localeState == 1) {
                locale = localeHelper.cachedLocale;
            } else {
                if (localeHelper.configLocale == null) {
                    Locale systemLocale = LocaleHelper.resolveLocale(application);
                    if (systemLocale != null) {
                        localeHelper.configLocale = new Locale(systemLocale.getLanguage(), systemLocale.getCountry(),
                                systemLocale.getVariant());
                    }
                }
                locale = LocaleHelper.getSavedLocale();
                if (locale != null) {
                    Locale systemLocale = LocaleHelper.resolveLocale(application);
                    if (systemLocale != null) {
                        // Keeps the saved language but takes the country and variant from the
                        // system locale.
                        locale = new Locale(locale.getLanguage(), systemLocale.getCountry(), systemLocale.getVariant());
                    }
                }
                // A null result is cached too, so later calls fall back to Locale.getDefault.
                localeHelper.cachedLocale = locale;
                localeHelper.localeState = 1;
            }
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        if(!StringUtils.isEmpty(country)){
            lang += ("-" + country.toLowerCase(Locale.US));
        }
        return lang;
    }

    public static ErrorInfo getApiService() {
        return getProvider().getRetrofitApi();
    }
}
