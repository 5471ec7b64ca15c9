/*
 * Protocol buffer lite enum telling a preview stream, number 0, from a record stream, number 1;
 * forNumber converts numbers back and gives null for any other value.
 */
package com.kwai.camerasdk.models;

public enum CameraStreamType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>kCameraPreviewStream = 0;</code>
   */
  kCameraPreviewStream(0),
  /**
   * <code>kCameraRecordStream = 1;</code>
   */
  kCameraRecordStream(1),
  /**
   * Marker for unknown numbers; getNumber throws for it and forNumber never returns it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>kCameraPreviewStream = 0;</code>
   */
  public static final int kCameraPreviewStream_VALUE = 0;
  /**
   * <code>kCameraRecordStream = 1;</code>
   */
  public static final int kCameraRecordStream_VALUE = 1;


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
  public static CameraStreamType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Example: forNumber(1) gives kCameraRecordStream; forNumber(-1) gives null, not UNRECOGNIZED.
   */
  public static CameraStreamType forNumber(int value) {
    switch (value) {
      case 0: return kCameraPreviewStream;
      case 1: return kCameraRecordStream;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<CameraStreamType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      CameraStreamType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<CameraStreamType>() {
          public CameraStreamType findValueByNumber(int number) {
            return CameraStreamType.forNumber(number);
          }
        };

  /**
   * Holds the wire number given to the private constructor.
   */
  private final int value;

  private CameraStreamType(int value) {
    this.value = value;
  }
}
