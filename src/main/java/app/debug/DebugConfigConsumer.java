/*
 * Handles the result of a logger-server connection check and, when the check succeeds and the
 * config has changed, switches the debug logger host. accept compares the candidate config in the
 * shared ObjectRef with the config parsed from the stored JSON preference. When they differ, it
 * starts the home activity intent from the live plugin with the original URI, saves the new JSON,
 * hands the candidate to the uploader task and posts the URL on the event bus. A failed check or
 * an unchanged config only shows a toast.
 */
package app.debug;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.kwai.oversea.utility.util.GsonUtils;
import com.kuaishou.android.toast.Toasts;
import com.velbeno.gifshow.api.live.LivePlugin;
import com.velbeno.gifshow.log.DebugLoggerConfig;
import com.velbeno.gifshow.log.LogDebugUrlEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import app.report.LogUploader;
import app.report.TaskConsumer;
import app.storage.DefaultPreferences;
import plugin.ClassUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DebugConfigConsumer  implements Consumer {

    /**
     * Holds the candidate DebugLoggerConfig in its element; accept casts that element, so it must
     * hold that type whenever a change is detected.
     */
    public final Ref.ObjectRef config;
    public final Activity activity;
    public final  String configJson;
    public final  String url;
    public final Uri uri;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object result) throws Exception {
        String rawData;
        Ref.ObjectRef logConfig = this.config;
        Activity activity = this.activity;
        String configJson = this.configJson;
        String url = this.url;
        Uri uri = this.uri;
        // result is the connection result and must be a Boolean.
        Boolean connected = (Boolean) result;
        // Only the config holder and the activity are checked up front; url is checked later, just
        // before its event is built.
        Intrinsics.checkNotNullParameter(logConfig, "$config");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNull(connected);
        if (connected.booleanValue()) {
            Gson gson = GsonUtils.getGson();
            SharedPreferences prefs = DefaultPreferences.prefs;
            // Parses the config saved by an earlier switch so it can be compared with the
            // candidate; areEqual relies on DebugLoggerConfig's equals.
            DebugLoggerConfig debugLoggerConfig = gson.fromJson(prefs.getString("debugLoggerConfig", ""), DebugLoggerConfig.class);
            if (!Intrinsics.areEqual(logConfig.element, debugLoggerConfig)) {
                Intent homeActivityIntent = ClassUtils.getPlugin(LivePlugin.class).getHomeActivityIntent(activity);
                if (homeActivityIntent != null) {
                    // A null URI, or a null string from it, becomes an empty extra, so a started
                    // home activity always receives key_raw_data.
                    if (uri == null) {
                        rawData = null;
                    } else {
                        rawData = uri.toString();
                    }
                    if (rawData == null) {
                        rawData = "";
                    }
                    homeActivityIntent.putExtra("key_raw_data", rawData);
                    activity.startActivity(homeActivityIntent);
                }
                // The toast reads the host from the candidate, not from the stored config.
                Toasts.text(Intrinsics.stringPlus("switch logger host to ", ((DebugLoggerConfig) logConfig.element).mHost));
                // The JSON is saved only after the activity start and the toast; apply updates the
                // in-memory preferences at once, so a later read in this process sees the new
                // value.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("debugLoggerConfig", configJson);
                editor.apply();
                // the log SDK takes up the checked config: the analytics upload goes to its host
                new TaskConsumer(LogUploader.Holder.INSTANCE, (DebugLoggerConfig) logConfig.element).accept(connected);
                // checkNotNullExpressionValue throws if url is null, and by then the preference
                // has already been written.
                EventBus eventBus = EventBus.getDefault();
                Intrinsics.checkNotNullExpressionValue(url, "url");
                eventBus.post(new LogDebugUrlEvent(url));
                return;
            }
            // Equal configs leave the preferences, the uploader and the event bus untouched.
            Toasts.text("logger host is the same as before");
            return;
        }
        Toasts.text("logger server failed to handle connection");
    }

    public DebugConfigConsumer(Ref.ObjectRef logConfig, Activity activity, String configJson, String url, Uri uri) {
        this.config = logConfig;
        this.activity = activity;
        this.configJson = configJson;
        this.url = url;
        this.uri = uri;
    }
}
