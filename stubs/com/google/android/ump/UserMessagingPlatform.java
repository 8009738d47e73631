// Stand-in for Google UMP consent (not served here): no consent form is required and ads may be requested.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class UserMessagingPlatform {
    private static final ConsentInformation CONSENT_INFORMATION = new NoFormConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        Objects.requireNonNull(context, "context");
        return CONSENT_INFORMATION;
    }

    /** No form is required, so the form counts as dismissed at once, with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        Objects.requireNonNull(activity, "activity");
        post(() -> listener.onConsentFormDismissed(null));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static final class NoFormConsentInformation implements ConsentInformation {

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            Objects.requireNonNull(activity, "activity");
            Objects.requireNonNull(params, "params");
            // Succeeds without a network request, unlike UMP, which fetches the consent status
            // remotely.
            post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public boolean canRequestAds() {
            return true;
        }
    }
}
