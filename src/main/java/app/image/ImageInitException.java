/*
 * Checked throwable for image setup failures that prefixes the message with a fixed label and
 * keeps the cause.
 */
package app.image;


public class ImageInitException extends Throwable {

    public ImageInitException(String errmsg, Throwable throwable) {
        super("[Image initialization error occurred and error msg]:" + errmsg, throwable);
    }
}
