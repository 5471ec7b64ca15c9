/*
 * Converts between the two trigger modes and wire numbers 0 and 1 for the protobuf lite runtime.
 * forNumber, the runtime's value map and getNumber translate in both directions.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum TriggerMode implements Internal.EnumLite {
    kTriggerModeAlways(0),
    kTriggerModeRequested(1),
    UNRECOGNIZED(-1);
    
    public static final int kTriggerModeAlways_VALUE = 0;
    public static final int kTriggerModeRequested_VALUE = 1;
    private static final Internal.EnumLiteMap<TriggerMode> internalValueMap = new Internal.EnumLiteMap<TriggerMode>() {
        // Forwards to forNumber, so the runtime sees null for any number other than 0 or 1.
        public TriggerMode findValueByNumber(int number) {
            return TriggerMode.forNumber(number);
        }
    };
    private final int value;

    private TriggerMode(int number) {
        this.value = number;
    }

    @Deprecated
    public static TriggerMode valueOf(int number) {
        return forNumber(number);
    }

    /**
     * 0 and 1 map to constants. Any other number, for example 2 or -1, returns null rather than
     * UNRECOGNIZED.
     */
    public static TriggerMode forNumber(int number) {
        if (number == 0) {
            return kTriggerModeAlways;
        }
        if (number != 1) {
            return null;
        }
        return kTriggerModeRequested;
    }

    public static Internal.EnumLiteMap<TriggerMode> internalGetValueMap() {
        return internalValueMap;
    }

    public final int getNumber() {
        // UNRECOGNIZED has no number, so asking for it throws IllegalArgumentException.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
