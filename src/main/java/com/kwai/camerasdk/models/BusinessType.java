/*
 * Protocol buffer lite enum of business kinds with consecutive wire numbers 0 through 8, from
 * kBusinessUnknown to kLivePreview. Each constant keeps its number in a final field; getNumber
 * reads it, while forNumber and the runtime value map turn a number back into a constant. The int
 * constants below repeat the numbers as compile-time constants, so they work as switch labels.
 */
package com.kwai.camerasdk.models;

public enum BusinessType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>kBusinessUnknown = 0;</code>
   */
  kBusinessUnknown(0),
  /**
   * <code>kVideoRecord = 1;</code>
   */
  kVideoRecord(1),
  /**
   * <code>kLiveStream = 2;</code>
   */
  kLiveStream(2),
  /**
   * <code>kLivePlayback = 3;</code>
   */
  kLivePlayback(3),
  /**
   * <code>kVideoEdit = 4;</code>
   */
  kVideoEdit(4),
  /**
   * <code>kLocalChat = 5;</code>
   */
  kLocalChat(5),
  /**
   * <code>kVideoEditExport = 6;</code>
   */
  kVideoEditExport(6),
  /**
   * <code>kLiveCover = 7;</code>
   */
  kLiveCover(7),
  /**
   * <code>kLivePreview = 8;</code>
   */
  kLivePreview(8),
  /**
   * Extra constant outside the numbered set; its -1 is only a marker, since forNumber never
   * returns it and getNumber throws for it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>kBusinessUnknown = 0;</code>
   */
  public static final int kBusinessUnknown_VALUE = 0;
  /**
   * <code>kVideoRecord = 1;</code>
   */
  public static final int kVideoRecord_VALUE = 1;
  /**
   * <code>kLiveStream = 2;</code>
   */
  public static final int kLiveStream_VALUE = 2;
  /**
   * <code>kLivePlayback = 3;</code>
   */
  public static final int kLivePlayback_VALUE = 3;
  /**
   * <code>kVideoEdit = 4;</code>
   */
  public static final int kVideoEdit_VALUE = 4;
  /**
   * <code>kLocalChat = 5;</code>
   */
  public static final int kLocalChat_VALUE = 5;
  /**
   * <code>kVideoEditExport = 6;</code>
   */
  public static final int kVideoEditExport_VALUE = 6;
  /**
   * <code>kLiveCover = 7;</code>
   */
  public static final int kLiveCover_VALUE = 7;
  /**
   * <code>kLivePreview = 8;</code>
   */
  public static final int kLivePreview_VALUE = 8;


  /**
   * Throws for UNRECOGNIZED before reading the field, so code writing an enum to the wire must not
   * pass that constant.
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
  public static BusinessType valueOf(int value) {
    // This int overload sits beside the enum's built-in valueOf(String) and behaves exactly like
    // forNumber, null result included.
    return forNumber(value);
  }

  /**
   * Example: forNumber(3) gives kLivePlayback and forNumber(8) gives kLivePreview; 9 or any
   * negative number gives null.
   */
  public static BusinessType forNumber(int value) {
    switch (value) {
      case 0: return kBusinessUnknown;
      case 1: return kVideoRecord;
      case 2: return kLiveStream;
      case 3: return kLivePlayback;
      case 4: return kVideoEdit;
      case 5: return kLocalChat;
      case 6: return kVideoEditExport;
      case 7: return kLiveCover;
      case 8: return kLivePreview;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<BusinessType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      BusinessType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<BusinessType>() {
          public BusinessType findValueByNumber(int number) {
            return BusinessType.forNumber(number);
          }
        };

  /**
   * Set once by the private constructor, so each constant's number cannot change; UNRECOGNIZED
   * holds -1.
   */
  private final int value;

  private BusinessType(int value) {
    this.value = value;
  }
}
