/*
 * An abstract class with no members; BraveVanImpl has no field of it.
 */
package app.bravevan;

public abstract class UploadStat {
}
