/*
 * A FileFilter whose test is fixed by the int kind. The shared instances cover kind 0
 * (generalFilter) and kind 2 (directoryFilter).
 */
package app.storage2;


import java.io.File;
import java.io.FileFilter;

/**
 * Kind 0 and 1 skip reserved cache folders by name; any other kind accepts directories only.
 */
public final class CacheDirFilter implements FileFilter {
    public static final CacheDirFilter generalFilter = new CacheDirFilter(0);
    public static final CacheDirFilter directoryFilter = new CacheDirFilter(2);
    public final int kind;

    public CacheDirFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        int currentKind = this.kind;
        boolean accepted = false;
        // Name checks use exact, case-sensitive equals. Kinds 0 and 1 accept plain files and
        // directories alike, rejecting only the listed names. For example, "a.txt" passes kinds 0
        // and 1 but fails kind 2 because it is not a directory, while ".busy" fails kinds 0 and 1.
        if (currentKind != 0) {
            if (currentKind == 1) {
                if (!".warmup".equals(file.getName()) && !".awesome_cache".equals(file.getName()) && !".busy".equals(file.getName())) {
                    accepted = true;
                }
                return accepted;
            }
            return file.isDirectory();
        } else if (!".warmup".equals(file.getName()) && !".hodor".equals(file.getName()) && !".busy".equals(file.getName()) && !".game_apk_cache".equals(file.getName())) {
            return true;
        } else {
            return false;
        }
    }
}
