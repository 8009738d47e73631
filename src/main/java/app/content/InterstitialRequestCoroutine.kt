package app.content

/**
 * Asks for an interstitial on the way from [screenName] to [destination], keeping the pending
 * navigation as it is.
 */
class InterstitialRequestCoroutine(
    private val vm: BillingViewModel,
    private val screenName: String,
    private val destination: String,
) {
    suspend fun run() {
        vm.analytics.screenName = screenName
        // Unlike the navigation coroutines, this does not check isPaused, so
        // resolveInterstitialEvent always runs.
        vm.adEventLiveData.setValue(vm.resolveInterstitialEvent(destination, vm.currentState))
    }
}
