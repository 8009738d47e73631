// Stand-in for Yandex Mobile Ads (not served here): show() reports shown, impression, reward, then dismissed.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Objects;
import java.util.function.Consumer;

public final class RewardedAd {
    private static final ImpressionData IMPRESSION = new ImpressionData() {
    };
    private static final Reward REWARD = new Reward() {
    };

    private RewardedAdEventListener listener;
    private boolean shown;

    RewardedAd() {
    }

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    /** An ad shows once; a second show() reports a show failure and no reward. */
    public void show(Activity activity) {
        Objects.requireNonNull(activity, "activity");
        if (shown) {
            deliver(l -> l.onAdFailedToShow(new AdError("The ad has already been shown")));
            return;
        }
        shown = true;
        deliver(RewardedAdEventListener::onAdShown);
        deliver(l -> l.onAdImpression(IMPRESSION));
        deliver(l -> l.onRewarded(REWARD));
        deliver(RewardedAdEventListener::onAdDismissed);
    }

    private void deliver(Consumer<RewardedAdEventListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedAdEventListener l = listener;
            if (l != null) {
                event.accept(l);
            }
        });
    }
}
