/*
 * A value holder for one stored record, filled once through the constructor and read through
 * same-named accessors. It carries a global sequence id, a per-channel sequence id and a
 * per-custom-type sequence id alongside the payload bytes.
 */
package com.kuaishou.android.vader.persistent;

import com.kuaishou.android.vader.Channel;

/** One stored analytics event: its sequence ids, channel, time and serialized ReportEvent. */
public final class LogRecord {
    private final int seqId;
    private final Channel channelType;
    private final int channelSeqId;
    private final String customType;
    private final int customSeqId;
    private final long clientTimestamp;
    private final byte[] payload;

    public LogRecord(int seqId, Channel channelType, int channelSeqId, String customType, int customSeqId,
                     long clientTimestamp, byte[] payload) {
        this.seqId = seqId;
        this.channelType = channelType;
        this.channelSeqId = channelSeqId;
        this.customType = customType;
        this.customSeqId = customSeqId;
        this.clientTimestamp = clientTimestamp;
        this.payload = payload;
    }

    public int seqId() {
        return seqId;
    }

    public Channel channelType() {
        return channelType;
    }

    public int channelSeqId() {
        return channelSeqId;
    }

    public String customType() {
        return customType;
    }

    public int customSeqId() {
        return customSeqId;
    }

    public long clientTimestamp() {
        return clientTimestamp;
    }

    /**
     * Returns the array the constructor received, not a copy, so a caller that writes into it
     * changes this record as well.
     */
    public byte[] payload() {
        return payload;
    }
}
