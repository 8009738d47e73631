// Stand-in for Yandex Mobile Ads (not served here): every load succeeds, on the main looper.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

import java.util.Objects;

public final class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
        Objects.requireNonNull(context, "context");
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration adRequestConfiguration) {
        Objects.requireNonNull(adRequestConfiguration, "adRequestConfiguration");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(new InterstitialAd());
            }
        });
    }
}
