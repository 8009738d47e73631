// Stand-in for Google Mobile Ads (not served here): loads succeed; show() reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.Objects;
import java.util.function.Consumer;

public final class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;
    // No paid event fires: nothing is served over a network, so nothing is earned.
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        Objects.requireNonNull(context, "context");
        Objects.requireNonNull(adRequest, "adRequest");
        InterstitialAd ad = new InterstitialAd();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /** An ad shows once; a second show() reports a show failure (code 1). */
    public void show(Activity activity) {
        Objects.requireNonNull(activity, "activity");
        if (shown) {
            deliver(callback -> callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown")));
            return;
        }
        shown = true;
        deliver(FullScreenContentCallback::onAdShowedFullScreenContent);
        deliver(FullScreenContentCallback::onAdDismissedFullScreenContent);
    }

    private void deliver(Consumer<FullScreenContentCallback> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                event.accept(callback);
            }
        });
    }
}
