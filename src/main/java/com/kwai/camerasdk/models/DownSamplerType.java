/*
 * Converts between sampler kinds and fixed wire numbers for the protobuf lite runtime. forNumber
 * turns a number into a constant, internalValueMap hands that same lookup to the runtime, and
 * getNumber turns a constant back into its number. The numbers are not contiguous: 4, 5 and 7 have
 * no constant. UNRECOGNIZED stands for a value read but not known, so it has no usable number.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DownSamplerType implements Internal.EnumLite {
    kDownSamplerTypeUnknow(0),
    kDownSamplerTypeCiLanczos(1),
    kDownSamplerTypeCiBicubic(2),
    kDownSamplerTypeGlLanczos(3),
    kDownSamplerTypeGlLinear(6),
    kDownSamplerTypeYUVNone(8),
    kDownSamplerTypeYUVLinear(9),
    kDownSamplerTypeYUVBilinear(10),
    kDownSamplerTypeYUVBox(11),
    /**
     * Its -1 is never handed out by getNumber, and forNumber(-1) yields null rather than this
     * constant.
     */
    UNRECOGNIZED(-1);
    
    public static final int kDownSamplerTypeCiBicubic_VALUE = 2;
    public static final int kDownSamplerTypeCiLanczos_VALUE = 1;
    public static final int kDownSamplerTypeGlLanczos_VALUE = 3;
    public static final int kDownSamplerTypeGlLinear_VALUE = 6;
    public static final int kDownSamplerTypeUnknow_VALUE = 0;
    public static final int kDownSamplerTypeYUVBilinear_VALUE = 10;
    public static final int kDownSamplerTypeYUVBox_VALUE = 11;
    public static final int kDownSamplerTypeYUVLinear_VALUE = 9;
    public static final int kDownSamplerTypeYUVNone_VALUE = 8;
    private static final Internal.EnumLiteMap<DownSamplerType> internalValueMap = new Internal.EnumLiteMap<DownSamplerType>() {
        public DownSamplerType findValueByNumber(int number) {
            // Delegating to forNumber keeps the runtime's lookup and direct lookups in agreement,
            // including returning null for unmapped numbers.
            return DownSamplerType.forNumber(number);
        }
    };
    private final int value;

    private DownSamplerType(int number) {
        this.value = number;
    }

    @Deprecated
    public static DownSamplerType valueOf(int number) {
        return forNumber(number);
    }

    /**
     * Unmapped numbers give null, not UNRECOGNIZED. For example, 6 gives kDownSamplerTypeGlLinear,
     * while 7 falls through every test and gives null.
     */
    public static DownSamplerType forNumber(int number) {
        if (number == 0) {
            return kDownSamplerTypeUnknow;
        }
        if (number == 1) {
            return kDownSamplerTypeCiLanczos;
        }
        if (number == 2) {
            return kDownSamplerTypeCiBicubic;
        }
        if (number == 3) {
            return kDownSamplerTypeGlLanczos;
        }
        if (number == 6) {
            return kDownSamplerTypeGlLinear;
        }
        if (number == 8) {
            return kDownSamplerTypeYUVNone;
        }
        if (number == 9) {
            return kDownSamplerTypeYUVLinear;
        }
        if (number == 10) {
            return kDownSamplerTypeYUVBilinear;
        }
        // By this point only 11 is still mapped, so any other number, negatives included, returns
        // null.
        if (number != 11) {
            return null;
        }
        return kDownSamplerTypeYUVBox;
    }

    public static Internal.EnumLiteMap<DownSamplerType> internalGetValueMap() {
        return internalValueMap;
    }

    public final int getNumber() {
        // UNRECOGNIZED throws here instead of exposing its -1 as a real wire number.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
