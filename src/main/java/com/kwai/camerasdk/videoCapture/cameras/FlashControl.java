/*
 * Common interface for reading and setting a camera's flash: current mode, available modes,
 * whether a flash exists, and reset.
 */
package com.kwai.camerasdk.videoCapture.cameras;

public interface FlashControl {
    enum FlashMode {
        FLASH_MODE_OFF,
        FLASH_MODE_ON,
        FLASH_MODE_TORCH,
        FLASH_MODE_AUTO,
        FLASH_MODE_RED_EYE
    }

    @c.a_2
    FlashMode getFlashMode();

    @c.a_2
    FlashMode[] getSupportedFlashModes();

    /**
     * 是否有闪光灯
     */
    @c.a_2
    boolean hasFlash();

    void reset();

    void setFlashMode(@c.a_2 FlashMode flashMode);
}
