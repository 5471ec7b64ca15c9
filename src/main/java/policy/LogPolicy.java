package policy;

/**
 * How client logs are kept and uploaded: the save part decides whether an event is stored, the
 * upload part how eagerly stored events are sent.
 */
public final class LogPolicy {

    public enum SavePolicy {
        /** Store and queue for the next upload. */
        DEFAULT,
        /** Store only; sent by a later full upload. */
        SAVE_ONLY,
        /** Do not store. */
        DROP
    }

    public enum UploadPolicy {
        /** Upload on the regular flush cycle. */
        NORMAL,
        /** Upload everything, polling the network. */
        ALL,
        /** Do not upload. */
        NONE
    }

    public static final LogPolicy DEFAULT = new LogPolicy(SavePolicy.DEFAULT, UploadPolicy.NORMAL);

    private final SavePolicy savePolicy;
    private final UploadPolicy uploadPolicy;

    public LogPolicy(SavePolicy savePolicy, UploadPolicy uploadPolicy) {
        this.savePolicy = savePolicy;
        this.uploadPolicy = uploadPolicy;
    }

    public SavePolicy getSavePolicy() {
        return savePolicy;
    }

    public UploadPolicy getUploadPolicy() {
        return uploadPolicy;
    }
}
