// Stand-in for the Azeroth middleware's API requester (com.kwai.middleware.azeroth.network): the
// base URL of one middleware server, the HTTP client and the pool that requests run on.
package com.kwai.middleware.azeroth.network;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

public class ApiRequester {
    public final String baseUrl;
    public final OkHttpClient client;
    public final Executor executor;

    public ApiRequester(String baseUrl, OkHttpClient client, Executor executor) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.executor = executor;
    }
}
