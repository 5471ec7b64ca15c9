/*
 * Header sizes for NanoFrameEncoder frames: FRAME_LENGTH = 3 + 1 + 8 + 4 = 16 bytes.
 */
package app.proto;

public class FrameConstants {
    public static final byte[] MAGIC_BYTES = new byte[]{26, 43, 60};
    public static final int FRAME_LENGTH = MAGIC_BYTES.length + 1 + 8 + 4;

}
