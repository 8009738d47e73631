package app.content

import app.intent.SaleVipFirstToGameScreen

/**
 * 发送进入 Game 页面的事件；非 isPaused 时先交给 resolveInterstitialEvent 处理。
 */
class SaleVipToGameCoroutine(private val vm: BillingViewModel) {
    /**
     * When paused the event goes straight to events; otherwise resolveInterstitialEvent's return value under the
     * name "Game" is what gets sent.
     */
    suspend fun run() {
        vm.adEventLiveData.setValue(
            if (vm.isPaused) {
                // When paused, the same event is sent without calling resolveInterstitialEvent,
                // and the destination is Game in either branch.
                SaleVipFirstToGameScreen.INSTANCE
            } else {
                vm.resolveInterstitialEvent("Game", SaleVipFirstToGameScreen.INSTANCE)
            }
        )
    }
}
