/*
 * Its identity method returns the given binder unchanged, and the binders here use it as their
 * copy().
 */
package inject;

public final class Bindings {
  public static Binder2 identity(Binder2 binder) {
    return binder;
  }
}
