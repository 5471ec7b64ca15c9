package app.logging2;

import com.google.protobuf.nano.MessageNano;
import com.velbeno.gifshow.log.NanoMessageFilter;

import java.util.Map;

/**
 * The reco-log sender of the default setup: reco logs are not uploaded, so no send succeeds and
 * the stored records age out.
 */
public class DisabledLogUploader implements NanoMessageFilter<MessageNano> {
    public final DefaultStatLoggerConfig config;

    public DisabledLogUploader(DefaultStatLoggerConfig config) {
        this.config = config;
    }

    @Override
    public boolean matches(MessageNano message, Map<String, String> values, boolean flag) {
        return false;
    }
}
