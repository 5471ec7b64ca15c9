/*
 * Upload callback that, on onUploadRetry, either reposts the whole upload after a delay or gives
 * up with RESPONSE_HTTP_ERROR, depending on the retry flag fixed at construction. It keeps no
 * count: each repost goes through DispatchTask, which starts a fresh RetryCounter.
 */
package fileupload;

import com.kwai.logger.BaseConfigurator;
import com.kwai.logger.upload.FileTransferListener;

import java.util.concurrent.TimeUnit;

import app.logger.MyLog;
import executor.WorkerHandlerThread;
import app.share3.TransferCallback;
import logger.UploadInfo;

// 重试上传任务
public final class  RetryUploadTask  extends TransferCallback  {

	/**
	 * When true, every onUploadRetry schedules another attempt; when false, the first one ends the
	 * upload.
	 */
	public final boolean retry;
	public final String filePath;
	public final UploadInfo info;
	public final String fileExtend;
	public final String system;
	public final FileTransferListener listener;

	public RetryUploadTask(FileTransferListener transferListener, boolean retry, String filePath, UploadInfo info, String fileExtend, String system, FileTransferListener listener) {
		super(transferListener);
		this.retry = retry;
		this.filePath = filePath;
		this.info = info;
		this.fileExtend = fileExtend;
		this.system = system;
		this.listener = listener;
	}

	@Override
	public void onUploadRetry() {
		if (this.retry) {
			MyLog.error(new StringBuilder().append("upload file ").append(this.filePath).append(" retry start.").toString());
			UploadInfo uploadInfo = this.info;
			String path = this.filePath;
			String extend = this.fileExtend;
			String sys = this.system;
			FileTransferListener transferListener = this.listener;
			// retryDelay is in seconds and converted to milliseconds, so a retryDelay of 3 posts
			// the task 3000 ms later.
			WorkerHandlerThread.postDelayed(new DispatchTask(uploadInfo, path, extend, sys, transferListener), TimeUnit.MILLISECONDS.convert(BaseConfigurator.config.retryDelay, TimeUnit.SECONDS));
		} else {
			MyLog.error(new StringBuilder().append("upload file ").append(this.filePath).append(" failed.").toString());
			if (this.listener != null) {
				FileTransferListener transferListener = this.listener;
				ErrorCode errorCode = ErrorCode.RESPONSE_HTTP_ERROR;
				transferListener.onFailure(errorCode.getErrCode(), errorCode.getErrMsg());
			}
		}
	}

}
