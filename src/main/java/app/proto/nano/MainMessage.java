/*
 * Holds a protobuf-nano message in which every field is an optional nested message, with null
 * meaning absent, and converts it to and from the protobuf wire format. computeSerializedSize and
 * writeTo walk the same fields in the same ascending field-number order and skip nulls, so the
 * byte count reported by the first matches what the second emits. mergeFrom reads tags until the
 * input ends. It creates a nested object the first time its field appears and hands each
 * length-delimited body to that object's own mergeFrom. The two VariantMessage fields are built
 * with different modes, which changes which values they keep while parsing.
 */
package app.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import app.protocol.RequestInfo;
import app.wire.ClientInfo;
import app.wire.DeviceInfo;

import java.io.IOException;

/**
 * Field numbers in use are 1-4, 6-14, 16, 18-25, 29, 31-33, 36, 38-45 and 47-49, thirty-eight in
 * all. Any other number is treated as unknown when parsing and is never written. Adding a field
 * therefore means adding it to all three methods with the same number.
 */
public final class MainMessage extends MessageNano {
    /**
     * Field 1. Like every field here it starts null, and null is the only way a field is marked
     * absent. A present but empty nested message still costs a tag byte and a zero-length byte on
     * the wire.
     */
    public MediaDimensions header = null;

    public ClientInfo client = null;

    /**
     * Field 3. When parsing creates it, it is built in mode 1, so it keeps only values 0 to 2.
     */
    public VariantMessage variant = null;

    public SessionInfo session = null;

    public DeviceInfo device = null;

    public ConfigInfo config = null;

    public StatusInfo status = null;

    public UserInfo2 user = null;

    public ResultInfo result = null;

    public SessionInfo2 metric = null;

    public EventInfo event = null;

    public ErrorInfo error = null;

    /**
     * Field 14 is the last field with a one-byte tag. The next number in use, 16, needs a two-byte
     * tag because 16 times 8 plus 2 is 130, past the 127 that fits in one varint byte.
     */
    public RequestInfo request = null;
    public ResponseInfo response = null;
    public ProfileInfo profile = null;

    public SettingsInfo settings = null;

    public LocationInfo location = null;

    public NetworkInfo2 network = null;

    public StorageInfo storage = null;

    public BatteryInfo battery = null;

    public StreamConfig sensor = null;

    public AudioInfo audio = null;

    public VideoInfo video = null;

    public CameraInfo camera = null;

    public DisplayInfo display = null;

    public InputInfo input = null;

    public ThemeInfo theme = null;

    public PermissionInfo permission = null;

    public LocaleInfo locale = null;
    public ExtraInfo extra = null;
    /**
     * Field 41. extra, extraAlt and extraThird share the ExtraInfo type but sit at fields 40, 41
     * and 43, so they are separate entries on the wire and never merge into each other.
     */
    public ExtraInfo extraAlt = null;
    /**
     * Field 42. Parsing builds it in mode 0, which keeps values 0 to 9, unlike the mode-1 object
     * at field 3.
     */
    public VariantMessage variantAlt = null;

    public ExtraInfo extraThird = null;

    public TimingInfo timing = null;
    public CounterInfo counter = null;

    public AccountInfo account = null;

    public DebugInfo debug = null;

    /**
     * Field 49 is the highest number used; its tag is 49 times 8 plus 2, which is 394.
     */
    public TextRecord text = null;
    /**
     * Leaves every field null. A cachedSize of -1 marks the size as not yet computed, so the base
     * class computes it on first request instead of reusing a value.
     */
    public MainMessage() {
        cachedSize = -1;
    }


    /**
     * Starts from whatever the base class counts, then adds, for each non-null field, the tag, the
     * varint length prefix and the nested body size. The library reports that sum per field. For
     * example, an empty header adds 2 bytes: tag 10 in one byte and a zero length in one byte. The
     * total must equal what writeTo emits, because the base class sizes the output array from it
     * before writing.
     */
    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // Each field is read into a local once, then tested and measured; the same pattern repeats
        // for every field below.
        MediaDimensions mediaDimensions = this.header;
        if (mediaDimensions != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, mediaDimensions);
        }
        ClientInfo clientInfo = this.client;
        if (clientInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, clientInfo);
        }
        VariantMessage variantMessage = this.variant;
        if (variantMessage != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, variantMessage);
        }
        SessionInfo sessionInfo = this.session;
        if (sessionInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(4, sessionInfo);
        }
        DeviceInfo deviceInfo = this.device;
        if (deviceInfo != null) {
            // Field numbers skip 5, so device is 6. The size helper takes the field number, not
            // the position in this list, and the number must match the one used in writeTo and the
            // tag in mergeFrom.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(6, deviceInfo);
        }
        ConfigInfo configInfo = this.config;
        if (configInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(7, configInfo);
        }
        StatusInfo statusInfo = this.status;
        if (statusInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(8, statusInfo);
        }
        UserInfo2 userInfo2 = this.user;
        if (userInfo2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(9, userInfo2);
        }
        ResultInfo resultInfo = this.result;
        if (resultInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(10, resultInfo);
        }
        SessionInfo2 sessionInfo2 = this.metric;
        if (sessionInfo2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(11, sessionInfo2);
        }
        EventInfo eventInfo = this.event;
        if (eventInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(12, eventInfo);
        }
        ErrorInfo errorInfo = this.error;
        if (errorInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(13, errorInfo);
        }
        RequestInfo requestInfo = this.request;
        if (requestInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(14, requestInfo);
        }
        ResponseInfo responseInfo = this.response;
        if (responseInfo != null) {
            // From field 16 on, tags take two bytes. Each present field then costs at least three
            // bytes: two for the tag and one for a zero length.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(16, responseInfo);
        }
        ProfileInfo profileInfo = this.profile;
        if (profileInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(18, profileInfo);
        }
        SettingsInfo settingsInfo = this.settings;
        if (settingsInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(19, settingsInfo);
        }
        LocationInfo locationInfo = this.location;
        if (locationInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(20, locationInfo);
        }
        NetworkInfo2 networkInfo2 = this.network;
        if (networkInfo2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(21, networkInfo2);
        }
        StorageInfo storageInfo = this.storage;
        if (storageInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(22, storageInfo);
        }
        BatteryInfo batteryInfo = this.battery;
        if (batteryInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(23, batteryInfo);
        }
        StreamConfig streamConfig = this.sensor;
        if (streamConfig != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(24, streamConfig);
        }
        AudioInfo audioInfo = this.audio;
        if (audioInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(25, audioInfo);
        }
        VideoInfo videoInfo = this.video;
        if (videoInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(29, videoInfo);
        }
        CameraInfo cameraInfo = this.camera;
        if (cameraInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(31, cameraInfo);
        }
        DisplayInfo displayInfo = this.display;
        if (displayInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(32, displayInfo);
        }
        InputInfo inputInfo = this.input;
        if (inputInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(33, inputInfo);
        }
        ThemeInfo themeInfo = this.theme;
        if (themeInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(36, themeInfo);
        }
        PermissionInfo permissionInfo = this.permission;
        if (permissionInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(38, permissionInfo);
        }
        LocaleInfo localeInfo = this.locale;
        if (localeInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(39, localeInfo);
        }
        ExtraInfo extraInfo = this.extra;
        if (extraInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(40, extraInfo);
        }
        ExtraInfo extraAlt = this.extraAlt;
        if (extraAlt != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(41, extraAlt);
        }
        VariantMessage variantAlt = this.variantAlt;
        if (variantAlt != null) {
            // variantAlt's own size counts its value only when it is non-zero. A VariantMessage
            // holding 0 therefore still adds 3 bytes here: a two-byte tag for field 42 and a zero
            // length.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(42, variantAlt);
        }
        ExtraInfo extraThird = this.extraThird;
        if (extraThird != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(43, extraThird);
        }
        TimingInfo timingInfo = this.timing;
        if (timingInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(44, timingInfo);
        }
        CounterInfo counterInfo = this.counter;
        if (counterInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(45, counterInfo);
        }
        AccountInfo accountInfo = this.account;
        if (accountInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(47, accountInfo);
        }
        DebugInfo debugInfo = this.debug;
        if (debugInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(48, debugInfo);
        }
        TextRecord textRecord = this.text;
        // The last field is folded into the return; with text null the running total comes back
        // unchanged. A MainMessage with every field null measures only the base class's part.
        return textRecord != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(49, textRecord) : computeSerializedSize;
    }

    /**
     * Merges wire data into this object rather than replacing it. Fields that are already set,
     * whether by the caller or by an earlier occurrence of the same tag, are kept and receive the
     * new data through the nested object's mergeFrom. Returns this both at the normal end of input
     * and when an end-group tag stops the loop.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // Each tag packs the field number and wire type as number times 8 plus type. Every
            // case below uses type 2, length-delimited, so field 1 arrives as 10, field 3 as 26
            // and field 16 as 130.
            int readTag = codedInputByteBufferNano.readTag();
            // readTag yields 0 once the input, or the current length limit set by an enclosing
            // readMessage, is used up, which ends the loop normally.
            if (readTag == 0) {
                break;
            }
            switch (readTag) {
                case 10:
                    // Allocating only when null lets repeated occurrences of field 1 accumulate
                    // into one MediaDimensions instead of letting the last one replace the others.
                    if (this.header == null) {
                        this.header = new MediaDimensions();
                    }
                    // readMessage reads the length prefix and limits the input to that many bytes
                    // while the nested mergeFrom runs. It then restores the outer limit, so nested
                    // tags cannot run past the body.
                    codedInputByteBufferNano.readMessage(this.header);
                    break;
                case 18:
                    if (this.client == null) {
                        this.client = new ClientInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.client);
                    break;
                case 26:
                    if (this.variant == null) {
                        // Built in mode 1, so its parser later drops any value outside 0 to 2 and
                        // keeps what it held before.
                        this.variant = new VariantMessage(1);
                    }
                    codedInputByteBufferNano.readMessage(this.variant);
                    break;
                case 34:
                    if (this.session == null) {
                        this.session = new SessionInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.session);
                    break;
                case 50:
                    if (this.device == null) {
                        this.device = new DeviceInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.device);
                    break;
                case 58:
                    if (this.config == null) {
                        this.config = new ConfigInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.config);
                    break;
                case 66:
                    if (this.status == null) {
                        this.status = new StatusInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.status);
                    break;
                case 74:
                    if (this.user == null) {
                        this.user = new UserInfo2();
                    }
                    codedInputByteBufferNano.readMessage(this.user);
                    break;
                case 82:
                    if (this.result == null) {
                        this.result = new ResultInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.result);
                    break;
                case 90:
                    if (this.metric == null) {
                        this.metric = new SessionInfo2();
                    }
                    codedInputByteBufferNano.readMessage(this.metric);
                    break;
                case 98:
                    if (this.event == null) {
                        this.event = new EventInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.event);
                    break;
                case 106:
                    if (this.error == null) {
                        this.error = new ErrorInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.error);
                    break;
                case 114:
                    if (this.request == null) {
                        this.request = new RequestInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.request);
                    break;
                // Tag 130 is field 16 with wire type 2. Tag 122, which would be field 15, has no
                // case and falls to the default branch.
                case 130:
                    if (this.response == null) {
                        this.response = new ResponseInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.response);
                    break;
                case 146:
                    if (this.profile == null) {
                        this.profile = new ProfileInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.profile);
                    break;
                case 154:
                    if (this.settings == null) {
                        this.settings = new SettingsInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.settings);
                    break;
                case 162:
                    if (this.location == null) {
                        this.location = new LocationInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.location);
                    break;
                case 170:
                    if (this.network == null) {
                        this.network = new NetworkInfo2();
                    }
                    codedInputByteBufferNano.readMessage(this.network);
                    break;
                case 178:
                    if (this.storage == null) {
                        this.storage = new StorageInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.storage);
                    break;
                case 186:
                    if (this.battery == null) {
                        this.battery = new BatteryInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.battery);
                    break;
                case 194:
                    if (this.sensor == null) {
                        this.sensor = new StreamConfig();
                    }
                    codedInputByteBufferNano.readMessage(this.sensor);
                    break;
                case 202:
                    if (this.audio == null) {
                        this.audio = new AudioInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.audio);
                    break;
                case 234:
                    if (this.video == null) {
                        this.video = new VideoInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.video);
                    break;
                case 250:
                    if (this.camera == null) {
                        this.camera = new CameraInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.camera);
                    break;
                case 258:
                    if (this.display == null) {
                        this.display = new DisplayInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.display);
                    break;
                case 266:
                    if (this.input == null) {
                        this.input = new InputInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.input);
                    break;
                case 290:
                    if (this.theme == null) {
                        this.theme = new ThemeInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.theme);
                    break;
                case 306:
                    if (this.permission == null) {
                        this.permission = new PermissionInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.permission);
                    break;
                case 314:
                    if (this.locale == null) {
                        this.locale = new LocaleInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.locale);
                    break;
                case 322:
                    if (this.extra == null) {
                        this.extra = new ExtraInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.extra);
                    break;
                case 330:
                    if (this.extraAlt == null) {
                        this.extraAlt = new ExtraInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.extraAlt);
                    break;
                case 338:
                    if (this.variantAlt == null) {
                        // Built in mode 0, so values 0 to 9 are kept. The fields at 3 and 42 can
                        // therefore end up with different values from identical bytes, such as a
                        // value of 5.
                        this.variantAlt = new VariantMessage(0);
                    }
                    codedInputByteBufferNano.readMessage(this.variantAlt);
                    break;
                case 346:
                    if (this.extraThird == null) {
                        this.extraThird = new ExtraInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.extraThird);
                    break;
                case 354:
                    if (this.timing == null) {
                        this.timing = new TimingInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.timing);
                    break;
                case 362:
                    if (this.counter == null) {
                        this.counter = new CounterInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.counter);
                    break;
                case 378:
                    if (this.account == null) {
                        this.account = new AccountInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.account);
                    break;
                case 386:
                    if (this.debug == null) {
                        this.debug = new DebugInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.debug);
                    break;
                case 394:
                    if (this.text == null) {
                        this.text = new TextRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.text);
                    break;
                // Field numbers with no case are skipped by parseUnknownField, as are listed
                // numbers arriving with a wire type other than 2, such as tag 8, which is field 1
                // as a varint. It returns false on an end-group tag, which ends the merge early
                // and leaves the rest of the input unread.
                default:
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                    break;
            }
        }
        // Reached only after a 0 tag breaks the loop.
        return this;
    }

    /**
     * Writes present fields in ascending number order, each as tag, length and body, then lets the
     * base class append its part last. Order and numbers must match computeSerializedSize field
     * for field. A field written here but not counted there, or written with a different number,
     * would not fit the array sized from that method.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Each nested message's length prefix comes from its size as computed by the library, so a
        // nested object's contents should not change between sizing and writing.
        MediaDimensions mediaDimensions = this.header;
        if (mediaDimensions != null) {
            codedOutputByteBufferNano.writeMessage(1, mediaDimensions);
        }
        ClientInfo clientInfo = this.client;
        if (clientInfo != null) {
            codedOutputByteBufferNano.writeMessage(2, clientInfo);
        }
        VariantMessage variantMessage = this.variant;
        if (variantMessage != null) {
            codedOutputByteBufferNano.writeMessage(3, variantMessage);
        }
        SessionInfo sessionInfo = this.session;
        if (sessionInfo != null) {
            codedOutputByteBufferNano.writeMessage(4, sessionInfo);
        }
        DeviceInfo deviceInfo = this.device;
        if (deviceInfo != null) {
            codedOutputByteBufferNano.writeMessage(6, deviceInfo);
        }
        ConfigInfo configInfo = this.config;
        if (configInfo != null) {
            codedOutputByteBufferNano.writeMessage(7, configInfo);
        }
        StatusInfo statusInfo = this.status;
        if (statusInfo != null) {
            codedOutputByteBufferNano.writeMessage(8, statusInfo);
        }
        UserInfo2 userInfo2 = this.user;
        if (userInfo2 != null) {
            codedOutputByteBufferNano.writeMessage(9, userInfo2);
        }
        ResultInfo resultInfo = this.result;
        if (resultInfo != null) {
            codedOutputByteBufferNano.writeMessage(10, resultInfo);
        }
        SessionInfo2 sessionInfo2 = this.metric;
        if (sessionInfo2 != null) {
            codedOutputByteBufferNano.writeMessage(11, sessionInfo2);
        }
        EventInfo eventInfo = this.event;
        if (eventInfo != null) {
            codedOutputByteBufferNano.writeMessage(12, eventInfo);
        }
        ErrorInfo errorInfo = this.error;
        if (errorInfo != null) {
            codedOutputByteBufferNano.writeMessage(13, errorInfo);
        }
        RequestInfo requestInfo = this.request;
        if (requestInfo != null) {
            codedOutputByteBufferNano.writeMessage(14, requestInfo);
        }
        ResponseInfo responseInfo = this.response;
        if (responseInfo != null) {
            // Field 16 onward are written with two-byte tags, matching the sizes counted above.
            codedOutputByteBufferNano.writeMessage(16, responseInfo);
        }
        ProfileInfo profileInfo = this.profile;
        if (profileInfo != null) {
            codedOutputByteBufferNano.writeMessage(18, profileInfo);
        }
        SettingsInfo settingsInfo = this.settings;
        if (settingsInfo != null) {
            codedOutputByteBufferNano.writeMessage(19, settingsInfo);
        }
        LocationInfo locationInfo = this.location;
        if (locationInfo != null) {
            codedOutputByteBufferNano.writeMessage(20, locationInfo);
        }
        NetworkInfo2 networkInfo2 = this.network;
        if (networkInfo2 != null) {
            codedOutputByteBufferNano.writeMessage(21, networkInfo2);
        }
        StorageInfo storageInfo = this.storage;
        if (storageInfo != null) {
            codedOutputByteBufferNano.writeMessage(22, storageInfo);
        }
        BatteryInfo batteryInfo = this.battery;
        if (batteryInfo != null) {
            codedOutputByteBufferNano.writeMessage(23, batteryInfo);
        }
        StreamConfig streamConfig = this.sensor;
        if (streamConfig != null) {
            codedOutputByteBufferNano.writeMessage(24, streamConfig);
        }
        AudioInfo audioInfo = this.audio;
        if (audioInfo != null) {
            codedOutputByteBufferNano.writeMessage(25, audioInfo);
        }
        VideoInfo videoInfo = this.video;
        if (videoInfo != null) {
            codedOutputByteBufferNano.writeMessage(29, videoInfo);
        }
        CameraInfo cameraInfo = this.camera;
        if (cameraInfo != null) {
            codedOutputByteBufferNano.writeMessage(31, cameraInfo);
        }
        DisplayInfo displayInfo = this.display;
        if (displayInfo != null) {
            codedOutputByteBufferNano.writeMessage(32, displayInfo);
        }
        InputInfo inputInfo = this.input;
        if (inputInfo != null) {
            codedOutputByteBufferNano.writeMessage(33, inputInfo);
        }
        ThemeInfo themeInfo = this.theme;
        if (themeInfo != null) {
            codedOutputByteBufferNano.writeMessage(36, themeInfo);
        }
        PermissionInfo permissionInfo = this.permission;
        if (permissionInfo != null) {
            codedOutputByteBufferNano.writeMessage(38, permissionInfo);
        }
        LocaleInfo localeInfo = this.locale;
        if (localeInfo != null) {
            codedOutputByteBufferNano.writeMessage(39, localeInfo);
        }
        ExtraInfo extraInfo = this.extra;
        if (extraInfo != null) {
            codedOutputByteBufferNano.writeMessage(40, extraInfo);
        }
        ExtraInfo extraAlt = this.extraAlt;
        if (extraAlt != null) {
            codedOutputByteBufferNano.writeMessage(41, extraAlt);
        }
        VariantMessage variantAlt = this.variantAlt;
        if (variantAlt != null) {
            // Written even when its value is 0, as an empty body, because only a null reference
            // omits a field.
            codedOutputByteBufferNano.writeMessage(42, variantAlt);
        }
        ExtraInfo extraThird = this.extraThird;
        if (extraThird != null) {
            codedOutputByteBufferNano.writeMessage(43, extraThird);
        }
        TimingInfo timingInfo = this.timing;
        if (timingInfo != null) {
            codedOutputByteBufferNano.writeMessage(44, timingInfo);
        }
        CounterInfo counterInfo = this.counter;
        if (counterInfo != null) {
            codedOutputByteBufferNano.writeMessage(45, counterInfo);
        }
        AccountInfo accountInfo = this.account;
        if (accountInfo != null) {
            codedOutputByteBufferNano.writeMessage(47, accountInfo);
        }
        DebugInfo debugInfo = this.debug;
        if (debugInfo != null) {
            codedOutputByteBufferNano.writeMessage(48, debugInfo);
        }
        TextRecord textRecord = this.text;
        if (textRecord != null) {
            codedOutputByteBufferNano.writeMessage(49, textRecord);
        }
        // The base class part goes after all known fields, matching where computeSerializedSize
        // counted it.
        super.writeTo(codedOutputByteBufferNano);
    }
}
