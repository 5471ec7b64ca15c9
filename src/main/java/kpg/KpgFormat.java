package kpg;

import com.facebook.imageformat.ImageFormat;

/**
 * The KPG image format and its detector. The KPG signature check belongs to the native codec;
 * without it no image is taken for KPG, so images keep their standard formats.
 */
public final class KpgFormat {
    public static final ImageFormat KPG = new ImageFormat("KPG", "kpg");

    public static final ImageFormat.FormatChecker CHECKER = new ImageFormat.FormatChecker() {
        @Override
        public int getHeaderSize() {
            return 0;
        }

        @Override
        public ImageFormat determineFormat(byte[] headerBytes, int headerSize) {
            return ImageFormat.UNKNOWN;
        }
    };

    private KpgFormat() {
    }
}
