/*
 * Java side of a native media pipeline. A static block loads the native library before any native
 * method runs. Most native methods take a long nativeDaenerys handle first, and through it the
 * pipeline is paused, resumed, given sub-pipelines, GL, audio and external processors, callbacks
 * and render-thread controls. As a FrameSink it receives MediaFrame objects in onFrame, and
 * setMediaCallback logs its arguments and registers a MediaCallback with a frame-rate and size
 * cap.
 */
package com.kwai.camerasdk;

import media.FrameSink;
import media.MediaFrame;

import android.content.res.AssetManager;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.n_2;

import annotations.NonNull;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.log.DaenerysLogObserver;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DownSamplerType;
import com.kwai.camerasdk.video.VideoFrame;

import nativelib.NativeLibLoader;

public class Daenerys implements FrameSink {
	static {
		// Runs once when the class loads, so the native methods below are bound before any caller
		// reaches them.
		NativeLibLoader.load();
	}

	/**
	 * Defaults give console output only, log level 0, no file, at most 3 files with a size cap of
	 * 5 * 1024 * 1024 = 5,242,880, and no observer or native log function pointer.
	 */
	@Keep
	public static class LogParam {
		public int logLevel = 0;
		public boolean isConsoleEnable = true;
		public boolean isFileEnable = false;
		public String filePath;
		public int maxFileSize = 5 * 1024 * 1024;
		public int maxFileNum = 3;
		public DaenerysLogObserver logCb = null;
		public long nativeLogFunctionPtr = 0;
	}

	/**
	 * Two overloads, the second with an extra boolean flag. Both return a long, the same type the
	 * other native methods take as nativeDaenerys.
	 */
	private native long nativeStormBorn(Object log1, Object log2);

	private native long nativeStormBorn(Object log1, Object log2, boolean flag);

	private native void nativeDestroy(long nativeDaenerys);

	private native void nativeInit(long nativeDaenerys, byte[] data, Object log2);

	private native void nativePause(long nativeDaenerys);

	private native void nativeResume(long nativeDaenerys);

	private native void nativeCreateSubPipeline(long nativeDaenerys);

	private native long nativeGetSubPipelineCount(long nativeDaenerys);

	private native long nativeGetMediaRecorder(long nativeDaenerys, int inst);

	private native void nativeSetCameraController(long nativeDaenerys, long nativeVideoSource);

	private native long nativeCreateGlProcessorGroup(long nativeDaenerys);

	/**
	 * Add and remove calls come in pairs keyed by the same processor handle and group id or slot.
	 * The audio pair takes no group.
	 */
	private native void nativeAddGLPreProcessorAtGroup(long nativeDaenerys, long processor, int groupId, boolean isGlobal, boolean begin);

	private native void nativeRemoveGLPreProcessorFromGroup(long nativeDaenerys, long processor, int groupId);

	private native void nativeInsertGLPreProcessorGroupAtSlot(long nativeDaenerys, long processorGroup, int slot);

	private native void nativeRemoveGLPreProcessorGroupAtSlot(long nativeDaenerys, long processorGroup, int slot);

	private native void nativeAddGLPreProcessorGroupAtGroup(long nativeDaenerys, long processorGroup, int groupId, boolean isGlobal, boolean begin);

	private native void nativeRemoveGLPreProcessorGroupFromGroup(long nativeDaenerys, long processorGroup, int groupId);

	private native void nativeAddAudioProcessor(long nativeDaenerys, long processor, boolean begin);

	private native void nativeRemoveAudioProcessor(long nativeDaenerys, long processor);

	private native void nativeAddExternalProcessorAtGroup(long nativeDaenerys, long processor, int groupId, boolean isGlobal, boolean begin);

	private native void nativeRemoveExternalProcessorFromGroup(long nativeDaenerys, long processor, int group);

	private native void nativeSetFaceDetectorContext(long nativeDaenerys, long faceDetectorContext, int type);

	private native void nativeSetBlackImageCheckerCallback(long nativeDaenerys, BlackImageCheckerCallback callback);

	private native void nativeSetSyncRenderThread(long nativeDaenerys, boolean enable);

	private native void nativeSetFrameResolutionLocked(long nativeDaenerys, boolean enable);

	private native void nativeSetTargetFps(long nativeDaenerys, int fps);

	private native void nativeSetFrameRateAdapterCallback(long nativeDaenerys, FrameRateAdapterCallback callback);

	private native void nativeSetLimitedResolutionEnabled(long nativeDaenerys, boolean isLimit);

	private native void nativeSetAssetManager(long nativeDaenerys, AssetManager am);

	private native void nativeSetVideoSourceConverter(long nativeDaenerys, VideoSourceConverter converter);

	private native long nativeGetRenderThread(long nativeDaenerys, int index);

	private native void nativeWaitForSyncRenderThread(long nativeDaenerys, int timeoutMs);

	private native void nativeExecuteRenderThreadRunnable(long nativeDaenerys);

	/**
	 * downSamplerType crosses into native code as the enum's number, not as the enum object.
	 */
	private native void nativeSetMediaCallback(long nativeDaenerys, int fps, int maxWidth, int maxHeight, int downSamplerType, MediaCallback cb);

	private native void nativeReclaimMemory(long nativeDaenerys);

	private native String nativeProbeRuntimeConnection(long nativeDaenerys);

	private native static String nativeGetVersion();

	@Override
	public void onFrame(MediaFrame mediaFrame) {
		// Null frames are ignored. Frames whose mediaType is neither 0 nor 1 also fall through and
		// return.
		if (mediaFrame == null) return;

		// Frames are not handled here: a video (0) or audio (1) frame ends in an exception.
		if (mediaFrame.mediaType() == 0) {
			VideoFrame videoFrame = (VideoFrame) mediaFrame;
			throw null;
		} else if (mediaFrame.mediaType() == 1) {
			AudioFrame audioFrame = (AudioFrame) mediaFrame;
			throw null;
		}
	}

	/**
	 * Logs the arguments under the tag Daenerys, then registers cb with native code. The
	 * down-sampler type is always kDownSamplerTypeUnknow here, and it is passed as its getNumber
	 * value.
	 */
	public void setMediaCallback(int fps, int maxWidth, int maxHeight, @NonNull MediaCallback cb) {
		DownSamplerType type = DownSamplerType.kDownSamplerTypeUnknow;
		Log.i("Daenerys", n_2.a("setMediaCallback fps = ", fps, " maxWidth = ", maxWidth, " maxHeight = ").append(maxHeight).toString());
		nativeSetMediaCallback(0, fps, maxWidth, maxHeight, type.getNumber(), cb);
	}
}
