/*
 * Protocol buffer lite enum of camera API choices: Android options numbered 0 through 5 and an iOS
 * entry at 10, leaving 6 to 9 unused. getNumber returns a constant's number, throwing only for
 * UNRECOGNIZED, and forNumber plus the runtime value map turn numbers back into constants or null.
 */
package com.kwai.camerasdk.models;

public enum CameraApiType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <pre>
   * android
   * </pre>
   *
   * <code>kAndroidCameraAuto = 0;</code>
   */
  kAndroidCameraAuto(0),
  /**
   * <code>kAndroidCamera1 = 1;</code>
   */
  kAndroidCamera1(1),
  /**
   * <code>kAndroidCamera2 = 2;</code>
   */
  kAndroidCamera2(2),
  /**
   * <code>kAndroidCameraKit = 3;</code>
   */
  kAndroidCameraKit(3),
  /**
   * <code>kAndroidCameraUnit = 4;</code>
   */
  kAndroidCameraUnit(4),
  /**
   * <code>kAndroidCameraVivo = 5;</code>
   */
  kAndroidCameraVivo(5),
  /**
   * <pre>
   * ios
   * </pre>
   *
   * <code>kiOS = 10;</code>
   */
  kiOS(10),
  /**
   * Marker holding -1 that no lookup returns; getNumber throws when called on it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * android
   * </pre>
   *
   * <code>kAndroidCameraAuto = 0;</code>
   */
  public static final int kAndroidCameraAuto_VALUE = 0;
  /**
   * <code>kAndroidCamera1 = 1;</code>
   */
  public static final int kAndroidCamera1_VALUE = 1;
  /**
   * <code>kAndroidCamera2 = 2;</code>
   */
  public static final int kAndroidCamera2_VALUE = 2;
  /**
   * <code>kAndroidCameraKit = 3;</code>
   */
  public static final int kAndroidCameraKit_VALUE = 3;
  /**
   * <code>kAndroidCameraUnit = 4;</code>
   */
  public static final int kAndroidCameraUnit_VALUE = 4;
  /**
   * <code>kAndroidCameraVivo = 5;</code>
   */
  public static final int kAndroidCameraVivo_VALUE = 5;
  /**
   * <pre>
   * ios
   * </pre>
   *
   * <code>kiOS = 10;</code>
   */
  public static final int kiOS_VALUE = 10;


  /**
   * Example: kAndroidCamera2.getNumber() returns 2 and kiOS.getNumber() returns 10.
   */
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
  public static CameraApiType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * The gap matters here: forNumber(5) gives kAndroidCameraVivo and forNumber(10) gives kiOS, but
   * 6, 7, 8, 9, 11 and negative numbers all reach default and return null.
   */
  public static CameraApiType forNumber(int value) {
    switch (value) {
      case 0: return kAndroidCameraAuto;
      case 1: return kAndroidCamera1;
      case 2: return kAndroidCamera2;
      case 3: return kAndroidCameraKit;
      case 4: return kAndroidCameraUnit;
      case 5: return kAndroidCameraVivo;
      case 10: return kiOS;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<CameraApiType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Handed to the protobuf runtime for number lookups; it delegates to forNumber, so the same null
   * results apply.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      CameraApiType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<CameraApiType>() {
          public CameraApiType findValueByNumber(int number) {
            return CameraApiType.forNumber(number);
          }
        };

  private final int value;

  private CameraApiType(int value) {
    this.value = value;
  }
}
