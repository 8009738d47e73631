/*
 * Sets mainRepository.active to false first, then posts one privacy-screen event to
 * adEventLiveData.
 */
package app.content

import app.intent.SettingToPrivacyScreen

/**
 * 清除政策同意标记，并发送进入 Privacy 页面的事件。
 */
class PolicyClearCoroutine(private val vm: BillingViewModel) {
    suspend fun run() {
        vm.mainRepository.active = false
        vm.adEventLiveData.setValue(
            if (vm.isPaused) {
                SettingToPrivacyScreen.INSTANCE
            } else {
                // Whatever resolveInterstitialEvent returns is what gets posted, not necessarily
                // the privacy event itself.
                vm.resolveInterstitialEvent("Policy", SettingToPrivacyScreen.INSTANCE)
            }
        )
    }
}
