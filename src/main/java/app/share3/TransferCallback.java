package app.share3;

import com.kwai.logger.upload.FileTransferListener;

/**
 * Outcome of one file transfer. By default each outcome is handed on to the delegate listener;
 * subclasses add retries and reporting.
 */
public abstract class TransferCallback {
    public final Object delegate;

    public TransferCallback(FileTransferListener delegate) {
        this.delegate = delegate;
    }

    public void onUploadProgress(long current, long total) {
        if (delegate != null) {
            ((FileTransferListener) delegate).onProgress(current, total);
        }
    }

    public void onUploadSuccess(String uploadToken) {
        if (delegate != null) {
            ((FileTransferListener) delegate).onSuccess(uploadToken);
        }
    }

    public void onUploadError(int errCode, String errMsg) {
        if (delegate != null) {
            ((FileTransferListener) delegate).onFailure(errCode, errMsg);
        }
    }

    public void onUploadRetry() {
    }
}
