package params;

/**
 * One named value reported with an image request.
 */
public class Parameter {
    public final String name;
    public final Object value;

    public Parameter(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
