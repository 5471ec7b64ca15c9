// Stand-in for the maker's KSMediaLiveKit network requester (com.kwai.video.ksmedialivekit.network):
// the app supplies the implementation (app.livepush.LiveNetworkRequester); the kit and the push
// steps hand it a Listener for each request's outcome.
package com.kwai.video.ksmedialivekit.network;

import app.live.model.BaseResponse;

public interface NetworkRequester {
    /** Told how one request ended. */
    interface Listener<T extends BaseResponse> {
        void onSuccess(T response);

        void onError(int code, String message);
    }
}
