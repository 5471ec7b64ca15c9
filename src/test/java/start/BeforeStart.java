package start;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.velbeno.gifshow.log.DebugLoggerConfig;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

import app.hostconfig.HostConfig;
import app.report.LogUploader;
import remoteconfig.ConfigManager;
import stubs.server.RestStandIn;

/**
 * What a run sets before the app starts: the REST stand-in is started and the app made a
 * pre-online build whose debug host is that stand-in (AppStart.pointAt), so the first start's
 * requests go there. The test's or start command's RestStandIn.start(0) then hands this server over.
 */
public final class BeforeStart {
    private BeforeStart() {
    }

    private static RestStandIn server;

    /**
     * Called by the test Application before KSApp.attachBaseContext, where the log SDK starts: the
     * REST stand-in is started and the log SDK's debug logger names it, so the log start-up config
     * that the SDK fetches as it starts comes from the stand-in. The client domain config (below)
     * is in place too: EvmeroInitModule reads its analytics collector host as the app attaches.
     * The store opens only then, so it is held in memory here and stored by pointAtStandIn.
     */
    public static void logToStandIn() {
        try {
            server = RestStandIn.startBeforeApp();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        DebugLoggerConfig logger = new DebugLoggerConfig();
        logger.mHost = "http://127.0.0.1:" + server.port();
        LogUploader.Holder.INSTANCE.debugConfig = logger;
        ConfigManager.setConfig(domainConfig());
    }

    /**
     * Called by the test Application (TestKSApp) before KSApp.onCreate: the debug host, and the
     * client domain config as an earlier run stored it.
     */
    public static void pointAtStandIn() {
        AppStart.pointAt(server);
        ConfigManager.setConfig(domainConfig());
    }

    /**
     * The client domain config whose log host (read by KSApp for the log SDK's uploads),
     * middleware host (SDK configs, the log task notifier) and analytics collector host (read by
     * EvmeroInitModule for EvmeroManager, whose EvmeroCore posts to its /rest/log/sdk/collect) are
     * the stand-in, and whose NTP host (read by NtpClient as a push starts) is the stand-in's /ntp.
     */
    private static HostConfig domainConfig() {
        HostConfig hosts = new HostConfig();
        hosts.velvaraHost = Arrays.asList("127.0.0.1:" + server.port());
        hosts.obiwanHost = hosts.velvaraHost;
        hosts.evmeroHost = hosts.velvaraHost;
        hosts.ntpHosts = Arrays.asList("127.0.0.1:" + server.port() + "/ntp");
        return hosts;
    }

    /**
     * Creates the manifest's content providers of this process, as Android does between
     * attachBaseContext and Application.onCreate (Robolectric 4.18 leaves them out): among them
     * lifecycle-process's initializer, which lets ProcessLifecycleOwner see the app go to the
     * background.
     */
    @SuppressWarnings("unchecked")
    public static void installProviders(Application app) {
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
