/*
 * Binds a non-null Source into namedBindings as a SourceBinding.
 */
package inject;

import data.Source;

import java.util.Objects;

public class SourceBinder implements Binder2 {

  public SourceBinder(Injectors injectors) {
  }

  @Override
  public void bind(BindingRegistry registry, Object o) {
    Source source = (Source) o;
    SourceBinding binding = new SourceBinding(this, Objects.requireNonNull(source));
    // The entry sits under the null key, which HashMap allows, so each bind replaces any earlier
    // Source binding.
    registry.namedBindings.put(null, binding);
  }

  @Override
  public Binder2 copy() {
    return Bindings.identity(this);
  }
}
