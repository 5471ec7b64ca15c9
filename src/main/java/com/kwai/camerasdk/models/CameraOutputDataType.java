/*
 * Protocol buffer lite enum for what a camera delivers: YUV data as 0, a texture as 1, or both as
 * 2. Each constant carries its number in a final field, and forNumber maps 0 to 2 back while
 * returning null for anything else.
 */
package com.kwai.camerasdk.models;

public enum CameraOutputDataType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>kCameraOutputDataTypeYuv = 0;</code>
   */
  kCameraOutputDataTypeYuv(0),
  /**
   * <code>kCameraOutputDataTypeTexture = 1;</code>
   */
  kCameraOutputDataTypeTexture(1),
  /**
   * <code>kCameraOutputDataTypeBothYuvAndTexture = 2;</code>
   */
  kCameraOutputDataTypeBothYuvAndTexture(2),
  /**
   * Not reachable through forNumber; it is a marker whose -1 getNumber refuses.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>kCameraOutputDataTypeYuv = 0;</code>
   */
  public static final int kCameraOutputDataTypeYuv_VALUE = 0;
  /**
   * <code>kCameraOutputDataTypeTexture = 1;</code>
   */
  public static final int kCameraOutputDataTypeTexture_VALUE = 1;
  /**
   * <code>kCameraOutputDataTypeBothYuvAndTexture = 2;</code>
   */
  public static final int kCameraOutputDataTypeBothYuvAndTexture_VALUE = 2;


  /**
   * Reads the number set at construction and throws IllegalArgumentException only for
   * UNRECOGNIZED.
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
  public static CameraOutputDataType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Example: forNumber(2) gives kCameraOutputDataTypeBothYuvAndTexture, while forNumber(3) gives
   * null.
   */
  public static CameraOutputDataType forNumber(int value) {
    switch (value) {
      case 0: return kCameraOutputDataTypeYuv;
      case 1: return kCameraOutputDataTypeTexture;
      case 2: return kCameraOutputDataTypeBothYuvAndTexture;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<CameraOutputDataType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      CameraOutputDataType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<CameraOutputDataType>() {
          // Runtime callback with the same answers as forNumber.
          public CameraOutputDataType findValueByNumber(int number) {
            return CameraOutputDataType.forNumber(number);
          }
        };

  private final int value;

  private CameraOutputDataType(int value) {
    this.value = value;
  }
}
