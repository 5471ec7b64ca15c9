// Stand-in for the DFP security SDK's init callback (com.kuaishou.android.security).
package com.kuaishou.android.security.base.log;

import com.kuaishou.android.security.base.exception.KSException;

public interface KSecuritySdkILog {
    void onSecuriySuccess();

    void onSeucrityError(KSException exception);

    void report(String eventName, String data);
}
