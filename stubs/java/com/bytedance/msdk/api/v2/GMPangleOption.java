/* Stand-in for the GroMore ad mediation SDK: no ad network, nothing is sent; see README "Stand-ins". */
package com.bytedance.msdk.api.v2;

/** Pangle display options; the stand-in shows no Pangle ads, so it only keeps whether the app is paid. */
public class GMPangleOption {
    public boolean paid;

    public static class Builder {
        private final GMPangleOption option = new GMPangleOption();

        public Builder setIsPaid(boolean paid) { option.paid = paid; return this; }
        /**
         * These setters ignore their argument, unlike the real builder, which applies it to the
         * option.
         */
        public Builder setTitleBarTheme(int theme) { return this; }
        public Builder setAllowShowNotify(boolean allow) { return this; }
        public Builder setAllowShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder setDirectDownloadNetworkType(int... types) { return this; }
        public Builder setIsUseTextureView(boolean use) { return this; }
        public Builder setNeedClearTaskReset(String... activities) { return this; }
        public Builder setKeywords(String keywords) { return this; }

        public GMPangleOption build() {
            return option;
        }
    }
}
