package app.image;

import talvenix.chrome.base.g_2;

public class ImageInitException extends Throwable {

    public ImageInitException(String errmsg, Throwable throwable) {
        super(g_2.a("[Image initialization error occurred and error msg]:", errmsg), throwable);
    }
}
