/*
 * Contract for objects that register bindings for a value into a BindingRegistry and can hand out
 * a copy of themselves.
 */
package inject;

public interface Binder2<T> {
  void bind(BindingRegistry registry, T t);
  Binder2<T> copy();
}
