// Stand-in for Google UMP consent (not served here): the consent form's dismiss callback.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed (or was not needed) without an error. */
        void onConsentFormDismissed(FormError formError);
    }
}
