/*
 * Checks a requested audio processor version against one built-in version string and loads native
 * libraries through a caller-supplied loader only when the major and minor parts agree. A mismatch
 * throws before any library is loaded.
 */
package audio;


public class AudioProcessorLoader {
    private static final String SUPPORTED_AUDIO_VER = "v4.4.1.3";

    /**
     * Lets the caller decide how a library name is actually loaded.
     */
    public interface LibraryLoader {
        void loadLibrary(String name);
    }

    public static void loadLibraries(String audioProcessorVersion, boolean require, LibraryLoader loader) {
        boolean isMismatched = false;
        if (audioProcessorVersion == null || audioProcessorVersion.isEmpty()) {
            isMismatched = true;
        } else {
            String[] currentParts = audioProcessorVersion.split("\\.");
            String[] supportedParts = SUPPORTED_AUDIO_VER.split("\\.");
            if (currentParts.length < 2 || supportedParts.length < 2 || !currentParts[0].equals(supportedParts[0]) || !currentParts[1].equals(supportedParts[1])) {
                isMismatched = true;
            }
        }
        if (isMismatched) {
            throw new RuntimeException("Wrong AudioProcessor version. Contact library's owner. Check if AudioProcessor's commit matches AudioProcessor's. distributed version: v4.4.1.3+, requested version: " + audioProcessorVersion);
        }
        // The base library always loads first. The two extra libraries load only when require is
        // true, and in this order.
        loader.loadLibrary("ksaudioprocesslib");
        if (require) {
            loader.loadLibrary("tensorflow-lite");
            loader.loadLibrary("ksaudioprocesslib-dl");
        }
    }
}
