/*
 * Writes name through writePolicyText on mainRepository; nothing is sent to adEventLiveData.
 */
package app.content

import app.datastore.writePolicyText

/**
 * 在 mainRepository 中保存 name。
 */
class SavePolicyTextCoroutine(
    private val vm: BillingViewModel,
    private val name: String,
) {
    suspend fun run() {
        vm.mainRepository.writePolicyText(name)
    }
}
