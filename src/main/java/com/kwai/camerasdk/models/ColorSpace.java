package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code com.kwai.camerasdk.models.ColorSpace}
 */
public enum ColorSpace
        implements Internal.EnumLite {
    /**
     * <code>kBt601VideoRange = 0;</code>
     */
    kBt601VideoRange(0),
    /**
     * <code>kBt601FullRange = 1;</code>
     */
    kBt601FullRange(1),
    /**
     * <code>kBt709VideoRange = 2;</code>
     */
    kBt709VideoRange(2),
    /**
     * <code>kBt709FullRange = 3;</code>
     */
    kBt709FullRange(3),
    /**
     * <code>kBt2020VideoRange = 4;</code>
     */
    kBt2020VideoRange(4),
    /**
     * <code>kBt2020FullRange = 5;</code>
     */
    kBt2020FullRange(5),
    /**
     * <code>kColorSpaceUnknown = 6;</code>
     */
    kColorSpaceUnknown(6),
    /**
     * UNRECOGNIZED stands for wire numbers this enum does not list. forNumber has no case for -1,
     * so lookup never returns it, and getNumber throws on it.
     */
    UNRECOGNIZED(-1);
    /**
     * <code>kBt601VideoRange = 0;</code>
     */
    public static final int kBt601VideoRange_VALUE = 0;
    /**
     * <code>kBt601FullRange = 1;</code>
     */
    public static final int kBt601FullRange_VALUE = 1;
    /**
     * <code>kBt709VideoRange = 2;</code>
     */
    public static final int kBt709VideoRange_VALUE = 2;
    /**
     * <code>kBt709FullRange = 3;</code>
     */
    public static final int kBt709FullRange_VALUE = 3;
    /**
     * <code>kBt2020VideoRange = 4;</code>
     */
    public static final int kBt2020VideoRange_VALUE = 4;
    /**
     * <code>kBt2020FullRange = 5;</code>
     */
    public static final int kBt2020FullRange_VALUE = 5;
    /**
     * <code>kColorSpaceUnknown = 6;</code>
     */
    public static final int kColorSpaceUnknown_VALUE = 6;
    /**
     * Lookups go through forNumber, so any number outside 0 to 6 maps to null here as well.
     */
    private static final Internal.EnumLiteMap<ColorSpace>
            internalValueMap =
            new Internal.EnumLiteMap<ColorSpace>() {
                public ColorSpace findValueByNumber(int number) {
                    return ColorSpace.forNumber(number);
                }
            };
    private final int value;

    ColorSpace(int value) {
        this.value = value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ColorSpace valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ColorSpace forNumber(int value) {
        // Only 0 to 6 map to a constant. Every other number, including -1, gives null rather than
        // UNRECOGNIZED, so callers must handle null.
        switch (value) {
            case 0:
                return kBt601VideoRange;
            case 1:
                return kBt601FullRange;
            case 2:
                return kBt709VideoRange;
            case 3:
                return kBt709FullRange;
            case 4:
                return kBt2020VideoRange;
            case 5:
                return kBt2020FullRange;
            case 6:
                return kColorSpaceUnknown;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ColorSpace>
    internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final int getNumber() {
        // This throws for UNRECOGNIZED, so a setter that stores getNumber() fails before it writes
        // anything.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
