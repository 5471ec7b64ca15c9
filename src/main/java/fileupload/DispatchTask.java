/*
 * Packs the arguments of one of two deferred calls into a Runnable, so they can be posted to a
 * worker thread and made later. The constructor chosen sets kind, and run casts the five Object
 * fields back to the types that constructor took. Kind 0 starts a file upload through
 * FileUploader.startUpload, and kind 1 asks PushOriginStrategy to start a push.
 */
package fileupload;

import com.kwai.logger.BaseConfigurator;
import com.kwai.logger.upload.FileTransferListener;
import com.kwai.video.ksmedialivekit.PushDestinationStrategy;
import com.kwai.video.ksmedialivekit.PushOriginStrategy;
import com.kwai.video.ksmedialivekit.network.NetworkRequester;

import app.util.RetryCounter;
import app.video.AryaConfigProvider;
import logger.UploadInfo;

public final class  DispatchTask  implements Runnable  {

	public final int kind;
	/**
	 * Which type each of these holds depends on kind, and the casts in run rely on the
	 * constructor's argument order, so reordering either side fails with a ClassCastException.
	 */
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;
	public final Object fifth;

	public DispatchTask(PushOriginStrategy strategy, NetworkRequester requester, AryaConfigProvider configProvider, PushDestinationStrategy.PushDelegate delegate, NetworkRequester.Listener requestListener) {
		this.kind = 1;
		this.first = strategy;
		this.second = requester;
		this.third = configProvider;
		this.fourth = delegate;
		this.fifth = requestListener;
	}

	public DispatchTask(UploadInfo info, String filePath, String fileExtend, String system, FileTransferListener listener) {
		this.kind = 0;
		this.first = info;
		this.second = filePath;
		this.third = fileExtend;
		this.fourth = system;
		this.fifth = listener;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				// Each upload dispatched here starts with a fresh retry budget of
				// BaseConfigurator.config.retryCount.
				FileUploader.startUpload((UploadInfo)this.first, (String)this.second, (String)this.third, (String)this.fourth, new RetryCounter<>(BaseConfigurator.config.retryCount, 4), (FileTransferListener)this.fifth);
				return;
			default:
				PushOriginStrategy.requestStartPush((PushOriginStrategy)this.first, (NetworkRequester)this.second, (AryaConfigProvider)this.third, (PushDestinationStrategy.PushDelegate)this.fourth, (NetworkRequester.Listener)this.fifth);
		}
	}
}
