/*
 * Holds the Source that a SourceBinder was given; the binder argument is not kept.
 */
package inject;

import data.Source;

public class SourceBinding extends Binding {
  public final Source source;

  public SourceBinding(SourceBinder binder, Source source) {
    super();
    this.source = source;
  }
}
