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

    public static Builder builder() {
        return new CommonParamsImpl.Builder();
    }

    public abstract static class Builder {
        public abstract CommonParams build();
    }
}
