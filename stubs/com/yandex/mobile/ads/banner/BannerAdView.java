// Stand-in for Yandex Mobile Ads (not served here): an empty banner view whose loads succeed (loaded, then impression).
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Objects;

public class BannerAdView extends FrameLayout {
    private static final ImpressionData IMPRESSION = new ImpressionData() {
    };

    private BannerAdEventListener listener;
    private String adUnitId;
    private BannerAdSize adSize;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        Objects.requireNonNull(adRequest, "adRequest");
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onImpression(IMPRESSION);
            }
        });
    }
}
