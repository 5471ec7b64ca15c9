// Stand-in for the Arya live media SDK's Arya engine (com.kwai.video.arya.Arya): only the members
// the app calls. The engine itself is native and does not run here.
package com.kwai.video.arya;

public class Arya {

    /**
     * Settings an Arya push session starts with; filled by app.video.AryaConfigProvider.
     */
    public static class AryaConfig {
        public boolean isAnchor;
        public int ktpFlowMode;
        public boolean videoEnableHwEnc;
        public boolean enableFrameRateDynAdapt;
        public int videoTargetFps;
        public String deviceId;
        public String appUserId;
        public String appVersion;
        public String appName;
        public int qosUploadInterval;
        public int qosEnableFlag;
        public int videoInitBitrateKbps;
        public int videoMinBitrateKbps;
        public int videoMaxBitrateKbps;
        public int videoTargetWidth;
        public int videoTargetHeight;
        public boolean videoEnableCrop;
        public int videoKeyFrameInterval;
        public String videoEncConfig;
        public String aryaConfig;
    }
}
