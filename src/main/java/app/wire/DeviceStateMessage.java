/*
 * Holds one protobuf-nano message in which every wire field is a nested message, each kept in its
 * own public field that stays null until it is set or parsed. computeSerializedSize and writeTo
 * walk the fields in the same ascending field-number order, and a field adds bytes only when it is
 * non-null. mergeFrom reads tags until the input ends, creates each nested object the first time
 * its tag appears, and merges into that object after that. writeMessage takes each nested length
 * from the nested message's cached size, so the size pass must see the same field values as the
 * write that follows it. Field numbers have gaps, and tags with no matching case are skipped.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Extends MessageNano directly rather than an extendable variant, so it has nowhere to keep
 * unknown fields. Anything skipped in mergeFrom is therefore absent from a later writeTo of the
 * same object.
 */
public final class DeviceStateMessage
extends MessageNano {
    /**
     * Wire field 1, tag 1 << 3 | 2 = 10, a length-delimited message. Unlike every other field, it
     * is read by the code after the switch in mergeFrom, which is reached when case 10 leaves the
     * switch.
     */
    public GroupMessage group = null;
    /**
     * Wire field 2, tag 18. Every field from here down to appInfo defaults to null, and null is
     * the only marker of absence: a non-null but empty message is still written, costing 1 tag
     * byte plus a 1-byte zero length, 2 bytes in all.
     */
    public ContentMessage content = null;
    /**
     * Wire field 3, tag 26. It shares ProfileMessage with profileAlt (field 17), but mergeFrom
     * builds this one with argument 0 and profileAlt with 1.
     */
    public ProfileMessage profile = null;
    /**
     * Wire field 4, tag 34. It is one of three VariantMessage3 fields, with variant3Alt and
     * variant3b, and mergeFrom creates each of them with a different constructor argument: 0 here,
     * 1 and 3 for the others.
     */
    public VariantMessage3 variant3 = null;
    /**
     * Wire field 5, tag 42.
     */
    public LocationRecord location = null;
    /**
     * Wire field 6, tag 50. mergeFrom builds it as GeoMessage(1), while geoAlt at field 16 is
     * built as GeoMessage(0), so the argument does not follow declaration order.
     */
    public GeoMessage geo = null;
    /**
     * Wire field 7, tag 58.
     */
    public ExtraMessage extraMessage = null;
    /**
     * Wire field 8, tag 66. link2 (field 19) has the same type and the same no-argument
     * construction, so only the field number tells the two apart on the wire.
     */
    public Link link = null;
    /**
     * Wire field 9, tag 74.
     */
    public InfoMessage info = null;
    /**
     * Wire field 10, tag 82.
     */
    public QuoteRecord quote = null;
    /**
     * Wire field 11, tag 90.
     */
    public MetadataMessage metadata = null;
    /**
     * Wire field 12, tag 98.
     */
    public Item item = null;
    /**
     * Wire field 13, tag 106.
     */
    public TaggedValue taggedValue = null;
    /**
     * Wire field 14, tag 114. mergeFrom creates it as Usage(1), while usage2 at field 123 is
     * created as Usage(0).
     */
    public Usage usage = null;
    /**
     * Wire field 15, tag 122, the last field whose tag fits in one varint byte. It is the first of
     * fifteen OneofPayload fields; across them, mergeFrom passes each constructor argument from 0
     * through 14 exactly once, and this one takes 0.
     */
    public OneofPayload payload = null;
    /**
     * Wire field 16, tag 130. From this field on, every tag needs two varint bytes, since 130 is
     * above 127.
     */
    public GeoMessage geoAlt = null;
    /**
     * Wire field 17, tag 138, built with argument 1.
     */
    public ProfileMessage profileAlt = null;
    /**
     * Wire field 18, tag 146, created as HeaderMessage(0).
     */
    public HeaderMessage header = null;
    /**
     * Wire field 19, tag 154, the second Link field.
     */
    public Link link2 = null;
    /**
     * Wire field 20, tag 162.
     */
    public DeviceRecord device = null;
    /**
     * Wire field 21, tag 170.
     */
    public TextFieldsMessage textFields = null;
    /**
     * Wire field 22, tag 178.
     */
    public AccountProfile account = null;
    /**
     * Wire field 23, tag 186, created as Notice(0).
     */
    public Notice notice = null;
    /**
     * Wire field 24, tag 194, created as BannerRecord(1).
     */
    public BannerRecord banner = null;
    /**
     * Wire field 25, tag 202. It is created as Envelope(1), while envelope2 at field 66 uses
     * Envelope(2).
     */
    public Envelope envelope = null;
    /**
     * Wire field 26, tag 210. It is one of three TaggedStringMessage fields, built with argument 1
     * here, 0 for taggedString2 and 2 for taggedString3.
     */
    public TaggedStringMessage taggedString = null;
    /**
     * Wire field 27, tag 218, OneofPayload argument 10.
     */
    public OneofPayload payload2 = null;
    /**
     * Wire field 28, tag 226, OneofPayload argument 14.
     */
    public OneofPayload payload3 = null;
    /**
     * Wire field 29, tag 234. It is the first of eleven ChoiceMessage fields, which between them
     * use each constructor argument from 0 through 10 once; this one takes 10.
     */
    public ChoiceMessage choice = null;
    /**
     * Wire field 30, tag 242, OneofPayload argument 9.
     */
    public OneofPayload payload4 = null;
    /**
     * Wire field 31, tag 250, VariantMessage3 argument 1.
     */
    public VariantMessage3 variant3Alt = null;
    /**
     * Wire field 32, tag 258. No member has field 33, so its tag 266 has no case and is skipped.
     */
    public ResourceRecord resource = null;
    /**
     * Wire field 34, tag 274, OneofPayload argument 3. Field 35 has no member either.
     */
    public OneofPayload payload5 = null;
    /**
     * Wire field 36, tag 290. It is created as UiNode(1), while uiNode2 uses UiNode(0).
     */
    public UiNode uiNode = null;
    /**
     * Wire field 37, tag 298.
     */
    public CountersMessage counters = null;
    /**
     * Wire field 38, tag 306, ChoiceMessage argument 2.
     */
    public ChoiceMessage choice2 = null;
    /**
     * Wire field 39, tag 314. settings2 at field 175 is a different type, DeviceSettings.
     */
    public SettingsRecord settings = null;
    /**
     * Wire field 40, tag 322, ChoiceMessage argument 8.
     */
    public ChoiceMessage choice3 = null;
    /**
     * Wire field 41, tag 330. sessionReport2 at field 167 is a separate type.
     */
    public SessionReport sessionReport = null;
    /**
     * Wire field 42, tag 338. Field 43 has no member.
     */
    public FlagSettings flagSettings = null;
    /**
     * Wire field 44, tag 354. Field 45 has no member.
     */
    public UnitMessage unit = null;
    /**
     * Wire field 46, tag 370, OneofPayload argument 13.
     */
    public OneofPayload payload6 = null;
    /**
     * Wire field 47, tag 378. It is created as VariantMessage2(2), while variant2Alt uses
     * VariantMessage2(0).
     */
    public VariantMessage2 variant2 = null;
    /**
     * Wire field 48, tag 386, created as Token(0).
     */
    public Token token = null;
    /**
     * Wire field 49, tag 394.
     */
    public Attribute attribute = null;
    /**
     * Wire field 50, tag 402, OneofPayload argument 6.
     */
    public OneofPayload payload7 = null;
    /**
     * Wire field 51, tag 410, OneofPayload argument 2. Field 52 has no member.
     */
    public OneofPayload payload8 = null;
    /**
     * Wire field 53, tag 426, OneofPayload argument 8.
     */
    public OneofPayload payload9 = null;
    /**
     * Wire field 54, tag 434, ChoiceMessage argument 1.
     */
    public ChoiceMessage choice4 = null;
    /**
     * Wire field 57, tag 458, ChoiceMessage argument 3. Fields 55 and 56 (tags 442 and 450) fall
     * to the default branch.
     */
    public ChoiceMessage choice5 = null;
    /**
     * Wire field 58, tag 466.
     */
    public StatusUpdate status = null;
    /**
     * Wire field 59, tag 474. Field 60 has no member.
     */
    public UsageReport usageReport = null;
    /**
     * Wire field 61, tag 490.
     */
    public BlobMessage blob = null;
    /**
     * Wire field 62, tag 498, OneofPayload argument 12.
     */
    public OneofPayload payload10 = null;
    /**
     * Wire field 63, tag 506. Field 64 has no member.
     */
    public FlagListMessage flagList = null;
    /**
     * Wire field 65, tag 522.
     */
    public NoteMessage note = null;
    /**
     * Wire field 66, tag 530, Envelope argument 2.
     */
    public Envelope envelope2 = null;
    /**
     * Wire field 68, tag 546, ChoiceMessage argument 6.
     */
    public ChoiceMessage choice6 = null;
    /**
     * Wire field 70, tag 562. deviceInfo2 at field 162 is a separate type.
     */
    public DeviceInfo deviceInfo = null;
    /**
     * Wire field 71, tag 570.
     */
    public EventRecord event = null;
    /**
     * Wire field 72, tag 578.
     */
    public PairMessage pair = null;
    /**
     * Wire field 73, tag 586. Field 74 has no member.
     */
    public SessionEvent sessionEvent = null;
    /**
     * Wire field 75, tag 602, VariantMessage2 argument 0.
     */
    public VariantMessage2 variant2Alt = null;
    /**
     * Wire field 76, tag 610, UiNode argument 0.
     */
    public UiNode uiNode2 = null;
    /**
     * Wire field 77, tag 618, ChoiceMessage argument 0.
     */
    public ChoiceMessage choice7 = null;
    /**
     * Wire field 78, tag 626, ChoiceMessage argument 7.
     */
    public ChoiceMessage choice8 = null;
    /**
     * Wire field 79, tag 634.
     */
    public SummaryMessage summary = null;
    /**
     * Wire field 80, tag 642, OneofPayload argument 5.
     */
    public OneofPayload payload11 = null;
    /**
     * Wire field 85, tag 682. Fields 81 to 84 have no member.
     */
    public ListMessage list = null;
    /**
     * Wire field 89, tag 714.
     */
    public ItemListMessage itemList = null;
    /**
     * Wire field 91, tag 730.
     */
    public StatsMessage stats = null;
    /**
     * Wire field 109, tag 874. This is the widest gap: fields 92 to 108 have no member.
     */
    public RecordMessage record = null;
    /**
     * Wire field 113, tag 906.
     */
    public ValueMessage value = null;
    /**
     * Wire field 116, tag 930.
     */
    public TagMessage tag = null;
    /**
     * Wire field 123, tag 986, Usage argument 0.
     */
    public Usage usage2 = null;
    /**
     * Wire field 124, tag 994.
     */
    public ExtraInfoMessage extraInfo = null;
    /**
     * Wire field 127, tag 1018.
     */
    public ClipRecord clip = null;
    /**
     * Wire field 128, tag 1026, OneofPayload argument 7.
     */
    public OneofPayload payload12 = null;
    /**
     * Wire field 129, tag 1034.
     */
    public MultiStringMessage multiString = null;
    /**
     * Wire field 130, tag 1042, ChoiceMessage argument 5.
     */
    public ChoiceMessage choice9 = null;
    /**
     * Wire field 133, tag 1066.
     */
    public ConfigMessage config = null;
    /**
     * Wire field 136, tag 1090.
     */
    public FeatureFlag featureFlag = null;
    /**
     * Wire field 140, tag 1122.
     */
    public PhotoRecord photo = null;
    /**
     * Wire field 141, tag 1130, OneofPayload argument 1.
     */
    public OneofPayload payload13 = null;
    /**
     * Wire field 147, tag 1178. It is created as TaggedPayload(0), while taggedPayload2 uses
     * TaggedPayload(1).
     */
    public TaggedPayload taggedPayload = null;
    /**
     * Wire field 149, tag 1194.
     */
    public TitledText titled = null;
    /**
     * Wire field 150, tag 1202.
     */
    public ItemRecord itemRecord = null;
    /**
     * Wire field 151, tag 1210.
     */
    public LogEntry log = null;
    /**
     * Wire field 152, tag 1218, ChoiceMessage argument 4.
     */
    public ChoiceMessage choice10 = null;
    /**
     * Wire field 153, tag 1226.
     */
    public MarkerRecord marker = null;
    /**
     * Wire field 154, tag 1234.
     */
    public Child child = null;
    /**
     * Wire field 155, tag 1242.
     */
    public Attachment attachment = null;
    /**
     * Wire field 156, tag 1250.
     */
    public ReportMessage report = null;
    /**
     * Wire field 157, tag 1258.
     */
    public ExtraDataRecord extraData = null;
    /**
     * Wire field 159, tag 1274, created as Span(1).
     */
    public Span span = null;
    /**
     * Wire field 160, tag 1282.
     */
    public KeyRecord keyRecord = null;
    /**
     * Wire field 161, tag 1290, TaggedStringMessage argument 0.
     */
    public TaggedStringMessage taggedString2 = null;
    /**
     * Wire field 162, tag 1298.
     */
    public DeviceInfo2 deviceInfo2 = null;
    /**
     * Wire field 165, tag 1322, OneofPayload argument 11.
     */
    public OneofPayload payload14 = null;
    /**
     * Wire field 166, tag 1330.
     */
    public ListRecord listRecord = null;
    /**
     * Wire field 167, tag 1338.
     */
    public SessionReport2 sessionReport2 = null;
    /**
     * Wire field 168, tag 1346, VariantMessage3 argument 3.
     */
    public VariantMessage3 variant3b = null;
    /**
     * Wire field 169, tag 1354, TaggedStringMessage argument 2.
     */
    public TaggedStringMessage taggedString3 = null;
    /**
     * Wire field 170, tag 1362.
     */
    public EntryMessage entry = null;
    /**
     * Wire field 172, tag 1378, OneofPayload argument 4.
     */
    public OneofPayload payload15 = null;
    /**
     * Wire field 173, tag 1386.
     */
    public ExtraRecord extraRecord = null;
    /**
     * Wire field 174, tag 1394, TaggedPayload argument 1.
     */
    public TaggedPayload taggedPayload2 = null;
    /**
     * Wire field 175, tag 1402.
     */
    public DeviceSettings settings2 = null;
    /**
     * Wire field 177, tag 1418.
     */
    public PlaybackStats playback = null;
    /**
     * Wire field 178, tag 1426.
     */
    public DataRecord record2 = null;
    /**
     * Wire field 179, tag 1434, created as TypedValue(0).
     */
    public TypedValue typed = null;
    /**
     * Wire field 180, tag 1442.
     */
    public Snapshot snapshot = null;
    /**
     * Wire field 181, tag 1450, ChoiceMessage argument 9.
     */
    public ChoiceMessage choice11 = null;
    /**
     * Wire field 182, tag 1458.
     */
    public UpdateMessage update = null;
    /**
     * Wire field 183, the highest number here, with tag 183 << 3 | 2 = 1466.
     */
    public AppInfo appInfo = null;
    /**
     * Set by the live-push reporters, which send this message as JSON (Gson); not part of the wire
     * format above.
     */
    public PartnerInfo partnerInfo = null;

    /**
     * Starts cachedSize at -1, the MessageNano marker for a size not yet computed, so the first
     * getCachedSize or getSerializedSize call runs computeSerializedSize. Every message field
     * starts null, so a fresh instance serializes to zero bytes.
     */
    public DeviceStateMessage() {
        this.cachedSize = -1;
    }

    /**
     * Sums, for each non-null field, what computeMessageSize reports: the tag varint, the length
     * varint and the nested message size; null fields add nothing. Example: with only an empty
     * content set, tag 18 costs 1 byte and length 0 costs 1 byte, so the result is 2.
     * getSerializedSize stores this sum in cachedSize, and writeTo depends on the nested cached
     * sizes, so a field counted here without matching writeTo and mergeFrom branches makes the
     * declared length disagree with the bytes written.
     */
    @Override
    public int computeSerializedSize() {
        // MessageNano's base implementation returns 0, so the sum starts from this message's own
        // fields only.
        int n = super.computeSerializedSize();
        // One MessageNano local is reused for every field. The field numbers passed below must
        // match those in writeTo and the tag cases in mergeFrom.
        MessageNano message = this.group;
        if (message != null) {
            // Field 1's tag (10) is one byte, so an empty group adds 2 bytes, and a 200-byte group
            // adds 1 + 2 + 200 = 203, since a length of 200 needs two varint bytes.
            n += CodedOutputByteBufferNano.computeMessageSize(1, message);
        }
        if ((message = this.content) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(2, message);
        }
        if ((message = this.profile) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(3, message);
        }
        if ((message = this.variant3) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(4, message);
        }
        if ((message = this.location) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(5, message);
        }
        if ((message = this.geo) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(6, message);
        }
        if ((message = this.extraMessage) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(7, message);
        }
        if ((message = this.link) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(8, message);
        }
        if ((message = this.info) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(9, message);
        }
        if ((message = this.quote) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(10, message);
        }
        if ((message = this.metadata) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(11, message);
        }
        if ((message = this.item) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(12, message);
        }
        if ((message = this.taggedValue) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(13, message);
        }
        if ((message = this.usage) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(14, message);
        }
        if ((message = this.payload) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(15, message);
        }
        if ((message = this.geoAlt) != null) {
            // Field 16 is the first whose tag (130) takes two bytes, so each field from here on
            // costs one byte more than fields 1 to 15 with the same payload.
            n += CodedOutputByteBufferNano.computeMessageSize(16, message);
        }
        if ((message = this.profileAlt) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(17, message);
        }
        if ((message = this.header) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(18, message);
        }
        if ((message = this.link2) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(19, message);
        }
        if ((message = this.device) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(20, message);
        }
        if ((message = this.textFields) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(21, message);
        }
        if ((message = this.account) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(22, message);
        }
        if ((message = this.notice) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(23, message);
        }
        if ((message = this.banner) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(24, message);
        }
        if ((message = this.envelope) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(25, message);
        }
        if ((message = this.taggedString) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(26, message);
        }
        if ((message = this.payload2) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(27, message);
        }
        if ((message = this.payload3) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(28, message);
        }
        if ((message = this.choice) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(29, message);
        }
        if ((message = this.payload4) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(30, message);
        }
        if ((message = this.variant3Alt) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(31, message);
        }
        if ((message = this.resource) != null) {
            // Field 33 is absent, so the next branch jumps to 34. Any number added to this chain
            // must also appear in writeTo and mergeFrom.
            n += CodedOutputByteBufferNano.computeMessageSize(32, message);
        }
        if ((message = this.payload5) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(34, message);
        }
        if ((message = this.uiNode) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(36, message);
        }
        if ((message = this.counters) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(37, message);
        }
        if ((message = this.choice2) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(38, message);
        }
        if ((message = this.settings) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(39, message);
        }
        if ((message = this.choice3) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(40, message);
        }
        if ((message = this.sessionReport) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(41, message);
        }
        if ((message = this.flagSettings) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(42, message);
        }
        if ((message = this.unit) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(44, message);
        }
        if ((message = this.payload6) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(46, message);
        }
        if ((message = this.variant2) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(47, message);
        }
        if ((message = this.token) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(48, message);
        }
        if ((message = this.attribute) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(49, message);
        }
        if ((message = this.payload7) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(50, message);
        }
        if ((message = this.payload8) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(51, message);
        }
        if ((message = this.payload9) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(53, message);
        }
        if ((message = this.choice4) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(54, message);
        }
        if ((message = this.choice5) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(57, message);
        }
        if ((message = this.status) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(58, message);
        }
        if ((message = this.usageReport) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(59, message);
        }
        if ((message = this.blob) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(61, message);
        }
        if ((message = this.payload10) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(62, message);
        }
        if ((message = this.flagList) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(63, message);
        }
        if ((message = this.note) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(65, message);
        }
        if ((message = this.envelope2) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(66, message);
        }
        if ((message = this.choice6) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(68, message);
        }
        if ((message = this.deviceInfo) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(70, message);
        }
        if ((message = this.event) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(71, message);
        }
        if ((message = this.pair) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(72, message);
        }
        if ((message = this.sessionEvent) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(73, message);
        }
        if ((message = this.variant2Alt) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(75, message);
        }
        if ((message = this.uiNode2) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(76, message);
        }
        if ((message = this.choice7) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(77, message);
        }
        if ((message = this.choice8) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(78, message);
        }
        if ((message = this.summary) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(79, message);
        }
        if ((message = this.payload11) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(80, message);
        }
        if ((message = this.list) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(85, message);
        }
        if ((message = this.itemList) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(89, message);
        }
        if ((message = this.stats) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(91, message);
        }
        if ((message = this.record) != null) {
            // Numbering jumps from 91 to 109 here. The per-field cost stays the same, because
            // every tag up to field 2047 (tag 16378) still fits in two varint bytes.
            n += CodedOutputByteBufferNano.computeMessageSize(109, message);
        }
        if ((message = this.value) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(113, message);
        }
        if ((message = this.tag) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(116, message);
        }
        if ((message = this.usage2) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(123, message);
        }
        if ((message = this.extraInfo) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(124, message);
        }
        if ((message = this.clip) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(127, message);
        }
        if ((message = this.payload12) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(128, message);
        }
        if ((message = this.multiString) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(129, message);
        }
        if ((message = this.choice9) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(130, message);
        }
        if ((message = this.config) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(133, message);
        }
        if ((message = this.featureFlag) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(136, message);
        }
        if ((message = this.photo) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(140, message);
        }
        if ((message = this.payload13) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(141, message);
        }
        if ((message = this.taggedPayload) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(147, message);
        }
        if ((message = this.titled) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(149, message);
        }
        if ((message = this.itemRecord) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(150, message);
        }
        if ((message = this.log) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(151, message);
        }
        if ((message = this.choice10) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(152, message);
        }
        if ((message = this.marker) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(153, message);
        }
        if ((message = this.child) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(154, message);
        }
        if ((message = this.attachment) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(155, message);
        }
        if ((message = this.report) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(156, message);
        }
        if ((message = this.extraData) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(157, message);
        }
        if ((message = this.span) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(159, message);
        }
        if ((message = this.keyRecord) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(160, message);
        }
        if ((message = this.taggedString2) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(161, message);
        }
        if ((message = this.deviceInfo2) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(162, message);
        }
        if ((message = this.payload14) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(165, message);
        }
        if ((message = this.listRecord) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(166, message);
        }
        if ((message = this.sessionReport2) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(167, message);
        }
        if ((message = this.variant3b) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(168, message);
        }
        if ((message = this.taggedString3) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(169, message);
        }
        if ((message = this.entry) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(170, message);
        }
        if ((message = this.payload15) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(172, message);
        }
        if ((message = this.extraRecord) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(173, message);
        }
        if ((message = this.taggedPayload2) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(174, message);
        }
        if ((message = this.settings2) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(175, message);
        }
        if ((message = this.playback) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(177, message);
        }
        if ((message = this.record2) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(178, message);
        }
        if ((message = this.typed) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(179, message);
        }
        if ((message = this.snapshot) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(180, message);
        }
        if ((message = this.choice11) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(181, message);
        }
        if ((message = this.update) != null) {
            n += CodedOutputByteBufferNano.computeMessageSize(182, message);
        }
        if ((message = this.appInfo) != null) {
            // Field 183, the largest, gives tag 1466, which still takes two varint bytes since it
            // is below 16384.
            n += CodedOutputByteBufferNano.computeMessageSize(183, message);
        }
        // The caller's getSerializedSize, not this method, writes the result into cachedSize.
        return n;
    }

    /**
     * Reads tags until readTag returns 0, which it does at the end of the buffer, or at the end of
     * the current length limit when this message is nested. Each known tag creates its field the
     * first time and merges into that object afterwards. A field number seen twice therefore
     * merges the second payload into the first instead of replacing it, and calling mergeFrom on
     * an instance that already has fields merges the same way. Returns this.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // The loop exits only through return. Each handled field ends with continue, which fetches
        // the next tag.
        while (true) {
            // A tag is the field number shifted left by three, ORed with wire type 2 for
            // length-delimited data; for example, field 2 gives 2 << 3 | 2 = 18.
            int n = codedInputByteBufferNano.readTag();
            switch (n) {
                // An unmatched tag goes to parseUnknownField, which skips its bytes and returns
                // true, so the loop goes on. When it returns false, as for an end-group tag,
                // control falls into case 0 and parsing stops. The skipped bytes are not kept. A
                // known field number sent with another wire type, such as field 1 as a varint (tag
                // 8), also lands here.
                default: {
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue;
                }
                // Reached both at the end of input and by falling through from default.
                case 0: {
                    return this;
                }
                // Cases run from the highest tag down. Switch order has no effect on behaviour;
                // only the tag values matter. 1466 is 183 << 3 | 2, the appInfo field.
                case 1466: {
                    // Creating the object only when null keeps any earlier contents, so the read
                    // below merges rather than replaces.
                    if (this.appInfo == null) {
                        this.appInfo = new AppInfo();
                    }
                    // readMessage reads a length varint, limits the input to that many bytes, runs
                    // the nested mergeFrom and then restores the limit. A truncated or malformed
                    // payload throws IOException out of this method and leaves the fields parsed
                    // so far in place.
                    codedInputByteBufferNano.readMessage(this.appInfo);
                    continue;
                }
                case 1458: {
                    if (this.update == null) {
                        this.update = new UpdateMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.update);
                    continue;
                }
                case 1450: {
                    if (this.choice11 == null) {
                        // The constructor argument belongs to this field: each ChoiceMessage field
                        // gets a different one, so a case block copied without changing it would
                        // build the new field the way choice11 is built.
                        this.choice11 = new ChoiceMessage(9);
                    }
                    codedInputByteBufferNano.readMessage(this.choice11);
                    continue;
                }
                case 1442: {
                    if (this.snapshot == null) {
                        this.snapshot = new Snapshot();
                    }
                    codedInputByteBufferNano.readMessage(this.snapshot);
                    continue;
                }
                case 1434: {
                    if (this.typed == null) {
                        this.typed = new TypedValue(0);
                    }
                    codedInputByteBufferNano.readMessage(this.typed);
                    continue;
                }
                case 1426: {
                    if (this.record2 == null) {
                        this.record2 = new DataRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.record2);
                    continue;
                }
                case 1418: {
                    if (this.playback == null) {
                        this.playback = new PlaybackStats();
                    }
                    codedInputByteBufferNano.readMessage(this.playback);
                    continue;
                }
                case 1402: {
                    if (this.settings2 == null) {
                        this.settings2 = new DeviceSettings();
                    }
                    codedInputByteBufferNano.readMessage(this.settings2);
                    continue;
                }
                case 1394: {
                    if (this.taggedPayload2 == null) {
                        this.taggedPayload2 = new TaggedPayload(1);
                    }
                    codedInputByteBufferNano.readMessage(this.taggedPayload2);
                    continue;
                }
                case 1386: {
                    if (this.extraRecord == null) {
                        this.extraRecord = new ExtraRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.extraRecord);
                    continue;
                }
                case 1378: {
                    if (this.payload15 == null) {
                        // 1378 is 172 << 3 | 2. Field 171 has no case, so its tag 1370 goes to
                        // default.
                        this.payload15 = new OneofPayload(4);
                    }
                    codedInputByteBufferNano.readMessage(this.payload15);
                    continue;
                }
                case 1362: {
                    if (this.entry == null) {
                        this.entry = new EntryMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.entry);
                    continue;
                }
                case 1354: {
                    if (this.taggedString3 == null) {
                        this.taggedString3 = new TaggedStringMessage(2);
                    }
                    codedInputByteBufferNano.readMessage(this.taggedString3);
                    continue;
                }
                case 1346: {
                    if (this.variant3b == null) {
                        this.variant3b = new VariantMessage3(3);
                    }
                    codedInputByteBufferNano.readMessage(this.variant3b);
                    continue;
                }
                case 1338: {
                    if (this.sessionReport2 == null) {
                        this.sessionReport2 = new SessionReport2();
                    }
                    codedInputByteBufferNano.readMessage(this.sessionReport2);
                    continue;
                }
                case 1330: {
                    if (this.listRecord == null) {
                        this.listRecord = new ListRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.listRecord);
                    continue;
                }
                case 1322: {
                    if (this.payload14 == null) {
                        // 1322 is field 165; fields 163 and 164 (tags 1306 and 1314) fall to
                        // default.
                        this.payload14 = new OneofPayload(11);
                    }
                    codedInputByteBufferNano.readMessage(this.payload14);
                    continue;
                }
                case 1298: {
                    if (this.deviceInfo2 == null) {
                        this.deviceInfo2 = new DeviceInfo2();
                    }
                    codedInputByteBufferNano.readMessage(this.deviceInfo2);
                    continue;
                }
                case 1290: {
                    if (this.taggedString2 == null) {
                        this.taggedString2 = new TaggedStringMessage(0);
                    }
                    codedInputByteBufferNano.readMessage(this.taggedString2);
                    continue;
                }
                case 1282: {
                    if (this.keyRecord == null) {
                        this.keyRecord = new KeyRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.keyRecord);
                    continue;
                }
                case 1274: {
                    if (this.span == null) {
                        // 1274 is field 159; field 158 (tag 1266) has no case.
                        this.span = new Span(1);
                    }
                    codedInputByteBufferNano.readMessage(this.span);
                    continue;
                }
                case 1258: {
                    if (this.extraData == null) {
                        this.extraData = new ExtraDataRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.extraData);
                    continue;
                }
                case 1250: {
                    if (this.report == null) {
                        this.report = new ReportMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.report);
                    continue;
                }
                case 1242: {
                    if (this.attachment == null) {
                        this.attachment = new Attachment();
                    }
                    codedInputByteBufferNano.readMessage(this.attachment);
                    continue;
                }
                case 1234: {
                    if (this.child == null) {
                        this.child = new Child();
                    }
                    codedInputByteBufferNano.readMessage(this.child);
                    continue;
                }
                case 1226: {
                    if (this.marker == null) {
                        this.marker = new MarkerRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.marker);
                    continue;
                }
                case 1218: {
                    if (this.choice10 == null) {
                        this.choice10 = new ChoiceMessage(4);
                    }
                    codedInputByteBufferNano.readMessage(this.choice10);
                    continue;
                }
                case 1210: {
                    if (this.log == null) {
                        this.log = new LogEntry();
                    }
                    codedInputByteBufferNano.readMessage(this.log);
                    continue;
                }
                case 1202: {
                    if (this.itemRecord == null) {
                        this.itemRecord = new ItemRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.itemRecord);
                    continue;
                }
                case 1194: {
                    if (this.titled == null) {
                        this.titled = new TitledText();
                    }
                    codedInputByteBufferNano.readMessage(this.titled);
                    continue;
                }
                case 1178: {
                    if (this.taggedPayload == null) {
                        this.taggedPayload = new TaggedPayload(0);
                    }
                    codedInputByteBufferNano.readMessage(this.taggedPayload);
                    continue;
                }
                case 1130: {
                    if (this.payload13 == null) {
                        // 1130 is field 141. Fields 142 to 146 have no case, so the next tag
                        // handled above is 1178.
                        this.payload13 = new OneofPayload(1);
                    }
                    codedInputByteBufferNano.readMessage(this.payload13);
                    continue;
                }
                case 1122: {
                    if (this.photo == null) {
                        this.photo = new PhotoRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.photo);
                    continue;
                }
                case 1090: {
                    if (this.featureFlag == null) {
                        this.featureFlag = new FeatureFlag();
                    }
                    codedInputByteBufferNano.readMessage(this.featureFlag);
                    continue;
                }
                case 1066: {
                    if (this.config == null) {
                        this.config = new ConfigMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.config);
                    continue;
                }
                case 1042: {
                    if (this.choice9 == null) {
                        this.choice9 = new ChoiceMessage(5);
                    }
                    codedInputByteBufferNano.readMessage(this.choice9);
                    continue;
                }
                case 1034: {
                    if (this.multiString == null) {
                        this.multiString = new MultiStringMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.multiString);
                    continue;
                }
                case 1026: {
                    if (this.payload12 == null) {
                        this.payload12 = new OneofPayload(7);
                    }
                    codedInputByteBufferNano.readMessage(this.payload12);
                    continue;
                }
                case 1018: {
                    if (this.clip == null) {
                        this.clip = new ClipRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.clip);
                    continue;
                }
                case 994: {
                    if (this.extraInfo == null) {
                        this.extraInfo = new ExtraInfoMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.extraInfo);
                    continue;
                }
                case 986: {
                    if (this.usage2 == null) {
                        // 986 is field 123; this is the second Usage field, built with argument 0
                        // where usage uses 1.
                        this.usage2 = new Usage(0);
                    }
                    codedInputByteBufferNano.readMessage(this.usage2);
                    continue;
                }
                case 930: {
                    if (this.tag == null) {
                        this.tag = new TagMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.tag);
                    continue;
                }
                case 906: {
                    if (this.value == null) {
                        this.value = new ValueMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.value);
                    continue;
                }
                case 874: {
                    if (this.record == null) {
                        // 874 is field 109. Tags from 738 up to 866 (fields 92 to 108) all go to
                        // default.
                        this.record = new RecordMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.record);
                    continue;
                }
                case 730: {
                    if (this.stats == null) {
                        this.stats = new StatsMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.stats);
                    continue;
                }
                case 714: {
                    if (this.itemList == null) {
                        this.itemList = new ItemListMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.itemList);
                    continue;
                }
                case 682: {
                    if (this.list == null) {
                        this.list = new ListMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.list);
                    continue;
                }
                case 642: {
                    if (this.payload11 == null) {
                        this.payload11 = new OneofPayload(5);
                    }
                    codedInputByteBufferNano.readMessage(this.payload11);
                    continue;
                }
                case 634: {
                    if (this.summary == null) {
                        this.summary = new SummaryMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.summary);
                    continue;
                }
                case 626: {
                    if (this.choice8 == null) {
                        this.choice8 = new ChoiceMessage(7);
                    }
                    codedInputByteBufferNano.readMessage(this.choice8);
                    continue;
                }
                case 618: {
                    if (this.choice7 == null) {
                        this.choice7 = new ChoiceMessage(0);
                    }
                    codedInputByteBufferNano.readMessage(this.choice7);
                    continue;
                }
                case 610: {
                    if (this.uiNode2 == null) {
                        this.uiNode2 = new UiNode(0);
                    }
                    codedInputByteBufferNano.readMessage(this.uiNode2);
                    continue;
                }
                case 602: {
                    if (this.variant2Alt == null) {
                        this.variant2Alt = new VariantMessage2(0);
                    }
                    codedInputByteBufferNano.readMessage(this.variant2Alt);
                    continue;
                }
                case 586: {
                    if (this.sessionEvent == null) {
                        this.sessionEvent = new SessionEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.sessionEvent);
                    continue;
                }
                case 578: {
                    if (this.pair == null) {
                        this.pair = new PairMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.pair);
                    continue;
                }
                case 570: {
                    if (this.event == null) {
                        this.event = new EventRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.event);
                    continue;
                }
                case 562: {
                    if (this.deviceInfo == null) {
                        this.deviceInfo = new DeviceInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.deviceInfo);
                    continue;
                }
                case 546: {
                    if (this.choice6 == null) {
                        this.choice6 = new ChoiceMessage(6);
                    }
                    codedInputByteBufferNano.readMessage(this.choice6);
                    continue;
                }
                case 530: {
                    if (this.envelope2 == null) {
                        this.envelope2 = new Envelope(2);
                    }
                    codedInputByteBufferNano.readMessage(this.envelope2);
                    continue;
                }
                case 522: {
                    if (this.note == null) {
                        this.note = new NoteMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.note);
                    continue;
                }
                case 506: {
                    if (this.flagList == null) {
                        this.flagList = new FlagListMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.flagList);
                    continue;
                }
                case 498: {
                    if (this.payload10 == null) {
                        this.payload10 = new OneofPayload(12);
                    }
                    codedInputByteBufferNano.readMessage(this.payload10);
                    continue;
                }
                case 490: {
                    if (this.blob == null) {
                        this.blob = new BlobMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.blob);
                    continue;
                }
                case 474: {
                    if (this.usageReport == null) {
                        this.usageReport = new UsageReport();
                    }
                    codedInputByteBufferNano.readMessage(this.usageReport);
                    continue;
                }
                case 466: {
                    if (this.status == null) {
                        this.status = new StatusUpdate();
                    }
                    codedInputByteBufferNano.readMessage(this.status);
                    continue;
                }
                case 458: {
                    if (this.choice5 == null) {
                        this.choice5 = new ChoiceMessage(3);
                    }
                    codedInputByteBufferNano.readMessage(this.choice5);
                    continue;
                }
                case 434: {
                    if (this.choice4 == null) {
                        this.choice4 = new ChoiceMessage(1);
                    }
                    codedInputByteBufferNano.readMessage(this.choice4);
                    continue;
                }
                case 426: {
                    if (this.payload9 == null) {
                        this.payload9 = new OneofPayload(8);
                    }
                    codedInputByteBufferNano.readMessage(this.payload9);
                    continue;
                }
                case 410: {
                    if (this.payload8 == null) {
                        this.payload8 = new OneofPayload(2);
                    }
                    codedInputByteBufferNano.readMessage(this.payload8);
                    continue;
                }
                case 402: {
                    if (this.payload7 == null) {
                        this.payload7 = new OneofPayload(6);
                    }
                    codedInputByteBufferNano.readMessage(this.payload7);
                    continue;
                }
                case 394: {
                    if (this.attribute == null) {
                        this.attribute = new Attribute();
                    }
                    codedInputByteBufferNano.readMessage(this.attribute);
                    continue;
                }
                case 386: {
                    if (this.token == null) {
                        this.token = new Token(0);
                    }
                    codedInputByteBufferNano.readMessage(this.token);
                    continue;
                }
                case 378: {
                    if (this.variant2 == null) {
                        this.variant2 = new VariantMessage2(2);
                    }
                    codedInputByteBufferNano.readMessage(this.variant2);
                    continue;
                }
                case 370: {
                    if (this.payload6 == null) {
                        this.payload6 = new OneofPayload(13);
                    }
                    codedInputByteBufferNano.readMessage(this.payload6);
                    continue;
                }
                case 354: {
                    if (this.unit == null) {
                        this.unit = new UnitMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.unit);
                    continue;
                }
                case 338: {
                    if (this.flagSettings == null) {
                        this.flagSettings = new FlagSettings();
                    }
                    codedInputByteBufferNano.readMessage(this.flagSettings);
                    continue;
                }
                case 330: {
                    if (this.sessionReport == null) {
                        this.sessionReport = new SessionReport();
                    }
                    codedInputByteBufferNano.readMessage(this.sessionReport);
                    continue;
                }
                case 322: {
                    if (this.choice3 == null) {
                        this.choice3 = new ChoiceMessage(8);
                    }
                    codedInputByteBufferNano.readMessage(this.choice3);
                    continue;
                }
                case 314: {
                    if (this.settings == null) {
                        this.settings = new SettingsRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.settings);
                    continue;
                }
                case 306: {
                    if (this.choice2 == null) {
                        this.choice2 = new ChoiceMessage(2);
                    }
                    codedInputByteBufferNano.readMessage(this.choice2);
                    continue;
                }
                case 298: {
                    if (this.counters == null) {
                        this.counters = new CountersMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.counters);
                    continue;
                }
                case 290: {
                    if (this.uiNode == null) {
                        this.uiNode = new UiNode(1);
                    }
                    codedInputByteBufferNano.readMessage(this.uiNode);
                    continue;
                }
                case 274: {
                    if (this.payload5 == null) {
                        this.payload5 = new OneofPayload(3);
                    }
                    codedInputByteBufferNano.readMessage(this.payload5);
                    continue;
                }
                case 258: {
                    if (this.resource == null) {
                        this.resource = new ResourceRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.resource);
                    continue;
                }
                case 250: {
                    if (this.variant3Alt == null) {
                        this.variant3Alt = new VariantMessage3(1);
                    }
                    codedInputByteBufferNano.readMessage(this.variant3Alt);
                    continue;
                }
                case 242: {
                    if (this.payload4 == null) {
                        this.payload4 = new OneofPayload(9);
                    }
                    codedInputByteBufferNano.readMessage(this.payload4);
                    continue;
                }
                case 234: {
                    if (this.choice == null) {
                        // 234 is field 29; this ChoiceMessage takes argument 10, the highest of
                        // the eleven.
                        this.choice = new ChoiceMessage(10);
                    }
                    codedInputByteBufferNano.readMessage(this.choice);
                    continue;
                }
                case 226: {
                    if (this.payload3 == null) {
                        this.payload3 = new OneofPayload(14);
                    }
                    codedInputByteBufferNano.readMessage(this.payload3);
                    continue;
                }
                case 218: {
                    if (this.payload2 == null) {
                        this.payload2 = new OneofPayload(10);
                    }
                    codedInputByteBufferNano.readMessage(this.payload2);
                    continue;
                }
                case 210: {
                    if (this.taggedString == null) {
                        this.taggedString = new TaggedStringMessage(1);
                    }
                    codedInputByteBufferNano.readMessage(this.taggedString);
                    continue;
                }
                case 202: {
                    if (this.envelope == null) {
                        this.envelope = new Envelope(1);
                    }
                    codedInputByteBufferNano.readMessage(this.envelope);
                    continue;
                }
                case 194: {
                    if (this.banner == null) {
                        this.banner = new BannerRecord(1);
                    }
                    codedInputByteBufferNano.readMessage(this.banner);
                    continue;
                }
                case 186: {
                    if (this.notice == null) {
                        this.notice = new Notice(0);
                    }
                    codedInputByteBufferNano.readMessage(this.notice);
                    continue;
                }
                case 178: {
                    if (this.account == null) {
                        this.account = new AccountProfile();
                    }
                    codedInputByteBufferNano.readMessage(this.account);
                    continue;
                }
                case 170: {
                    if (this.textFields == null) {
                        this.textFields = new TextFieldsMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.textFields);
                    continue;
                }
                case 162: {
                    if (this.device == null) {
                        this.device = new DeviceRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.device);
                    continue;
                }
                case 154: {
                    if (this.link2 == null) {
                        // Built exactly like link in case 66, so swapping the two tag values would
                        // silently swap the fields.
                        this.link2 = new Link();
                    }
                    codedInputByteBufferNano.readMessage(this.link2);
                    continue;
                }
                case 146: {
                    if (this.header == null) {
                        this.header = new HeaderMessage(0);
                    }
                    codedInputByteBufferNano.readMessage(this.header);
                    continue;
                }
                case 138: {
                    if (this.profileAlt == null) {
                        this.profileAlt = new ProfileMessage(1);
                    }
                    codedInputByteBufferNano.readMessage(this.profileAlt);
                    continue;
                }
                case 130: {
                    if (this.geoAlt == null) {
                        // 130 is field 16, the lowest tag that is two varint bytes long on the
                        // wire.
                        this.geoAlt = new GeoMessage(0);
                    }
                    codedInputByteBufferNano.readMessage(this.geoAlt);
                    continue;
                }
                case 122: {
                    if (this.payload == null) {
                        this.payload = new OneofPayload(0);
                    }
                    codedInputByteBufferNano.readMessage(this.payload);
                    continue;
                }
                case 114: {
                    if (this.usage == null) {
                        this.usage = new Usage(1);
                    }
                    codedInputByteBufferNano.readMessage(this.usage);
                    continue;
                }
                case 106: {
                    if (this.taggedValue == null) {
                        this.taggedValue = new TaggedValue();
                    }
                    codedInputByteBufferNano.readMessage(this.taggedValue);
                    continue;
                }
                case 98: {
                    if (this.item == null) {
                        this.item = new Item();
                    }
                    codedInputByteBufferNano.readMessage(this.item);
                    continue;
                }
                case 90: {
                    if (this.metadata == null) {
                        this.metadata = new MetadataMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.metadata);
                    continue;
                }
                case 82: {
                    if (this.quote == null) {
                        this.quote = new QuoteRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.quote);
                    continue;
                }
                case 74: {
                    if (this.info == null) {
                        this.info = new InfoMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.info);
                    continue;
                }
                case 66: {
                    if (this.link == null) {
                        this.link = new Link();
                    }
                    codedInputByteBufferNano.readMessage(this.link);
                    continue;
                }
                case 58: {
                    if (this.extraMessage == null) {
                        this.extraMessage = new ExtraMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.extraMessage);
                    continue;
                }
                case 50: {
                    if (this.geo == null) {
                        // 50 is field 6; geo takes argument 1 here, while geoAlt in case 130 takes
                        // 0.
                        this.geo = new GeoMessage(1);
                    }
                    codedInputByteBufferNano.readMessage(this.geo);
                    continue;
                }
                case 42: {
                    if (this.location == null) {
                        this.location = new LocationRecord();
                    }
                    codedInputByteBufferNano.readMessage(this.location);
                    continue;
                }
                case 34: {
                    if (this.variant3 == null) {
                        this.variant3 = new VariantMessage3(0);
                    }
                    codedInputByteBufferNano.readMessage(this.variant3);
                    continue;
                }
                case 26: {
                    if (this.profile == null) {
                        this.profile = new ProfileMessage(0);
                    }
                    codedInputByteBufferNano.readMessage(this.profile);
                    continue;
                }
                case 18: {
                    if (this.content == null) {
                        this.content = new ContentMessage();
                    }
                    codedInputByteBufferNano.readMessage(this.content);
                    continue;
                }
                // Case 10 is the last label and has no body, so it leaves the switch and runs the
                // group read below; this is the only tag handled outside the switch. A case added
                // after this label with its own body would catch the fall-through instead and
                // leave field 1 unparsed.
                case 10: 
            }
            // tag 10: field 1
            if (this.group == null) {
                // Field 1 follows the same rule as the cases above: created once, merged into
                // after that.
                this.group = new GroupMessage();
            }
            // No continue is needed because this is the end of the loop body; the while loop goes
            // on to read the next tag.
            codedInputByteBufferNano.readMessage(this.group);
        }
    }

    /**
     * Writes each non-null field as a tag, a length and the nested bytes, in ascending field
     * number, the same order computeSerializedSize walks. Size the message first, as
     * MessageNano.toByteArray does, because writeMessage takes each nested length from that
     * message's cached size. A nested message changed between sizing and writing gets a length
     * prefix that no longer matches its bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Uses the same reused local as computeSerializedSize; each number passed below must equal
        // the one used there for that field.
        MessageNano message = this.group;
        if (message != null) {
            // For field 1 this writes byte 10, then the nested size as a varint, then the nested
            // fields.
            codedOutputByteBufferNano.writeMessage(1, message);
        }
        if ((message = this.content) != null) {
            codedOutputByteBufferNano.writeMessage(2, message);
        }
        if ((message = this.profile) != null) {
            codedOutputByteBufferNano.writeMessage(3, message);
        }
        if ((message = this.variant3) != null) {
            codedOutputByteBufferNano.writeMessage(4, message);
        }
        if ((message = this.location) != null) {
            codedOutputByteBufferNano.writeMessage(5, message);
        }
        if ((message = this.geo) != null) {
            codedOutputByteBufferNano.writeMessage(6, message);
        }
        if ((message = this.extraMessage) != null) {
            codedOutputByteBufferNano.writeMessage(7, message);
        }
        if ((message = this.link) != null) {
            codedOutputByteBufferNano.writeMessage(8, message);
        }
        if ((message = this.info) != null) {
            codedOutputByteBufferNano.writeMessage(9, message);
        }
        if ((message = this.quote) != null) {
            codedOutputByteBufferNano.writeMessage(10, message);
        }
        if ((message = this.metadata) != null) {
            codedOutputByteBufferNano.writeMessage(11, message);
        }
        if ((message = this.item) != null) {
            codedOutputByteBufferNano.writeMessage(12, message);
        }
        if ((message = this.taggedValue) != null) {
            codedOutputByteBufferNano.writeMessage(13, message);
        }
        if ((message = this.usage) != null) {
            codedOutputByteBufferNano.writeMessage(14, message);
        }
        if ((message = this.payload) != null) {
            codedOutputByteBufferNano.writeMessage(15, message);
        }
        if ((message = this.geoAlt) != null) {
            // From field 16 on, each tag written here takes two bytes, matching what the size pass
            // counted for the same field.
            codedOutputByteBufferNano.writeMessage(16, message);
        }
        if ((message = this.profileAlt) != null) {
            codedOutputByteBufferNano.writeMessage(17, message);
        }
        if ((message = this.header) != null) {
            codedOutputByteBufferNano.writeMessage(18, message);
        }
        if ((message = this.link2) != null) {
            codedOutputByteBufferNano.writeMessage(19, message);
        }
        if ((message = this.device) != null) {
            codedOutputByteBufferNano.writeMessage(20, message);
        }
        if ((message = this.textFields) != null) {
            codedOutputByteBufferNano.writeMessage(21, message);
        }
        if ((message = this.account) != null) {
            codedOutputByteBufferNano.writeMessage(22, message);
        }
        if ((message = this.notice) != null) {
            codedOutputByteBufferNano.writeMessage(23, message);
        }
        if ((message = this.banner) != null) {
            codedOutputByteBufferNano.writeMessage(24, message);
        }
        if ((message = this.envelope) != null) {
            codedOutputByteBufferNano.writeMessage(25, message);
        }
        if ((message = this.taggedString) != null) {
            codedOutputByteBufferNano.writeMessage(26, message);
        }
        if ((message = this.payload2) != null) {
            codedOutputByteBufferNano.writeMessage(27, message);
        }
        if ((message = this.payload3) != null) {
            codedOutputByteBufferNano.writeMessage(28, message);
        }
        if ((message = this.choice) != null) {
            codedOutputByteBufferNano.writeMessage(29, message);
        }
        if ((message = this.payload4) != null) {
            codedOutputByteBufferNano.writeMessage(30, message);
        }
        if ((message = this.variant3Alt) != null) {
            codedOutputByteBufferNano.writeMessage(31, message);
        }
        if ((message = this.resource) != null) {
            codedOutputByteBufferNano.writeMessage(32, message);
        }
        if ((message = this.payload5) != null) {
            // Field 33 is passed over in this order just as in computeSerializedSize.
            codedOutputByteBufferNano.writeMessage(34, message);
        }
        if ((message = this.uiNode) != null) {
            codedOutputByteBufferNano.writeMessage(36, message);
        }
        if ((message = this.counters) != null) {
            codedOutputByteBufferNano.writeMessage(37, message);
        }
        if ((message = this.choice2) != null) {
            codedOutputByteBufferNano.writeMessage(38, message);
        }
        if ((message = this.settings) != null) {
            codedOutputByteBufferNano.writeMessage(39, message);
        }
        if ((message = this.choice3) != null) {
            codedOutputByteBufferNano.writeMessage(40, message);
        }
        if ((message = this.sessionReport) != null) {
            codedOutputByteBufferNano.writeMessage(41, message);
        }
        if ((message = this.flagSettings) != null) {
            codedOutputByteBufferNano.writeMessage(42, message);
        }
        if ((message = this.unit) != null) {
            codedOutputByteBufferNano.writeMessage(44, message);
        }
        if ((message = this.payload6) != null) {
            codedOutputByteBufferNano.writeMessage(46, message);
        }
        if ((message = this.variant2) != null) {
            codedOutputByteBufferNano.writeMessage(47, message);
        }
        if ((message = this.token) != null) {
            codedOutputByteBufferNano.writeMessage(48, message);
        }
        if ((message = this.attribute) != null) {
            codedOutputByteBufferNano.writeMessage(49, message);
        }
        if ((message = this.payload7) != null) {
            codedOutputByteBufferNano.writeMessage(50, message);
        }
        if ((message = this.payload8) != null) {
            codedOutputByteBufferNano.writeMessage(51, message);
        }
        if ((message = this.payload9) != null) {
            codedOutputByteBufferNano.writeMessage(53, message);
        }
        if ((message = this.choice4) != null) {
            codedOutputByteBufferNano.writeMessage(54, message);
        }
        if ((message = this.choice5) != null) {
            codedOutputByteBufferNano.writeMessage(57, message);
        }
        if ((message = this.status) != null) {
            codedOutputByteBufferNano.writeMessage(58, message);
        }
        if ((message = this.usageReport) != null) {
            codedOutputByteBufferNano.writeMessage(59, message);
        }
        if ((message = this.blob) != null) {
            codedOutputByteBufferNano.writeMessage(61, message);
        }
        if ((message = this.payload10) != null) {
            codedOutputByteBufferNano.writeMessage(62, message);
        }
        if ((message = this.flagList) != null) {
            codedOutputByteBufferNano.writeMessage(63, message);
        }
        if ((message = this.note) != null) {
            codedOutputByteBufferNano.writeMessage(65, message);
        }
        if ((message = this.envelope2) != null) {
            codedOutputByteBufferNano.writeMessage(66, message);
        }
        if ((message = this.choice6) != null) {
            codedOutputByteBufferNano.writeMessage(68, message);
        }
        if ((message = this.deviceInfo) != null) {
            codedOutputByteBufferNano.writeMessage(70, message);
        }
        if ((message = this.event) != null) {
            codedOutputByteBufferNano.writeMessage(71, message);
        }
        if ((message = this.pair) != null) {
            codedOutputByteBufferNano.writeMessage(72, message);
        }
        if ((message = this.sessionEvent) != null) {
            codedOutputByteBufferNano.writeMessage(73, message);
        }
        if ((message = this.variant2Alt) != null) {
            codedOutputByteBufferNano.writeMessage(75, message);
        }
        if ((message = this.uiNode2) != null) {
            codedOutputByteBufferNano.writeMessage(76, message);
        }
        if ((message = this.choice7) != null) {
            codedOutputByteBufferNano.writeMessage(77, message);
        }
        if ((message = this.choice8) != null) {
            codedOutputByteBufferNano.writeMessage(78, message);
        }
        if ((message = this.summary) != null) {
            codedOutputByteBufferNano.writeMessage(79, message);
        }
        if ((message = this.payload11) != null) {
            codedOutputByteBufferNano.writeMessage(80, message);
        }
        if ((message = this.list) != null) {
            codedOutputByteBufferNano.writeMessage(85, message);
        }
        if ((message = this.itemList) != null) {
            codedOutputByteBufferNano.writeMessage(89, message);
        }
        if ((message = this.stats) != null) {
            codedOutputByteBufferNano.writeMessage(91, message);
        }
        if ((message = this.record) != null) {
            // The jump from 91 to 109 mirrors the size pass; output order stays ascending.
            codedOutputByteBufferNano.writeMessage(109, message);
        }
        if ((message = this.value) != null) {
            codedOutputByteBufferNano.writeMessage(113, message);
        }
        if ((message = this.tag) != null) {
            codedOutputByteBufferNano.writeMessage(116, message);
        }
        if ((message = this.usage2) != null) {
            codedOutputByteBufferNano.writeMessage(123, message);
        }
        if ((message = this.extraInfo) != null) {
            codedOutputByteBufferNano.writeMessage(124, message);
        }
        if ((message = this.clip) != null) {
            codedOutputByteBufferNano.writeMessage(127, message);
        }
        if ((message = this.payload12) != null) {
            codedOutputByteBufferNano.writeMessage(128, message);
        }
        if ((message = this.multiString) != null) {
            codedOutputByteBufferNano.writeMessage(129, message);
        }
        if ((message = this.choice9) != null) {
            codedOutputByteBufferNano.writeMessage(130, message);
        }
        if ((message = this.config) != null) {
            codedOutputByteBufferNano.writeMessage(133, message);
        }
        if ((message = this.featureFlag) != null) {
            codedOutputByteBufferNano.writeMessage(136, message);
        }
        if ((message = this.photo) != null) {
            codedOutputByteBufferNano.writeMessage(140, message);
        }
        if ((message = this.payload13) != null) {
            codedOutputByteBufferNano.writeMessage(141, message);
        }
        if ((message = this.taggedPayload) != null) {
            codedOutputByteBufferNano.writeMessage(147, message);
        }
        if ((message = this.titled) != null) {
            codedOutputByteBufferNano.writeMessage(149, message);
        }
        if ((message = this.itemRecord) != null) {
            codedOutputByteBufferNano.writeMessage(150, message);
        }
        if ((message = this.log) != null) {
            codedOutputByteBufferNano.writeMessage(151, message);
        }
        if ((message = this.choice10) != null) {
            codedOutputByteBufferNano.writeMessage(152, message);
        }
        if ((message = this.marker) != null) {
            codedOutputByteBufferNano.writeMessage(153, message);
        }
        if ((message = this.child) != null) {
            codedOutputByteBufferNano.writeMessage(154, message);
        }
        if ((message = this.attachment) != null) {
            codedOutputByteBufferNano.writeMessage(155, message);
        }
        if ((message = this.report) != null) {
            codedOutputByteBufferNano.writeMessage(156, message);
        }
        if ((message = this.extraData) != null) {
            codedOutputByteBufferNano.writeMessage(157, message);
        }
        if ((message = this.span) != null) {
            codedOutputByteBufferNano.writeMessage(159, message);
        }
        if ((message = this.keyRecord) != null) {
            codedOutputByteBufferNano.writeMessage(160, message);
        }
        if ((message = this.taggedString2) != null) {
            codedOutputByteBufferNano.writeMessage(161, message);
        }
        if ((message = this.deviceInfo2) != null) {
            codedOutputByteBufferNano.writeMessage(162, message);
        }
        if ((message = this.payload14) != null) {
            codedOutputByteBufferNano.writeMessage(165, message);
        }
        if ((message = this.listRecord) != null) {
            codedOutputByteBufferNano.writeMessage(166, message);
        }
        if ((message = this.sessionReport2) != null) {
            codedOutputByteBufferNano.writeMessage(167, message);
        }
        if ((message = this.variant3b) != null) {
            codedOutputByteBufferNano.writeMessage(168, message);
        }
        if ((message = this.taggedString3) != null) {
            codedOutputByteBufferNano.writeMessage(169, message);
        }
        if ((message = this.entry) != null) {
            codedOutputByteBufferNano.writeMessage(170, message);
        }
        if ((message = this.payload15) != null) {
            codedOutputByteBufferNano.writeMessage(172, message);
        }
        if ((message = this.extraRecord) != null) {
            codedOutputByteBufferNano.writeMessage(173, message);
        }
        if ((message = this.taggedPayload2) != null) {
            codedOutputByteBufferNano.writeMessage(174, message);
        }
        if ((message = this.settings2) != null) {
            codedOutputByteBufferNano.writeMessage(175, message);
        }
        if ((message = this.playback) != null) {
            codedOutputByteBufferNano.writeMessage(177, message);
        }
        if ((message = this.record2) != null) {
            codedOutputByteBufferNano.writeMessage(178, message);
        }
        if ((message = this.typed) != null) {
            codedOutputByteBufferNano.writeMessage(179, message);
        }
        if ((message = this.snapshot) != null) {
            codedOutputByteBufferNano.writeMessage(180, message);
        }
        if ((message = this.choice11) != null) {
            codedOutputByteBufferNano.writeMessage(181, message);
        }
        if ((message = this.update) != null) {
            codedOutputByteBufferNano.writeMessage(182, message);
        }
        if ((message = this.appInfo) != null) {
            // Tag 1466 is written as two varint bytes, as counted in computeSerializedSize.
            codedOutputByteBufferNano.writeMessage(183, message);
        }
        // MessageNano's base writeTo writes nothing, so this call adds no bytes after the fields.
        super.writeTo(codedOutputByteBufferNano);
    }
}
