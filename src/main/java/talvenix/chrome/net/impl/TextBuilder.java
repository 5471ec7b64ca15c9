package talvenix.chrome.net.impl;

public final class TextBuilder
{
  /**
   * Appends the int in decimal; ("a", 3, "b") gives "a3b".
   */
  public static StringBuilder concat(String paramString, int paramInt, String suffix)
  {
    return new StringBuilder().append(paramString).append(paramInt).append(suffix);
  }
}
