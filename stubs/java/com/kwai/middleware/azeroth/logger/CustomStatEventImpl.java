// Stand-in for the maker's Azeroth middleware logger API (not available here); only what this app uses.
package com.kwai.middleware.azeroth.logger;

public final class CustomStatEventImpl extends CustomStatEvent {
    private final CommonParams commonParams;
    private final String key;
    private final String value;

    CustomStatEventImpl(CommonParams commonParams, String key, String value) {
        this.commonParams = commonParams;
        this.key = key;
        this.value = value;
    }

    @Override
    public CommonParams commonParams() {
        return commonParams;
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public String value() {
        return value;
    }

    public static final class Builder extends CustomStatEvent.Builder {
        public CommonParams commonParams;
        public String key;
        public String value;

        @Override
        public Builder key(String key) {
            this.key = key;
            return this;
        }

        @Override
        public Builder value(String value) {
            this.value = value;
            return this;
        }

        @Override
        public CustomStatEvent build() {
            if (commonParams == null || key == null || value == null) {
                throw new IllegalStateException("Missing required properties: commonParams, key, value");
            }
            return new CustomStatEventImpl(commonParams, key, value);
        }
    }
}
