/*
 * Checks that the notifier's endpoint URL keeps a host's port and takes its scheme from the
 * environment; the test changes the global environment string and the remote config, and puts both
 * back after each case so later tests in the process start from the prior values.
 */
package app.logupload;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.env.AppEnv;
import app.hostconfig.HostConfig;
import remoteconfig.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class NotifyClientTest {
    /**
     * Read when the test instance is made, before the test body changes it, so restore can put
     * back the environment that was in force.
     */
    private final String env = AppEnv.env;

    @After
    public void restore() {
        AppEnv.env = env;
        ConfigManager.setConfig(null);
    }

    /** The middleware host may carry a port; off the online environment the notifier is plain http. */
    @Test
    public void notifierUrlKeepsTheHostPortAndFollowsTheEnvironment() {
        HostConfig hosts = new HostConfig();
        hosts.velvaraHost = Arrays.asList("127.0.0.1:8123");
        ConfigManager.setConfig(hosts);
        NotifyClient client = NotifyClient.ClientHolder.INSTANCE;
        client.appKey = "KWAI_PARTNER";
        AppEnv.env = "preonline";
        assertEquals("http://127.0.0.1:8123/rest/zt/notifier/log/end?kpn=KWAI_PARTNER", client.buildEndpointUrl("end").toString());
        AppEnv.env = "huidu";
        assertEquals("https://127.0.0.1:8123/rest/zt/notifier/log/start?kpn=KWAI_PARTNER", client.buildEndpointUrl("start").toString());
    }
}
