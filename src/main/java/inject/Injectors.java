/*
 * Keeps a process-wide table from classes to binders and resolves which binder handles a given
 * class. The constructor registers binders for Map and Source. findBinder maps any Map type to
 * Map, tries an exact match, then walks the superclass chain and caches a hit. findBinderOrDefault
 * falls back to objectBinder, which stores the value under its runtime class. One instance is held
 * by the enum singleton and reached through get().
 */
package inject;

import com.google.common.base.Optional;

import data.Source;

import java.util.HashMap;
import java.util.Map;

public class Injectors {
  public final Map<Class, Binder2> bindersByClass = new HashMap<>();

  /**
   * Fallback binder: puts an ObjectBinding into classBindings under o's runtime class, so a second
   * value of the same class replaces the first.
   */
  public static final Binder2 objectBinder = new Binder2() {
    @Override
    public void bind(BindingRegistry registry, Object o){
      Class c = o.getClass();
      Binding binding = new ObjectBinding(o);
      registry.classBindings.put(c, binding);
    }

    @Override
    public Binder2 copy() {
      return Bindings.identity(this);
    }
  };

  public static class ObjectBinding extends Binding<Object> {
    public Object value;

    public ObjectBinding(Object o) {
      value = o;
    }
  }

  private Injectors() {
    this.bindersByClass.put(Map.class, new MapBinder(this));
    this.bindersByClass.put(Source.class, new SourceBinder(this));
  }

  public enum InjectorsSingleton {
    INSTANCE;

    /**
     * Created once with the enum constant, so get() always returns the same table with the Map and
     * Source binders already present.
     */
    private Injectors mInjectors = new Injectors();

    public Injectors getInstance() {
      return mInjectors;
    }
  }

  public static Injectors get() {
    return InjectorsSingleton.INSTANCE.getInstance();
  }

  /**
   * Returns a copy of the resolved binder, or null when neither the class nor any superclass is
   * registered. The binders in this package return themselves from copy(), so the same instance
   * comes back.
   */
  public Binder2 findBinder(Class boundClass) {
    synchronized (bindersByClass) {
      Class lookupClass = boundClass;
      // Any Map implementation, such as HashMap, is looked up as Map.class, so it reaches
      // MapBinder without the superclass walk.
      if (Map.class.isAssignableFrom(lookupClass)) {
        lookupClass = Map.class;
      }

      Binder2 binder = bindersByClass.get(lookupClass);
      if (binder == null) {
        // Attempt to find a superclass binder.
        synchronized (bindersByClass) {
          // Walks superclasses only, not interfaces. For an interface, getSuperclass returns null
          // and the loop ends at once.
          Class superBoundClass = lookupClass.getSuperclass();
          while (superBoundClass != null) {
            Binder2 other = bindersByClass.get(superBoundClass);
            if (other != null) {
              binder = other.copy();
              break;
            }
            superBoundClass = superBoundClass.getSuperclass();
          }
        }
        if (binder != null) {
          // Caches the found binder under the looked-up class, so the next call for it succeeds at
          // the direct lookup.
          bindersByClass.put(lookupClass, binder.copy());
        }
      }

      if (binder != null) {
        return binder.copy();
      }
    }

    return null;
  }

  /**
   * Never returns null: when findBinder finds nothing, objectBinder is used instead.
   */
  public Binder2 findBinderOrDefault(Class boundClass) {
    synchronized (bindersByClass) {
      Binder2 binder = findBinder(boundClass);
      // 找不到指定Class的Binder时，使用默认的Object的Binder
      return Optional.fromNullable(binder)
          .or(objectBinder)
          .copy();
    }
  }
}
