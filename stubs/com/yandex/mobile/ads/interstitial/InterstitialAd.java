// Stand-in for Yandex Mobile Ads (not served here): show() reports shown, impression, then dismissed.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Objects;
import java.util.function.Consumer;

public final class InterstitialAd {
    private static final ImpressionData IMPRESSION = new ImpressionData() {
    };

    private InterstitialAdEventListener listener;
    private boolean shown;

    InterstitialAd() {
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    /** An ad shows once; a second show() reports a show failure. */
    public void show(Activity activity) {
        Objects.requireNonNull(activity, "activity");
        if (shown) {
            deliver(l -> l.onAdFailedToShow(new AdError("The ad has already been shown")));
            return;
        }
        shown = true;
        deliver(InterstitialAdEventListener::onAdShown);
        deliver(l -> l.onAdImpression(IMPRESSION));
        deliver(InterstitialAdEventListener::onAdDismissed);
    }

    private void deliver(Consumer<InterstitialAdEventListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdEventListener l = listener;
            if (l != null) {
                event.accept(l);
            }
        });
    }
}
