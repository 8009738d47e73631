package app.content

import app.intent.GameToContentListScreen

/**
 * 发送带 text 与 key 的跳转事件；非 isPaused 时先以 key 解析出的名称交给 resolveInterstitialEvent 处理。
 */
class GameToContentListCoroutine(
    private val vm: BillingViewModel,
    private val text: String,
    private val key: String,
) {
    /**
     * The name passed to resolveInterstitialEvent comes from resolving key, while the event itself carries the
     * unresolved key.
     */
    suspend fun run() {
        vm.adEventLiveData.setValue(
            if (vm.isPaused) {
                // When paused, the event is sent as built: the screen name is not looked up and
                // resolveInterstitialEvent is not called.
                GameToContentListScreen(text, key)
            } else {
                vm.resolveInterstitialEvent(vm.screenNameMapping.getScreenName(key), GameToContentListScreen(text, key))
            }
        )
    }
}
