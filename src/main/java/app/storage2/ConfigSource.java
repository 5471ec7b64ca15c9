/*
 * Read-only configuration contract made of two boolean flags and three strings: name, token and
 * version.
 */
package app.storage2;

public interface ConfigSource {
   boolean isEnabled();

   boolean isDebug();

   String getName();

   String getToken();

   String getVersion();
}
