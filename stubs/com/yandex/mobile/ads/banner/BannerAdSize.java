// Stand-in for Yandex Mobile Ads (not served here): the size of a banner.
package com.yandex.mobile.ads.banner;

import android.content.Context;

import java.util.Objects;

public final class BannerAdSize {
    private final int widthDp;

    private BannerAdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    public static BannerAdSize stickySize(Context context, int widthDp) {
        Objects.requireNonNull(context, "context");
        return new BannerAdSize(widthDp);
    }
}
