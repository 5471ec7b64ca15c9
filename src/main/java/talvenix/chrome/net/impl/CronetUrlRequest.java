package talvenix.chrome.net.impl;

/** One Cronet request; its native adapter is created lazily on the network thread. */
public class CronetUrlRequest {
    public final String url;
    public final String method;
    public volatile Object nativeAdapter;

    public CronetUrlRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    /** The request's adapter handle, created once. */
    public static Object createNativeAdapter(CronetUrlRequest request) {
        synchronized (request) {
            if (request.nativeAdapter == null) {
                request.nativeAdapter = request.method + " " + request.url;
            }
            return request.nativeAdapter;
        }
    }
}
