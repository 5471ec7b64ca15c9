/*
 * Holds two attribute-id arrays, one with three entries and one with two, as plain constants with
 * no logic.
 */
package app.toast.view;

public final class ToastStyleable {
  public static final int[] androidAttrs = new int[] {
      16843039,
      16843040,
      2130968955,
  };

  public static final int[] customAttrs = new int[] {
      2130969395,
      2130969396,
  };
}
