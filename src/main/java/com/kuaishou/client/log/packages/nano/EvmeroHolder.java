/*
 * Holds one log record as a protobuf nano message, with public fields that callers fill directly
 * or that mergeFrom fills from wire bytes. writeTo and computeSerializedSize turn those fields
 * back into bytes. A field goes on the wire only when it differs from the default the constructor
 * sets: null, an empty string, false, zero or an empty array. Because of this, a fresh instance
 * encodes to nothing. computeSerializedSize and writeTo must test the same conditions with the
 * same field numbers, or the length recorded for this message inside a parent would not match the
 * bytes written.
 */
package com.kuaishou.client.log.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.protobuf.log.nano.StidContainerProto;

import camera.proto.ExtendParams;

import java.io.IOException;
import java.util.Map;

public final class EvmeroHolder extends MessageNano {
    public int count;
    public String deviceId;
    public String pageName;
    public String pageUrl;
    public boolean foreground;
    public String sessionId;
    public String appVersion;
    public PackageExtra extraInfo;
    /**
     * String-to-string map sent as field 19. It stays null until a map entry is parsed or a caller
     * assigns a map, and a null map is left out of the output.
     */
    public Map<String, String> extras;
    public AppInfo appInfo;
    public DeviceInfo deviceInfo;
    public ExtendParams foregroundStat;
    public ExtendParams backgroundStat;
    public NetworkInfo2 networkInfo;
    public FileRequestBody locationInfo;
    public StidContainerProto.StidPackage previousPackage;
    public StidContainerProto.StidPackage currentPackage;
    public ErrorInfo errorInfo;
    /**
     * Repeated field 6. Each non-null element is written as its own tag-6 entry, and null slots
     * are skipped both when sizing and when writing.
     */
    public ElementPackage[] elementPackages;

    /**
     * Puts every field at its wire default so that a new instance serializes to zero bytes. A
     * cachedSize of -1 marks the size as not yet computed.
     */
    public EvmeroHolder() {
        appInfo = null;
        deviceInfo = null;
        networkInfo = null;
        locationInfo = null;
        errorInfo = null;
        // Shared empty array, created lazily once
        if (ElementPackage.emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (ElementPackage.emptyArray == null) {
                    ElementPackage.emptyArray = new ElementPackage[0];
                }
            }
        }
        // All instances start with the same zero-length array rather than null. mergeFrom always
        // builds a new array for incoming elements instead of writing into the current one.
        elementPackages = ElementPackage.emptyArray;
        foregroundStat = null;
        backgroundStat = null;
        sessionId = "";
        deviceId = "";
        appVersion = "";
        foreground = false;
        pageName = "";
        pageUrl = "";
        currentPackage = null;
        previousPackage = null;
        count = 0;
        extras = null;
        extraInfo = null;
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        // Adds the tag plus payload size for each set field. For example, with only count = 5 set,
        // field 18 needs a two-byte tag because 18 << 3 = 144 is above 127, plus one varint byte,
        // giving 3.
        int size = super.computeSerializedSize();
        if (appInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, appInfo);
        }
        if (deviceInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, deviceInfo);
        }
        if (networkInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, networkInfo);
        }
        if (locationInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, locationInfo);
        }
        if (errorInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, errorInfo);
        }
        // Each element pays its own tag and length prefix, so three equal elements cost three
        // times what one does.
        if (elementPackages != null && elementPackages.length > 0) {
            for (int i = 0; i < elementPackages.length; i++) {
                ElementPackage element = elementPackages[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        if (foregroundStat != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, foregroundStat);
        }
        if (backgroundStat != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, backgroundStat);
        }
        // Strings count only when non-empty. These calls dereference the field, so the string
        // fields must be non-null here; the constructor sets them to empty.
        if (!sessionId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, sessionId);
        }
        if (!deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, deviceId);
        }
        if (!appVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, appVersion);
        }
        // Only true is sent, since false is the default.
        if (foreground) {
            size += CodedOutputByteBufferNano.computeBoolSize(12, foreground);
        }
        if (!pageName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, pageName);
        }
        if (!pageUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, pageUrl);
        }
        if (currentPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(16, currentPackage);
        }
        if (previousPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, previousPackage);
        }
        if (count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(18, count);
        }
        if (extras != null) {
            // Key and value are both typed as protobuf strings (type code 9), and each entry is
            // sized as a nested field-19 message.
            size += InternalNano.computeMapFieldSize(extras, 19, 9, 9);
        }
        if (extraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(20, extraInfo);
        }

        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
        int arrayLength;
        while (true) {
            // A tag packs (field << 3) | wire type, so 10 is field 1 with length-delimited type 2
            // and 144 is field 18 with varint type 0. A tag of 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Skips fields this message does not know. A false result, which the library
                    // gives for an end-group tag, stops parsing and returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    // Message fields merge into an existing instance rather than replace it, so
                    // two occurrences of field 1 combine into one AppInfo.
                    if (appInfo == null) {
                        appInfo = new AppInfo();
                    }
                    input.readMessage(appInfo);
                    break;
                case 18:
                    if (deviceInfo == null) {
                        deviceInfo = new DeviceInfo();
                    }
                    input.readMessage(deviceInfo);
                    break;
                case 26:
                    if (networkInfo == null) {
                        networkInfo = new NetworkInfo2();
                    }
                    input.readMessage(networkInfo);
                    break;
                case 34:
                    if (locationInfo == null) {
                        locationInfo = new FileRequestBody();
                    }
                    input.readMessage(locationInfo);
                    break;
                case 42:
                    if (errorInfo == null) {
                        errorInfo = new ErrorInfo();
                    }
                    input.readMessage(errorInfo);
                    break;
                case 50:
                    // Counts how many tag-50 entries follow back to back without consuming them,
                    // so the array can be grown in one step.
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int index = elementPackages == null ? 0 : elementPackages.length;
                    ElementPackage[] tmp = new ElementPackage[(arrayLength + index)];
                    if (index != 0) {
                        System.arraycopy(elementPackages, 0, tmp, 0, index);
                    }
                    // Every element except the last is followed by a readTag that consumes the
                    // next tag-50, which is already counted. For example, 2 existing plus 3
                    // incoming gives length 5: indices 2 and 3 are read with a trailing tag and
                    // index 4 without, which leaves the tag after the run for the main loop.
                    while (index < tmp.length - 1) {
                        tmp[index] = new ElementPackage();
                        input.readMessage(tmp[index]);
                        input.readTag();
                        ++index;
                    }
                    tmp[index] = new ElementPackage();
                    input.readMessage(tmp[index]);
                    elementPackages = tmp;
                    break;
                case 58:
                    if (foregroundStat == null) {
                        // foregroundStat and backgroundStat are created with different constructor
                        // arguments, 0 and 1, but are then merged from the input in the same way.
                        foregroundStat = new ExtendParams(0);
                    }
                    input.readMessage(foregroundStat);
                    break;
                case 66:
                    if (backgroundStat == null) {
                        backgroundStat = new ExtendParams(1);
                    }
                    input.readMessage(backgroundStat);
                    break;
                case 74:
                    // Strings and scalars simply overwrite, so when a field repeats, its last
                    // occurrence wins.
                    sessionId = input.readString();
                    break;
                case 82:
                    deviceId = input.readString();
                    break;
                case 90:
                    appVersion = input.readString();
                    break;
                case 96:
                    foreground = input.readBool();
                    break;
                case 106:
                    pageName = input.readString();
                    break;
                case 122:
                    pageUrl = input.readString();
                    break;
                case 130:
                    if (currentPackage == null) {
                        currentPackage = new StidContainerProto.StidPackage();
                    }
                    input.readMessage(currentPackage);
                    break;
                case 138:
                    if (previousPackage == null) {
                        previousPackage = new StidContainerProto.StidPackage();
                    }
                    input.readMessage(previousPackage);
                    break;
                case 144:
                    count = input.readInt32();
                    break;
                case 154:
                    // Each entry is a nested message whose key arrives under tag 10 and whose
                    // value arrives under tag 18, both length-delimited. The factory supplies a
                    // map when extras is still null, and a repeated key keeps the later value.
                    extras = InternalNano.mergeMapEntry(input, extras, mapFactory, 9, 9, null, 10, 18);
                    break;
                case 162:
                    if (extraInfo == null) {
                        extraInfo = new PackageExtra();
                    }
                    input.readMessage(extraInfo);
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes in ascending field-number order with the same checks computeSerializedSize uses,
        // so the cached size matches the bytes produced.
        if (appInfo != null) {
            output.writeMessage(1, appInfo);
        }
        if (deviceInfo != null) {
            output.writeMessage(2, deviceInfo);
        }
        if (networkInfo != null) {
            output.writeMessage(3, networkInfo);
        }
        if (locationInfo != null) {
            output.writeMessage(4, locationInfo);
        }
        if (errorInfo != null) {
            output.writeMessage(5, errorInfo);
        }
        if (elementPackages != null && elementPackages.length > 0) {
            for (int i = 0; i < elementPackages.length; i++) {
                ElementPackage element = elementPackages[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        if (foregroundStat != null) {
            output.writeMessage(7, foregroundStat);
        }
        if (backgroundStat != null) {
            output.writeMessage(8, backgroundStat);
        }
        if (!sessionId.equals("")) {
            output.writeString(9, sessionId);
        }
        if (!deviceId.equals("")) {
            output.writeString(10, deviceId);
        }
        if (!appVersion.equals("")) {
            output.writeString(11, appVersion);
        }
        if (foreground) {
            output.writeBool(12, foreground);
        }
        if (!pageName.equals("")) {
            output.writeString(13, pageName);
        }
        if (!pageUrl.equals("")) {
            output.writeString(15, pageUrl);
        }
        if (currentPackage != null) {
            output.writeMessage(16, currentPackage);
        }
        if (previousPackage != null) {
            output.writeMessage(17, previousPackage);
        }
        if (count != 0) {
            output.writeInt32(18, count);
        }
        if (extras != null) {
            // Writes each entry as a field-19 message holding a string key and a string value.
            InternalNano.serializeMapField(output, extras, 19, 9, 9);
        }
        if (extraInfo != null) {
            output.writeMessage(20, extraInfo);
        }
        super.writeTo(output);
    }
}
