// Stand-in for the Obiwan log SDK's KwaiUploadLogListener: an upload listener without progress.
package com.kwai.logger;

public abstract class KwaiUploadLogListener implements KwaiUploadListener {
    @Override
    public void onProgress(long current, long max) {
    }
}
