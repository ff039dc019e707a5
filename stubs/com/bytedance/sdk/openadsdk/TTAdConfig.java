/*
 * Stand-in for the TT (ByteDance) ad SDK, which no registry here serves: it answers as an ad
 * network would, posted on the main thread, with plain solid-colour views for ads.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
