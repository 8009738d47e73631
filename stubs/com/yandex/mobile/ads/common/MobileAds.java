// Stand-in for Yandex Mobile Ads (not served here): initialisation completes at once, on the main looper.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class MobileAds {
    private static volatile boolean userConsent;

    private MobileAds() {
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static void initialize(Context context, InitializationListener listener) {
        Objects.requireNonNull(context, "context");
        new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
    }
}
