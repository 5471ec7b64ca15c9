package session;

/** One analytics session: its id and when it started. */
public final class SessionInfo {
    public final String sessionId;
    public final long startTime;

    public SessionInfo(String sessionId, long startTime) {
        this.sessionId = sessionId;
        this.startTime = startTime;
    }
}
