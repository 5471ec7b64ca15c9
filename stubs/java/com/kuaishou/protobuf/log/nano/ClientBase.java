// Stand-in for the maker's client-log proto library (com.kuaishou.protobuf.log.nano): identity,
// device, network and location packages; FieldOrderNano serializes them.
package com.kuaishou.protobuf.log.nano;

public interface ClientBase {

    /**
     * Strings start null here, unlike generated nano classes, which start them as ""; neither is
     * written.
     */
    final class IdentityPackage extends FieldOrderNano {
        public String deviceId;
        public String deviceIdTag;
        public String globalId;
        public String iuId;
        public String randomDeviceId;
        public String userId;
    }

    final class DevicePackage extends FieldOrderNano {
        public String model;
        public String osVersion;
    }

    final class NetworkPackage extends FieldOrderNano {
        public String ip;
        public String isp;
        public int type;
    }

    final class LocationPackage extends FieldOrderNano {
        public String city;
        public String country;
        public String county;
        public double latitude;
        public double longitude;
        public String province;
        public String street;
    }

    final class Experiment extends FieldOrderNano {
        public String name;
        public String value;
    }
}
