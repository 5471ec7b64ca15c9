package app.util2;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.velbeno.gifshow.model.CDNUrl;

import android.app.Activity;

import com.kwai.kibt.livepartner.game.R;

import shareplatform.AppSharePlatform;
import shareplatform.MoreSharePlatform;
import shareplatform.SharePlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * Image helpers for drawee views.
 */
public final class CommonUtils2 {
    private CommonUtils2() {
    }

    /**
     * The base URL of a host, e.g. "https://api.example".
     */
    public static String toMockUrl(app.router.Domain domain) {
        return (domain.isHttps() ? "https://" : "http://") + domain.getHost();
    }

    /**
     * Shows the first of the URLs that loads; the listener, when given, hears how it went.
     */
    @SuppressWarnings("unchecked")
    public static void setPrefetchImages(SimpleDraweeView view, CDNUrl[] urls, ControllerListener listener) {
        List<ImageRequest> requests = new ArrayList<>();
        if (urls != null) {
            for (CDNUrl url : urls) {
                if (url != null && url.getUrl() != null) {
                    requests.add(ImageRequest.fromUri(Uri.parse(url.getUrl())));
                }
            }
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setFirstAvailableImageRequests(requests.isEmpty() ? null : requests.toArray(new ImageRequest[0]))
                .setControllerListener(listener)
                .setOldController(view.getController())
                .build());
    }

    /**
     * The share platform for a platform id (R.id.platform_id_*): Facebook and WhatsApp share to
     * their apps, any other id through the system chooser.
     */
    public static SharePlatform createSharePlatform(int shareType, Activity activity) {
        if (activity == null) {
            return null;
        }
        if (shareType == R.id.platform_id_facebook) {
            return new AppSharePlatform(activity, "facebook", shareType, "com.facebook.katana");
        }
        if (shareType == R.id.platform_id_whatsapp) {
            return new AppSharePlatform(activity, "whatsapp", shareType, "com.whatsapp");
        }
        return new MoreSharePlatform(activity, shareType);
    }
}
