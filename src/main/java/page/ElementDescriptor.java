/*
 * Immutable name/value pair that prints as element(name, value), e.g. element(id, 42).
 */
package page;


public class ElementDescriptor {
    public final String name;
    public final String value;

    public ElementDescriptor(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return new StringBuilder("element(").append(name).append(", ").append(value).append(")").toString();
    }
}
