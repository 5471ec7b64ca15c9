// Stand-in for the Obiwan log SDK's upload listener (com.kwai.logger.KwaiUploadListener).
package com.kwai.logger;

/** Progress and result of one log upload. */
public interface KwaiUploadListener {
    void onSuccess();

    void onFailure(int code, String msg);

    void onProgress(long current, long max);
}
