// Stand-in for Google Mobile Ads (not served here): loads succeed; show() reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;

public final class InterstitialAd extends FullScreenAdStandIn {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        InterstitialAd ad = new InterstitialAd();
        // The stub ignores adUnitId, which real loads use.
        load(context, adRequest, () -> loadCallback.onAdLoaded(ad));
    }

    /** An ad shows once; a second show() reports a show failure (code 1). */
    public void show(Activity activity) {
        showOnce(activity, null);
    }
}
