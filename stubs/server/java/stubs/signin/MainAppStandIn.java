// Stand-in for the maker's main app, the sign-in service the login screen hands over to: under
// Robolectric it makes that app look installed the way store.AppInstallHelper and
// login.LoginIntentChecker check (an installed package plus an activity that resolves the
// exampleapp://auth VIEW intent), and answers the intent LoginPresenter started for result with a
// token it gets by signing a user in on the REST stand-in (stubs.server.RestStandIn).
package stubs.signin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class MainAppStandIn {
    /** The packages AppInstallHelper looks for; any one of them counts as installed. */
    public static final String MAIN_PACKAGE = "com.kwai.video";
    public static final String LIVE_PACKAGE = "com.kwai.kuaishou.video.live";
    public static final String BULLDOG_PACKAGE = "com.kwai.bulldog";

    static final String AUTH_ACTIVITY = ".AuthActivity";

    final String baseUrl;
    String installedPackage;

    /** baseUrl: the REST stand-in's base, as RestStandIn.baseUrl() gives it. */
    public MainAppStandIn(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public void install() {
        install(MAIN_PACKAGE);
    }

    /** Installs packageName with an activity whose filter takes VIEW exampleapp://auth. */
    public void install(String packageName) {
        uninstall();
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        pm.installPackage(info);
        ComponentName auth = new ComponentName(packageName, packageName + AUTH_ACTIVITY);
        pm.addActivityIfNotPresent(auth);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("exampleapp");
        filter.addDataAuthority("auth", null);
        pm.addIntentFilterForActivity(auth, filter);
        installedPackage = packageName;
    }

    public void uninstall() {
        if (installedPackage == null) {
            return;
        }
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.removeActivity(new ComponentName(installedPackage, installedPackage + AUTH_ACTIVITY));
        pm.removePackage(installedPackage); // not deletePackage: Robolectric keeps a deleted package uninstalled for good
        installedPackage = null;
    }

    /** Signs a new user in on the REST stand-in and answers the caller's auth request with its tokens. */
    public Intent answerSignIn(Activity caller) throws IOException {
        return answerSignIn(caller, null);
    }

    /** As answerSignIn(caller), for the given user id (null: a new user). Returns the result data sent. */
    public Intent answerSignIn(Activity caller, String userId) throws IOException {
        Intent request = takeAuthRequest(caller);
        JSONObject user = signIn(userId);
        Intent data = new Intent();
        data.putExtra("token", user.optString("token"));
        data.putExtra("gifshow_pass_token", user.optString("passToken"));
        data.putExtra("gifshow_api_st", user.optString("kwaipro.api_st"));
        Shadows.shadowOf(caller).receiveResult(request, Activity.RESULT_OK, data);
        return data;
    }

    /** Answers with an error: RESULT_OK carrying errorMessage, or with a null message RESULT_CANCELED (user backed out). */
    public void answerError(Activity caller, String errorMessage) {
        Intent request = takeAuthRequest(caller);
        if (errorMessage == null) {
            Shadows.shadowOf(caller).receiveResult(request, Activity.RESULT_CANCELED, null);
            return;
        }
        Shadows.shadowOf(caller).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("errorMessage", errorMessage));
    }

    Intent takeAuthRequest(Activity caller) {
        if (installedPackage == null) {
            throw new IllegalStateException("main app stand-in is not installed");
        }
        ShadowActivity.IntentForResult started = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        Uri uri = started == null ? null : started.intent.getData();
        if (uri == null || !Intent.ACTION_VIEW.equals(started.intent.getAction())
                || !"exampleapp".equals(uri.getScheme()) || !"auth".equals(uri.getHost())
                || uri.getQueryParameter("clientId") == null || uri.getQueryParameter("state") == null) {
            throw new IllegalStateException("not an auth request: " + (started == null ? null : started.intent));
        }
        return started.intent;
    }

    JSONObject signIn(String userId) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "stand-in/sign-in").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write((userId == null ? "" : "userId=" + URLEncoder.encode(userId, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        } finally {
            c.disconnect();
        }
        try {
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            if (json.optInt("result") != 1 || json.optString("token").isEmpty()) {
                throw new IOException("sign-in refused: " + json);
            }
            return json;
        } catch (org.json.JSONException e) {
            throw new IOException("bad sign-in answer: " + body, e);
        }
    }
}
