package base;

/** Base of the middleware's modules. */
public abstract class BaseModule {
}
