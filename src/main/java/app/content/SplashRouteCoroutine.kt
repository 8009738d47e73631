/*
 * Sets mainRepository.active to true, then posts a single splash navigation event chosen from
 * isLocked and isPaused.
 */
package app.content

import app.intent.SplashToGameScreen
import app.intent.SplashToPrivacyPolicyScreen
import app.intent.SplashToSaleVipFirstScreen

/**
 * 标记已同意政策，再按 isLocked / isPaused 选择要发送的跳转事件。
 */
class SplashRouteCoroutine(private val vm: BillingViewModel) {
    suspend fun run() {
        vm.mainRepository.active = true
        vm.adEventLiveData.setValue(
            when {
                !vm.isLocked && vm.isPaused -> SplashToPrivacyPolicyScreen.INSTANCE
                // The first case already takes the unlocked-and-paused state, so this case is
                // reached only when isLocked is true. If paused, it sends Game; if not paused, it
                // resolves Sale.
                vm.isLocked || vm.isPaused -> {
                    if (vm.isPaused) {
                        SplashToGameScreen.INSTANCE
                    } else {
                        vm.resolveSplashInterstitialEvent("Sale", SplashToSaleVipFirstScreen.INSTANCE)
                    }
                }
                else -> vm.resolveSplashInterstitialEvent("Policy", SplashToPrivacyPolicyScreen.INSTANCE)
            }
        )
    }
}
