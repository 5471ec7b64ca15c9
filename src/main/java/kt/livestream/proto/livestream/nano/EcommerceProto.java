/*
 * Defines protobuf-nano message types for live-stream commerce data: a callback signal that
 * carries one of several payloads, bulletin board, cart and cart-popup displays, coupons, purchase
 * notices and inventory updates. Each type keeps public fields that clear() resets to proto
 * defaults. computeSerializedSize() sums the encoded length, and writeTo() emits fields in
 * ascending field-number order under the same skip rules. mergeFrom() reads tags in a loop until
 * tag 0 or an end-group tag. Nested types are reached through a oneof, repeated message arrays and
 * one string-keyed map, so parsing an outer message also parses the inner ones. Values equal to
 * their defaults are left off the wire.
 */
package kt.livestream.proto.livestream.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * 电商相关model
 */

public interface EcommerceProto {
  /**
   * Holds a notice with at most one payload. callbackInfo_ stores the payload object, and
   * callbackInfoCase_ records which field it came from: 4, 6, 7, 8 or 10, with 0 meaning none.
   * Types declared inside an interface are implicitly public and static, so callers reach this one
   * as EcommerceProto.EcommerceCallbackSignal.
   */
  final class EcommerceCallbackSignal extends
      MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray(). Because it is volatile, the unlocked
     * first null check can see an array that another thread created under the lock.
     */
    private static volatile EcommerceCallbackSignal[] _emptyArray;
    /**
     * These field-number constants are also the values getCallbackInfoCase() returns; a parsed
     * ProductChange payload, for example, makes it return 8, equal to PRODUCT_CHANGE_FIELD_NUMBER.
     * The methods below use the literal numbers, so the constants must match them.
     */
    public static final int PURCHASING_NOTICE_FIELD_NUMBER = 6;
    public static final int COMMODITY_INVENTORY_FIELD_NUMBER = 7;
    public static final int PRODUCT_CHANGE_FIELD_NUMBER = 8;
    public static final int FLASH_SALE_INFO_FIELD_NUMBER = 4;
    public static final int ECOMMERCE_BULLETIN_BOARD_FIELD_NUMBER = 10;
    /**
     * 通知类型
     */
    public String type;
    /**
     * 通知是否生效
     */
    public boolean isCallback;
    /**
     * 通知后，多少毫秒调用接口回来查询小黄车的状态
     */
    public long callbackSmoothMills;
    /**
     * 调用的接口路径
     */
    public String callBackPath;
    /**
     * Bool field 9, written only when true. The shown code reads and writes it but gives it no
     * other meaning.
     */
    public boolean fallback;
    /**
     * Holds exactly the payload named by callbackInfoCase_, or null when the case is 0. The
     * getters cast it according to the case, so both fields are always changed together, as in the
     * setters, clearCallbackInfo() and mergeFrom().
     */
    private Object callbackInfo_;
    private int callbackInfoCase_ = 0;

    public EcommerceCallbackSignal() {
      // clear() sets every string to "" rather than null. computeSerializedSize() and writeTo()
      // need that because they call equals on those strings.
      clear();
    }

    /**
     * Double-checked lazy initialization. The outer check skips the lock once the array exists,
     * and the inner check under InternalNano.LAZY_INIT_LOCK stops two threads that both saw null
     * from each creating one. Every caller gets the same zero-length instance.
     */
    public static EcommerceCallbackSignal[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EcommerceCallbackSignal[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Parses a whole byte array into a fresh, already cleared message. The library helper runs
     * mergeFrom over the bytes and reports malformed data as InvalidProtocolBufferNanoException.
     */
    public static EcommerceCallbackSignal parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EcommerceCallbackSignal(), data);
    }

    /**
     * Reads from the stream's current position until readTag() gives 0 or an end-group tag is
     * skipped, so the caller's input decides where the message ends.
     */
    public static EcommerceCallbackSignal parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new EcommerceCallbackSignal().mergeFrom(input);
    }

    /**
     * Resets every field to its proto default and drops the payload. Setting cachedSize to -1
     * marks any earlier size as stale, so the next size request recomputes it.
     */
    public EcommerceCallbackSignal clear() {
      type = "";
      isCallback = false;
      callbackSmoothMills = 0L;
      callBackPath = "";
      fallback = false;
      clearCallbackInfo();
      cachedSize = -1;
      return this;
    }

    /**
     * Resets both oneof fields together. Afterwards every hasX() returns false, every getX()
     * returns null and getCallbackInfoCase() returns 0.
     */
    public EcommerceCallbackSignal clearCallbackInfo() {
      callbackInfoCase_ = 0;
      callbackInfo_ = null;
      return this;
    }

    /**
     * Returns 0 when no payload is set, otherwise 4, 6, 7, 8 or 10. Switching on this before
     * calling a getter avoids a null result.
     */
    public int getCallbackInfoCase() {
      return this.callbackInfoCase_;
    }

    @Override
    public int computeSerializedSize() {
      // Counts exactly the fields writeTo() would emit, using the same conditions. If the two
      // methods are not edited together, the length prefix written for this message will not match
      // its bytes.
      int size = super.computeSerializedSize();
      // Empty strings are omitted. type and callBackPath must be non-null here, because equals is
      // called on them.
      if (!this.type.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.type);
      }
      // A boolean counts only when true, as one tag byte plus one value byte: 2 bytes for field 2.
      if (this.isCallback != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2, this.isCallback);
      }
      // callbackSmoothMills is an int64 varint. A value of 500 needs 2 value bytes, so with its
      // tag the field costs 3.
      if (this.callbackSmoothMills != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(3, this.callbackSmoothMills);
      }
      // Only one of the branches at 4, 6, 7, 8 and 10 can match, so only the stored payload is
      // counted. The cast matches because each case value is stored together with an object of the
      // corresponding class.
      if (this.callbackInfoCase_ == 4) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(4, (FlashSaleInfo) this.callbackInfo_);
      }
      // The checks follow field-number order, as in writeTo(), so the two methods can be compared
      // line by line. The total itself does not depend on the order.
      if (!this.callBackPath.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.callBackPath);
      }
      if (this.callbackInfoCase_ == 6) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(6, (PurchasingNotice) this.callbackInfo_);
      }
      if (this.callbackInfoCase_ == 7) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(7, (CommodityInventory) this.callbackInfo_);
      }
      if (this.callbackInfoCase_ == 8) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(8, (ProductChange) this.callbackInfo_);
      }
      // fallback is field 9 and, like isCallback, adds 2 bytes when true.
      if (this.fallback != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(9, this.fallback);
      }
      if (this.callbackInfoCase_ == 10) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(10, (SCKwaiEcommerceBulletinBoard) this.callbackInfo_);
      }
      return size;
    }

    /**
     * Merges onto the current values instead of replacing them. A later scalar overwrites an
     * earlier one, and a payload tag for the case already set merges into the existing payload
     * object.
     */
    @Override
    public EcommerceCallbackSignal mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        // Each tag is the field number shifted left three bits, combined with the wire type. For
        // example, 34 = 4 << 3 | 2 is length-delimited field 4.
        int tag = input.readTag();
        switch (tag) {
          // readTag() returns 0 at the end of the input, which ends the loop and returns the
          // merged message.
          case 0:
            return this;
          // Tag 10 is string field 1. If it repeats, only the last value is kept.
          case 10: {
            this.type = input.readString();
            break;
          }
          // Tag 16 is field 2 as a varint. readBool treats any non-zero varint as true.
          case 16: {
            this.isCallback = input.readBool();
            break;
          }
          // Tag 24 is field 3. readInt64 keeps the full 64-bit value, so delays beyond the int
          // range survive.
          case 24: {
            this.callbackSmoothMills = input.readInt64();
            break;
          }
          // If the case is already 4, the existing FlashSaleInfo is reused, so a second field-4
          // record appends more item ids to it. Any other payload is discarded and a new
          // FlashSaleInfo takes its place.
          case 34: {
            if (this.callbackInfoCase_ != 4) {
              this.callbackInfo_ = new FlashSaleInfo();
            }
            input.readMessage((FlashSaleInfo) this.callbackInfo_);
            this.callbackInfoCase_ = 4;
            break;
          }
          // Tag 42 is field 5, the callback path string. It sits outside the oneof and does not
          // touch the payload.
          case 42: {
            this.callBackPath = input.readString();
            break;
          }
          // Same pattern as field 4: a payload under a different case is replaced, and a matching
          // one is merged into.
          case 50: {
            if (this.callbackInfoCase_ != 6) {
              this.callbackInfo_ = new PurchasingNotice();
            }
            input.readMessage((PurchasingNotice) this.callbackInfo_);
            this.callbackInfoCase_ = 6;
            break;
          }
          // Tag 58 selects the inventory payload. Merging into an existing CommodityInventory adds
          // map entries, and a repeated key replaces the earlier value.
          case 58: {
            if (this.callbackInfoCase_ != 7) {
              this.callbackInfo_ = new CommodityInventory();
            }
            input.readMessage((CommodityInventory) this.callbackInfo_);
            this.callbackInfoCase_ = 7;
            break;
          }
          // Tag 66 is field 8. A second record while the case is 8 appends more encrypted ids to
          // the same ProductChange.
          case 66: {
            if (this.callbackInfoCase_ != 8) {
              this.callbackInfo_ = new ProductChange();
            }
            input.readMessage((ProductChange) this.callbackInfo_);
            this.callbackInfoCase_ = 8;
            break;
          }
          // Tag 72 is field 9 as a varint and, like the other scalars, overwrites any earlier
          // value.
          case 72: {
            this.fallback = input.readBool();
            break;
          }
          // Tag 82 = 10 << 3 | 2 selects the bulletin board payload, using the same
          // reuse-or-replace rule as the other oneof branches.
          case 82: {
            if (this.callbackInfoCase_ != 10) {
              this.callbackInfo_ = new SCKwaiEcommerceBulletinBoard();
            }
            input.readMessage((SCKwaiEcommerceBulletinBoard) this.callbackInfo_);
            this.callbackInfoCase_ = 10;
            break;
          }
          default: {
            // WireFormatNano skips unknown fields and does not keep them. A false result, which an
            // end-group tag produces, stops parsing and returns what was read so far.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Writes fields in ascending number order under the same skip conditions as
      // computeSerializedSize(). The payload is written under the field its case names, so at most
      // one of fields 4, 6, 7, 8 and 10 appears.
      if (!this.type.equals("")) {
        output.writeString(1, this.type);
      }
      if (this.isCallback != false) {
        output.writeBool(2, this.isCallback);
      }
      if (this.callbackSmoothMills != 0L) {
        output.writeInt64(3, this.callbackSmoothMills);
      }
      // The oneof checks are interleaved with the plain fields so that output stays in strict
      // field-number order.
      if (this.callbackInfoCase_ == 4) {
        output.writeMessage(4, (FlashSaleInfo) this.callbackInfo_);
      }
      if (!this.callBackPath.equals("")) {
        output.writeString(5, this.callBackPath);
      }
      if (this.callbackInfoCase_ == 6) {
        output.writeMessage(6, (PurchasingNotice) this.callbackInfo_);
      }
      if (this.callbackInfoCase_ == 7) {
        output.writeMessage(7, (CommodityInventory) this.callbackInfo_);
      }
      if (this.callbackInfoCase_ == 8) {
        output.writeMessage(8, (ProductChange) this.callbackInfo_);
      }
      if (this.fallback != false) {
        output.writeBool(9, this.fallback);
      }
      if (this.callbackInfoCase_ == 10) {
        output.writeMessage(10, (SCKwaiEcommerceBulletinBoard) this.callbackInfo_);
      }
      // Runs after every field of this message has been written, so any base-class output follows
      // them.
      super.writeTo(output);
    }

    /**
     * True only while the payload case is 4. Setting or parsing any other payload makes it false.
     */
    public boolean hasFlashSaleInfo() {
      return this.callbackInfoCase_ == 4;
    }

    /**
     * Returns null, rather than throwing, when another payload or none is set.
     */
    public FlashSaleInfo getFlashSaleInfo() {
      if (this.callbackInfoCase_ == 4) {
          return (FlashSaleInfo) this.callbackInfo_;
      }
      return null;
    }

    /**
     * Null is refused, so the case can never name a missing object. The value is stored by
     * reference, replacing any other payload, so later changes to it show through this message.
     */
    public EcommerceCallbackSignal setFlashSaleInfo(FlashSaleInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.callbackInfoCase_ = 4;
      this.callbackInfo_ = value;
      return this;
    }

    /**
     * Checks the case only. Reading the payload still needs getPurchasingNotice().
     */
    public boolean hasPurchasingNotice() {
      return this.callbackInfoCase_ == 6;
    }

    public PurchasingNotice getPurchasingNotice() {
      if (this.callbackInfoCase_ == 6) {
          return (PurchasingNotice) this.callbackInfo_;
      }
      return null;
    }

    /**
     * Same rule as setFlashSaleInfo: null is refused, and a purchasing notice replaces a payload
     * held under any other case.
     */
    public EcommerceCallbackSignal setPurchasingNotice(PurchasingNotice value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.callbackInfoCase_ = 6;
      this.callbackInfo_ = value;
      return this;
    }

    /**
     * True only for case 7, which parsing sets when it sees tag 58.
     */
    public boolean hasCommodityInventory() {
      return this.callbackInfoCase_ == 7;
    }

    public CommodityInventory getCommodityInventory() {
      if (this.callbackInfoCase_ == 7) {
          return (CommodityInventory) this.callbackInfo_;
      }
      return null;
    }

    /**
     * Switches the case to 7. Any payload held under another case is dropped.
     */
    public EcommerceCallbackSignal setCommodityInventory(CommodityInventory value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.callbackInfoCase_ = 7;
      this.callbackInfo_ = value;
      return this;
    }

    /**
     * True only for case 8, the product change payload.
     */
    public boolean hasProductChange() {
      return this.callbackInfoCase_ == 8;
    }

    public ProductChange getProductChange() {
      if (this.callbackInfoCase_ == 8) {
          return (ProductChange) this.callbackInfo_;
      }
      return null;
    }

    /**
     * Stores the product change under case 8. It stays until another setter, clearCallbackInfo(),
     * clear(), or a different payload tag in mergeFrom() replaces it.
     */
    public EcommerceCallbackSignal setProductChange(ProductChange value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.callbackInfoCase_ = 8;
      this.callbackInfo_ = value;
      return this;
    }

    public boolean hasEcommerceBulletinBoard() {
      return this.callbackInfoCase_ == 10;
    }

    /**
     * Returns the bulletin board only under case 10, and null otherwise.
     */
    public SCKwaiEcommerceBulletinBoard getEcommerceBulletinBoard() {
      if (this.callbackInfoCase_ == 10) {
          return (SCKwaiEcommerceBulletinBoard) this.callbackInfo_;
      }
      return null;
    }

    /**
     * Stores the bulletin board under case 10, the highest field number here, so writeTo() emits
     * it last.
     */
    public EcommerceCallbackSignal setEcommerceBulletinBoard(SCKwaiEcommerceBulletinBoard value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.callbackInfoCase_ = 10;
      this.callbackInfo_ = value;
      return this;
    }
  }

  /**
   * Wraps repeated string field 1, a list of item ids. With no non-null ids it encodes to zero
   * bytes, and the callback signal uses it as the case-4 payload.
   */
  final class FlashSaleInfo extends
      MessageNano {
    private static volatile FlashSaleInfo[] _emptyArray;

    /**
     * Null elements are skipped when sizing and writing, and a null array counts as empty.
     */
    public String[] itemId;

    public FlashSaleInfo() {
      clear();
    }

    public static FlashSaleInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FlashSaleInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static FlashSaleInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FlashSaleInfo(), data);
    }

    public static FlashSaleInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new FlashSaleInfo().mergeFrom(input);
    }

    public FlashSaleInfo clear() {
      // Uses the library's shared empty string array instead of null, so a cleared instance
      // reports length 0 without allocating.
      this.itemId = WireFormatNano.EMPTY_STRING_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each non-null element costs its length-prefixed bytes plus one tag byte, because tag 10
      // fits in a single varint byte. For {"ab", null, "c"} that is (1+2) + (1+1) + 2 tags = 7
      // bytes.
      if (this.itemId != null && this.itemId.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.itemId.length; i++) {
          String element = this.itemId[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      return size;
    }

    @Override
    public FlashSaleInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Repeated entries are appended to the existing array, not substituted for it, so merging
      // two encodings concatenates their id lists.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // getRepeatedFieldArrayLength counts the field-1 records that sit back to back,
            // starting with the one whose tag was just read, then returns the input to where it
            // was. The array therefore grows once per run, not once per element.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // New entries go after the existing ones. With 2 ids already held and 3 consecutive
            // records ahead, newArray has length 5 and i starts at 2.
            int i = this.itemId == null ? 0 : this.itemId.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.itemId, 0, newArray, 0, i);
            }
            // Each entry except the last is followed by a repeated tag, which readTag() consumes
            // here. In the example, indices 2 and 3 are filled in this loop and index 4 after it.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            // The field is replaced only after all entries are read, so the old array stays in
            // place while they are read. The tag after the last entry is left for the outer loop.
            this.itemId = newArray;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Emits one field-1 record per non-null element, in array order, which is the order
      // mergeFrom() rebuilds.
      if (this.itemId != null && this.itemId.length > 0) {
        for (int i = 0; i < this.itemId.length; i++) {
          String element = this.itemId[i];
          if (element != null) {
            output.writeString(1, element);
          }
        }
      }
      super.writeTo(output);
    }
  }

  /**
   * Describes a bulletin board display: a show flag, a total, a list of EcommerceProduct entries,
   * a webview height percentage and a URL. Field numbers run show=1, webViewHeightPercent=2,
   * editUrl=3, total=4, productList=5, which is not the declaration order. The callback signal
   * uses it as the case-10 payload.
   */
  final class SCKwaiEcommerceBulletinBoard extends
      MessageNano {
    private static volatile SCKwaiEcommerceBulletinBoard[] _emptyArray;

    /**
     * 控制展示状态
     */
    public boolean show;
    /**
     * 需要展示的总数
     */
    public int total;
    /**
     * Repeated message field 5. clear() sets it to EcommerceProduct's shared empty array, and null
     * elements are skipped on output.
     */
    public EcommerceProduct[] productList;
    /**
     * webview展示高度百分比
     */
    public int webViewHeightPercent;
    /**
     * 跳转webview页面链接地址
     */
    public String editUrl;

    public SCKwaiEcommerceBulletinBoard() {
      clear();
    }

    /**
     * Same lazily created shared empty array as the other types, guarded by the same library lock.
     */
    public static SCKwaiEcommerceBulletinBoard[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SCKwaiEcommerceBulletinBoard[0];
          }
        }
      }
      return _emptyArray;
    }

    public static SCKwaiEcommerceBulletinBoard parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCKwaiEcommerceBulletinBoard(), data);
    }

    public static SCKwaiEcommerceBulletinBoard parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new SCKwaiEcommerceBulletinBoard().mergeFrom(input);
    }

    public SCKwaiEcommerceBulletinBoard clear() {
      show = false;
      webViewHeightPercent = 0;
      editUrl = "";
      total = 0;
      // Cleared boards share one zero-length instance. mergeFrom() builds a new array rather than
      // writing into it.
      productList = EcommerceProduct.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.show != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, this.show);
      }
      // webViewHeightPercent is encoded as int32 here, so a negative value takes ten varint bytes.
      // The two cart types below encode their same-named field as uint32.
      if (this.webViewHeightPercent != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(2, this.webViewHeightPercent);
      }
      if (!this.editUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.editUrl);
      }
      if (this.total != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(4, this.total);
      }
      // Each non-null product is counted as its tag, its length prefix and its own encoded size,
      // which computeMessageSize gets from the product.
      if (this.productList != null && this.productList.length > 0) {
        for (int i = 0; i < this.productList.length; i++) {
          EcommerceProduct element = this.productList[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(5, element);
          }
        }
      }
      return size;
    }

    @Override
    public SCKwaiEcommerceBulletinBoard mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1 as a varint (1 << 3 | 0). The integer fields at tags 16 and 32 follow
          // the same pattern.
          case 8: {
            this.show = input.readBool();
            break;
          }
          case 16: {
            this.webViewHeightPercent = input.readInt32();
            break;
          }
          case 26: {
            this.editUrl = input.readString();
            break;
          }
          case 32: {
            this.total = input.readInt32();
            break;
          }
          // Reads a run of consecutive field-5 products in one step. Each gets a fresh
          // EcommerceProduct filled by readMessage, which confines the read to that entry's length
          // prefix.
          case 42: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
            int i = this.productList == null ? 0 : this.productList.length;
            EcommerceProduct[] newArray = new EcommerceProduct[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.productList, 0, newArray, 0, i);
            }
            // Every product but the last is followed by a repeated tag 42, which is consumed here
            // so the outer loop never sees it.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new EcommerceProduct();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new EcommerceProduct();
            input.readMessage(newArray[i]);
            // Earlier products stay at the front. A later field-5 run that is not adjacent comes
            // through this case again and is appended.
            this.productList = newArray;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Writes show, webViewHeightPercent, editUrl, total and then each non-null product, with the
      // same skips as computeSerializedSize().
      if (this.show != false) {
        output.writeBool(1, this.show);
      }
      if (this.webViewHeightPercent != 0) {
        output.writeInt32(2, this.webViewHeightPercent);
      }
      if (!this.editUrl.equals("")) {
        output.writeString(3, this.editUrl);
      }
      if (this.total != 0) {
        output.writeInt32(4, this.total);
      }
      if (this.productList != null && this.productList.length > 0) {
        for (int i = 0; i < this.productList.length; i++) {
          EcommerceProduct element = this.productList[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      super.writeTo(output);
    }
  }

  /**
   * Describes one product entry with an index, five strings and a numeric item id in fields 1 to
   * 7. In the shown code it appears only as an element of the bulletin board's product list.
   */
  final class EcommerceProduct extends
      MessageNano {
    private static volatile EcommerceProduct[] _emptyArray;

    public int index;
    public String title;
    public String imageUrl;
    public String detailUrl;
    public String saleHighlights;
    public String announcement;
    /**
     * Numeric id in field 7, encoded as int64, unlike FlashSaleInfo.itemId, which is a repeated
     * string.
     */
    public long itemId;

    public EcommerceProduct() {
      clear();
    }

    /**
     * Supplies the shared zero-length array that the bulletin board's clear() assigns to
     * productList.
     */
    public static EcommerceProduct[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EcommerceProduct[0];
          }
        }
      }
      return _emptyArray;
    }

    public static EcommerceProduct parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EcommerceProduct(), data);
    }

    public static EcommerceProduct parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new EcommerceProduct().mergeFrom(input);
    }

    public EcommerceProduct clear() {
      index = 0;
      // Every string becomes "", so the equals checks in computeSerializedSize() and writeTo()
      // never touch null.
      title = "";
      imageUrl = "";
      detailUrl = "";
      saleHighlights = "";
      announcement = "";
      itemId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // index is int32. A value of 1 costs 2 bytes with its tag, but a negative value costs 11,
      // because int32 negatives are sign-extended to ten varint bytes.
      if (this.index != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(1, this.index);
      }
      if (!this.title.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.title);
      }
      if (!this.imageUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.imageUrl);
      }
      if (!this.detailUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.detailUrl);
      }
      if (!this.saleHighlights.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.saleHighlights);
      }
      if (!this.announcement.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.announcement);
      }
      // A zero item id is not written, so a reader cannot tell 0 apart from an absent id.
      if (this.itemId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(7, this.itemId);
      }
      return size;
    }

    @Override
    public EcommerceProduct mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Fields 2 to 6 are strings with wire type 2, giving tags 18, 26, 34, 42 and 50. Field 7
        // is a varint with tag 56.
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.index = input.readInt32();
            break;
          }
          case 18: {
            this.title = input.readString();
            break;
          }
          case 26: {
            this.imageUrl = input.readString();
            break;
          }
          case 34: {
            this.detailUrl = input.readString();
            break;
          }
          case 42: {
            this.saleHighlights = input.readString();
            break;
          }
          case 50: {
            this.announcement = input.readString();
            break;
          }
          case 56: {
            this.itemId = input.readInt64();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Writes the seven fields in numeric order, skipping any that equal their defaults.
      if (this.index != 0) {
        output.writeInt32(1, this.index);
      }
      if (!this.title.equals("")) {
        output.writeString(2, this.title);
      }
      if (!this.imageUrl.equals("")) {
        output.writeString(3, this.imageUrl);
      }
      if (!this.detailUrl.equals("")) {
        output.writeString(4, this.detailUrl);
      }
      if (!this.saleHighlights.equals("")) {
        output.writeString(5, this.saleHighlights);
      }
      if (!this.announcement.equals("")) {
        output.writeString(6, this.announcement);
      }
      if (this.itemId != 0L) {
        output.writeInt64(7, this.itemId);
      }
      super.writeTo(output);
    }
  }

  /**
   * Carries repeated string field 1 of encrypted item ids, encoded and parsed the same way as
   * FlashSaleInfo. The callback signal uses it as the case-8 payload.
   */
  final class ProductChange extends
      MessageNano {
    private static volatile ProductChange[] _emptyArray;

    /**
     * Null elements are skipped on output. After parsing, every element is a string read from the
     * input.
     */
    public String[] encryptItemId;

    public ProductChange() {
      clear();
    }

    public static ProductChange[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ProductChange[0];
          }
        }
      }
      return _emptyArray;
    }

    public static ProductChange parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ProductChange(), data);
    }

    public static ProductChange parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new ProductChange().mergeFrom(input);
    }

    public ProductChange clear() {
      // Shared empty array from the library, so a cleared instance reports length 0 without
      // allocating.
      this.encryptItemId = WireFormatNano.EMPTY_STRING_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Size is one tag byte plus each element's length-prefixed bytes. Three ids of 10 ASCII
      // characters cost 3 × (1 + 1 + 10) = 36 bytes.
      if (this.encryptItemId != null && this.encryptItemId.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.encryptItemId.length; i++) {
          String element = this.encryptItemId[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      return size;
    }

    @Override
    public ProductChange mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // Same batching as FlashSaleInfo: count the consecutive field-1 records, grow the
            // array once, and append the new ids after those already held.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.encryptItemId == null ? 0 : this.encryptItemId.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.encryptItemId, 0, newArray, 0, i);
            }
            // Consumes the tag between consecutive entries. Stopping one short leaves the next,
            // different tag for the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            this.encryptItemId = newArray;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Writes every non-null id under field 1, in array order.
      if (this.encryptItemId != null && this.encryptItemId.length > 0) {
        for (int i = 0; i < this.encryptItemId.length; i++) {
          String element = this.encryptItemId[i];
          if (element != null) {
            output.writeString(1, element);
          }
        }
      }
      super.writeTo(output);
    }
  }

  /**
   * Describes a cart item popup in fields 1 to 20: display and banner status values, item strings,
   * repeated cover URLs and coupons, and callback settings. Fields 16 and above need two-byte
   * tags; for example 16 << 3 | 2 = 130, as the tag cases in mergeFrom() show.
   */
  final class SCKwaiEcommerceCartItemPopup extends
      MessageNano {
    private static volatile SCKwaiEcommerceCartItemPopup[] _emptyArray;

    /**
     * 控制展示
     */
    public int displayStatus;
    /**
     * webview展示高度百分比
     */
    public int webViewHeightPercent;
    /**
     * 购物车内商品id
     */
    public String cartItemId;
    /**
     * 跳转webview页面链接地址，可能为空
     */
    public String cartItemJumpUrl;
    /**
     * 购物车内商品的名称
     */
    public String cartItemName;
    /**
     * 购物车商品的封面图URL
     */
    public String[] cartItemCoverUrl;
    /**
     * 购物车块，建议显示商品价格
     */
    public String cartItemDisplayPrice;
    /**
     * 购物车块，建议显示成本价
     */
    public String cartItemDisplayGuidePrice;
    /**
     * 购物车块，推荐描述
     */
    public String adCopyWriting;
    /**
     * 购物车块，按钮文案
     */
    public String buttonText;
    /**
     * 购物车块，展示数量
     */
    public int displayCount;
    /**
     * 购物车块，数量前缀。
     */
    public String prefixDisplayCount;
    /**
     * 横幅展示状态
     */
    public int displayBannerStatus;
    /**
     * String field 14, written only when non-empty. The shown code does not check its format.
     */
    public String displayBannerCoverColor;
    /**
     * 横幅内容
     */
    public Coupon[] coupon;
    /**
     * 调用的接口路径
     */
    public String callBackPath;
    /**
     * 通知后，多少毫秒调用接口回来查询小黄车的状态
     */
    public long callbackSmoothMills;
    /**
     * 通知是否生效
     */
    public boolean isCallback;
    /**
     * Bool field 19, written only when true. On the wire it sits between isCallback (18) and
     * inventory (20).
     */
    public boolean fallback;
    /**
     * 库存
     */
    public long inventory;

    public SCKwaiEcommerceCartItemPopup() {
      clear();
    }

    /**
     * Shared zero-length popup array, created once under the library lock.
     */
    public static SCKwaiEcommerceCartItemPopup[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SCKwaiEcommerceCartItemPopup[0];
          }
        }
      }
      return _emptyArray;
    }

    public static SCKwaiEcommerceCartItemPopup parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCKwaiEcommerceCartItemPopup(), data);
    }

    public static SCKwaiEcommerceCartItemPopup parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new SCKwaiEcommerceCartItemPopup().mergeFrom(input);
    }

    public SCKwaiEcommerceCartItemPopup clear() {
      displayStatus = 0;
      webViewHeightPercent = 0;
      cartItemId = "";
      cartItemName = "";
      cartItemDisplayPrice = "";
      cartItemJumpUrl = "";
      // cartItemCoverUrl and coupon get shared empty arrays and every string gets "", so the size
      // and write methods can test lengths and call equals without null checks.
      this.cartItemCoverUrl = WireFormatNano.EMPTY_STRING_ARRAY;
      cartItemDisplayGuidePrice = "";
      adCopyWriting = "";
      buttonText = "";
      displayCount = 0;
      prefixDisplayCount = "";
      displayBannerStatus = 0;
      displayBannerCoverColor = "";
      coupon = Coupon.emptyArray();
      callBackPath = "";
      callbackSmoothMills = 0L;
      isCallback = false;
      fallback = false;
      inventory = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.displayStatus != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(1, this.displayStatus);
      }
      // webViewHeightPercent is encoded as uint32 here, so a negative int is written as its 32-bit
      // pattern in five bytes, and readUInt32() in mergeFrom() returns the same int.
      if (this.webViewHeightPercent != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(2, this.webViewHeightPercent);
      }
      if (!this.cartItemId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.cartItemId);
      }
      if (!this.cartItemName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.cartItemName);
      }
      if (!this.cartItemDisplayPrice.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.cartItemDisplayPrice);
      }
      if (!this.cartItemJumpUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.cartItemJumpUrl);
      }
      // Cover URLs are field 7 with tag 58, still one byte, so each non-null URL adds one tag byte
      // plus its length-prefixed text.
      if (this.cartItemCoverUrl != null && this.cartItemCoverUrl.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.cartItemCoverUrl.length; i++) {
          String element = this.cartItemCoverUrl[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      if (!this.cartItemDisplayGuidePrice.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(8, this.cartItemDisplayGuidePrice);
      }
      if (!this.adCopyWriting.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(9, this.adCopyWriting);
      }
      if (!this.buttonText.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(10, this.buttonText);
      }
      // displayCount is written whenever it is non-zero, negative values included.
      if (this.displayCount != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(11, this.displayCount);
      }
      if (!this.prefixDisplayCount.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(12, this.prefixDisplayCount);
      }
      // displayBannerStatus is written as plain int32, and mergeFrom() takes back only 0 to 3.
      if (this.displayBannerStatus != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(13, this.displayBannerStatus);
      }
      if (!this.displayBannerCoverColor.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(14, this.displayBannerCoverColor);
      }
      // Each non-null coupon adds a one-byte tag (15 << 3 | 2 = 122), a length prefix and its own
      // encoded size.
      if (this.coupon != null && this.coupon.length > 0) {
        for (int i = 0; i < this.coupon.length; i++) {
          Coupon element = this.coupon[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(15, element);
          }
        }
      }
      // From field 16 on, tags take two bytes. computeStringSize and the other helpers include
      // that because they receive the field number.
      if (!this.callBackPath.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(16, this.callBackPath);
      }
      if (this.callbackSmoothMills != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(17, this.callbackSmoothMills);
      }
      if (this.isCallback != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(18, this.isCallback);
      }
      if (this.fallback != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(19, this.fallback);
      }
      if (this.inventory != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(20, this.inventory);
      }
      return size;
    }

    @Override
    public SCKwaiEcommerceCartItemPopup mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Overlays values on the current state: strings and scalars overwrite, while cover URLs and
      // coupons are appended.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            // Only 0 and 1, the DisplayStatus values, are stored. Any other value is read and
            // dropped, and continue resumes the outer while loop, so displayStatus keeps its
            // previous value.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
                this.displayStatus = value;
                break;
              default:
                continue;
            }
            break;
          }
          case 16: {
            // Read as uint32 to match the encoding in writeTo(), so the int written comes back
            // unchanged.
            this.webViewHeightPercent = input.readUInt32();
            break;
          }
          case 26: {
            this.cartItemId = input.readString();
            break;
          }
          case 34: {
            this.cartItemName = input.readString();
            break;
          }
          case 42: {
            this.cartItemDisplayPrice = input.readString();
            break;
          }
          case 50: {
            this.cartItemJumpUrl = input.readString();
            break;
          }
          case 58: {
            // Batches consecutive field-7 records into one array growth, appending after any cover
            // URLs already held.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
            int i = this.cartItemCoverUrl == null ? 0 : this.cartItemCoverUrl.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.cartItemCoverUrl, 0, newArray, 0, i);
            }
            // Consumes the repeated tag 58 between URLs. The last URL is read below without it.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            this.cartItemCoverUrl = newArray;
            break;
          }
          case 66: {
            this.cartItemDisplayGuidePrice = input.readString();
            break;
          }
          case 74: {
            this.adCopyWriting = input.readString();
            break;
          }
          case 82: {
            this.buttonText = input.readString();
            break;
          }
          case 88: {
            this.displayCount = input.readInt32();
            break;
          }
          case 98: {
            this.prefixDisplayCount = input.readString();
            break;
          }
          case 104: {
            // Accepts 0 to 3, the DisplayBannerStatus values. A value such as 5 is consumed and
            // ignored, leaving displayBannerStatus unchanged.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
                this.displayBannerStatus = value;
                break;
              default:
                continue;
            }
            break;
          }
          case 114: {
            this.displayBannerCoverColor = input.readString();
            break;
          }
          case 122: {
            // Coupons arrive as consecutive field-15 records, each parsed into a fresh Coupon. The
            // combined array keeps earlier coupons first.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
            int i = this.coupon == null ? 0 : this.coupon.length;
            Coupon[] newArray = new Coupon[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.coupon, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Coupon();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Coupon();
            input.readMessage(newArray[i]);
            this.coupon = newArray;
            break;
          }
          // Tag 130 is length-delimited field 16. Tags 136, 144, 152 and 160 are varint fields 17
          // to 20.
          case 130: {
            this.callBackPath = input.readString();
            break;
          }
          case 136: {
            this.callbackSmoothMills = input.readInt64();
            break;
          }
          case 144: {
            this.isCallback = input.readBool();
            break;
          }
          case 152: {
            this.fallback = input.readBool();
            break;
          }
          case 160: {
            this.inventory = input.readInt64();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Mirrors computeSerializedSize() field by field, including the uint32 encoding of field 2.
      // Changing an encoding in only one of the two would make the computed size disagree with the
      // written bytes.
      if (this.displayStatus != 0) {
        output.writeInt32(1, this.displayStatus);
      }
      if (this.webViewHeightPercent != 0) {
        output.writeUInt32(2, this.webViewHeightPercent);
      }
      if (!this.cartItemId.equals("")) {
        output.writeString(3, this.cartItemId);
      }
      if (!this.cartItemName.equals("")) {
        output.writeString(4, this.cartItemName);
      }
      if (!this.cartItemDisplayPrice.equals("")) {
        output.writeString(5, this.cartItemDisplayPrice);
      }
      if (!this.cartItemJumpUrl.equals("")) {
        output.writeString(6, this.cartItemJumpUrl);
      }
      // Cover URLs are written as separate field-7 records, one per non-null URL.
      if (this.cartItemCoverUrl != null && this.cartItemCoverUrl.length > 0) {
        for (int i = 0; i < this.cartItemCoverUrl.length; i++) {
          String element = this.cartItemCoverUrl[i];
          if (element != null) {
            output.writeString(7, element);
          }
        }
      }
      if (!this.cartItemDisplayGuidePrice.equals("")) {
        output.writeString(8, this.cartItemDisplayGuidePrice);
      }
      if (!this.adCopyWriting.equals("")) {
        output.writeString(9, this.adCopyWriting);
      }
      if (!this.buttonText.equals("")) {
        output.writeString(10, this.buttonText);
      }
      if (this.displayCount != 0) {
        output.writeInt32(11, this.displayCount);
      }
      if (!this.prefixDisplayCount.equals("")) {
        output.writeString(12, this.prefixDisplayCount);
      }
      if (this.displayBannerStatus != 0) {
        output.writeInt32(13, this.displayBannerStatus);
      }
      if (!this.displayBannerCoverColor.equals("")) {
        output.writeString(14, this.displayBannerCoverColor);
      }
      // Each non-null coupon becomes a length-delimited field-15 record, in array order.
      if (this.coupon != null && this.coupon.length > 0) {
        for (int i = 0; i < this.coupon.length; i++) {
          Coupon element = this.coupon[i];
          if (element != null) {
            output.writeMessage(15, element);
          }
        }
      }
      if (!this.callBackPath.equals("")) {
        output.writeString(16, this.callBackPath);
      }
      if (this.callbackSmoothMills != 0L) {
        output.writeInt64(17, this.callbackSmoothMills);
      }
      if (this.isCallback != false) {
        output.writeBool(18, this.isCallback);
      }
      if (this.fallback != false) {
        output.writeBool(19, this.fallback);
      }
      if (this.inventory != 0L) {
        output.writeInt64(20, this.inventory);
      }
      super.writeTo(output);
    }

    /**
     * Source-retained marker listing the two values mergeFrom() keeps for displayStatus. It does
     * not exist at runtime and adds no check of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayStatus {
      /**
       * 不显示
       */
      int INVISIBLE = 0;
      /**
       * 显示
       */
      int VISIBLE = 1;
    }

    /**
     * Lists the four values 0 to 3 that mergeFrom() accepts for displayBannerStatus. Any other
     * value read from the input is dropped.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayBannerStatus {
      /**
       * 未知
       */
      int UNKNOWN_DISPLAY_BANNER_STATUS = 0;
      /**
       * cart
       */
      int CART = 1;
      /**
       * banner
       */
      int BANNER = 2;
      /**
       * cart_banner
       */
      int CART_BANNER = 3;
    }

  }

  /**
   * Three strings for a coupon's text and two color values, in fields 1 to 3. In the shown code it
   * appears only as repeated field 15 of the cart item popup.
   */
  final class Coupon extends
      MessageNano {
    private static volatile Coupon[] _emptyArray;

    /**
     * 展示文案
     */
    public String text;
    /**
     * 文案色值
     */
    public String color;
    /**
     * 背景色值
     */
    public String bgColor;

    public Coupon() {
      clear();
    }

    /**
     * Supplies the shared empty array the popup's clear() assigns to coupon.
     */
    public static Coupon[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Coupon[0];
          }
        }
      }
      return _emptyArray;
    }

    public static Coupon parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Coupon(), data);
    }

    public static Coupon parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new Coupon().mergeFrom(input);
    }

    public Coupon clear() {
      text = "";
      color = "";
      bgColor = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // An all-default coupon encodes to zero bytes, but as a list element it still costs the
      // popup a tag and a zero length prefix.
      if (!this.text.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.text);
      }
      if (!this.color.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.color);
      }
      if (!this.bgColor.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.bgColor);
      }
      return size;
    }

    @Override
    public Coupon mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags 10, 18 and 26 are string fields 1, 2 and 3. A repeated tag overwrites the earlier
        // value.
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.text = input.readString();
            break;
          }
          case 18: {
            this.color = input.readString();
            break;
          }
          case 26: {
            this.bgColor = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Writes text, color and bgColor in field order, skipping empty strings.
      if (!this.text.equals("")) {
        output.writeString(1, this.text);
      }
      if (!this.color.equals("")) {
        output.writeString(2, this.color);
      }
      if (!this.bgColor.equals("")) {
        output.writeString(3, this.bgColor);
      }
      super.writeTo(output);
    }
  }

  /**
   * Holds a map from string keys to InventoryInfo values as map field 1. The callback signal uses
   * it as the case-7 payload.
   */
  final class CommodityInventory extends
      MessageNano {
    private static volatile CommodityInventory[] _emptyArray;

    /**
     * key为小黄车下的itemId，value为InventoryInfo
     */
    public Map<String, InventoryInfo> inventoryInfos;

    public CommodityInventory() {
      clear();
    }

    public static CommodityInventory[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CommodityInventory[0];
          }
        }
      }
      return _emptyArray;
    }

    public static CommodityInventory parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CommodityInventory(), data);
    }

    public static CommodityInventory parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new CommodityInventory().mergeFrom(input);
    }

    public CommodityInventory clear() {
      // Sets the map to null rather than to an empty map. Null and empty both encode to zero
      // bytes, and mergeFrom() creates a map when the first entry arrives.
      inventoryInfos = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Key type 9 is the protobuf string type and value type 11 is message. Each entry is sized
      // as a nested length-delimited record under field 1.
      if (this.inventoryInfos != null) {
        // key: string (9), value: message (11)
        size += InternalNano.computeMapFieldSize(
            this.inventoryInfos, 1,
            9, 11);
      }
      return size;
    }

    @Override
    public CommodityInventory mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // The map factory is fetched once per call and passed to mergeMapEntry, which uses it to
      // create the map when it is still null.
      com.google.protobuf.nano.MapFactories.MapFactory mapFactory =
          MapFactories.getMapFactory();
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // Each field-1 record is one entry, with the key under tag 10 and the value under tag
            // 18. A fresh InventoryInfo is passed per entry so values never share an object. The
            // returned map replaces the field, and a key seen again replaces its earlier value.
            this.inventoryInfos = InternalNano.mergeMapEntry(
                input, this.inventoryInfos, mapFactory,
                9, 11,
                new InventoryInfo(), 10, 18);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // A null map writes nothing. Otherwise each entry becomes its own field-1 record.
      if (this.inventoryInfos != null) {
        InternalNano.serializeMapField(output,
            this.inventoryInfos, 1,
            9, 11);
      }
      super.writeTo(output);
    }
  }

  /**
   * Describes a single purchase in fields 1 to 6: string ids and display strings, plus numeric
   * user and item ids. The callback signal uses it as the case-6 payload.
   */
  final class PurchasingNotice extends
      MessageNano {
    private static volatile PurchasingNotice[] _emptyArray;

    /**
     * 推流ID
     */
    public String confId;
    /**
     * 下单用户名称
     */
    public String userName;
    /**
     * 下单用户头像
     */
    public String headIcon;
    /**
     * 下单用户id
     */
    public long userId;
    /**
     * 下单的商品Id
     */
    public long itemId;
    /**
     * 商品详情页面
     */
    public String itemDetailUrl;

    public PurchasingNotice() {
      clear();
    }

    /**
     * Shared zero-length array, created once under the library lock like the other types.
     */
    public static PurchasingNotice[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PurchasingNotice[0];
          }
        }
      }
      return _emptyArray;
    }

    public static PurchasingNotice parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PurchasingNotice(), data);
    }

    public static PurchasingNotice parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new PurchasingNotice().mergeFrom(input);
    }

    public PurchasingNotice clear() {
      confId = "";
      userName = "";
      headIcon = "";
      userId = 0L;
      itemId = 0L;
      itemDetailUrl = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.confId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.confId);
      }
      if (!this.userName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.userName);
      }
      if (!this.headIcon.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.headIcon);
      }
      // userId and itemId are int64 varints. An id of 300 costs one tag byte plus two value bytes.
      if (this.userId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(4, this.userId);
      }
      if (this.itemId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(5, this.itemId);
      }
      if (!this.itemDetailUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(6, this.itemDetailUrl);
      }
      return size;
    }

    @Override
    public PurchasingNotice mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags 32 and 40 are varint fields 4 and 5. The string fields use wire type 2, giving tags
        // 10, 18, 26 and 50.
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.confId = input.readString();
            break;
          }
          case 18: {
            this.userName = input.readString();
            break;
          }
          case 26: {
            this.headIcon = input.readString();
            break;
          }
          case 32: {
            this.userId = input.readInt64();
            break;
          }
          case 40: {
            this.itemId = input.readInt64();
            break;
          }
          case 50: {
            this.itemDetailUrl = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Writes the six fields in numeric order, omitting empty strings and zero ids.
      if (!this.confId.equals("")) {
        output.writeString(1, this.confId);
      }
      if (!this.userName.equals("")) {
        output.writeString(2, this.userName);
      }
      if (!this.headIcon.equals("")) {
        output.writeString(3, this.headIcon);
      }
      if (this.userId != 0L) {
        output.writeInt64(4, this.userId);
      }
      if (this.itemId != 0L) {
        output.writeInt64(5, this.itemId);
      }
      if (!this.itemDetailUrl.equals("")) {
        output.writeString(6, this.itemDetailUrl);
      }
      super.writeTo(output);
    }
  }

  /**
   * Describes a cart display in fields 1 to 4: a status value, a page URL, a uint32 webview height
   * percentage and a version number.
   */
  final class SCKwaiEcommerceCart extends
      MessageNano {
    private static volatile SCKwaiEcommerceCart[] _emptyArray;

    /**
     * 控制展示
     */
    public int displayStatus;
    /**
     * 子车页面
     */
    public String cartUrl;
    /**
     * webview展示高度百分比
     */
    public int webViewHeightPercent;
    /**
     * 当前购物车版本号
     */
    public long version;

    public SCKwaiEcommerceCart() {
      clear();
    }

    /**
     * Shared zero-length array, created once under the library lock.
     */
    public static SCKwaiEcommerceCart[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SCKwaiEcommerceCart[0];
          }
        }
      }
      return _emptyArray;
    }

    public static SCKwaiEcommerceCart parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCKwaiEcommerceCart(), data);
    }

    public static SCKwaiEcommerceCart parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new SCKwaiEcommerceCart().mergeFrom(input);
    }

    public SCKwaiEcommerceCart clear() {
      displayStatus = 0;
      cartUrl = "";
      webViewHeightPercent = 0;
      version = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.displayStatus != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(1, this.displayStatus);
      }
      if (!this.cartUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.cartUrl);
      }
      // Field 3 uses uint32, like the popup's height field, so readUInt32() in mergeFrom() returns
      // the same int that was written.
      if (this.webViewHeightPercent != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(3, this.webViewHeightPercent);
      }
      if (this.version != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(4, this.version);
      }
      return size;
    }

    @Override
    public SCKwaiEcommerceCart mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            // Values other than 0 and 1 are dropped and the loop moves on to the next tag, so an
            // unrecognized status never replaces the current one.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
                this.displayStatus = value;
                break;
              default:
                continue;
            }
            break;
          }
          case 18: {
            this.cartUrl = input.readString();
            break;
          }
          case 24: {
            this.webViewHeightPercent = input.readUInt32();
            break;
          }
          case 32: {
            // version is read as int64, so the full long range survives a round trip. A version of
            // 0 is not written.
            this.version = input.readInt64();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Writes status, URL, height and version in field order, under the same skip conditions as
      // computeSerializedSize().
      if (this.displayStatus != 0) {
        output.writeInt32(1, this.displayStatus);
      }
      if (!this.cartUrl.equals("")) {
        output.writeString(2, this.cartUrl);
      }
      if (this.webViewHeightPercent != 0) {
        output.writeUInt32(3, this.webViewHeightPercent);
      }
      if (this.version != 0L) {
        output.writeInt64(4, this.version);
      }
      super.writeTo(output);
    }

    /**
     * Same two values as the popup's DisplayStatus, declared separately for this type's
     * displayStatus and kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayStatus {
      /**
       * 不显示
       */
      int INVISIBLE = 0;
      /**
       * 显示
       */
      int VISIBLE = 1;
    }

  }

  /**
   * Pairs a string item id with a long inventory count. CommodityInventory stores instances of it
   * as map values.
   */
  final class InventoryInfo extends
      MessageNano {
    private static volatile InventoryInfo[] _emptyArray;

    /**
     * 小黄车下的itemId
     */
    public String encryptItemId;
    /**
     * 实时库存
     */
    public long inventory;

    public InventoryInfo() {
      clear();
    }

    /**
     * Shared zero-length array, created once under the library lock.
     */
    public static InventoryInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InventoryInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public static InventoryInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new InventoryInfo(), data);
    }

    public static InventoryInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new InventoryInfo().mergeFrom(input);
    }

    public InventoryInfo clear() {
      encryptItemId = "";
      inventory = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // An InventoryInfo with an empty id and zero inventory encodes to zero bytes of its own.
      if (!this.encryptItemId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.encryptItemId);
      }
      if (this.inventory != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(2, this.inventory);
      }
      return size;
    }

    @Override
    public InventoryInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tag 10 is string field 1 and tag 16 is varint field 2. If a tag repeats, the later value
        // overwrites the earlier one.
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.encryptItemId = input.readString();
            break;
          }
          case 16: {
            this.inventory = input.readInt64();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Writes the id and then the count, skipping each one when it equals its default.
      if (!this.encryptItemId.equals("")) {
        output.writeString(1, this.encryptItemId);
      }
      if (this.inventory != 0L) {
        output.writeInt64(2, this.inventory);
      }
      super.writeTo(output);
    }
  }
}
