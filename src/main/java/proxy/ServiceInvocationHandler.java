/*
 * Forwards each call made on a dynamic proxy to the same method of the wrapped service object.
 */
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Routes every call on a service interface to the Retrofit-built service. */
public final class ServiceInvocationHandler implements InvocationHandler {
    public final Object service;

    public ServiceInvocationHandler(Object service) {
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            // Rethrows the service's own exception rather than the reflection wrapper, so callers
            // see it as they would from a direct call.
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
