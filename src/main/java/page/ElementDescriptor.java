package page;

import talvenix.chrome.base.b_2;
import talvenix.chrome.base.t_2;

/**
 * Fixed name and value pair for one element.
 */
public class ElementDescriptor {
    public final String name;
    public final String value;

    public ElementDescriptor(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return t_2.a(b_2.a("element(").append(name).append(", "), value, ")");
    }
}
