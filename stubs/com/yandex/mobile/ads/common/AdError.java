// Stand-in for Yandex Mobile Ads (not served here): an error reported when an ad fails to show.
package com.yandex.mobile.ads.common;

public final class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
