package routing;

import java.io.IOException;

/**
 * One step of deep-link routing: handles the link or passes it on with chain.proceed.
 */
public interface Interceptor {
    void intercept(RealInterceptorChain chain) throws IOException;
}
