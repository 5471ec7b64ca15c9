package web;

/**
 * Web pages the app opens in its web view.
 */
public final class WebUrls {
    /** The streamer's host centre (earnings, level, rules). */
    public static String hostCenterUrl = "https://hostcenter.example/live/host-center";

    private WebUrls() {
    }
}
