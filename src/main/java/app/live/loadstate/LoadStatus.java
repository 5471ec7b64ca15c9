/*
 * Names the four states of a load: initial, in progress, succeeded and failed.
 */
package app.live.loadstate;

public enum LoadStatus {
    INIT,
    LOADING,
    SUCCESS,
    FAILED
}
