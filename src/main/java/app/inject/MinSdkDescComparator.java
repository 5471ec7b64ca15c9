/*
 * Sorts VersionedBinding objects by minSdk, highest first. Comparing minSdk 26 with 21 returns 21
 * - 26 = -5, so 26 comes first.
 */
package app.inject;

import java.util.Comparator;

public final class MinSdkDescComparator implements Comparator {

    public static final MinSdkDescComparator INSTANCE = new MinSdkDescComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        VersionedBinding left = (VersionedBinding) o1;
        VersionedBinding right = (VersionedBinding) o2;
        return right.minSdk - left.minSdk;
    }
}
