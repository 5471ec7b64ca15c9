/*
 * Lists fixed host names per purpose as static arrays, such as logging, web pages, NTP time
 * servers, live streaming and message-image upload.
 */
package app.core3;

public class DomainConfig {
    public static final String[] logHosts = {
            "log.app.example",
    };

    public static final String[] logHostsGray = {
            "g-log.app.example",
    };

    public static final String[] ztHosts = {
            "g-zt.app.example",
    };


    /**
     * None of the entries has a scheme, so callers must add one to form a URL.
     */
    public static final String[] webHosts = {
            "www.video-one.example",
            "www.video-two.example",
            "www.app.example",
            "www.app-main.example",
            "m.app.example",
            "support-site.example",
            "ppg.m.app.example"
    };

    public static final String[] ntpHosts = {
            "ntp.nc.video-one.example", "ntp.en.video-one.example"
    };

    public static final String[] liveZtHosts = {
            "zt-live.app.example"
    };

    /**
     * This entry and the akamaiHosts entries carry path text after the host, so they cannot be
     * used as bare host names.
     */
    public static final String[] gdfpHosts = {
            "g-gdfp.app.example/"
    };

    public static final String[] akamaiHosts = {
            "live-cdn-a.example/livelist",
            "live-cdn-b.example/livelist",
    };

    public static final String[] imUploadHosts = {
            "im-upload.app-main.example",
            "im-upload.app.example",
            "upload-imc.staging.video-two.example",
            "sixinpic.video-two.example",
            "sixinpic.app.example"
    };
}
