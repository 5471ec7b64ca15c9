package config;

import app.core3.DomainConfig;

/**
 * The web page a shared live opens; LiveShareHelper adds the author, stream and share ids as query
 * parameters.
 */
public final class ShareConfig {
    public static String shareUrl = "https://" + DomainConfig.webHosts[4] + "/live/share";

    private ShareConfig() {
    }
}
