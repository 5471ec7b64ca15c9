/*
 * Holds a set of optional statistics-event sub-messages, each in its own public field, and
 * converts them to and from the protocol buffers wire format through the protobuf-nano runtime.
 * Callers fill any number of the fields, leave the rest null, and then serialize.
 * computeSerializedSize and writeTo walk the fields in the same ascending field-number order and
 * skip nulls, so the byte count and the written bytes agree. mergeFrom reads tags until the input
 * ends, creates a field's message the first time its tag appears, merges later copies into it, and
 * skips tags it does not recognise. The constructor sets the inherited cachedSize to -1 so the
 * runtime computes the size on first request.
 */
package com.kuaishou.client.log.stat.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.client.log.packages.nano.ClientLogEvent;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;

import java.io.IOException;

/**
 * A flat container of length-delimited sub-messages, one per field number. Nothing here stops
 * several fields from being set at once: each non-null field is sized and written. Field numbers
 * are not contiguous, for example 5 is followed by 7. A number with no field here is simply not
 * produced, and if it arrives in input it takes the default branch of mergeFrom.
 */
public final class ClientStatEventWrapper extends MessageNano {
    /**
     * Field 61, written with tag 490 (61 << 3 | 2, wire type 2 for length-delimited). It is the
     * highest number here, so it is sized and written last even though it is declared first. A tag
     * of 490 needs two varint bytes.
     */
    public ClientStat.TalvenixConnectionStatEvent talvenixConnectionStatEvent;
    /**
     * Field 55, tag 442. Declaration order does not set the wire order. That order comes only from
     * the sequence of blocks in computeSerializedSize and writeTo.
     */
    public ClientStat.TalvenixRequestStatEvent talvenixRequestStatEvent;
    /**
     * Field 23, tag 186 (23 << 3 | 2). Null means the field is left out of the encoded bytes
     * entirely.
     */
    public ClientStat.ActivityLaunchEvent activityLaunchEvent;
    /**
     * Field 4, tag 34. Tags for field numbers 1 to 15 stay below 128 and so fit in a single varint
     * byte.
     */
    public ClientStat.AnchorStatEvent anchorStatEvent;
    /**
     * Field 21, tag 170. This is a two-byte tag, because 170 is at least 128.
     */
    public ClientStat.AnchorVoipQoSSliceStatEvent anchorVoipQoSSliceStatEvent;
    /**
     * Field 13, tag 106, one byte.
     */
    public ClientStat.ApiCostDetailStatEvent apiCostDetailStatEvent;
    /**
     * Field 2, tag 18 (2 << 3 | 2).
     */
    public ClientStat.ApplicationStatEvent applicationStatEvent;
    /**
     * Field 11, tag 90.
     */
    public ClientStat.AppUsageStatEvent appUsageStatEvent;
    /**
     * Field 14, tag 114.
     */
    public ClientStat.AudienceQoSSliceStatEvent audienceQoSSliceStatEvent;
    /**
     * Field 3, tag 26.
     */
    public ClientStat.AudienceStatEvent audienceStatEvent;
    /**
     * Field 8, tag 66.
     */
    public ClientStat.BaseStationStatEvent baseStationStatEvent;
    /**
     * Field 38, tag 306.
     */
    public ClientStat.BatteryStatEvent batteryStatEvent;
    /**
     * Field 56, tag 450.
     */
    public ClientStat.BridgeCenterEvent bridgeCenterEvent;
    /**
     * Field 16, tag 130. This is the lowest field number here whose tag needs two varint bytes:
     * 130 is encoded as 0x82 0x01.
     */
    public ClientStat.CdnResourceLoadStatEvent cdnResourceLoadStatEvent;
    /**
     * Field 37, tag 298. It is the only field whose type comes from the ClientLogEvent package
     * rather than from ClientStat, but it is encoded the same way as the others.
     */
    public ClientLogEvent clientLogEvent;
    /**
     * Field 42, tag 338.
     */
    public ClientStat.CustomProtoEvent customProtoEvent;
    /**
     * Field 18, tag 146.
     */
    public ClientStat.CustomStatEvent customStatEvent;
    /**
     * Field 53, tag 426.
     */
    public ClientStat.DeviceIdMappingEvent deviceIdMappingEvent;
    /**
     * Field 1, tag 10 (1 << 3 | 2). It is the first field sized and written.
     */
    public ClientStat.DeviceStatEvent deviceStatEvent;
    /**
     * Field 40, tag 322.
     */
    public ClientStat.EditorSdkExportTaskStatEvent editorSdkExportTaskStatEvent;
    /**
     * Field 44, tag 354.
     */
    public ClientStat.EditorSdkQosStatEvent editorSdkQosStatEvent;
    /**
     * Field 33, tag 266.
     */
    public ClientStat.EditorSdkStatEvent editorSdkStatEvent;
    /**
     * Field 22, tag 178.
     */
    public ClientStat.FrameRateStatEvent frameRateStatEvent;
    /**
     * Field 36, tag 290.
     */
    public ClientStat.GooglePayStatEvent googlePayStatEvent;
    /**
     * Field 54, tag 434.
     */
    public ClientStat.HeartBeatEvent heartBeatEvent;
    /**
     * Field 60, tag 482.
     */
    public ClientStat.HttpdnsStatEvent httpdnsStatEvent;
    /**
     * Field 12, tag 98.
     */
    public ClientStat.IdcSpeedStatEvent idcSpeedStatEvent;
    /**
     * Field 48, tag 386.
     */
    public ClientStat.ImVideoStatEvent imVideoStatEvent;
    /**
     * Field 50, tag 402.
     */
    public ClientStat.ImageDisplayStatEvent imageDisplayStatEvent;
    /**
     * Field 15, tag 122. This is the largest one-byte tag in this message.
     */
    public ClientStat.ImageLoadStatEvent imageLoadStatEvent;
    /**
     * Field 52, tag 418.
     */
    public ClientStat.InvalidRegionEvent invalidRegionEvent;
    /**
     * Field 58, tag 466.
     */
    public ClientStat.IoMonitorStatEvent ioMonitorStatEvent;
    /**
     * Field 57, tag 458.
     */
    public ClientStat.IoOverviewStatEvent ioOverviewStatEvent;
    /**
     * Field 47, tag 378.
     */
    public ClientStat.KeyConfigStatEvent keyConfigStatEvent;
    /**
     * Field 9, tag 74.
     */
    public ClientStat.LiveChatStatEvent liveChatStatEvent;
    /**
     * Field 35, tag 282.
     */
    public ClientStat.LivePlayBizStatEvent livePlayBizStatEvent;
    /**
     * Field 28, tag 226.
     */
    public ClientStat.LiveStreamAdaptiveQosStatEvent liveStreamAdaptiveQosStatEvent;
    /**
     * Field 25, tag 202.
     */
    public ClientStat.LocalMusicStatEvent localMusicStatEvent;
    /**
     * Field 24, tag 194.
     */
    public ClientStat.MainThreadBlockEvent mainThreadBlockEvent;
    /**
     * Field 31, tag 250.
     */
    public ClientStat.NetworkStatEvent networkStatEvent;
    /**
     * Field 20, tag 162.
     */
    public ClientStat.OpenedAppStatEvent openedAppStatEvent;
    /**
     * Field 32, tag 258.
     */
    public ClientStat.PerformanceMonitoringEvent performanceMonitoringEvent;
    /**
     * Field 49, tag 394.
     */
    public ClientStat.PhotoDownloadStatEvent photoDownloadStatEvent;
    /**
     * Field 59, tag 474.
     */
    public ClientStat.RerankStatEvent rerankStatEvent;
    /**
     * Field 5, tag 42.
     */
    public ClientStat.RoundTripStatEvent roundTripStatEvent;
    /**
     * Field 43, tag 346.
     */
    public ClientStat.StoryStatEvent storyStatEvent;
    /**
     * Field 51, tag 410.
     */
    public ClientStat.TemplateStatEvent templateStatEvent;
    /**
     * Field 46, tag 370.
     */
    public ClientStat.VideoQosStatEvent videoQosStatEvent;
    /**
     * Field 10, tag 82.
     */
    public ClientStat.VideoStatEvent videoStatEvent;
    /**
     * Field 7, tag 58.
     */
    public ClientStat.WiFiStatEvent wiFiStatEvent;

    /**
     * Starts with every sub-message absent, so a fresh instance serializes to zero bytes of its
     * own. Reference fields already default to null, so the explicit assignments give the same
     * state a field initializer would.
     */
    public ClientStatEventWrapper() {
        this.deviceStatEvent = null;
        this.applicationStatEvent = null;
        this.audienceStatEvent = null;
        this.anchorStatEvent = null;
        this.roundTripStatEvent = null;
        this.wiFiStatEvent = null;
        this.baseStationStatEvent = null;
        this.liveChatStatEvent = null;
        this.videoStatEvent = null;
        this.appUsageStatEvent = null;
        this.idcSpeedStatEvent = null;
        this.apiCostDetailStatEvent = null;
        this.audienceQoSSliceStatEvent = null;
        this.imageLoadStatEvent = null;
        this.cdnResourceLoadStatEvent = null;
        this.customStatEvent = null;
        this.openedAppStatEvent = null;
        this.anchorVoipQoSSliceStatEvent = null;
        this.frameRateStatEvent = null;
        this.activityLaunchEvent = null;
        this.mainThreadBlockEvent = null;
        this.localMusicStatEvent = null;
        this.liveStreamAdaptiveQosStatEvent = null;
        this.networkStatEvent = null;
        this.performanceMonitoringEvent = null;
        this.editorSdkStatEvent = null;
        this.livePlayBizStatEvent = null;
        this.googlePayStatEvent = null;
        this.clientLogEvent = null;
        this.batteryStatEvent = null;
        this.editorSdkExportTaskStatEvent = null;
        this.customProtoEvent = null;
        this.storyStatEvent = null;
        this.editorSdkQosStatEvent = null;
        this.videoQosStatEvent = null;
        this.keyConfigStatEvent = null;
        this.imVideoStatEvent = null;
        this.photoDownloadStatEvent = null;
        this.imageDisplayStatEvent = null;
        this.templateStatEvent = null;
        this.invalidRegionEvent = null;
        this.deviceIdMappingEvent = null;
        this.heartBeatEvent = null;
        this.talvenixRequestStatEvent = null;
        this.bridgeCenterEvent = null;
        this.ioOverviewStatEvent = null;
        this.ioMonitorStatEvent = null;
        this.rerankStatEvent = null;
        this.httpdnsStatEvent = null;
        this.talvenixConnectionStatEvent = null;
        // A cachedSize of -1 marks the size as not yet computed. The runtime then calls
        // computeSerializedSize on the first size request instead of trusting a stale value.
        this.cachedSize = -1;
    }

    /**
     * Sums the encoded size of each non-null field, on top of whatever the base class counts. Each
     * term is tag bytes, plus a varint length, plus the nested message's own size. For example, an
     * empty deviceStatEvent costs 1 + 1 + 0 = 2 bytes, and an empty talvenixConnectionStatEvent
     * costs 2 + 1 + 0 = 3 bytes. The sequence of blocks here must match writeTo. If the two
     * disagree, the length prefix an enclosing message writes for this one will not match the
     * bytes actually produced.
     */
    @Override
    public int computeSerializedSize() {
        // Starts from the base-class size, so any size the parent class reports is kept in the
        // total.
        int computeSerializedSize = super.computeSerializedSize();
        // Each field is read into a local once, so the null test and the size call see the same
        // reference.
        ClientStat.DeviceStatEvent deviceStatEvent2 = this.deviceStatEvent;
        if (deviceStatEvent2 != null) {
            // computeMessageSize asks the nested message for its serialized size, which also
            // refreshes that message's cached size. writeTo later relies on that cached value for
            // the length prefix.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, deviceStatEvent2);
        }
        ClientStat.ApplicationStatEvent applicationStatEvent2 = this.applicationStatEvent;
        if (applicationStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, applicationStatEvent2);
        }
        ClientStat.AudienceStatEvent audienceStatEvent2 = this.audienceStatEvent;
        if (audienceStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, audienceStatEvent2);
        }
        ClientStat.AnchorStatEvent anchorStatEvent2 = this.anchorStatEvent;
        if (anchorStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(4, anchorStatEvent2);
        }
        ClientStat.RoundTripStatEvent roundTripStatEvent2 = this.roundTripStatEvent;
        if (roundTripStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(5, roundTripStatEvent2);
        }
        ClientStat.WiFiStatEvent wiFiStatEvent2 = this.wiFiStatEvent;
        if (wiFiStatEvent2 != null) {
            // Numbering jumps from 5 to 7 here, so nothing is written under field number 6.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(7, wiFiStatEvent2);
        }
        ClientStat.BaseStationStatEvent baseStationStatEvent2 = this.baseStationStatEvent;
        if (baseStationStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(8, baseStationStatEvent2);
        }
        ClientStat.LiveChatStatEvent liveChatStatEvent2 = this.liveChatStatEvent;
        if (liveChatStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(9, liveChatStatEvent2);
        }
        ClientStat.VideoStatEvent videoStatEvent2 = this.videoStatEvent;
        if (videoStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(10, videoStatEvent2);
        }
        ClientStat.AppUsageStatEvent appUsageStatEvent2 = this.appUsageStatEvent;
        if (appUsageStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(11, appUsageStatEvent2);
        }
        ClientStat.IdcSpeedStatEvent idcSpeedStatEvent2 = this.idcSpeedStatEvent;
        if (idcSpeedStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(12, idcSpeedStatEvent2);
        }
        ClientStat.ApiCostDetailStatEvent apiCostDetailStatEvent2 = this.apiCostDetailStatEvent;
        if (apiCostDetailStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(13, apiCostDetailStatEvent2);
        }
        ClientStat.AudienceQoSSliceStatEvent audienceQoSSliceStatEvent2 = this.audienceQoSSliceStatEvent;
        if (audienceQoSSliceStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(14, audienceQoSSliceStatEvent2);
        }
        ClientStat.ImageLoadStatEvent imageLoadStatEvent2 = this.imageLoadStatEvent;
        if (imageLoadStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(15, imageLoadStatEvent2);
        }
        ClientStat.CdnResourceLoadStatEvent cdnResourceLoadStatEvent2 = this.cdnResourceLoadStatEvent;
        if (cdnResourceLoadStatEvent2 != null) {
            // From field 16 onward each tag costs two bytes. For example, tag 130 for an empty
            // message gives 2 + 1 + 0 = 3 bytes.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(16, cdnResourceLoadStatEvent2);
        }
        ClientStat.CustomStatEvent customStatEvent2 = this.customStatEvent;
        if (customStatEvent2 != null) {
            // Field 17 is skipped; the next number counted is 18.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(18, customStatEvent2);
        }
        ClientStat.OpenedAppStatEvent openedAppStatEvent2 = this.openedAppStatEvent;
        if (openedAppStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(20, openedAppStatEvent2);
        }
        ClientStat.AnchorVoipQoSSliceStatEvent anchorVoipQoSSliceStatEvent2 = this.anchorVoipQoSSliceStatEvent;
        if (anchorVoipQoSSliceStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(21, anchorVoipQoSSliceStatEvent2);
        }
        ClientStat.FrameRateStatEvent frameRateStatEvent2 = this.frameRateStatEvent;
        if (frameRateStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(22, frameRateStatEvent2);
        }
        ClientStat.ActivityLaunchEvent activityLaunchEvent2 = this.activityLaunchEvent;
        if (activityLaunchEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(23, activityLaunchEvent2);
        }
        ClientStat.MainThreadBlockEvent mainThreadBlockEvent2 = this.mainThreadBlockEvent;
        if (mainThreadBlockEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(24, mainThreadBlockEvent2);
        }
        ClientStat.LocalMusicStatEvent localMusicStatEvent2 = this.localMusicStatEvent;
        if (localMusicStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(25, localMusicStatEvent2);
        }
        ClientStat.LiveStreamAdaptiveQosStatEvent liveStreamAdaptiveQosStatEvent2 = this.liveStreamAdaptiveQosStatEvent;
        if (liveStreamAdaptiveQosStatEvent2 != null) {
            // Numbers 26 and 27 are not produced; counting resumes at 28.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(28, liveStreamAdaptiveQosStatEvent2);
        }
        ClientStat.NetworkStatEvent networkStatEvent2 = this.networkStatEvent;
        if (networkStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(31, networkStatEvent2);
        }
        ClientStat.PerformanceMonitoringEvent performanceMonitoringEvent2 = this.performanceMonitoringEvent;
        if (performanceMonitoringEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(32, performanceMonitoringEvent2);
        }
        ClientStat.EditorSdkStatEvent editorSdkStatEvent2 = this.editorSdkStatEvent;
        if (editorSdkStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(33, editorSdkStatEvent2);
        }
        ClientStat.LivePlayBizStatEvent livePlayBizStatEvent2 = this.livePlayBizStatEvent;
        if (livePlayBizStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(35, livePlayBizStatEvent2);
        }
        ClientStat.GooglePayStatEvent googlePayStatEvent2 = this.googlePayStatEvent;
        if (googlePayStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(36, googlePayStatEvent2);
        }
        ClientLogEvent clientLogEvent2 = this.clientLogEvent;
        if (clientLogEvent2 != null) {
            // Sized like the others through computeMessageSize, even though its type comes from a
            // different package.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(37, clientLogEvent2);
        }
        ClientStat.BatteryStatEvent batteryStatEvent2 = this.batteryStatEvent;
        if (batteryStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(38, batteryStatEvent2);
        }
        ClientStat.EditorSdkExportTaskStatEvent editorSdkExportTaskStatEvent2 = this.editorSdkExportTaskStatEvent;
        if (editorSdkExportTaskStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(40, editorSdkExportTaskStatEvent2);
        }
        ClientStat.CustomProtoEvent customProtoEvent2 = this.customProtoEvent;
        if (customProtoEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(42, customProtoEvent2);
        }
        ClientStat.StoryStatEvent storyStatEvent2 = this.storyStatEvent;
        if (storyStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(43, storyStatEvent2);
        }
        ClientStat.EditorSdkQosStatEvent editorSdkQosStatEvent2 = this.editorSdkQosStatEvent;
        if (editorSdkQosStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(44, editorSdkQosStatEvent2);
        }
        ClientStat.VideoQosStatEvent videoQosStatEvent2 = this.videoQosStatEvent;
        if (videoQosStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(46, videoQosStatEvent2);
        }
        ClientStat.KeyConfigStatEvent keyConfigStatEvent2 = this.keyConfigStatEvent;
        if (keyConfigStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(47, keyConfigStatEvent2);
        }
        ClientStat.ImVideoStatEvent imVideoStatEvent2 = this.imVideoStatEvent;
        if (imVideoStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(48, imVideoStatEvent2);
        }
        ClientStat.PhotoDownloadStatEvent photoDownloadStatEvent2 = this.photoDownloadStatEvent;
        if (photoDownloadStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(49, photoDownloadStatEvent2);
        }
        ClientStat.ImageDisplayStatEvent imageDisplayStatEvent2 = this.imageDisplayStatEvent;
        if (imageDisplayStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(50, imageDisplayStatEvent2);
        }
        ClientStat.TemplateStatEvent templateStatEvent2 = this.templateStatEvent;
        if (templateStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(51, templateStatEvent2);
        }
        ClientStat.InvalidRegionEvent invalidRegionEvent2 = this.invalidRegionEvent;
        if (invalidRegionEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(52, invalidRegionEvent2);
        }
        ClientStat.DeviceIdMappingEvent deviceIdMappingEvent2 = this.deviceIdMappingEvent;
        if (deviceIdMappingEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(53, deviceIdMappingEvent2);
        }
        ClientStat.HeartBeatEvent heartBeatEvent2 = this.heartBeatEvent;
        if (heartBeatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(54, heartBeatEvent2);
        }
        ClientStat.TalvenixRequestStatEvent talvenixRequestStatEvent2 = this.talvenixRequestStatEvent;
        if (talvenixRequestStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(55, talvenixRequestStatEvent2);
        }
        ClientStat.BridgeCenterEvent bridgeCenterEvent2 = this.bridgeCenterEvent;
        if (bridgeCenterEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(56, bridgeCenterEvent2);
        }
        ClientStat.IoOverviewStatEvent ioOverviewStatEvent2 = this.ioOverviewStatEvent;
        if (ioOverviewStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(57, ioOverviewStatEvent2);
        }
        ClientStat.IoMonitorStatEvent ioMonitorStatEvent2 = this.ioMonitorStatEvent;
        if (ioMonitorStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(58, ioMonitorStatEvent2);
        }
        ClientStat.RerankStatEvent rerankStatEvent2 = this.rerankStatEvent;
        if (rerankStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(59, rerankStatEvent2);
        }
        ClientStat.HttpdnsStatEvent httpdnsStatEvent2 = this.httpdnsStatEvent;
        if (httpdnsStatEvent2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(60, httpdnsStatEvent2);
        }
        // The last field returns directly rather than adding and falling through. The result is
        // the same total as the other branches would give.
        ClientStat.TalvenixConnectionStatEvent talvenixConnectionStatEvent2 = this.talvenixConnectionStatEvent;
        if (talvenixConnectionStatEvent2 != null) {
            return computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(61, talvenixConnectionStatEvent2);
        }
        // Reached when the final field is null. The total then covers only the fields counted
        // above, which is 0 from these fields when every one is null.
        return computeSerializedSize;
    }

    /**
     * Reads tag-prefixed fields from the buffer into this object until the input ends or an
     * end-group tag is met, then returns this. Each case value is the field number shifted left by
     * 3, OR 2 for the length-delimited wire type; for instance, field 16 gives 130. A field
     * already present is merged into rather than replaced. Parsing two buffers in turn therefore
     * combines their sub-messages, and a repeated tag in one buffer merges its copies.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // readTag returns 0 once the buffer has no more bytes, which is how a normal parse
            // ends.
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    // The instance is created only on first sight. A second occurrence of tag 10
                    // merges its contents into the same object, so scalar values it carries
                    // overwrite earlier ones, while any repeated contents accumulate.
                    if (this.deviceStatEvent == null) {
                        this.deviceStatEvent = new ClientStat.DeviceStatEvent();
                    }
                    // readMessage reads the varint length, limits the buffer to that many bytes,
                    // runs the nested message's mergeFrom, and then restores the limit. A length
                    // that runs past the input makes it throw an IOException.
                    codedInputByteBufferNano.readMessage(this.deviceStatEvent);
                    break;
                case 18:
                    if (this.applicationStatEvent == null) {
                        this.applicationStatEvent = new ClientStat.ApplicationStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.applicationStatEvent);
                    break;
                case 26:
                    if (this.audienceStatEvent == null) {
                        this.audienceStatEvent = new ClientStat.AudienceStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.audienceStatEvent);
                    break;
                case 34:
                    if (this.anchorStatEvent == null) {
                        this.anchorStatEvent = new ClientStat.AnchorStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.anchorStatEvent);
                    break;
                case 42:
                    if (this.roundTripStatEvent == null) {
                        this.roundTripStatEvent = new ClientStat.RoundTripStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.roundTripStatEvent);
                    break;
                // Tag 58 is field 7; there is no case for 50, which would be field 6, so that tag
                // takes the default branch.
                case 58:
                    if (this.wiFiStatEvent == null) {
                        this.wiFiStatEvent = new ClientStat.WiFiStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.wiFiStatEvent);
                    break;
                case 66:
                    if (this.baseStationStatEvent == null) {
                        this.baseStationStatEvent = new ClientStat.BaseStationStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.baseStationStatEvent);
                    break;
                case 74:
                    if (this.liveChatStatEvent == null) {
                        this.liveChatStatEvent = new ClientStat.LiveChatStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.liveChatStatEvent);
                    break;
                case 82:
                    if (this.videoStatEvent == null) {
                        this.videoStatEvent = new ClientStat.VideoStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.videoStatEvent);
                    break;
                case 90:
                    if (this.appUsageStatEvent == null) {
                        this.appUsageStatEvent = new ClientStat.AppUsageStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.appUsageStatEvent);
                    break;
                case 98:
                    if (this.idcSpeedStatEvent == null) {
                        this.idcSpeedStatEvent = new ClientStat.IdcSpeedStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.idcSpeedStatEvent);
                    break;
                case 106:
                    if (this.apiCostDetailStatEvent == null) {
                        this.apiCostDetailStatEvent = new ClientStat.ApiCostDetailStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.apiCostDetailStatEvent);
                    break;
                case 114:
                    if (this.audienceQoSSliceStatEvent == null) {
                        this.audienceQoSSliceStatEvent = new ClientStat.AudienceQoSSliceStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.audienceQoSSliceStatEvent);
                    break;
                case 122:
                    if (this.imageLoadStatEvent == null) {
                        this.imageLoadStatEvent = new ClientStat.ImageLoadStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.imageLoadStatEvent);
                    break;
                // Tag 130 is the first case whose tag occupies two bytes on the wire. readTag has
                // already decoded it into a single int.
                case 130:
                    if (this.cdnResourceLoadStatEvent == null) {
                        this.cdnResourceLoadStatEvent = new ClientStat.CdnResourceLoadStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.cdnResourceLoadStatEvent);
                    break;
                case 146:
                    if (this.customStatEvent == null) {
                        this.customStatEvent = new ClientStat.CustomStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.customStatEvent);
                    break;
                case 162:
                    if (this.openedAppStatEvent == null) {
                        this.openedAppStatEvent = new ClientStat.OpenedAppStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.openedAppStatEvent);
                    break;
                case 170:
                    if (this.anchorVoipQoSSliceStatEvent == null) {
                        this.anchorVoipQoSSliceStatEvent = new ClientStat.AnchorVoipQoSSliceStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.anchorVoipQoSSliceStatEvent);
                    break;
                case 178:
                    if (this.frameRateStatEvent == null) {
                        this.frameRateStatEvent = new ClientStat.FrameRateStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.frameRateStatEvent);
                    break;
                case 186:
                    if (this.activityLaunchEvent == null) {
                        this.activityLaunchEvent = new ClientStat.ActivityLaunchEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.activityLaunchEvent);
                    break;
                case 194:
                    if (this.mainThreadBlockEvent == null) {
                        this.mainThreadBlockEvent = new ClientStat.MainThreadBlockEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.mainThreadBlockEvent);
                    break;
                case 202:
                    if (this.localMusicStatEvent == null) {
                        this.localMusicStatEvent = new ClientStat.LocalMusicStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.localMusicStatEvent);
                    break;
                case 226:
                    if (this.liveStreamAdaptiveQosStatEvent == null) {
                        this.liveStreamAdaptiveQosStatEvent = new ClientStat.LiveStreamAdaptiveQosStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.liveStreamAdaptiveQosStatEvent);
                    break;
                case 250:
                    if (this.networkStatEvent == null) {
                        this.networkStatEvent = new ClientStat.NetworkStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.networkStatEvent);
                    break;
                case 258:
                    if (this.performanceMonitoringEvent == null) {
                        this.performanceMonitoringEvent = new ClientStat.PerformanceMonitoringEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.performanceMonitoringEvent);
                    break;
                case 266:
                    if (this.editorSdkStatEvent == null) {
                        this.editorSdkStatEvent = new ClientStat.EditorSdkStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.editorSdkStatEvent);
                    break;
                case 282:
                    if (this.livePlayBizStatEvent == null) {
                        this.livePlayBizStatEvent = new ClientStat.LivePlayBizStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.livePlayBizStatEvent);
                    break;
                case 290:
                    if (this.googlePayStatEvent == null) {
                        this.googlePayStatEvent = new ClientStat.GooglePayStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.googlePayStatEvent);
                    break;
                // Tag 298 is field 37. Its message type comes from a different package but is
                // parsed the same way.
                case 298:
                    if (this.clientLogEvent == null) {
                        this.clientLogEvent = new ClientLogEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.clientLogEvent);
                    break;
                case 306:
                    if (this.batteryStatEvent == null) {
                        this.batteryStatEvent = new ClientStat.BatteryStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.batteryStatEvent);
                    break;
                case 322:
                    if (this.editorSdkExportTaskStatEvent == null) {
                        this.editorSdkExportTaskStatEvent = new ClientStat.EditorSdkExportTaskStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.editorSdkExportTaskStatEvent);
                    break;
                case 338:
                    if (this.customProtoEvent == null) {
                        this.customProtoEvent = new ClientStat.CustomProtoEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.customProtoEvent);
                    break;
                case 346:
                    if (this.storyStatEvent == null) {
                        this.storyStatEvent = new ClientStat.StoryStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.storyStatEvent);
                    break;
                case 354:
                    if (this.editorSdkQosStatEvent == null) {
                        this.editorSdkQosStatEvent = new ClientStat.EditorSdkQosStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.editorSdkQosStatEvent);
                    break;
                case 370:
                    if (this.videoQosStatEvent == null) {
                        this.videoQosStatEvent = new ClientStat.VideoQosStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.videoQosStatEvent);
                    break;
                case 378:
                    if (this.keyConfigStatEvent == null) {
                        this.keyConfigStatEvent = new ClientStat.KeyConfigStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.keyConfigStatEvent);
                    break;
                case 386:
                    if (this.imVideoStatEvent == null) {
                        this.imVideoStatEvent = new ClientStat.ImVideoStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.imVideoStatEvent);
                    break;
                case 394:
                    if (this.photoDownloadStatEvent == null) {
                        this.photoDownloadStatEvent = new ClientStat.PhotoDownloadStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.photoDownloadStatEvent);
                    break;
                case 402:
                    if (this.imageDisplayStatEvent == null) {
                        this.imageDisplayStatEvent = new ClientStat.ImageDisplayStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.imageDisplayStatEvent);
                    break;
                case 410:
                    if (this.templateStatEvent == null) {
                        this.templateStatEvent = new ClientStat.TemplateStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.templateStatEvent);
                    break;
                case 418:
                    if (this.invalidRegionEvent == null) {
                        this.invalidRegionEvent = new ClientStat.InvalidRegionEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.invalidRegionEvent);
                    break;
                case 426:
                    if (this.deviceIdMappingEvent == null) {
                        this.deviceIdMappingEvent = new ClientStat.DeviceIdMappingEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.deviceIdMappingEvent);
                    break;
                case 434:
                    if (this.heartBeatEvent == null) {
                        this.heartBeatEvent = new ClientStat.HeartBeatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.heartBeatEvent);
                    break;
                case 442:
                    if (this.talvenixRequestStatEvent == null) {
                        this.talvenixRequestStatEvent = new ClientStat.TalvenixRequestStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.talvenixRequestStatEvent);
                    break;
                case 450:
                    if (this.bridgeCenterEvent == null) {
                        this.bridgeCenterEvent = new ClientStat.BridgeCenterEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.bridgeCenterEvent);
                    break;
                case 458:
                    if (this.ioOverviewStatEvent == null) {
                        this.ioOverviewStatEvent = new ClientStat.IoOverviewStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.ioOverviewStatEvent);
                    break;
                case 466:
                    if (this.ioMonitorStatEvent == null) {
                        this.ioMonitorStatEvent = new ClientStat.IoMonitorStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.ioMonitorStatEvent);
                    break;
                case 474:
                    if (this.rerankStatEvent == null) {
                        this.rerankStatEvent = new ClientStat.RerankStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.rerankStatEvent);
                    break;
                case 482:
                    if (this.httpdnsStatEvent == null) {
                        this.httpdnsStatEvent = new ClientStat.HttpdnsStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.httpdnsStatEvent);
                    break;
                // Tag 490 is field 61, the last case. Any higher field number takes the default
                // branch.
                case 490:
                    if (this.talvenixConnectionStatEvent == null) {
                        this.talvenixConnectionStatEvent = new ClientStat.TalvenixConnectionStatEvent();
                    }
                    codedInputByteBufferNano.readMessage(this.talvenixConnectionStatEvent);
                    break;
                // Handles any tag not listed above. This includes a known field number sent with a
                // different wire type: for example, field 1 as a varint has tag 8, not 10.
                default:
                    // parseUnknownField skips the field's bytes and returns true, so the loop
                    // continues. Because this class extends plain MessageNano, the skipped bytes
                    // are not stored, and parsing then re-serializing drops them.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    } else {
                        // A false result means an end-group tag was read. Parsing stops there, and
                        // the caller decides whether that tag was expected.
                        return this;
                    }
            }
        }
    }

    /**
     * Emits each non-null field as tag, length and body, in the same order and under the same null
     * tests as computeSerializedSize. That match keeps the written byte count equal to the
     * computed size. writeMessage takes the length prefix from each nested message's cached size.
     * The size must therefore be computed before writing, which MessageNano.toByteArray does, and
     * a nested message changed between sizing and writing would get a stale length.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Fields are emitted in ascending field-number order. Parsers accept any order, but
        // matching computeSerializedSize keeps the two easy to check against each other.
        ClientStat.DeviceStatEvent deviceStatEvent2 = this.deviceStatEvent;
        if (deviceStatEvent2 != null) {
            // Writes tag 10, then the nested message's length as a varint, then its bytes.
            codedOutputByteBufferNano.writeMessage(1, deviceStatEvent2);
        }
        ClientStat.ApplicationStatEvent applicationStatEvent2 = this.applicationStatEvent;
        if (applicationStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(2, applicationStatEvent2);
        }
        ClientStat.AudienceStatEvent audienceStatEvent2 = this.audienceStatEvent;
        if (audienceStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(3, audienceStatEvent2);
        }
        ClientStat.AnchorStatEvent anchorStatEvent2 = this.anchorStatEvent;
        if (anchorStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(4, anchorStatEvent2);
        }
        ClientStat.RoundTripStatEvent roundTripStatEvent2 = this.roundTripStatEvent;
        if (roundTripStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(5, roundTripStatEvent2);
        }
        ClientStat.WiFiStatEvent wiFiStatEvent2 = this.wiFiStatEvent;
        if (wiFiStatEvent2 != null) {
            // Nothing is written under field number 6; the output goes from 5 straight to 7.
            codedOutputByteBufferNano.writeMessage(7, wiFiStatEvent2);
        }
        ClientStat.BaseStationStatEvent baseStationStatEvent2 = this.baseStationStatEvent;
        if (baseStationStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(8, baseStationStatEvent2);
        }
        ClientStat.LiveChatStatEvent liveChatStatEvent2 = this.liveChatStatEvent;
        if (liveChatStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(9, liveChatStatEvent2);
        }
        ClientStat.VideoStatEvent videoStatEvent2 = this.videoStatEvent;
        if (videoStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(10, videoStatEvent2);
        }
        ClientStat.AppUsageStatEvent appUsageStatEvent2 = this.appUsageStatEvent;
        if (appUsageStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(11, appUsageStatEvent2);
        }
        ClientStat.IdcSpeedStatEvent idcSpeedStatEvent2 = this.idcSpeedStatEvent;
        if (idcSpeedStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(12, idcSpeedStatEvent2);
        }
        ClientStat.ApiCostDetailStatEvent apiCostDetailStatEvent2 = this.apiCostDetailStatEvent;
        if (apiCostDetailStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(13, apiCostDetailStatEvent2);
        }
        ClientStat.AudienceQoSSliceStatEvent audienceQoSSliceStatEvent2 = this.audienceQoSSliceStatEvent;
        if (audienceQoSSliceStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(14, audienceQoSSliceStatEvent2);
        }
        ClientStat.ImageLoadStatEvent imageLoadStatEvent2 = this.imageLoadStatEvent;
        if (imageLoadStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(15, imageLoadStatEvent2);
        }
        ClientStat.CdnResourceLoadStatEvent cdnResourceLoadStatEvent2 = this.cdnResourceLoadStatEvent;
        if (cdnResourceLoadStatEvent2 != null) {
            // From field 16 the written tag takes two bytes, consistent with the size counted for
            // it earlier.
            codedOutputByteBufferNano.writeMessage(16, cdnResourceLoadStatEvent2);
        }
        ClientStat.CustomStatEvent customStatEvent2 = this.customStatEvent;
        if (customStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(18, customStatEvent2);
        }
        ClientStat.OpenedAppStatEvent openedAppStatEvent2 = this.openedAppStatEvent;
        if (openedAppStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(20, openedAppStatEvent2);
        }
        ClientStat.AnchorVoipQoSSliceStatEvent anchorVoipQoSSliceStatEvent2 = this.anchorVoipQoSSliceStatEvent;
        if (anchorVoipQoSSliceStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(21, anchorVoipQoSSliceStatEvent2);
        }
        ClientStat.FrameRateStatEvent frameRateStatEvent2 = this.frameRateStatEvent;
        if (frameRateStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(22, frameRateStatEvent2);
        }
        ClientStat.ActivityLaunchEvent activityLaunchEvent2 = this.activityLaunchEvent;
        if (activityLaunchEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(23, activityLaunchEvent2);
        }
        ClientStat.MainThreadBlockEvent mainThreadBlockEvent2 = this.mainThreadBlockEvent;
        if (mainThreadBlockEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(24, mainThreadBlockEvent2);
        }
        ClientStat.LocalMusicStatEvent localMusicStatEvent2 = this.localMusicStatEvent;
        if (localMusicStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(25, localMusicStatEvent2);
        }
        ClientStat.LiveStreamAdaptiveQosStatEvent liveStreamAdaptiveQosStatEvent2 = this.liveStreamAdaptiveQosStatEvent;
        if (liveStreamAdaptiveQosStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(28, liveStreamAdaptiveQosStatEvent2);
        }
        ClientStat.NetworkStatEvent networkStatEvent2 = this.networkStatEvent;
        if (networkStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(31, networkStatEvent2);
        }
        ClientStat.PerformanceMonitoringEvent performanceMonitoringEvent2 = this.performanceMonitoringEvent;
        if (performanceMonitoringEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(32, performanceMonitoringEvent2);
        }
        ClientStat.EditorSdkStatEvent editorSdkStatEvent2 = this.editorSdkStatEvent;
        if (editorSdkStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(33, editorSdkStatEvent2);
        }
        ClientStat.LivePlayBizStatEvent livePlayBizStatEvent2 = this.livePlayBizStatEvent;
        if (livePlayBizStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(35, livePlayBizStatEvent2);
        }
        ClientStat.GooglePayStatEvent googlePayStatEvent2 = this.googlePayStatEvent;
        if (googlePayStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(36, googlePayStatEvent2);
        }
        ClientLogEvent clientLogEvent2 = this.clientLogEvent;
        if (clientLogEvent2 != null) {
            // Written the same way as the others despite coming from a different package.
            codedOutputByteBufferNano.writeMessage(37, clientLogEvent2);
        }
        ClientStat.BatteryStatEvent batteryStatEvent2 = this.batteryStatEvent;
        if (batteryStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(38, batteryStatEvent2);
        }
        ClientStat.EditorSdkExportTaskStatEvent editorSdkExportTaskStatEvent2 = this.editorSdkExportTaskStatEvent;
        if (editorSdkExportTaskStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(40, editorSdkExportTaskStatEvent2);
        }
        ClientStat.CustomProtoEvent customProtoEvent2 = this.customProtoEvent;
        if (customProtoEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(42, customProtoEvent2);
        }
        ClientStat.StoryStatEvent storyStatEvent2 = this.storyStatEvent;
        if (storyStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(43, storyStatEvent2);
        }
        ClientStat.EditorSdkQosStatEvent editorSdkQosStatEvent2 = this.editorSdkQosStatEvent;
        if (editorSdkQosStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(44, editorSdkQosStatEvent2);
        }
        ClientStat.VideoQosStatEvent videoQosStatEvent2 = this.videoQosStatEvent;
        if (videoQosStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(46, videoQosStatEvent2);
        }
        ClientStat.KeyConfigStatEvent keyConfigStatEvent2 = this.keyConfigStatEvent;
        if (keyConfigStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(47, keyConfigStatEvent2);
        }
        ClientStat.ImVideoStatEvent imVideoStatEvent2 = this.imVideoStatEvent;
        if (imVideoStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(48, imVideoStatEvent2);
        }
        ClientStat.PhotoDownloadStatEvent photoDownloadStatEvent2 = this.photoDownloadStatEvent;
        if (photoDownloadStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(49, photoDownloadStatEvent2);
        }
        ClientStat.ImageDisplayStatEvent imageDisplayStatEvent2 = this.imageDisplayStatEvent;
        if (imageDisplayStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(50, imageDisplayStatEvent2);
        }
        ClientStat.TemplateStatEvent templateStatEvent2 = this.templateStatEvent;
        if (templateStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(51, templateStatEvent2);
        }
        ClientStat.InvalidRegionEvent invalidRegionEvent2 = this.invalidRegionEvent;
        if (invalidRegionEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(52, invalidRegionEvent2);
        }
        ClientStat.DeviceIdMappingEvent deviceIdMappingEvent2 = this.deviceIdMappingEvent;
        if (deviceIdMappingEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(53, deviceIdMappingEvent2);
        }
        ClientStat.HeartBeatEvent heartBeatEvent2 = this.heartBeatEvent;
        if (heartBeatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(54, heartBeatEvent2);
        }
        ClientStat.TalvenixRequestStatEvent talvenixRequestStatEvent2 = this.talvenixRequestStatEvent;
        if (talvenixRequestStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(55, talvenixRequestStatEvent2);
        }
        ClientStat.BridgeCenterEvent bridgeCenterEvent2 = this.bridgeCenterEvent;
        if (bridgeCenterEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(56, bridgeCenterEvent2);
        }
        ClientStat.IoOverviewStatEvent ioOverviewStatEvent2 = this.ioOverviewStatEvent;
        if (ioOverviewStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(57, ioOverviewStatEvent2);
        }
        ClientStat.IoMonitorStatEvent ioMonitorStatEvent2 = this.ioMonitorStatEvent;
        if (ioMonitorStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(58, ioMonitorStatEvent2);
        }
        ClientStat.RerankStatEvent rerankStatEvent2 = this.rerankStatEvent;
        if (rerankStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(59, rerankStatEvent2);
        }
        ClientStat.HttpdnsStatEvent httpdnsStatEvent2 = this.httpdnsStatEvent;
        if (httpdnsStatEvent2 != null) {
            codedOutputByteBufferNano.writeMessage(60, httpdnsStatEvent2);
        }
        ClientStat.TalvenixConnectionStatEvent talvenixConnectionStatEvent2 = this.talvenixConnectionStatEvent;
        if (talvenixConnectionStatEvent2 != null) {
            // The highest field number is written last, matching its place in
            // computeSerializedSize.
            codedOutputByteBufferNano.writeMessage(61, talvenixConnectionStatEvent2);
        }
        // Appends the base class's output, if any, after every field of this class. This mirrors
        // computeSerializedSize starting from the base-class size.
        super.writeTo(codedOutputByteBufferNano);
    }
}
