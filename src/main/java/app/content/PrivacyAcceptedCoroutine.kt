/*
 * Posts exactly one navigation event and picks its destination by isPaused.
 */
package app.content

import app.intent.PrivacyToGameScreen
import app.intent.PrivacyToSaleVipFirstScreen

/**
 * isPaused 时直接发送进入 Game 的事件，否则以 "Sale" 交给 resolveInterstitialEvent 处理。
 */
class PrivacyAcceptedCoroutine(private val vm: BillingViewModel) {
    suspend fun run() {
        vm.adEventLiveData.setValue(
            if (vm.isPaused) {
                PrivacyToGameScreen.INSTANCE
            } else {
                // Unlike the paused branch, this hands over the Sale/VIP-first screen rather than
                // Game as the event to resolve.
                vm.resolveInterstitialEvent("Sale", PrivacyToSaleVipFirstScreen.INSTANCE)
            }
        )
    }
}
