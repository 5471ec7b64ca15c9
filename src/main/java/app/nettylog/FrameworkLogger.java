package app.nettylog;

/**
 * A named logger of the network framework that hands its calls to the installed Logger; log
 * adapters skip its frames when they look for the calling class.
 */
public class FrameworkLogger {
    public final String name;
    public final Logger delegate;

    public FrameworkLogger(String name, Logger delegate) {
        this.name = name;
        this.delegate = delegate;
    }
}
