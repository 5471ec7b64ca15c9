package filelog;

/** Write statistics of one log file: when writing started, its final size and how long it took. */
public class FileRecord {
    public String fileKey;
    public long startTime;
    public long fileSize;
    public long costTime;

    public FileRecord() {
    }

    public FileRecord(String fileKey, long startTime) {
        this.fileKey = fileKey;
        this.startTime = startTime;
    }
}
