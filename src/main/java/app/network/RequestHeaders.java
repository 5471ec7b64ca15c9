package app.network;

import okhttp3.Request;

public final class RequestHeaders {
    private RequestHeaders() {
    }

    /** Returns a copy of the request with the header set, replacing any earlier value. */
    public static Request withHeader(Request request, String name, String value) {
        if (request == null || name == null || value == null) {
            return request;
        }
        return request.newBuilder().header(name, value).build();
    }
}
