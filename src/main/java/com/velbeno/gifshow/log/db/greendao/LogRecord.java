/*
 * A plain bean for one stored log entry; every field is nullable, and each has an unchecked getter
 * and setter.
 */
package com.velbeno.gifshow.log.db.greendao;

/**
 * One stored log: its bytes and how often sending it has failed.
 */
public class LogRecord {
    private Long id;
    private byte[] logContent;
    /**
     * Boxed, so null and 0 are different values, and unboxing a null here throws; callers must
     * check for null first.
     */
    private Integer failedCount;
    private Long firstFailTimestamp;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public byte[] getLogContent() {
        return logContent;
    }

    public void setLogContent(byte[] logContent) {
        this.logContent = logContent;
    }

    public Integer getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(Integer failedCount) {
        this.failedCount = failedCount;
    }

    public Long getFirstFailTimestamp() {
        return firstFailTimestamp;
    }

    public void setFirstFailTimestamp(Long firstFailTimestamp) {
        this.firstFailTimestamp = firstFailTimestamp;
    }
}
