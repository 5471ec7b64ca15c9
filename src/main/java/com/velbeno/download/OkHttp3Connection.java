/*
 * Adapts OkHttp to liulishuo's connection interface. The engine puts headers and the method on a
 * request builder and calls execute, which builds the request once and runs it synchronously. It
 * then reads the code, headers and body from the stored response, and ending closes the body and
 * clears both. The Creator builds one OkHttpClient and hands it to every connection it makes. With
 * a bandwidth controller, the body stream sleeps after reads to keep the average rate within the
 * limit.
 */
package com.velbeno.download;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.velbeno.download.bandwidth.BandwidthController;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A liulishuo connection over OkHttp. The body stream keeps to the byte rate the bandwidth
 * controller sets for the url.
 */
public class OkHttp3Connection implements FileDownloadConnection {
    private final OkHttpClient mClient;
    private final Request.Builder mRequestBuilder;
    private final String mUrl;
    private final BandwidthController mBandwidthController;
    private Request mRequest;
    private Response mResponse;

    public OkHttp3Connection(String url, OkHttpClient client, BandwidthController bandwidthController) {
        mUrl = url;
        mClient = client;
        mRequestBuilder = new Request.Builder().url(url);
        mBandwidthController = bandwidthController;
    }

    @Override
    public void addHeader(String name, String value) {
        mRequestBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // Returning false tells liulishuo that the resume offset was not applied here, so the
        // library adds its own range header.
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Throws if execute has not run or if ending has already cleared the response.
        if (mResponse == null || mResponse.body() == null) {
            throw new IOException("Please invoke #execute first!");
        }
        InputStream in = mResponse.body().byteStream();
        return mBandwidthController == null ? in : new FilterInputStream(in) {
            private long mStart = System.currentTimeMillis();
            private long mRead;

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int n = super.read(b, off, len);
                if (n > 0) {
                    mRead += n;
                    // The limit is read again on every read, so a change takes effect
                    // mid-download; a zero or negative rate means no pacing.
                    int byteRate = mBandwidthController.getByteRateLimit(mUrl);
                    if (byteRate > 0) {
                        // Pacing uses the average since the stream opened. At 100,000 bytes per
                        // second, 250,000 bytes should take at least 2500 ms, so if 1800 ms have
                        // passed the thread sleeps 700 ms.
                        long expectMs = mRead * 1000L / byteRate;
                        long spent = System.currentTimeMillis() - mStart;
                        if (expectMs > spent) {
                            try {
                                Thread.sleep(expectMs - spent);
                            } catch (InterruptedException e) {
                                // Keeps the interrupt flag set for the downloading thread, and the
                                // read returns its bytes without waiting out the rest of the
                                // delay.
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                }
                return n;
            }
        };
    }

    @Override
    public Map<String, java.util.List<String>> getRequestHeaderFields() {
        // Building the request here fixes it, so headers added after this call are not part of the
        // request that execute sends.
        if (mRequest == null) {
            mRequest = mRequestBuilder.build();
        }
        return mRequest.headers().toMultimap();
    }

    @Override
    public Map<String, java.util.List<String>> getResponseHeaderFields() {
        return mResponse == null ? null : mResponse.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return mResponse == null ? null : mResponse.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) {
        // A null body only suits methods without one, such as GET or HEAD; OkHttp's builder throws
        // for a method that requires a body.
        mRequestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        if (mRequest == null) {
            mRequest = mRequestBuilder.build();
        }
        // Blocks the calling thread until the response headers arrive; the body is read later
        // through getInputStream.
        mResponse = mClient.newCall(mRequest).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (mResponse == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return mResponse.code();
    }

    @Override
    public void ending() {
        // Clearing the request lets the next execute build a fresh one from the builder, which
        // still holds the earlier headers.
        mRequest = null;
        if (mResponse != null && mResponse.body() != null) {
            mResponse.body().close();
        }
        mResponse = null;
    }

    /** Makes connections from one shared client built from the given builder. */
    public static class Creator implements FileDownloadHelper.ConnectionCreator {
        private final OkHttpClient.Builder mBuilder;
        private final BandwidthController mBandwidthController;
        private OkHttpClient mClient;

        public Creator(OkHttpClient.Builder builder, BandwidthController bandwidthController) {
            mBuilder = builder;
            mBandwidthController = bandwidthController;
        }

        @Override
        public synchronized FileDownloadConnection create(String url) throws IOException {
            // The client is built on the first create, under the lock, so every connection from
            // this creator shares one client and its connection pool.
            if (mClient == null) {
                mClient = mBuilder.build();
            }
            return new OkHttp3Connection(url, mClient, mBandwidthController);
        }
    }
}
