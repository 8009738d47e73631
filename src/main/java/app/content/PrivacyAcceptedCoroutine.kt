package app.content

import app.intent.PrivacyToGameScreen
import app.intent.PrivacyToSaleVipFirstScreen

/**
 * isPaused 时直接发送进入 Game 的事件，否则以 "Sale" 交给 emitEvent 处理。
 */
class PrivacyAcceptedCoroutine(private val vm: BillingViewModel) {
    /**
     * The two branches send different events, Game when paused and SaleVipFirst otherwise.
     */
    suspend fun run() {
        vm.screenEvent.setValue(
            if (vm.isPaused) {
                PrivacyToGameScreen.INSTANCE
            } else {
                vm.emitEvent("Sale", PrivacyToSaleVipFirstScreen.INSTANCE)
            }
        )
    }
}
