/*
 * Handles dismissal of the UMP consent form: it logs the form error and starts the Mobile Ads SDK
 * only when consent information allows ad requests.
 */
package ads

import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentDismissListener(
    private val infoProvider: ConsentInfoProvider,
    private val initializeMobileAdsSdk: () -> Unit,
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(loadAndShowError: FormError?) {
        // Logs even when there is no error, in which case the text is "null: null".
        Log.w(
            "GdprConsentImpl",
            String.format("%s: %s", loadAndShowError?.errorCode, loadAndShowError?.message),
        )
        if (infoProvider.consentInformation.canRequestAds()) initializeMobileAdsSdk.invoke()
    }
}
