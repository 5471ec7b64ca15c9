/*
 * Declares the Defaults type and its one shared constant, DEFAULT, which is bound to
 * ToastEnterAnimation.VARIANT_4.
 */
package app.obiwan;

import app.toast.view.ToastEnterAnimation;

public interface Defaults {
  Defaults DEFAULT = ToastEnterAnimation.VARIANT_4;
}
