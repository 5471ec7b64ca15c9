package proxy;

/** Describes one request served through the media proxy; handed to every ProxyListener callback. */
public class NetworkInfo2 {
    public String url;
    public String cacheKey;

    public NetworkInfo2() {
    }

    public NetworkInfo2(String url, String cacheKey) {
        this.url = url;
        this.cacheKey = cacheKey;
    }
}
