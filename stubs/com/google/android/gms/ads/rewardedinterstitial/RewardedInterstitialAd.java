// Stand-in for Google Mobile Ads (not served here): loads succeed; show() reports shown, reward, then dismissed.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.Objects;
import java.util.function.Consumer;

public final class RewardedInterstitialAd {
    private static final RewardItem REWARD = new RewardItem() {
    };

    private FullScreenContentCallback fullScreenContentCallback;
    // No paid event fires: nothing is served over a network, so nothing is earned.
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    private RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        Objects.requireNonNull(context, "context");
        Objects.requireNonNull(adRequest, "adRequest");
        RewardedInterstitialAd ad = new RewardedInterstitialAd();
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

    /** An ad shows once; a second show() reports a show failure (code 1) and no reward. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        Objects.requireNonNull(activity, "activity");
        Objects.requireNonNull(rewardListener, "rewardListener");
        if (shown) {
            deliver(callback -> callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown")));
            return;
        }
        shown = true;
        deliver(FullScreenContentCallback::onAdShowedFullScreenContent);
        new Handler(Looper.getMainLooper()).post(() -> rewardListener.onUserEarnedReward(REWARD));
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
