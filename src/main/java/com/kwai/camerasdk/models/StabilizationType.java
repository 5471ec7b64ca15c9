package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code com.kwai.camerasdk.models.StabilizationType}
 */
public enum StabilizationType
        implements Internal.EnumLite {
    /**
     * <code>kStabilizationTypeNone = 0;</code>
     */
    kStabilizationTypeNone(0),
    /**
     * <code>kStabilizationTypeSystemOIS = 1;</code>
     */
    kStabilizationTypeSystemOIS(1),
    /**
     * <code>kStabilizationTypeSystemEIS = 2;</code>
     */
    kStabilizationTypeSystemEIS(2),
    /**
     * <code>kStabilizationTypeSystemBothOISAndEIS = 3;</code>
     */
    kStabilizationTypeSystemBothOISAndEIS(3),
    /**
     * <code>kStabilizationTypeVendorOIS = 4;</code>
     */
    kStabilizationTypeVendorOIS(4),
    /**
     * <code>kStabilizationTypeVendorEIS = 5;</code>
     */
    kStabilizationTypeVendorEIS(5),
    /**
     * <code>kStabilizationTypeVendorBothOISAndEIS = 6;</code>
     */
    kStabilizationTypeVendorBothOISAndEIS(6),
    /**
     * <code>kStabilizationTypeVendorSuperEIS = 7;</code>
     */
    kStabilizationTypeVendorSuperEIS(7),
    /**
     * UNRECOGNIZED stands for wire numbers outside 0 to 7. forNumber never returns it, and
     * getNumber throws on it.
     */
    UNRECOGNIZED(-1);
    /**
     * <code>kStabilizationTypeNone = 0;</code>
     */
    public static final int kStabilizationTypeNone_VALUE = 0;
    /**
     * <code>kStabilizationTypeSystemOIS = 1;</code>
     */
    public static final int kStabilizationTypeSystemOIS_VALUE = 1;
    /**
     * <code>kStabilizationTypeSystemEIS = 2;</code>
     */
    public static final int kStabilizationTypeSystemEIS_VALUE = 2;
    /**
     * <code>kStabilizationTypeSystemBothOISAndEIS = 3;</code>
     */
    public static final int kStabilizationTypeSystemBothOISAndEIS_VALUE = 3;
    /**
     * <code>kStabilizationTypeVendorOIS = 4;</code>
     */
    public static final int kStabilizationTypeVendorOIS_VALUE = 4;
    /**
     * <code>kStabilizationTypeVendorEIS = 5;</code>
     */
    public static final int kStabilizationTypeVendorEIS_VALUE = 5;
    /**
     * <code>kStabilizationTypeVendorBothOISAndEIS = 6;</code>
     */
    public static final int kStabilizationTypeVendorBothOISAndEIS_VALUE = 6;
    /**
     * <code>kStabilizationTypeVendorSuperEIS = 7;</code>
     */
    public static final int kStabilizationTypeVendorSuperEIS_VALUE = 7;
    /**
     * Lookups go through forNumber, so a number with no constant maps to null here.
     */
    private static final Internal.EnumLiteMap<StabilizationType>
            internalValueMap =
            new Internal.EnumLiteMap<StabilizationType>() {
                public StabilizationType findValueByNumber(int number) {
                    return StabilizationType.forNumber(number);
                }
            };
    /**
     * This is the declared wire number. For example, kStabilizationTypeVendorEIS holds 5, matching
     * its _VALUE constant.
     */
    private final int value;

    StabilizationType(int value) {
        this.value = value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static StabilizationType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static StabilizationType forNumber(int value) {
        // Only 0 to 7 map to a constant. Every other number, including -1, returns null, so
        // callers must handle null.
        switch (value) {
            case 0:
                return kStabilizationTypeNone;
            case 1:
                return kStabilizationTypeSystemOIS;
            case 2:
                return kStabilizationTypeSystemEIS;
            case 3:
                return kStabilizationTypeSystemBothOISAndEIS;
            case 4:
                return kStabilizationTypeVendorOIS;
            case 5:
                return kStabilizationTypeVendorEIS;
            case 6:
                return kStabilizationTypeVendorBothOISAndEIS;
            case 7:
                return kStabilizationTypeVendorSuperEIS;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<StabilizationType>
    internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final int getNumber() {
        // This throws for UNRECOGNIZED. Any code that stores getNumber() has to avoid passing it.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
