package app.content

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class CountdownCoroutine(private val owner: BillingViewModel) {

    // Waits up to five seconds, stopping early once splashFinished is set.
    suspend fun run() {
        // Polls once a second, so it waits at most five seconds.
        var countdown = 5000L
        while (countdown > 0 && !owner.splashFinished) {
            delay(1000L)
            countdown -= 1000L
        }
        // This runs in a separate coroutine, so rewardedPending is set without waiting for it.
        owner.viewModelScope.launch { SplashRouteCoroutine(owner).run() }
        owner.rewardedPending = true
    }
}
