/*
 * Preview listener that also receives a per-frame callback carrying the stream parameters.
 */
package camera.capture;

import com.kwai.camerasdk.models.StreamParams;
import com.kwai.camerasdk.videoCapture.CapturePreviewListener;

public interface FrameCallbackListener extends CapturePreviewListener{
	void onFrame(StreamParams dropFrames);
}
