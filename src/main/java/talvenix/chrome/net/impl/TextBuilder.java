/*
 * Joins prefix, decimal int and suffix into a new StringBuilder, e.g. "id=", 7, ";" gives id=7;.
 */
package talvenix.chrome.net.impl;

public final class TextBuilder
{
  public static StringBuilder concat(String prefix, int value, String suffix)
  {
    return new StringBuilder().append(prefix).append(value).append(suffix);
  }
}
