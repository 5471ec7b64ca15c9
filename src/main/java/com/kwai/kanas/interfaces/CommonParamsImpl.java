/*
 * A CommonParams built from fixed values set once in the constructor; the Builder collects them
 * and passes them to it.
 */
package com.kwai.kanas.interfaces;

/**
 * The value form of CommonParams; the service name is the SDK name.
 */
public final class CommonParamsImpl extends CommonParams {
    public final String sdkName;
    public final String subBiz;
    public final boolean needEncrypt;
    public final boolean realtime;
    public final String container;
    public final String h5ExtraAttr;

    public CommonParamsImpl(String sdkName, String subBiz, boolean needEncrypt, boolean realtime, String container,
            String h5ExtraAttr) {
        this.sdkName = sdkName;
        this.subBiz = subBiz;
        this.needEncrypt = needEncrypt;
        this.realtime = realtime;
        this.container = container;
        this.h5ExtraAttr = h5ExtraAttr;
    }

    @Override
    public String sdkName() {
        return sdkName;
    }

    @Override
    public String serviceName() {
        // Returns sdkName, so the service name and the SDK name always match.
        return sdkName;
    }

    @Override
    public String subBiz() {
        return subBiz;
    }

    @Override
    public boolean needEncrypt() {
        return needEncrypt;
    }

    @Override
    public boolean realtime() {
        return realtime;
    }

    @Override
    public String container() {
        return container;
    }

    @Override
    public String h5ExtraAttr() {
        return h5ExtraAttr;
    }

    @Override
    public String toString() {
        // h5ExtraAttr is left out of this text even though it is a field.
        return "CommonParams{sdkName=" + sdkName + ", subBiz=" + subBiz + ", needEncrypt=" + needEncrypt
                + ", realtime=" + realtime + ", container=" + container + "}";
    }

    public static final class Builder extends CommonParams.Builder {
        /**
         * No setter methods exist for sdkName, subBiz or h5ExtraAttr. They are set by assigning
         * these public fields, and stay null otherwise.
         */
        public String sdkName;
        public String subBiz;
        public boolean needEncrypt;
        public boolean realtime;
        /**
         * Defaults to "NATIVE", while needEncrypt and realtime default to false. Calling build()
         * with nothing set therefore gives a native, unencrypted, non-real-time params object
         * whose strings are otherwise null.
         */
        public String container = "NATIVE";
        public String h5ExtraAttr;

        public Builder needEncrypt(boolean needEncrypt) {
            this.needEncrypt = needEncrypt;
            return this;
        }

        public Builder realtime(boolean realtime) {
            this.realtime = realtime;
            return this;
        }

        public Builder container(String container) {
            this.container = container;
            return this;
        }

        @Override
        public CommonParams build() {
            return new CommonParamsImpl(sdkName, subBiz, needEncrypt, realtime, container, h5ExtraAttr);
        }
    }
}
