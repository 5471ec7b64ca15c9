/*
 * Protocol buffer lite enum choosing a video detector, 0, or an image detector, 1; getNumber and
 * forNumber convert in each direction, with null for unknown numbers.
 */
package com.kwai.camerasdk.models;

public enum DetectorType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>kVideoDetector = 0;</code>
   */
  kVideoDetector(0),
  /**
   * <code>kImageDetector = 1;</code>
   */
  kImageDetector(1),
  /**
   * Marker never returned by forNumber; getNumber throws for it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>kVideoDetector = 0;</code>
   */
  public static final int kVideoDetector_VALUE = 0;
  /**
   * <code>kImageDetector = 1;</code>
   */
  public static final int kImageDetector_VALUE = 1;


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
  public static DetectorType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Example: forNumber(0) gives kVideoDetector; forNumber(2) gives null.
   */
  public static DetectorType forNumber(int value) {
    switch (value) {
      case 0: return kVideoDetector;
      case 1: return kImageDetector;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<DetectorType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      DetectorType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<DetectorType>() {
          public DetectorType findValueByNumber(int number) {
            return DetectorType.forNumber(number);
          }
        };

  /**
   * Wire number fixed by the private constructor, -1 for UNRECOGNIZED.
   */
  private final int value;

  private DetectorType(int value) {
    this.value = value;
  }
}
