// Stand-in for Google Mobile Ads (not served here): what its full-screen ads (interstitial, rewarded,
// rewarded interstitial) share. Loads succeed; an ad shows once: shown, then dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.function.Consumer;

public abstract class FullScreenAdStandIn {
    private FullScreenContentCallback fullScreenContentCallback;
    // No paid event fires: nothing is served over a network, so nothing is earned.
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    /** Hands the loaded ad to the load callback ([loaded]) on the main looper. */
    protected static void load(Context context, AdRequest adRequest, Runnable loaded) {
        Objects.requireNonNull(context, "context");
        Objects.requireNonNull(adRequest, "adRequest");
        // Loads never fail here; real ads can call onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(loaded);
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

    /**
     * The first call reports the ad shown, runs [whileShown] (a reward) if any, then reports it
     * dismissed; a second call reports a show failure (code 1) and nothing else.
     */
    protected void showOnce(Activity activity, Runnable whileShown) {
        Objects.requireNonNull(activity, "activity");
        if (shown) {
            deliver(callback -> callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown")));
            return;
        }
        shown = true;
        deliver(FullScreenContentCallback::onAdShowedFullScreenContent);
        if (whileShown != null) {
            new Handler(Looper.getMainLooper()).post(whileShown);
        }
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
