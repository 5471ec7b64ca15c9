package app.stat;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.kwai.kanas.interfaces.StatEvent;
import app.evmero.task.EvmeroManager;

/**
 * Sends statistics events as custom stat events: the key, with the parameters and the event type
 * as JSON.
 */
public final class StatLogger {
    public static final class Holder {
        public static final StatLogger INSTANCE = new StatLogger();
    }

    public void logEvent(StatEvent event) {
        JsonObject json = new JsonObject();
        json.addProperty("eventType", event.eventType);
        Bundle params = event.params;
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                json.addProperty(key, value == null ? null : String.valueOf(value));
            }
        }
        EvmeroManager.Holder.INSTANCE.addStatEvent(event.key, json.toString());
    }
}
