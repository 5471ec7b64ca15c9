package camera.capture;

import com.kwai.camerasdk.models.CameraApiType;

public class CameraTypeMapping {
	/**
	 * Indexed by CameraApiType ordinal and sized from the enum at runtime. Mapped constants hold 1
	 * to 5, and 0 means unmapped.
	 */
	public static final int[] cameraApiTypeIndex = new int[CameraApiType.values().length];

	static {
		// each lookup is guarded in case the constant is missing from the SDK version at runtime
		try {
			cameraApiTypeIndex[CameraApiType.kAndroidCameraVivo.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			cameraApiTypeIndex[CameraApiType.kAndroidCameraUnit.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			cameraApiTypeIndex[CameraApiType.kAndroidCameraKit.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			cameraApiTypeIndex[CameraApiType.kAndroidCamera2.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			cameraApiTypeIndex[CameraApiType.kAndroidCamera1.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
	}
}
