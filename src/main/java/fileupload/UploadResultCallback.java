/*
 * Upload callback that turns the outcomes of FileUploader.uploadFile into listener calls, failure
 * or success events, and delayed retries. One RetryCounter travels through every attempt.
 * onUploadRetry decrements it and, while the result is not negative, schedules startUpload again
 * with the same counter, so all attempts share one budget. Errors, success and the final give-up
 * each report an event with the retries used, counted as the counter's total minus its remaining
 * value.
 */
package fileupload;

import com.kwai.logger.BaseConfigurator;
import com.kwai.logger.upload.FileTransferListener;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.logger.MyLog;
import executor.WorkerHandlerThread;
import app.obiwan.ObiwanLogCollector;
import app.obiwan.TaskRecord;
import app.share3.TransferCallback;
import app.util.RetryCounter;
import logger.UploadInfo;

public final class  UploadResultCallback  extends TransferCallback  {

	public final String filePath;
	public final RetryCounter retryCounter;
	public final UploadInfo info;
	public final String fileExtend;
	public final String system;
	public final FileTransferListener listener;

	public UploadResultCallback(FileTransferListener transferListener, String filePath, RetryCounter retryCounter, UploadInfo info, String fileExtend, String system, FileTransferListener listener) {
		super(transferListener);
		this.filePath = filePath;
		this.retryCounter = retryCounter;
		this.info = info;
		this.fileExtend = fileExtend;
		this.system = system;
		this.listener = listener;
	}

	@Override
	public void onUploadError(int errCode, String errMsg) {
		// When built by FileUploader.startUpload, the listener given to the superclass constructor
		// and the listener field are the same object.
		if ((FileTransferListener)this.delegate != null) {
			((FileTransferListener)this.delegate).onFailure(errCode, errMsg);
		}

		String eventKey = com.kwai.logger.internal.LogEvent.OBIWAN_DID_UPLOAD_FAILED.getEventKey();
		UploadInfo uploadInfo = this.info;
		String taskId = uploadInfo.taskId;
		String extraInfo = uploadInfo.extra;
		RetryCounter counter = this.retryCounter;
		// The retry count sent is total minus getRemaining(); with a total of 3 and 1 remaining,
		// the event carries retryTimes 2.
		FileUploader.reportUploadEvent(eventKey, taskId, extraInfo, counter.total - counter.getRemaining());
		if (this.listener != null) {
			this.listener.onFailure(errCode, errMsg);
		}
	}

	@Override
	public void onUploadRetry() {
		// The logged count is read before the decrement below.
		MyLog.error(new StringBuilder().append("upload file ").append(this.filePath).append(" retry count down:").append(this.retryCounter.getRemaining()).toString());
		// decrementAndGet runs on every call. A counter holding 1 drops to 0 and still allows a
		// retry, while one holding 0 drops to -1 and ends the upload.
		if (((AtomicInteger) this.retryCounter.counter).decrementAndGet() >= 0) {
			UploadInfo uploadInfo = this.info;
			String path = this.filePath;
			String extend = this.fileExtend;
			String sys = this.system;
			RetryCounter counter = this.retryCounter;
			FileTransferListener transferListener = this.listener;
			// The stats record's retryTimes grows only when a record exists for this taskId.
			TaskRecord task = ObiwanLogCollector.StatsHubInstance.INSTANCE.getRecord(this.info.taskId);
			if (task != null) {
				++task.retryTimes;
			}

			// The lambda captures the same counter object, so the retry it starts draws on this
			// budget.
			Runnable retryRunnable = () -> {
				FileUploader.startUpload(uploadInfo, path, extend, sys, counter, transferListener);
			};
			WorkerHandlerThread.postDelayed(retryRunnable, TimeUnit.MILLISECONDS.convert(BaseConfigurator.config.retryDelay, TimeUnit.SECONDS));
		} else {
			MyLog.error(new StringBuilder().append("upload file ").append(this.filePath).append(" failed.").toString());
			if (this.listener != null) {
				FileTransferListener transferListener = this.listener;
				ErrorCode errorCode = ErrorCode.RESPONSE_HTTP_ERROR;
				transferListener.onFailure(errorCode.getErrCode(), errorCode.getErrMsg());
			}

			String eventKey = com.kwai.logger.internal.LogEvent.OBIWAN_DID_UPLOAD_FAILED.getEventKey();
			UploadInfo uploadInfo = this.info;
			String taskId = uploadInfo.taskId;
			String extraInfo = uploadInfo.extra;
			RetryCounter counter = this.retryCounter;
			FileUploader.reportUploadEvent(eventKey, taskId, extraInfo, counter.total - counter.getRemaining());
		}
	}

	@Override
	public void onUploadSuccess(String uploadToken) {
		if ((FileTransferListener)this.delegate != null) {
			((FileTransferListener)this.delegate).onSuccess(uploadToken);
		}

		String eventKey = com.kwai.logger.internal.LogEvent.OBIWAN_DID_UPLOAD_SUCCEED.getEventKey();
		UploadInfo uploadInfo = this.info;
		String taskId = uploadInfo.taskId;
		String extraInfo = uploadInfo.extra;
		RetryCounter counter = this.retryCounter;
		FileUploader.reportUploadEvent(eventKey, taskId, extraInfo, counter.total - counter.getRemaining());
	}
}
