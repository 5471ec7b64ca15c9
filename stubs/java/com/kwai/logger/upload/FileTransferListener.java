// Stand-in for the maker's logger SDK (Obiwan) listener of one file upload.
package com.kwai.logger.upload;

public interface FileTransferListener {
    void onSuccess(String fileKey);

    void onFailure(int code, String reason);

    void onProgress(long current, long total);
}
