/*
 * Builds the IDC resolver from the default HttpClientProviders settings: no config gives a fresh
 * IdcConfig, a present but empty config is replaced by one parsed from a bundled raw JSON
 * resource, and a non-empty config is used as is. The result feeds an IdcSelector, and lookups are
 * forwarded only while that selector reports itself available.
 */
package app.idc;

import android.content.res.Resources;


import androidx.annotation.NonNull;
import app.network.GsonHolder;
import app.util2.ValidationUtils;
import app.util5.DebugFlags;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.InputStream;
import java.io.InputStreamReader;

import net.garrobex.HttpClientProviders;
import net.garrobex.IdcConfig;
import net.garrobex.IdcRoute;

import okhttp3.OkHttpClient;

public class IdcSelectorFactory implements IdcResolver {
    public final IdcResolver delegate;

    public static class FactoryHolder {
        /**
         * The JVM initialises this nested class on first access, so the factory, and with it the
         * selector and resource read, is built only when INSTANCE is first read.
         */
        public static IdcSelectorFactory INSTANCE = new IdcSelectorFactory(null);
    }

    public IdcSelectorFactory(final RegionConfigSource source) {
        IdcConfig config = HttpClientProviders.DEFAULT.getSettings();
        if (config == null) {
            config = new IdcConfig();
        } else if (IdcConfig.isEmpty(config)) {
            // Fall back to the region info bundled as a raw resource.
            Gson gson = GsonHolder.INSTANCE.getGson();
            Resources resources = DebugFlags.appContext.getResources();
            // The raw resource id comes from getStatus(); try-with-resources closes the stream
            // even when parsing throws.
            try (InputStream stream = resources.openRawResource(HttpClientProviders.DEFAULT.getStatus())) {
                InputStreamReader reader = new InputStreamReader(stream);
                JsonReader jsonReader = gson.newJsonReader(reader);
                Object parsed = gson.fromJson(jsonReader, IdcConfig.class);
                // After a non-null parse the reader must sit at END_DOCUMENT, so a resource
                // holding two JSON values in a row is rejected.
                if (parsed != null && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                // checkNotNull turns a null parse result into a NullPointerException, which the
                // catch below wraps like other parse failures.
                config = Preconditions.checkNotNull(ValidationUtils.primitiveToWrapper(IdcConfig.class).cast(parsed));
            } catch (Exception e) {
                // Every failure here, a missing resource included, becomes an unchecked
                // RuntimeException, so construction fails rather than continuing with no region
                // info.
                throw new RuntimeException("load region info from raw file error.", e);
            }
        }
        OkHttpClient okHttp = HttpClientProviders.DEFAULT.createClient();
        delegate = new IdcSelector(DebugFlags.appContext, config, okHttp);
    }

    @Override
    public Optional<IdcRoute> resolveIdc(@NonNull String idc) {
        // When unavailable, returns absent without calling into the selector.
        if (delegate.isAvailable()) {
            return delegate.resolveIdc(idc);
        }
        return Optional.absent();
    }

    @Override
    public boolean isAvailable() {
        return delegate.isAvailable();
    }
}
