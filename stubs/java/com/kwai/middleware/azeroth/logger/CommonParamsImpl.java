// Stand-in for the maker's Azeroth middleware logger API (not available here); only what this app uses.
package com.kwai.middleware.azeroth.logger;

public final class CommonParamsImpl extends CommonParams {
    private final String sdkName;
    private final float sampleRatio;

    CommonParamsImpl(String sdkName, float sampleRatio) {
        this.sdkName = sdkName;
        this.sampleRatio = sampleRatio;
    }

    @Override
    public String sdkName() {
        return sdkName;
    }

    @Override
    public float sampleRatio() {
        return sampleRatio;
    }

    public static final class Builder extends CommonParams.Builder {
        public String sdkName = "";
        public float sampleRatio = 1.0f;

        @Override
        public Builder sdkName(String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        @Override
        public CommonParams build() {
            return new CommonParamsImpl(sdkName, sampleRatio);
        }
    }
}
