/*
 * Abstract holder of a value and one listener; subclasses supply getValue.
 */
package value;

abstract public class ValueHolder<T> {

    public T value;
    public ValueListener<T> listener;

    public abstract T getValue();

}
