package app.network4;

import android.content.Context;
import android.net.NetworkInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Wraps the connectivity service. Calls go through to it, except that a network-info query that
 * fails inside the service (a SecurityException or other runtime error on some API 23-24 builds)
 * returns null, "no network info", instead of crashing the caller.
 */
public final class NetworkInfoProxyHandler implements InvocationHandler {
    public final Context context;
    public final Object service;

    public NetworkInfoProxyHandler(Context context, Object service) {
        this.context = context;
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException && NetworkInfo.class.equals(method.getReturnType())) {
                return null;
            }
            throw cause;
        }
    }
}
