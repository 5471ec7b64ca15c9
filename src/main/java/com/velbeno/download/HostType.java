package com.velbeno.download;

/**
 * Kinds of download host. NONE as a focus means no host has taken the network.
 */
public final class HostType {
    public static final int NONE = 0;
    public static final int CDN = 1;
    public static final int API = 2;

    private HostType() {
    }

    public static boolean hasFocusTaken(int focus) {
        return focus != NONE;
    }

    public static boolean isFocusMatch(int focus, int hostType) {
        return focus == hostType;
    }

    public static String getReadableHostType(int hostType) {
        switch (hostType) {
            case NONE:
                return "NONE";
            case CDN:
                return "CDN";
            case API:
                return "API";
            default:
                return "UNKNOWN(" + hostType + ")";
        }
    }
}
