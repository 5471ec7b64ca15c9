// Stand-in for the maker's Azeroth middleware logger API (not available here); only what this app uses.
package com.kwai.middleware.azeroth.logger;

public abstract class CustomStatEvent {
    public abstract CommonParams commonParams();

    public abstract String key();

    public abstract String value();

    public static Builder builder() {
        return new CustomStatEventImpl.Builder();
    }

    public abstract static class Builder {
        public abstract Builder key(String key);

        public abstract Builder value(String value);

        public abstract CustomStatEvent build();
    }
}
