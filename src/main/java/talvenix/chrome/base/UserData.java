package talvenix.chrome.base;

/** Data attached to an owner object and destroyed with it. */
public interface UserData {
}
