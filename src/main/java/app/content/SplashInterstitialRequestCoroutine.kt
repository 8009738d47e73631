package app.content

/**
 * The splash's InterstitialRequestCoroutine: asks for the splash interstitial on the way to
 * [destination].
 */
class SplashInterstitialRequestCoroutine(
    private val vm: BillingViewModel,
    private val screenName: String,
    private val destination: String,
) {
    /**
     * The screen name is set first, so it is already in place when the event is posted.
     */
    suspend fun run() {
        vm.analytics.screenName = screenName
        vm.adEventLiveData.setValue(vm.resolveSplashInterstitialEvent(destination, vm.currentState))
    }
}
