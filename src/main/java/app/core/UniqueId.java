/*
 * Builds a 64-bit id from a minute-resolution timestamp and a random int, printable as a decimal
 * string and convertible to big-endian bytes.
 */
package app.core;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class UniqueId {

    /**
     * Shared generator seeded with the current time, used by create for the id half.
     */
    public static final Random random = new Random(System.currentTimeMillis());

    public long value;

    // the timestamp occupies the low 32 bits, the id the high 32 bits
    public UniqueId(int timestamp, int id) {
        // The cast applies before the shift, so id is widened first; example: timestamp 5 and id 1
        // give 4294967301.
        value = timestamp | (long) id << 32;
    }

    public static UniqueId create() {
        // Minutes since the epoch, which fit in an int.
        final int timestamp = (int) (System.currentTimeMillis() / TimeUnit.MINUTES.toMillis(1));
        final int id = random.nextInt();
        return new UniqueId(timestamp, id);
    }

    public byte[] toBytes() {
        long value = this.value;
        byte[] bytes = new byte[8];
        // Fills from the last byte backwards, so the most significant byte comes first; a value of
        // 1 yields seven zero bytes then 1.
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) (value & 0xFF);
            value >>= 8;
        }
        return bytes;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
