/*
 * Concatenates a prefix and a number, e.g. "0" and 7 give "07".
 */
package live;

public final class TextJoiner {
  public static String concat(String prefix, long number) {
    return prefix + number;
  }
}
