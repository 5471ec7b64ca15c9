/*
 * The nested holder class creates the single instance when it is first accessed. securityBase is
 * null until some caller assigns it.
 */
package security;

import com.middleware.security.wrapper.IKSecurityBase;

/**
 * Holds a shared IKSecurityBase.
 */
public class SecurityHolder {
    public static final class SingletonHolder {
        public static final SecurityHolder instance = new SecurityHolder();
    }

    public IKSecurityBase securityBase;
}
