/*
 * Supplies preset builders for SDK settings and camera capture config. Each factory returns a new
 * builder on every call, so a caller can override fields and build without changing what later
 * calls return. No instance of the class can be made.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.kwai.camerasdk.models.AacProfile;
import com.kwai.camerasdk.models.ApplyStage;
import com.kwai.camerasdk.models.AudioEncoderType;
import com.kwai.camerasdk.models.CameraApiType;
import com.kwai.camerasdk.models.CameraConfig;
import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.models.DownSamplerType;
import com.kwai.camerasdk.models.EdgeMode;
import com.kwai.camerasdk.models.GLSyncTestResult;
import com.kwai.camerasdk.models.SdkSettings;
import com.kwai.camerasdk.models.StabilizationMode;
import com.kwai.camerasdk.models.VideoResolution;

@Keep
public class DaenerysConfigBuilder {
	private static final float MIN_FACE_SIZE_RATIO = 0.277f;

	/**
	 * Private, so the class serves only as a holder for the static factories.
	 */
	private DaenerysConfigBuilder() {}

	/**
	 * Gives each SdkSettings option named below a fixed value, mixing booleans, ints, a float and
	 * enum values. Options not set here keep whatever a fresh builder starts with. Callers can
	 * change any of them on the returned builder before building.
	 */
	public static SdkSettings.Builder defaultBuilder() {
		SdkSettings.Builder builder = SdkSettings.newBuilder();
		builder.setOption12(true);
		builder.setOption25(true);
		builder.setOption24(0.5f);
		builder.setOption4(VideoResolution.k360P);
		builder.setOption11(30);
		builder.setOption2(30);
		builder.setOption8(20);
		builder.setOption13(10000);
		builder.setOption20(44100);
		builder.setOption16(1);
		builder.setOption15(2);
		builder.setOption14(192);
		builder.setOption19(AacProfile.kAacLow);
		builder.setOption17(AudioEncoderType.kFdkAac);
		// 20 * 1000 evaluates to 20000.
		builder.setOption18(20 * 1000);
		builder.setOption3(true);
		builder.setOption38(199);
		builder.setOption39(GLSyncTestResult.kGLSyncNotTested);
		builder.setOption26(false);
		builder.setOption32(true);
		builder.setOption5(false);
		builder.setOption37(false);
		builder.setOption1(16);
		builder.setOption10(false);
		builder.setOption36(false);
		builder.setOption21(false);
		builder.setOption27(true);
		builder.setOption29(false);
		builder.setOption28(false);
		builder.setOption33(false);
		builder.setOption9(0);
		builder.setOption6(false);
		builder.setOption7(false);
		builder.setOption35(false);
		builder.setOption31(false);
		builder.setOption34(false);
		builder.setOption30(false);
		builder.setOption23(DownSamplerType.kDownSamplerTypeUnknow);
		builder.setOption22(ApplyStage.kApplyStageNone);
		return builder;
	}

	/**
	 * Presets a CameraConfig builder. Width and height are 1280 by 1280, the frame rate field is
	 * 360 and the bitrate field is 720. Flip and mirror are on, torch, HDR, denoise and audio
	 * recording are off, and the hardware encoder and mute are on.
	 */
	public static CameraConfig.Builder defaultCaptureConfigBuilder() {
		CameraConfig.Builder cameraConfig = CameraConfig.newBuilder();
		cameraConfig.setFocusMode(CameraApiType.kAndroidCameraAuto);
		cameraConfig.setSharpen(false);
		cameraConfig.setZoomLevel(30);
		cameraConfig.setExposureMode(0);
		cameraConfig.setEnabled(true);
		cameraConfig.setBufferCount(0);
		cameraConfig.setQueueDepth(0);
		cameraConfig.setBitrate(720);
		cameraConfig.setWidth(1280);
		cameraConfig.setHeight(1280);
		cameraConfig.setFrameRate(360);
		cameraConfig.setReservedA(44100);
		cameraConfig.setReservedE(1);
		cameraConfig.setReservedD(2);
		cameraConfig.setFlipHorizontal(true);
		cameraConfig.setDenoise(false);
		cameraConfig.setTorch(false);
		cameraConfig.setAutoFocus(false);
		cameraConfig.setHdrEnabled(false);
		cameraConfig.setVideoStabilization(StabilizationMode.kStabilizationModeOff);
		cameraConfig.setPreviewStabilization(StabilizationMode.kStabilizationModeOff);
		cameraConfig.setFlashMode(CameraStreamType.kCameraPreviewStream);
		cameraConfig.setWhiteBalanceMode(CameraStreamType.kCameraPreviewStream);
		cameraConfig.setMirror(true);
		cameraConfig.setNoiseReduction(EdgeMode.kEdgeModeDefault);
		cameraConfig.setLockAeAwb(false);
		// ReservedG and ReservedB take 5000 and 2000. The other Reserved fields take enum values
		// or small ints.
		cameraConfig.setReservedG(5000);
		cameraConfig.setReservedB(2000);
		cameraConfig.setAutoExposureLockFlag(false);
		// ReservedF and ReservedC are given the same wide-angle device type.
		cameraConfig.setReservedF(CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera);
		cameraConfig.setReservedC(CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera);
		cameraConfig.setRecordAudio(false);
		cameraConfig.setUseHardwareEncoder(true);
		cameraConfig.setHdrMode(CameraOutputDataType.kCameraOutputDataTypeYuv);
		cameraConfig.setMute(true);
		cameraConfig.setLockFocus(false);
		cameraConfig.setFastCapture(false);
		return cameraConfig;
	}
}
