package decode;

/**
 * How one image decode went: format, time taken and resulting bitmap size.
 */
public class DecodeProfile {
    public final String imageFormat;
    public final long elapsedTime;
    public final String bitmapSize;

    public DecodeProfile(String imageFormat, long elapsedTime, String bitmapSize) {
        this.imageFormat = imageFormat;
        this.elapsedTime = elapsedTime;
        this.bitmapSize = bitmapSize;
    }

    @Override
    public String toString() {
        return "DecodeProfile{imageFormat='" + imageFormat + "', elapsedTime=" + elapsedTime
                + ", bitmapSize='" + bitmapSize + "'}";
    }
}
