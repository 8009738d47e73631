package app.content

import app.intent.NavigateActivityToScreenId

/**
 * 按 pageIndex 发送跳转事件；非 isPaused 时以 pageName 交给 resolveInterstitialEvent 处理。
 */
class NavigateToScreenCoroutine(
    private val vm: BillingViewModel,
    private val pageIndex: Int,
    private val pageName: String,
) {
    /**
     * Paused sends the raw event; otherwise resolveInterstitialEvent receives pageName, and the same pageIndex is
     * used in both branches.
     */
    suspend fun run() {
        vm.adEventLiveData.setValue(
            if (vm.isPaused) {
                NavigateActivityToScreenId(pageIndex)
            } else {
                // pageName only names the step for resolveInterstitialEvent, and the event itself
                // is built from pageIndex alone.
                vm.resolveInterstitialEvent(pageName, NavigateActivityToScreenId(pageIndex))
            }
        )
    }
}
