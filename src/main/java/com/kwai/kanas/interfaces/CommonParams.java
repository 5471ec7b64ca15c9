package com.kwai.kanas.interfaces;

/**
 * The parameters every analytics event carries: which SDK/service and sub-business sent it,
 * whether it is encrypted or real-time, and its container (NATIVE, H5...).
 */
public abstract class CommonParams {
    public abstract String sdkName();

    public abstract String serviceName();

    public abstract String subBiz();

    public abstract boolean needEncrypt();

    public abstract boolean realtime();

    public abstract String container();

    public abstract String h5ExtraAttr();

    /** Share of these events that is kept (0..1); all of them unless an implementation samples. */
    public float sampleRatio() {
        return 1.0f;
    }

    public static Builder builder() {
        return new CommonParamsImpl.Builder();
    }

    public abstract static class Builder {
        public abstract CommonParams build();
    }
}
