/*
 * Abstract base that records at construction whether NativeHandler reports it is available.
 */
package app.ralsavo;

import com.kwai.performance.stability.hprof.dump.NativeHandler;

public abstract class RalsaVoBase {
    public final boolean hprofAvailable = NativeHandler.isAvailable();
}
