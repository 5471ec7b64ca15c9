package params;

import java.util.Map;

/**
 * A source of named parameters, keyed by name.
 */
public interface ParametersProvider {
    Map<String, Parameter> get();
}
