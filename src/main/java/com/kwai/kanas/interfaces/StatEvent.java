package com.kwai.kanas.interfaces;

import android.os.Bundle;

/**
 * A statistics event: its key, its parameters and its event type (for example 1 start,
 * 2 reconnect, 3 pause, 4 resume, 7 success, 10 finish for the LIVE_CONN_* events).
 */
public class StatEvent {
    public final String key;
    public final Bundle params;
    public final int eventType;

    public StatEvent(Builder builder) {
        this.key = builder.key;
        this.params = builder.params;
        this.eventType = builder.eventType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public String key;
        public Bundle params = new Bundle();
        public int eventType;

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder params(Bundle params) {
            this.params = params;
            return this;
        }

        public Builder eventType(int eventType) {
            this.eventType = eventType;
            return this;
        }

        public StatEvent build() {
            return new StatEvent(this);
        }
    }
}
