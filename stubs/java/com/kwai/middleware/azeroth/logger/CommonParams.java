// Stand-in for the maker's Azeroth middleware logger API (not available here); only what this app uses.
package com.kwai.middleware.azeroth.logger;

public abstract class CommonParams {
    public abstract String sdkName();

    public abstract float sampleRatio();

    public static Builder builder() {
        return new CommonParamsImpl.Builder();
    }

    public abstract static class Builder {
        public abstract Builder sdkName(String sdkName);

        public abstract CommonParams build();
    }
}
