package net.zalvetec;

import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.log.LogManagerHolder;

import java.util.Map;

import common.SampleDecider;
import netconfig.NetworkSettings;

/**
 * The app's reporter of HTTP call costs: each call's cost event goes to the stat log (the log
 * manager). A failed call always goes out; a successful one by its @SampleRate ratio, else by the
 * success sample ratio NetworkInitModule set.
 */
public class ApiCostStatReporter implements StatReporter {
    @Override
    public void report(ClientStatEventWrapper wrapper, boolean success, boolean retried, float ratio) {
        ILogManager logManager = LogManagerHolder.logManager;
        if (logManager == null) {
            return;
        }
        float used = 1f;
        if (success) {
            used = ratio >= 0f ? ratio : NetworkSettings.statSuccessSampleRatio;
            if (!SampleDecider.shouldSample(used)) {
                return;
            }
        }
        wrapper.apiCostDetailStatEvent.ratio = used;
        logManager.reportStatEvent(wrapper);
    }

    @Override
    public Map<String, String> getHeaders() {
        return HttpLogDefaults.getDefaultHeaders(this);
    }

    @Override
    public Map<String, String> getExtraParams() {
        return HttpLogDefaults.getDefaultParams(this);
    }
}
