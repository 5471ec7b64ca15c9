/*
 * Protocol buffer lite enum with a single face detection mode at number 0, plus the UNRECOGNIZED
 * marker; forNumber accepts only 0.
 */
package com.kwai.camerasdk.models;

public enum FaceDetectMode2
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>kYcnnFaceDetect = 0;</code>
   */
  kYcnnFaceDetect(0),
  /**
   * Its -1 is a marker: getNumber throws for it and forNumber never returns it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>kYcnnFaceDetect = 0;</code>
   */
  public static final int kYcnnFaceDetect_VALUE = 0;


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
  public static FaceDetectMode2 valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Only 0 maps to a constant; every other number, such as 1 or -1, returns null.
   */
  public static FaceDetectMode2 forNumber(int value) {
    switch (value) {
      case 0: return kYcnnFaceDetect;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<FaceDetectMode2>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      FaceDetectMode2> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<FaceDetectMode2>() {
          // Runtime lookup giving the same result as forNumber.
          public FaceDetectMode2 findValueByNumber(int number) {
            return FaceDetectMode2.forNumber(number);
          }
        };

  private final int value;

  private FaceDetectMode2(int value) {
    this.value = value;
  }
}
