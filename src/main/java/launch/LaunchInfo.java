package launch;

/** Where a start of the app came from: source kind, its details and the push id of a push start. */
public class LaunchInfo {
    public final String source;
    public final String details;
    public final String pushId;

    public LaunchInfo(String source, String details, String pushId) {
        this.source = source;
        this.details = details;
        this.pushId = pushId;
    }

    public String getSource() {
        return source;
    }

    public String getDetails() {
        return details;
    }

    public String getPushId() {
        return pushId;
    }
}
