package app.obiwan;

import java.util.List;

/** Per-file log statistics; the persisted part is id, fileName, fileLength, time and tagInfos. */
public class FileInfoEntity {
    public String id;
    public String fileName;
    public Long fileLength;
    public Long time;
    public List<ObiwanLogTagInfo> tagInfos;
    /** Subtracted from the stored time when the entity is read back. */
    public long timeOffset;

    /** Cache key of the open file (its file id). */
    public String key;
    public String path;
    /** elapsedRealtime when the file was opened. */
    public long startTime;
    public long timespanMs;
    public List<Object> records;

    public FileInfoEntity() {
    }

    public FileInfoEntity(String id, String fileName, Long fileLength, Long time, List<ObiwanLogTagInfo> tagInfos) {
        this.id = id;
        this.fileName = fileName;
        this.fileLength = fileLength;
        this.time = time;
        this.tagInfos = tagInfos;
    }
}
