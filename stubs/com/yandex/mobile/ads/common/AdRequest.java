// Stand-in for Yandex Mobile Ads (not served here): a banner ad request (no targeting is used).
package com.yandex.mobile.ads.common;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
