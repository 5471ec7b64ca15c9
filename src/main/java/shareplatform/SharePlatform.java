package shareplatform;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.upload2.UploadParams;

import java.util.HashMap;
import java.util.Map;

/**
 * A place to share a live to. The share text is the title, the caption and the link of the
 * params, sent to the platform's app; the callback hears the outcome.
 */
public abstract class SharePlatform {
    public interface ShareCallback {
        void onSuccess(SharePlatform platform, Map<String, Object> extras);

        void onCancel(SharePlatform platform, Map<String, Object> extras);

        void onError(Throwable error, Map<String, Object> extras);
    }

    public final Activity activity;

    public SharePlatform(Activity activity) {
        this.activity = activity;
    }

    /** The platform's name, as used in logs. */
    public abstract String getName();

    /** The platform id (one of R.id.platform_id_*). */
    public abstract int getType();

    /** The package of the app that receives the share, or null for the system chooser. */
    public abstract String getPackageName();

    /** The cover sent with the share; none by default. */
    public String getCoverUrl() {
        return null;
    }

    /** Called before the share is built. */
    public void prepare() {
    }

    public void share(UploadParams params, ShareCallback callback) {
        StringBuilder text = new StringBuilder();
        if (params.description != null) {
            text.append(params.description).append('\n');
        }
        if (params.url != null) {
            text.append(params.url);
        }
        if (params.coverPath != null) {
            text.append(params.coverPath);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        String packageName = getPackageName();
        if (packageName != null) {
            intent.setPackage(packageName);
        } else {
            intent = Intent.createChooser(intent, params.description);
        }
        Map<String, Object> extras = new HashMap<>();
        try {
            activity.startActivity(intent);
            callback.onSuccess(this, extras);
        } catch (ActivityNotFoundException e) {
            callback.onError(e, extras);
        }
    }
}
