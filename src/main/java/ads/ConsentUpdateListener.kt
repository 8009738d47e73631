package ads

import android.app.Activity
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** The consent information is up to date: the consent form shows if it is needed, then the ads may start. */
class ConsentUpdateListener(
    private val infoProvider: ConsentInfoProvider,
    private val activity: Activity,
    private val initializeMobileAdsSdk: () -> Unit,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * The form shows only when the platform requires it, and ConsentDismissListener is handed
     * initializeMobileAdsSdk to start the ads afterwards.
     */
    override fun onConsentInfoUpdateSuccess() =
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentDismissListener(infoProvider, initializeMobileAdsSdk))
}

/** The consent information could not be updated: logged, as the dismissed form's error is. */
class ConsentFailureListener : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        // A failed update is only logged, and nothing here starts the ads SDK.
        Log.w("GdprConsentImpl", String.format("%s: %s", formError.errorCode, formError.message))
    }
}
