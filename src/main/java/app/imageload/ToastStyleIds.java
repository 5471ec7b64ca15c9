/*
 * Holds single-element attribute-id arrays for toast layout and theme styling.
 */
package app.imageload;

public final class ToastStyleIds {
  public static final int[] toastLayoutAttrs = {2130969646};
  public static final int[] toastThemeAttrs = {2130969075};
}
