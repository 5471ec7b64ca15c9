/*
 * Unchecked camera SDK errors. Each nested subclass builds its message from a fixed label,
 * followed by the caller's text where it takes one. All but IllegalStateException also log a
 * warning under the tag KSCameraSDKException when constructed, so the warning appears even if the
 * exception is never thrown.
 */
package com.kwai.camerasdk;


import com.kwai.camerasdk.log.Log;

public abstract class KSCameraSDKException extends RuntimeException {

	public KSCameraSDKException(String message) {
		super(message);
	}

	/**
	 * Shares its simple name with java.lang.IllegalStateException, so code that imports this
	 * nested class must qualify one of the two to use both.
	 */
	public static class IllegalStateException extends KSCameraSDKException {
		public IllegalStateException() {
			super("IllegalStateException");
		}

		public IllegalStateException(String message) {
			super("IllegalStateException: " + message);
		}
	}

	public static class NoPermissionException extends KSCameraSDKException {

		public NoPermissionException() {
			super("No Permission");
			Log.w("KSCameraSDKException", "NoPermissionException");
		}
	}

	public static class InvalidActivityException extends KSCameraSDKException {

		public InvalidActivityException() {
			super("Invalid Activity");
			Log.w("KSCameraSDKException", "InvalidActivityException");
		}
	}

	public static class SetCaptureRequestFailedException extends KSCameraSDKException {

		public SetCaptureRequestFailedException(String message) {
			super("SetCaptureRequest failed: " + message);
			Log.w("KSCameraSDKException", "SetCaptureRequestFailedException: " + message);
		}
	}

	public static class CreateCaptureRequestFailedException extends KSCameraSDKException {

		public CreateCaptureRequestFailedException(String message) {
			super("CreateCaptureRequest failed: " + message);
			Log.w("KSCameraSDKException", "CreateCaptureRequestFailedException: " + message);
		}
	}

	public static class InvalidDataException extends KSCameraSDKException {
		public InvalidDataException(String message) {
			super("FileNotFoundException: " + message);
			Log.w("KSCameraSDKException", "InvalidDataException: " + message);
		}
	}

}
