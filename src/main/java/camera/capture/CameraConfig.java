/*
 * Mutable holder for camera capture settings. The constructor copies its arguments into public
 * fields that later code reads directly.
 */
package camera.capture;

import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.EdgeMode;
import com.kwai.camerasdk.models.StabilizationMode;
import com.kwai.camerasdk.render.OpengGL.EglBase;

public class CameraConfig {
	public boolean frontFacing;
	public boolean mirrored;
	public int width;
	public int height;
	public boolean stabilized;
	public boolean autoFocus;
	public boolean torchEnabled;
	/**
	 * Field names and types do not line up here and below. cameraModel holds a stream type,
	 * cameraType a stabilization mode, previewSize an edge mode and exposureConfig an output data
	 * type, so read them by type, not by name.
	 */
	public CameraStreamType cameraModel;
	public StabilizationMode cameraType;
	public boolean hdrEnabled;
	public boolean denoiseEnabled;
	public boolean faceBeauty;
	public boolean zoomEnabled;
	public EdgeMode previewSize;
	public boolean flashAuto;
	public boolean fixedFocus;
	public EglBase.Context eglContext;
	public boolean recordAudio;
	public CameraOutputDataType exposureConfig;

	/**
	 * Set from the constructor's monitorEnabled argument; no parameter is named soundEnabled.
	 */
	public boolean soundEnabled;
	public boolean stereoEnabled;

	/**
	 * Arguments are positional and most are boolean, so a swapped pair still compiles. Callers
	 * must match this order exactly.
	 */
	public CameraConfig(boolean frontFacing, boolean mirrored, int width, int height,
						boolean stabilized, boolean autoFocus, boolean torchEnabled,
						CameraStreamType cameraModel, StabilizationMode cameraType, boolean hdrEnabled,
						boolean denoiseEnabled, boolean faceBeauty, boolean zoomEnabled,
						boolean continuousZoom, EdgeMode previewSize, boolean flashAuto, boolean fixedFocus,
						EglBase.Context eglContext, boolean recordAudio,
						CameraOutputDataType exposureConfig,  boolean monitorEnabled,
						boolean audioAEC, boolean stereoEnabled, boolean usbEnabled, boolean remoteMonitor){
		this.frontFacing = frontFacing;
		this.mirrored = mirrored;
		this.width = width;
		this.height = height;
		this.stabilized = stabilized;
		this.autoFocus = autoFocus;
		this.torchEnabled = torchEnabled;
		this.cameraModel = cameraModel;
		this.cameraType = cameraType;
		this.hdrEnabled = hdrEnabled;
		this.denoiseEnabled = denoiseEnabled;
		this.faceBeauty = faceBeauty;
		this.zoomEnabled = zoomEnabled;
		this.previewSize = previewSize;
		this.flashAuto = flashAuto;
		this.fixedFocus = fixedFocus;
		this.eglContext = eglContext;
		this.recordAudio = recordAudio;
		this.exposureConfig = exposureConfig;
		// The argument named monitorEnabled lands in soundEnabled.
		this.soundEnabled = monitorEnabled;
		this.stereoEnabled = stereoEnabled;
	}
}
