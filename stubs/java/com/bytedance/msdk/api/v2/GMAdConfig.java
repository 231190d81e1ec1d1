/* Stand-in for the GroMore ad mediation SDK: no ad network, nothing is sent; see README "Stand-ins". */
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMAdConfig {
    public String appId, appName, publisherDid;
    public boolean debug, openAdnTest;
    public GMConfigUserInfoForSegment userInfo;
    public GMPangleOption pangleOption;
    public GMPrivacyConfig privacyConfig;
    public Map<String, Object> localExtra;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) { config.appId = appId; return this; }
        public Builder setAppName(String appName) { config.appName = appName; return this; }
        public Builder setDebug(boolean debug) { config.debug = debug; return this; }
        public Builder setPublisherDid(String did) { config.publisherDid = did; return this; }
        public Builder setOpenAdnTest(boolean test) { config.openAdnTest = test; return this; }
        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment info) { config.userInfo = info; return this; }
        public Builder setPangleOption(GMPangleOption option) { config.pangleOption = option; return this; }
        public Builder setPrivacyConfig(GMPrivacyConfig privacy) { config.privacyConfig = privacy; return this; }
        public Builder setLocalExtra(Map<String, Object> extra) { config.localExtra = extra; return this; }

        public GMAdConfig build() {
            return config;
        }
    }
}
