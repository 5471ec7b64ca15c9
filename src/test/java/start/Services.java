package start;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Hosts the app's own manifest services as Android would when the app binds them: Robolectric
 * records a bind but creates no service, so the service is created here and its binder handed to
 * whoever binds it.
 */
public final class Services {
    private Services() {
    }

    /**
     * What Android gives the installed app before it runs: its normal permissions granted (the
     * downloader checks ACCESS_NETWORK_STATE) and the download service it binds.
     */
    public static void installed() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        host(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class);
    }

    public static <T extends Service> T host(Class<T> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, cls);
        // onCreate as Android calls it, without the controller's idling of the main looper: called
        // from Application.onCreate, that idling would run the app's start-up idle handlers before
        // the launching activity exists (the start then ends as one with no activity)
        T service = Robolectric.buildService(cls, intent).get();
        service.onCreate();
        IBinder binder = service.onBind(intent);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), binder);
        return service;
    }
}
