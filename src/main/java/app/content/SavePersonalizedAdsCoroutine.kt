/*
 * Persists enabled through writePersonalizedAds on mainRepository and posts no navigation event.
 */
package app.content

import app.datastore.writePersonalizedAds

/**
 * 在 mainRepository 中保存 enabled。
 */
class SavePersonalizedAdsCoroutine(
    private val vm: BillingViewModel,
    private val enabled: Boolean,
) {
    suspend fun run() {
        vm.mainRepository.writePersonalizedAds(enabled)
    }
}
