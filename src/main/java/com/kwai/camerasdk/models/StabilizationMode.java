package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code com.kwai.camerasdk.models.StabilizationMode}
 */
public enum StabilizationMode
        implements Internal.EnumLite {
    /**
     * <code>kStabilizationModeOff = 0;</code>
     */
    kStabilizationModeOff(0),
    /**
     * <code>kStabilizationModeStandard = 1;</code>
     */
    kStabilizationModeStandard(1),
    /**
     * <code>kStabilizationModeCinematic = 2;</code>
     */
    kStabilizationModeCinematic(2),
    /**
     * <code>kStabilizationModeAuto = 3;</code>
     */
    kStabilizationModeAuto(3),
    /**
     * <code>kStabilizationModeEIS = 4;</code>
     */
    kStabilizationModeEIS(4),
    /**
     * <code>kStabilizationModeOIS = 5;</code>
     */
    kStabilizationModeOIS(5),
    /**
     * <code>kStabilizationModeSuperEIS = 6;</code>
     */
    kStabilizationModeSuperEIS(6),
    /**
     * <code>kStabilizationModeProSuperEIS = 7;</code>
     */
    kStabilizationModeProSuperEIS(7),
    /**
     * UNRECOGNIZED stands for wire numbers outside 0 to 7. forNumber never returns it, and
     * getNumber throws on it.
     */
    UNRECOGNIZED(-1);
    /**
     * <code>kStabilizationModeOff = 0;</code>
     */
    public static final int kStabilizationModeOff_VALUE = 0;
    /**
     * <code>kStabilizationModeStandard = 1;</code>
     */
    public static final int kStabilizationModeStandard_VALUE = 1;
    /**
     * <code>kStabilizationModeCinematic = 2;</code>
     */
    public static final int kStabilizationModeCinematic_VALUE = 2;
    /**
     * <code>kStabilizationModeAuto = 3;</code>
     */
    public static final int kStabilizationModeAuto_VALUE = 3;
    /**
     * <code>kStabilizationModeEIS = 4;</code>
     */
    public static final int kStabilizationModeEIS_VALUE = 4;
    /**
     * <code>kStabilizationModeOIS = 5;</code>
     */
    public static final int kStabilizationModeOIS_VALUE = 5;
    /**
     * <code>kStabilizationModeSuperEIS = 6;</code>
     */
    public static final int kStabilizationModeSuperEIS_VALUE = 6;
    /**
     * <code>kStabilizationModeProSuperEIS = 7;</code>
     */
    public static final int kStabilizationModeProSuperEIS_VALUE = 7;
    /**
     * This delegates to forNumber, so numbers without a constant map to null rather than
     * UNRECOGNIZED.
     */
    private static final Internal.EnumLiteMap<StabilizationMode>
            internalValueMap =
            new Internal.EnumLiteMap<StabilizationMode>() {
                public StabilizationMode findValueByNumber(int number) {
                    return StabilizationMode.forNumber(number);
                }
            };
    private final int value;

    /**
     * Each constant keeps the wire number it was declared with. The _VALUE constants above must
     * stay equal to these.
     */
    StabilizationMode(int value) {
        this.value = value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static StabilizationMode valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static StabilizationMode forNumber(int value) {
        // Only 0 to 7 map to a constant. Any other number, including -1 and negatives, returns
        // null.
        switch (value) {
            case 0:
                return kStabilizationModeOff;
            case 1:
                return kStabilizationModeStandard;
            case 2:
                return kStabilizationModeCinematic;
            case 3:
                return kStabilizationModeAuto;
            case 4:
                return kStabilizationModeEIS;
            case 5:
                return kStabilizationModeOIS;
            case 6:
                return kStabilizationModeSuperEIS;
            case 7:
                return kStabilizationModeProSuperEIS;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<StabilizationMode>
    internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final int getNumber() {
        // This throws for UNRECOGNIZED, which is why CameraConfig's stabilization setters fail on
        // it before storing.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
