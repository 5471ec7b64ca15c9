package policy;

/**
 * Takes a new log policy from the server or the settings.
 */
public interface LogPolicyReceiver {
    void setPolicy(LogPolicy policy);
}
