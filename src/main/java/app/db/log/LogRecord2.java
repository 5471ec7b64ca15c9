/*
 * Row object for the LOG_RECORD table, holding one log payload and its upload retry state.
 */
package app.db.log;

/**
 * Entity mapped to table "LOG_RECORD".
 */
public class LogRecord2 {

    /**
     * Not-null value.
     */
    public byte[] content;
    /**
     * Boxed types, because the matching columns are nullable; only content maps to a NOT NULL
     * column.
     */
    public Long firstUploadFailedTime;
    public Integer uploadFailedCount;
    public Integer uploadStat;
    public Long id;

    public LogRecord2() {
    }

    public LogRecord2(Long id, byte[] content, Long firstUploadFailedTime, Integer uploadFailedCount, Integer uploadStat) {
        this.id = id;
        this.content = content;
        this.firstUploadFailedTime = firstUploadFailedTime;
        this.uploadFailedCount = uploadFailedCount;
        this.uploadStat = uploadStat;
    }

}
