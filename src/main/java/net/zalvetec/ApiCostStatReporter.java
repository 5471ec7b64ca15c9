package net.zalvetec;

import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;

import java.util.Map;

import app.evmero.task.EvmeroManager;
import common.SampleDecider;
import netconfig.NetworkSettings;

/**
 * The app's reporter of HTTP call costs: each call's cost event goes to the analytics log as a
 * single-event stat package, as garririo.ApiCostReporter sends it. A failed call always goes out;
 * a successful one by its @SampleRate ratio, else by the success sample ratio NetworkInitModule set.
 */
public class ApiCostStatReporter implements StatReporter {
    @Override
    public void report(ClientStatEventWrapper wrapper, boolean success, boolean retried, float ratio) {
        float used = 1f;
        if (success) {
            used = ratio >= 0f ? ratio : NetworkSettings.statSuccessSampleRatio;
            if (!SampleDecider.shouldSample(used)) {
                return;
            }
        }
        wrapper.apiCostDetailStatEvent.ratio = used;
        ClientStat.StatPackage pkg = new ClientStat.StatPackage();
        pkg.apiCostDetailStatEvent = wrapper.apiCostDetailStatEvent;
        EvmeroManager.Holder.INSTANCE.reportStat(pkg);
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
