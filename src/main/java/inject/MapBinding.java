/*
 * Records a map and one of its String keys; the binder argument is not stored.
 */
package inject;

import java.util.Map;

public class MapBinding extends Binding {
  public final Map map;
  public final String key;

  public MapBinding(MapBinder binder, Map map, String key) {
    super();
    this.map = map;
    this.key = key;
  }
}
