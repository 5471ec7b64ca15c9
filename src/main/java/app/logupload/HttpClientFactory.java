/*
 * Creates an OkHttp builder from the network middleware's client factory and chooses its SSL
 * socket factory from the SSL setting in the init params. When that setting is enabled it uses the
 * SslUtils factory; otherwise it uses a fresh "SSL" context with default trust. Callers finish the
 * builder with build().
 */
package app.logupload;

import velvara.params.VelvaraParams;

import app.core.SslUtils;

import com.kwai.middleware.azeroth.network.NetworkExecutors;

import initparams.InitParams;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

public class HttpClientFactory {
    public static OkHttpClient.Builder createBuilder() {
        ThreadPoolExecutor executor = NetworkExecutors.executor;
        OkHttpClient.Builder builder = new NetworkExecutors.ClientFactory("velvara").newBuilder();

        SSLSocketFactory socketFactory = null;
        boolean useSSL = ((InitParams.Impl) VelvaraParams.SingletonHolder.instance.getInitParams()).getSslConfig().isEnabled();
        if (useSSL) {
            socketFactory = SslUtils.createSocketFactory();
        } else {
            try {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                // Null trust managers keep the platform's default certificate validation
                sslContext.init(null, null, new SecureRandom());
                socketFactory = sslContext.getSocketFactory();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }
        // With a null factory, the builder keeps whatever socket factory it already had.
        if (socketFactory != null) {
            builder.sslSocketFactory(socketFactory);
        }

        return builder;
    }
}
