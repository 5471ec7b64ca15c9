/*
 * Binds every entry of a Map as a MapBinding in namedBindings, keyed by the entry's key.
 */
package inject;

import java.util.Map;

public class MapBinder implements Binder2 {

  public MapBinder(Injectors injectors) {
  }

  @Override
  public void bind(BindingRegistry registry, Object m) {
    Map map = (Map) m;
    for (Object entry : map.entrySet()) {
      Map.Entry element = (Map.Entry) entry;
      // Keys must be Strings; any other key type throws ClassCastException here. The binding holds
      // the map and the key, not the value.
      String key = (String) element.getKey();
      MapBinding binding = new MapBinding(this, map, key);
      registry.namedBindings.put(key, binding);
    }
  }

  @Override
  public Binder2 copy() {
    return Bindings.identity(this);
  }

}
