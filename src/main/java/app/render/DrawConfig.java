/*
 * Holds mutable draw settings read by the renderer: layout, viewport width and height (zero until
 * resized) and the GlDrawer; loading the class first runs NativeLibLoader.load().
 */
package app.render;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.render.GlDrawer;

import app.loader.NativeLibLoader;

/**
 * Draw settings: layout, viewport size and GL drawer.
 */
public class DrawConfig {
    public DisplayLayout layout = DisplayLayout.FIX_WIDTH_HEIGHT;
    public int width = 0;
    public int height = 0;

    public GlDrawer drawer = new GlDrawer();

    static {
        NativeLibLoader.load();
    }
}
