/*
 * Supplies the UMP ConsentInformation for a context, fetched on first access and reused after
 * that.
 */
package ads

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentInfoProvider(context: Context) {
    val consentInformation: ConsentInformation
        get() = consentInfoLazy.value

    private val consentInfoLazy = lazy {
        UserMessagingPlatform.getConsentInformation(context)
    }
}
