// Stand-in for Google Mobile Ads (not served here): loads succeed; show() reports shown, reward, then dismissed.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.Objects;

public final class RewardedInterstitialAd extends FullScreenAdStandIn {
    private static final RewardItem REWARD = new RewardItem() {
    };

    private RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        RewardedInterstitialAd ad = new RewardedInterstitialAd();
        // The stub ignores adUnitId, which real loads use.
        load(context, adRequest, () -> loadCallback.onAdLoaded(ad));
    }

    /** An ad shows once; a second show() reports a show failure (code 1) and no reward. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        Objects.requireNonNull(rewardListener, "rewardListener");
        showOnce(activity, () -> rewardListener.onUserEarnedReward(REWARD));
    }
}
