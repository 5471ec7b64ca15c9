package app.request;

import java.util.Random;

public class PackedLongId {

    public static final Random random = new Random(System.currentTimeMillis());

    public long value;

    // Low 32 bits hold the sequence id, high 32 bits the request id.
    public PackedLongId(int sequenceId, int requestId) {
        // Example: sequenceId 5 and requestId 1 give 4294967301 (1 << 32 plus 5).
        value = (sequenceId & 0xFFFFFFFFL) | ((long) requestId << 32);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
