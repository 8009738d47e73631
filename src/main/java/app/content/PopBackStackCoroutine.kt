/*
 * Resets openSaleReward on the PopBackStack instance, then posts a back-navigation event.
 */
package app.content

import app.intent.PopBackStack

/**
 * 发送 PopBackStack；未暂停且 policyId 不为 null 时先交给 resolveInterstitialEvent 处理。
 */
class PopBackStackCoroutine(
    private val vm: BillingViewModel,
    private val policyId: String?,
) {
    suspend fun run() {
        PopBackStack.INSTANCE.openSaleReward = false
        vm.adEventLiveData.setValue(
            if (!vm.isPaused && policyId != null) {
                // A null policyId skips resolution even when not paused, so the raw PopBackStack
                // instance is sent.
                vm.resolveInterstitialEvent(policyId, PopBackStack.INSTANCE)
            } else {
                PopBackStack.INSTANCE
            }
        )
    }
}
