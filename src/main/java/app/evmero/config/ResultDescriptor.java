/*
 * Abstract result description exposing a boxed Integer code and a name.
 */
package app.evmero.config;

public abstract class ResultDescriptor {
    public abstract Integer getCode();

    public abstract String getName();
}
