/*
 * Declares a preview-stream surface listener type with no members of its own.
 */
package app.camera.controls;

import preview.PreviewStream;

public class FrameListener implements PreviewStream.SurfaceListener {
}
