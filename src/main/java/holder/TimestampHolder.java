/*
 * Mutable box around one long timestamp, given at construction and reassignable.
 */
package holder;

public class TimestampHolder {
    public long timestamp;

    public TimestampHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}
