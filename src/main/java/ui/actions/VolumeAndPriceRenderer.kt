/*
 * Renders a value delivered as Any? by variant, casting both the value and the receiver, so a
 * mismatched pair throws ClassCastException.
 */
package ui.actions

import android.media.AudioManager
import find.phone.location.whistle.view.SettingsFragment
import find.phone.location.whistle.view.StoreFragment
import app.intent.BillingState
import kotlinx.coroutines.flow.update

/**
 * Variant 0 renders the volume on [SettingsFragment], any other variant renders a [BillingState]
 * on [StoreFragment].
 */
internal class VolumeAndPriceRenderer(
    private val receiver: Any,
    private val variant: Int,
) : (Any?) -> Unit {

    override fun invoke(level: Any?) {
        when (variant) {
            0 -> {
                val volume = (level as Number).toInt()
                val fragment = receiver as SettingsFragment
                // The seek bar shows the current music stream volume plus the given value, e.g.
                // stream 5 and level 2 give progress 7; without an audio manager the base is 0.
                fragment.binding?.seekBarVolume?.progress = (fragment.audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0) + volume
            }
            else -> {
                val billingState = level as BillingState
                val fragment = receiver as StoreFragment
                fragment.viewModel.self.apply {
                    // After a purchase, the stored price is left as it is.
                    if (!storeData.value.isPurchaseHasBeenMade) {
                        storeData.update {
                            it.copy(price = billingState.price, isShowLoadingPrice = false)
                        }
                    }
                }
            }
        }
    }
}
