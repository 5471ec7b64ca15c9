/*
 * Protocol buffer lite enum naming two AAC profiles by wire number, 0 and 1; getNumber gives a
 * constant's number and forNumber maps a number back, returning null rather than UNRECOGNIZED for
 * anything else.
 */
package com.kwai.camerasdk.models;

public enum AacProfile
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>kAacLow = 0;</code>
   */
  kAacLow(0),
  /**
   * <code>kAacHe = 1;</code>
   */
  kAacHe(1),
  /**
   * Placeholder for a number with no matching constant; its -1 is never returned, because
   * getNumber throws for it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>kAacLow = 0;</code>
   */
  public static final int kAacLow_VALUE = 0;
  /**
   * <code>kAacHe = 1;</code>
   */
  public static final int kAacHe_VALUE = 1;


  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static AacProfile valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Example: forNumber(0) gives kAacLow, forNumber(1) gives kAacHe, and 2 or -1 fall to default
   * and give null.
   */
  public static AacProfile forNumber(int value) {
    switch (value) {
      case 0: return kAacLow;
      case 1: return kAacHe;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AacProfile>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Lookup object for the protobuf runtime; findValueByNumber just calls forNumber, so unknown
   * numbers come back as null there too.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AacProfile> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<AacProfile>() {
          public AacProfile findValueByNumber(int number) {
            return AacProfile.forNumber(number);
          }
        };

  private final int value;

  private AacProfile(int value) {
    this.value = value;
  }
}
