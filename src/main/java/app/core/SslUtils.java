/*
 * Creates a TLS socket factory; passing null to SSLContext.init selects the platform's default key
 * managers, trust managers and random source.
 */
package app.core;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

@Deprecated
public class SslUtils {

    public static SSLSocketFactory createSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            // On failure the stack trace is printed and null is returned, so callers must handle a
            // null factory.
            e.printStackTrace();
        }
        return null;
    }
}
