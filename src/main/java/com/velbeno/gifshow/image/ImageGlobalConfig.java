package com.velbeno.gifshow.image;

/**
 * The image configuration the image manager was initialised with, for code that has no access
 * to the pipeline's builder.
 */
public final class ImageGlobalConfig {
    public static ImageConfig config;

    private ImageGlobalConfig() {
    }
}
