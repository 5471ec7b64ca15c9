/*
 * Capture control contract: start, stop, pause and resume capture, set flash and mute, and query
 * busy, recording, mirrored and previewing state.
 */
package camera.capture;

public interface CameraControl {
	void pauseCapture();
	void resumeCapture();
	void startCapture();
	void stopCapture();

	void setFlashMode(boolean flashOn);
	boolean isBusy();
	boolean isRecording();
	boolean isMirrored();
	boolean isPreviewing();
	void setMuted(boolean mute);
}
