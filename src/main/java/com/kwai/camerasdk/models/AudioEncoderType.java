/*
 * Protocol buffer lite enum for the audio encoder choice, with wire numbers 0 and 1; forNumber and
 * the runtime's value map turn a number into a constant, and getNumber goes the other way for
 * every constant but UNRECOGNIZED.
 */
package com.kwai.camerasdk.models;

public enum AudioEncoderType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>kFdkAac = 0;</code>
   */
  kFdkAac(0),
  /**
   * <code>kAudioToolboxAac = 1;</code>
   */
  kAudioToolboxAac(1),
  /**
   * Marker for numbers outside 0 and 1; no lookup here returns it, and asking for its number
   * throws IllegalArgumentException.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>kFdkAac = 0;</code>
   */
  public static final int kFdkAac_VALUE = 0;
  /**
   * <code>kAudioToolboxAac = 1;</code>
   */
  public static final int kAudioToolboxAac_VALUE = 1;


  /**
   * Returns the number handed to the constructor, for example 1 for kAudioToolboxAac.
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
  public static AudioEncoderType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Any value other than 0 or 1, including -1, reaches default and returns null, so callers must
   * check for null.
   */
  public static AudioEncoderType forNumber(int value) {
    switch (value) {
      case 0: return kFdkAac;
      case 1: return kAudioToolboxAac;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AudioEncoderType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AudioEncoderType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<AudioEncoderType>() {
          public AudioEncoderType findValueByNumber(int number) {
            return AudioEncoderType.forNumber(number);
          }
        };

  private final int value;

  private AudioEncoderType(int value) {
    this.value = value;
  }
}
