/*
 * Supplies a persistent device identifier through the AppInfo provider interface, plus fixed
 * answers for activity, login, account and network lookups. The id is kept in three copies, a
 * shared-preferences entry and two files on external storage, and loadDeviceInfo reconciles them,
 * restoring copies that are missing or disagree. When no stored copy is exactly 16 hex digits, it
 * falls back to the system android_id, then a reshaped form of it, then a random value, and saves
 * that result to all three places. getUserInfo keeps the result in a static cache, and getDeviceId
 * keeps its name.
 */
package app.device;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;

import com.kwai.oversea.utility.ActivityContext;
import com.velbeno.utility.BackgroundTask;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import app.account.AccountManager;
import app.core3.AppInfo;
import app.network.NetworkModule;
import app.network.ErrorInfo;
import app.util2.FileUtils;
import app.util5.DebugFlags;
import app.util5.MainHandler;
import app.util5.StringUtils;

public class DeviceIdProvider implements AppInfo.Provider {

    /**
     * Both files are resolved once in the static block below, against the external storage root.
     */
    public static final File kwaiDidFile;
    public static final File velbenoDidFile;
    public static final Pattern deviceIdPattern = Pattern.compile("^[0-9a-fA-F]{16}$");

    /**
     * Sentinel meaning not yet resolved; getDeviceId replaces it on first use.
     */
    public static String deviceId = "ANDROID_UNKNOWN";

    static {
        // Falls back from the platform call to the EXTERNAL_STORAGE variable, then to a fixed
        // path; an unset variable makes new File(null) throw NullPointerException, which reaches
        // the last fallback.
        File storageDir;
        try {
            storageDir = Environment.getExternalStorageDirectory();
        } catch (Exception e) {
            try {
                storageDir = new File(System.getenv("EXTERNAL_STORAGE"));
            } catch (Exception ex) {
                storageDir = new File("/sdcard");
            }
        }
        kwaiDidFile = new File(storageDir, "gifshow/.kwai_did");
        velbenoDidFile = new File(storageDir, ".velbeno_did");
    }

    /**
     * Static, so every provider instance shares one loaded value.
     */
    public static UserInfo2 cachedDeviceInfo = null;

    @Override
    public synchronized UserInfo2 getUserInfo() {
        if (cachedDeviceInfo == null) {
            cachedDeviceInfo = loadDeviceInfo();
        }
        return cachedDeviceInfo;
    }

    public static UserInfo2 loadDeviceInfo() {
        SharedPreferences sp = (SharedPreferences) FileUtils.parseGeneric("gifshow-video");
        String spAndroidId = sp.getString("android_id", null);
        String kwaiDid = null;
        // A read failure leaves the copy null, which is treated the same as an absent file.
        try {
            if (kwaiDidFile.canRead())
                kwaiDid = app.fileio.FileUtils.readFileToString(kwaiDidFile, "utf-8");
        } catch (Exception ignored) {
        }
        String velbenoDid = null;
        try {
            if (velbenoDidFile.canRead())
                velbenoDid = app.fileio.FileUtils.readFileToString(velbenoDidFile, "utf-8");
        } catch (Exception ignored) {
        }
        UserInfo2 user = null;

        // Reconcile the stored copies and restore the ones that are missing or differ
        if (!StringUtils.isEmpty(spAndroidId) && spAndroidId.equals(kwaiDid) && spAndroidId.equals(velbenoDid)) {
            user = new UserInfo2(spAndroidId, "All");
        }else if (!StringUtils.isEmpty(spAndroidId) && spAndroidId.equals(kwaiDid)) {
            writeDeviceId(velbenoDidFile, spAndroidId);
            user = new UserInfo2(spAndroidId, "SP");
        } else if (!StringUtils.isEmpty(spAndroidId) && spAndroidId.equals(velbenoDid)) {
            writeDeviceId(kwaiDidFile, spAndroidId);
            user = new UserInfo2(spAndroidId, "Sdcard1");
        } else if (!StringUtils.isEmpty(kwaiDid) && kwaiDid.equals(velbenoDid)) {
            saveAndroidId(kwaiDid);
            user = new UserInfo2(kwaiDid, "Sdcard2");
        } else if (!StringUtils.isEmpty(spAndroidId)) {
            writeDeviceId(kwaiDidFile, spAndroidId);
            writeDeviceId(velbenoDidFile, spAndroidId);
            user = new UserInfo2(spAndroidId, "SingleFirst");
        } else if (!StringUtils.isEmpty(kwaiDid)) {
            saveAndroidId(kwaiDid);
            writeDeviceId(velbenoDidFile, kwaiDid);
            user = new UserInfo2(kwaiDid, "SingleSecond");
        } else if (!StringUtils.isEmpty(velbenoDid)) {
            saveAndroidId(velbenoDid);
            writeDeviceId(kwaiDidFile, velbenoDid);
            user = new UserInfo2(velbenoDid, "SingleThird");
        }
        String storedId;
        if (user != null) {
            storedId = user.name;
        } else {
            storedId = null;
        }
        // Agreement alone is not enough; only a 16-hex-digit id returns here. Example: all three
        // hold "0123456789abcdef", giving name "ANDROID_0123456789abcdef" and source
        // "Storage_All".
        if (isValidDeviceId(storedId)) {
            String nickName = "";
            String storageId;
            String storageSource;
            if (user != null) {
                storageSource = user.source;
                nickName = storageSource;
            }
            storageId = "ANDROID_" + storedId;
            return new UserInfo2(storageId, "Storage_" + nickName);
        }
        String api = null;
        try {
            // A failure is only logged; api stays null and the later steps treat it as absent.
            api = Settings.Secure.getString(DebugFlags.appContext.getContentResolver(), "android_id");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (!StringUtils.isEmpty(api) && isValidDeviceId(api)) {
            saveAndroidId(api);
            writeDeviceId(kwaiDidFile, api);
            writeDeviceId(velbenoDidFile, api);
            return new UserInfo2("ANDROID_" + api, "API");
        }

        String id = null;
        // A system id under 8 characters is not reshaped and goes straight to the random fallback.
        // A 16-character one reaching here already failed the hex check, so it ends as null.
        if (!StringUtils.isEmpty(api) && api.length() >= 8) {
            id = "";
            // Bring the system id to 16 characters: keep the last 16 or left-pad with '9'
            if (!StringUtils.isEmpty(api)) {
                // Example: the 10-character "a1b2c3d4e5" becomes "999999a1b2c3d4e5"; a
                // 20-character id keeps its last 16. Non-hex characters still fail validation and
                // give null.
                if (api.length() == 16) {
                    id = api;
                } else if (api.length() > 16) {
                    id = api.substring(api.length() - 16, api.length());
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < 16 - api.length(); i++) {
                        sb.append("9");
                    }
                    id = sb.append(api).toString();
                }
            }
            if (!isValidDeviceId(id)) {
                id = null;
            }
        }
        if (id == null) {
            try {
                Handler mainHandler = MainHandler.handler;
                // Random value in [0x1000000000000000, 0x7FFFFFFFFFFFFFFF], always 16 hex digits
                id = Long.toHexString(ThreadLocalRandom.current().nextLong(8070450532247928831L) + 1152921504606846976L);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // id is null only when random generation threw; then nothing is saved and the returned
        // name is "ANDROID_null".
        if (id != null) {
            saveAndroidId(id);
            writeDeviceId(kwaiDidFile, id);
            writeDeviceId(velbenoDidFile, id);
        }
        // Source "Product" marks a reshaped or random id rather than a stored or system one.
        return new UserInfo2("ANDROID_" + id, "Product");
    }

    /**
     * The pattern is anchored, so find() accepts only a string of exactly 16 hex digits in either
     * case.
     */
    public static boolean isValidDeviceId(String id) {
        return !StringUtils.isEmpty(id) && deviceIdPattern.matcher(id).find();
    }

    /**
     * Repeats the task's own execute checks: a task not in PENDING state raises
     * IllegalStateException; otherwise it is marked RUNNING and its future goes to the shared
     * pool, so the method returns before that work runs.
     */
    public static void writeDeviceId(final File to, final String id) {
        BackgroundTask<Void, Void, Void> task = new BackgroundTask<Void, Void, Void>() {};
        Executor executor = BackgroundTask.threadPoolExecutor;
        Void[] params = new Void[0];
        if (task.status != BackgroundTask.Status.PENDING) {
            switch (task.status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }
        task.status = BackgroundTask.Status.RUNNING;
        task.worker.params = params;
        FutureTask future = task.future;
        ((ThreadPoolExecutor) executor).execute(future);
    }

    /**
     * Uses the same preferences name that loadDeviceInfo reads; apply() commits asynchronously, so
     * the value may not be on disk when this returns.
     */
    public static void saveAndroidId(String id) {
        ((SharedPreferences) FileUtils.parseGeneric("gifshow-video")).edit().putString("android_id", id).apply();
    }

    @Override
    public Activity getCurrentActivity() {
        return ActivityContext.instance.getTopActivity();
    }

    @Override
    public String getDeviceId() {
        // After the first load the name no longer equals the sentinel, so later calls return the
        // cached value directly.
        if ("ANDROID_UNKNOWN".equals(deviceId))
            deviceId = getUserInfo().name;
        return deviceId;
    }

    @Override
    public boolean isLogin() {
        // Reports a logged-in state unconditionally.
        return true;
    }

    @Override
    public AccountManager getAccountManager() {
        // No account manager is supplied; callers receive null.
        return null;
    }

    @Override
    public ErrorInfo getRetrofitApi() {
        return NetworkModule.INSTANCE.getRouter();
    }
}
