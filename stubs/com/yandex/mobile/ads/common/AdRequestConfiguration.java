// Stand-in for Yandex Mobile Ads (not served here): a full-screen ad request for one ad unit.
package com.yandex.mobile.ads.common;

import java.util.Objects;

public final class AdRequestConfiguration {
    private final String adUnitId;

    private AdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = Objects.requireNonNull(adUnitId, "adUnitId");
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(adUnitId);
        }
    }
}
