package app.account;

/**
 * The signed-in account as AppInfo.Provider hands it out.
 */
public interface AccountManager {
}
