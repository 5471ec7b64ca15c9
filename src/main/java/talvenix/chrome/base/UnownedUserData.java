package talvenix.chrome.base;

/** Data a host holds without owning it; told when the host lets go of it. */
public interface UnownedUserData {
    void onDetachedFromHost(UnownedUserDataHost host);
}
