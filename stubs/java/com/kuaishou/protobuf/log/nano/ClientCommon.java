// Stand-in for the maker's client-log proto library (com.kuaishou.protobuf.log.nano): the common
// package every report event carries; FieldOrderNano serializes it.
package com.kuaishou.protobuf.log.nano;

public interface ClientCommon {

    final class CommonPackage extends FieldOrderNano {
        public AdditionalSeqIdPackage additionalSeqIdPackage;
        public AppPackage appPackage;
        public ClientBase.DevicePackage devicePackage;
        /**
         * Starts null here, whereas generated nano classes start repeated fields as an empty
         * array, so code that reads its length must check for null.
         */
        public ClientBase.Experiment[] experiment;
        public String globalAttr;
        public String h5ExtraAttr;
        public ClientBase.IdentityPackage identityPackage;
        public ClientBase.LocationPackage locationPackage;
        public boolean needEncrypt;
        public ClientBase.NetworkPackage networkPackage;
        public String safetyId;
        public String sdkVersion;
        public String serviceName;
        public String styleType;
        public String subBiz;
    }

    final class AppPackage extends FieldOrderNano {
        public String channel;
        public String container;
        public String hotfixPatchVersion;
        public String language;
        public String packageName;
        public int platform;
        public int product;
        public String productName;
        public int versionCode;
        public String versionName;
    }

    final class AdditionalSeqIdPackage extends FieldOrderNano {
        public int channel;
        public long channelSeqId;
        public long customSeqId;
        public String customType;
    }
}
