/*
 * Collects bindings in two public maps, one keyed by name and one keyed by class.
 */
package inject;

import java.util.HashMap;
import java.util.Map;

public final class BindingRegistry {

  public final Map<String, Binding> namedBindings = new HashMap<>();
  public final Map<Class, Binding> classBindings = new HashMap<>();

  /**
   * Copies all of other's entries into this registry, so other's entry wins on a shared key, and
   * returns this for chaining.
   */
  public BindingRegistry merge(BindingRegistry other) {
    namedBindings.putAll(other.namedBindings);
    classBindings.putAll(other.classBindings);
    return this;
  }
}
