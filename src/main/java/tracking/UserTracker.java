package tracking;

/**
 * Remembers who is signed in, so reports made later can name the user.
 */
public final class UserTracker {
    public static final UserTracker instance = new UserTracker();

    public volatile String userId;
    public volatile String userName;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
