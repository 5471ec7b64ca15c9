/*
 * Empty base type for registry entries; subclasses carry what was bound.
 */
package inject;

public abstract class Binding<T> {
}
