// Stand-in for the DFP security SDK entry point (com.kuaishou.android.security). The real SDK
// computes a device fingerprint in native code and talks to its server; here Initialize checks
// its arguments, keeps them and reports success through the callback.
package com.kuaishou.android.security;

import android.content.Context;
import android.text.TextUtils;

import com.kuaishou.android.security.base.exception.KSException;
import com.kuaishou.android.security.base.log.KSecuritySdkILog;
import com.kuaishou.android.security.internal.common.KSecurityContext;

public final class KSecurity {
    private static final KSecurityContext parameterContext = new KSecurityContext();
    private static volatile long appStartTime;
    private static volatile boolean initialized;
    private static String appKey;
    private static String productName;

    private KSecurity() {
    }

    public static synchronized void Initialize(Context context, String appId, String appKey, String productName,
            String did, KSecuritySdkILog log) throws KSException {
        if (context == null || TextUtils.isEmpty(appKey)) {
            KSException error = new KSException("invalid security init arguments", -1);
            if (log != null) {
                log.onSeucrityError(error);
            }
            throw error;
        }
        KSecurity.appKey = appKey;
        KSecurity.productName = productName;
        parameterContext.setDid(did);
        parameterContext.setProductName(productName);
        initialized = true;
        if (log != null) {
            log.onSecuriySuccess();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setAppStartTime(long time) {
        appStartTime = time;
    }

    public static long getAppStartTime() {
        return appStartTime;
    }

    public static KSecurityContext getkSecurityParameterContext() {
        return parameterContext;
    }
}
