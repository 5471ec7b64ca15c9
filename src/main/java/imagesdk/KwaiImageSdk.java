package imagesdk;

/**
 * The image SDK's entry: holds the callbacks the app installed at start.
 */
public final class KwaiImageSdk {
    public volatile KwaiImageCallbacks callbacks;

    public static final class Holder {
        public static final KwaiImageSdk INSTANCE = new KwaiImageSdk();
    }
}
