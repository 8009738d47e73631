// Stand-in for Yandex Mobile Ads (not served here): an error reported when an ad fails to load.
package com.yandex.mobile.ads.common;

public final class AdRequestError {
    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
